package fcm

/**
 * The notification use case as App holds it: the same contract as [FcmDataSource].
 */
typealias NotificationUseCase = FcmDataSource

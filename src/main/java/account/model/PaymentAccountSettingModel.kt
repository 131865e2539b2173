/*
 * Plain data holder pairing a device id with an optional pay status.
 */
package account.model

data class PaymentAccountSettingModel(val deviceId: String, val payStatus: String?)

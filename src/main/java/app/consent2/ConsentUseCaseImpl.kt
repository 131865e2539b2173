package app.consent2

import app.account4.ConsentPreferences

/**
 * The consent step's use case: holds the consent preferences that ActionRunnable (kind 14) resets
 * when the remote config carries a fixed consent instruction.
 */
class ConsentUseCaseImpl(
    val commonPreferencesDataManager: ConsentPreferences
)

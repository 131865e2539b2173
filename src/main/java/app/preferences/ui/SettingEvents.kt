package app.preferences.ui

/**
 * Analytics actions logged by the setting screens.
 */
const val CLICK_OK = "click_ok"
const val CLICK_IQ_CHAT = "click_iq_chat"

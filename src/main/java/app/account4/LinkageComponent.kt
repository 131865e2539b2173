package app.account4

/**
 * A component that the settings store can register (SettingsStore.addListener).
 */
interface LinkageComponent

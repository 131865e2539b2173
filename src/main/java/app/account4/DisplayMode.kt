package app.account4

/**
 * How the app was last launched; stored by its ordinal under "launch_status".
 */
enum class DisplayMode {
    DEFAULT,
    NORMAL
}

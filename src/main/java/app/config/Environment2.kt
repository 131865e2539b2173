package app.config

/**
 * The server environment a build talks to; UriRouterKt compares against [Production].
 */
enum class Environment2 {
    Production,
    Development,
    Canary,
    Beta,
}

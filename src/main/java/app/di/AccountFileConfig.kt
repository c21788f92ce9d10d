package app.di

/**
 * Where the app data lies on the content server, relative to its base URL.
 */
object AccountFileConfig {
    /**
     * A relative name, so it resolves against the Retrofit base URL.
     */
    const val path = "app_data.json"
}

package app.dormetor

/**
 * Holds the supplied instance as a private constructor property.
 */
class GsonProvider(
        private val gson: com.google.gson.Gson
)

package app.dormetor

/**
 * Holds the supplied instance as a constructor property; the card migration page encodes its
 * JavaScript parameters with it.
 */
class GsonProvider(
        val gson: com.google.gson.Gson
)

/*
 * Lists three keys, each exposing its fixed string through key.
 */
package app.bridge

enum class KeyType(val key: String) {
    F("f"),
    FTZYEQ12RR("FTzyeq12rr"),
    L_FTZYEQ12RR("l_FTzyeq12rr");

    companion object
}

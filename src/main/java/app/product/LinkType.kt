package app.product

/**
 * value holds the wire string for each link type.
 */
enum class LinkType(val value: String) {

    /**
     * An entry without a link
     */
    STATIC("static"),

    /**
     * Entry with link
     */
    WITH_LINK("withLink");

    companion object

}

// The handlers of the local stand-in server for the backend APIs (hosts under *.example), one file per area.
// To add an area: write `YourHandler.kt` in this folder and append one line `YourHandler(),` to the list below.
package localserver

object Handlers {
    fun all(): List<Handler> = listOf(
        OrdersHandler(),
        WishlistHandler(),
        SearchHandler(),
        StoresHandler(),
        BasketHandler(),
        OlderMemberHandler(),
        OlderScreensHandler(),
        MessagesHandler(),
        OlderHandler(),
        PayHandler(),
        OlderAuthHandler(),
        OlderStartHandler(),
        AuthHandler(),
        BodygramHandler(),
        OlderSearchHandler(),
        OlderScanHandler(),
        OlderShopModeHandler(),
        OlderFavoriteHandler(),
        OlderPagesHandler(),
        // The web-view session the in-app pages (cart) are opened with
        WebSessionHandler(),
        // the IQ chatbot's page configuration
        IqHandler(),
        AffiliateHandler(),
    )
}

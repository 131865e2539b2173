/*
 * Runs the product-detail navigation that UrlNavigationHandler posts to the WebView. It passes the
 * product, color, size, display and SKU codes together with the category and alteration query
 * parameters from uri. Any exception from the navigation is recorded in Crashlytics instead of
 * escaping the posted Runnable.
 */
package app.web

import android.net.Uri

/**
 * 打开商品详情的Runnable
 * 由[UrlNavigationHandler.onUriMatch]创建
 */
class AddToCartTask(
    val uri: Uri,
    val navigator: UrlNavigationHandler,
    val productId: String,
    val colorCode: String?,
    val sizeCode: String?,
    val displayCode: String?,
    val skuCode: String?
) : Runnable {
    override fun run() {
        // productId可能为"undefined"
        if (productId != "undefined") {
            try {
                navigator.navigator.openProductDetail(
                    productId,
                    colorCode,
                    sizeCode,
                    displayCode,
                    uri.getQueryParameter("category"),
                    priceGroupSeq=skuCode,
                    alterationMethod=uri.getQueryParameter("alterationType"),
                    alterationLength=uri.getQueryParameter("alterationLength")
                )
            } catch (e: Exception) {
                com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().recordException(e)
            }
        }
    }
}

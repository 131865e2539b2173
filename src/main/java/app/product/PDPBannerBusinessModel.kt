package app.product

import com.quamenix.data.cms.entity.CmsProductId

/**
 * header, content, footer bottom pdp html
 *
 * @property header header data
 * @property content content data
 * @property footer footer data
 */
data class PDPBannerBusinessModel(
    val header: List<BannerItem> = emptyList(),
    val content: List<BannerItem> = emptyList(),
    val footer: List<BannerItem> = emptyList()
) {
    /**
     * banner item
     *
     * @param link the url link
     * @param imageUrl the image url
     * @param gaCategory the ga category
     * @param gaLabel the ga label
     */
    abstract class BannerItem(
        link: String,
        imageUrl: String,
        gaCategory: String,
        gaLabel: String)

    /**
     * pdp cms image type
     *
     * @property title the title
     * @property description the description
     * @property head the head
     * @property headColor the head color
     */
    data class CmsImagePlusText(
        val link: String,
        val gaCategory: String,
        val gaLabel: String,
        val imageUrl: String,
        val title: String,
        val description: String,
        val head: String,
        val headColor: Int
    ) : BannerItem(link, imageUrl, gaCategory, gaLabel)
    /**
     * pdp cms ticker
     *
     * @property message info message
     * @property tickerColor ticker background color
     * @property tickerTextColor the message text color
     */
    data class CmsTicker(
        val link: String,
        val imageUrl: String = "",
        val gaCategory: String,
        val gaLabel: String,
        val message: String,
        val tickerColor: Int,
        val tickerTextColor: Int,
        val variant: LinkType,
        val closable: Boolean
    ) : BannerItem(link,"",gaCategory,gaLabel)

    /**
     * cms link
     *
     * @property link the url link
     * @property imageUrl the image url
     * @property gaCategory the ga category
     * @property gaLabel the ga label
     */
    data class CmsLink(
        val link: String,
        val imageUrl: String,
        val gaCategory: String,
        val gaLabel: String) : BannerItem(
        link,
        imageUrl,
        gaCategory,
        gaLabel
    )

    /**
     * pdp cms product collection
     *
     * @property type the product collection layout style
     * @property productIds the product ids
     */
    data class CmsProductCollection(
        val link: String = "",
        val imageUrl: String = "skip",
        val gaCategory: String,
        val gaLabel: String = "",
        val type: String? = null,
        val productIds: CmsProductId? = null) : BannerItem("", "skip", gaCategory, "")

    /**
     * pdp cms product heading
     *
     * @property title the heading text
     * @property subTitle the sub title
     * @property color product name color
     * @property htmlTag product name html tag
     * @property align the heading text align direction
     * @property link url link
     * @property imageUrl image url
     * @property gaCategory ga category
     * @property gaLabel ga label
     */
    data class CmsProductHeading(
        val link: String = "",
        val imageUrl: String = "skip",
        val gaCategory: String,
        val gaLabel: String,
        val title: String? = null,
        val subTitle: String? = null,
        val color: String? = null,
        val htmlTag: String? = null,
        val align: String? = null
    ) : BannerItem("", "skip", gaCategory, gaLabel)
}

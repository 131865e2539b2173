/*
 * Turns a product detail response into a banner model: convert casts the entity, takes the header,
 * content and footer CMS item lists from productSync, drops items whose layout is NONE, and
 * flattens each remaining item through toLayoutItems. toLayoutItems picks a banner subtype from
 * layoutType and casts the item to the matching class. It returns an empty list when that cast
 * fails or the layout is not handled, so such items drop out instead of throwing. Nullable strings
 * mostly become empty strings, and style keys map to colour resources with a fallback.
 */
package app.entitymap

import app.api.Converter
import app.product.BadgeStyle
import app.product.ButtonStyle
import app.product.LinkType
import app.product.PDPBannerBusinessModel
import app.product.StockTone
import com.quamenix.data.common.entity.SPAResponseT
import com.quamenix.data.product.entity.CmsHeadingItem
import com.quamenix.data.product.entity.CmsImagePlusTextItem
import com.quamenix.data.product.entity.CmsItem
import com.quamenix.data.product.entity.CmsLinkItem
import com.quamenix.data.product.entity.CmsProductCollectionItem
import com.quamenix.data.product.entity.CmsTickerItem
import com.quamenix.data.product.entity.LayoutType
import com.quamenix.data.product.entity.ProductDetailResult

class CmsItemMapper : Converter<Any, Any?> {
  /**
   * Yields at most one banner item; returning a list lets convert use flatMap so that unmatched
   * items add nothing.
   */
  fun toLayoutItems(cmsItem: CmsItem): List<PDPBannerBusinessModel.BannerItem> {
    return when (cmsItem.layoutType) {
      LayoutType.CMS_IMAGE_PLUS_TEXT -> {
        val item = cmsItem as? CmsImagePlusTextItem ?: return listOf()
        // Prefers the first child's imageUrl, then its largeImageUrl; a null or empty value counts
        // as missing in both, and no children at all gives an empty URL.
        val imageUrl = when {
          !item.children.firstOrNull()?.imageUrl.isNullOrEmpty() -> {
            item.children.firstOrNull()?.imageUrl
          }
          !item.children.firstOrNull()?.largeImageUrl.isNullOrEmpty() -> {
            item.children.firstOrNull()?.largeImageUrl
          }
          else -> {
            ""
          }
        }.orEmpty().let {
          // Image URLs without the scheme get "https:" prepended
          if (!it.startsWith("https:") && it.isNotEmpty()) {
            "https:$it"
          } else {
            it
          }
        }

        listOf(
          item.run {
            PDPBannerBusinessModel.CmsImagePlusText(
              link ?: "",
              gaCategory ?: "",
              gaLabel ?: "",
              imageUrl,
              title ?: "",
              description ?: "",
              head ?: "",
              when (headColor ?: "") {
                // A null or unknown headColor falls back to the NORMAL tone colour.
                StockTone.NORMAL.key -> StockTone.NORMAL.colorRes
                StockTone.WEAK.key -> StockTone.WEAK.colorRes
                StockTone.CAUTION.key -> StockTone.CAUTION.colorRes
                else -> StockTone.NORMAL.colorRes
              }
            )
          }
        )
      }

      LayoutType.CMS_TICKER -> {
        val item = cmsItem as? CmsTickerItem ?: return listOf()
        listOf(
          item.run {
            // The variant is matched against the LinkType values and defaults to STATIC; a null
            // toggleCloseButton becomes false.
            PDPBannerBusinessModel.CmsTicker(
              url ?: "",
              "",
              gaCategory ?: "",
              gaLabel ?: "",
              messageOne,
              when (typeOne ?: "") {
                BadgeStyle.PRIMARY.key -> BadgeStyle.PRIMARY.colorRes
                BadgeStyle.SECONDARY.key -> BadgeStyle.SECONDARY.colorRes
                BadgeStyle.ATTENTION.key -> BadgeStyle.ATTENTION.colorRes
                else -> BadgeStyle.PRIMARY.colorRes
              },
              when (typeOne ?: "") {
                // As with the badge colour above, a null or unmatched typeOne falls back to
                // PRIMARY.
                ButtonStyle.PRIMARY.key -> ButtonStyle.PRIMARY.colorRes
                ButtonStyle.SECONDARY.key -> ButtonStyle.SECONDARY.colorRes
                ButtonStyle.ATTENTION.key -> ButtonStyle.ATTENTION.colorRes
                else -> ButtonStyle.PRIMARY.colorRes
              },
              LinkType.values().find { it.value == item.variant } ?: LinkType.STATIC,
              toggleCloseButton ?: false
            )
          }
        )
      }

      LayoutType.CMS_LINK -> {
        val item = cmsItem as? CmsLinkItem ?: return listOf()
        listOf(
          item.run {
            PDPBannerBusinessModel.CmsLink(
              url ?: "",
              children.firstOrNull()?.imageUrl.orEmpty().let {
                if (!it.startsWith("https:") && it.isNotEmpty()) {
                  "https:$it"
                } else {
                  it
                }
              },
              gaCategory ?: "",
              gaLabel ?: ""
            )
          }
        )
      }

      LayoutType.CMS_HEADING -> {
        val item = cmsItem as? CmsHeadingItem ?: return listOf()
        // Heading fields are passed through as they are, without the empty-string defaults that
        // the other cases apply.
        listOf(
          PDPBannerBusinessModel.CmsProductHeading(
            "", "skip",
            item.gaCategory,
            item.gaLabel,
            item.content,
            item.subContent,
            item.color,
            item.htmlTag,
            item.align
          )
        )
      }

      LayoutType.CMS_PRODUCT_COLLECTION -> {
        val item = cmsItem as? CmsProductCollectionItem ?: return listOf()
        // Collection items carry only category, type and product ids, so no URL handling applies.
        listOf(PDPBannerBusinessModel.CmsProductCollection(gaCategory = item.gaCategory, type = item.type, productIds = item.productIds))
      }

      else -> {
        // Unhandled layouts yield nothing, so they vanish from the flattened section lists.
        listOf()
      }
    }
  }

  override fun convert(entity: Any?): Any {
    // The cast throws ClassCastException for null or for any entity that is not an SPAResponseT;
    // the ProductDetailResult type argument is erased and is not checked here.
    val resultBody = entity as SPAResponseT<ProductDetailResult>
    val productSync = resultBody.result?.productSync
    return when {
      productSync != null -> {
        with(productSync) {
          // Each section is filtered and flattened into its own new mutable list, which keeps the
          // order of items within each section.
          PDPBannerBusinessModel(
            header.filter { it.layoutType != LayoutType.NONE }.flatMapTo(mutableListOf()) { toLayoutItems(it) },
            content.filter { it.layoutType != LayoutType.NONE }.flatMapTo(mutableListOf()) { toLayoutItems(it) },
            footer.filter { it.layoutType != LayoutType.NONE }.flatMapTo(mutableListOf()) { toLayoutItems(it) }
          )
        }
      }
      else -> {
        // A missing result or productSync yields the model's default instance.
        PDPBannerBusinessModel()
      }
    }
  }
}

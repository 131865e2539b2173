package com.quamenix.data.product.entity

import app.json.JsonStrings
import java.io.Serializable
import java.lang.reflect.Type
import mg.i_2
import mg.m_2
import mg.n_2
import mg.o_2
import ng.a_2
import ng.b_2

/**
 * The annotation routes every CmsItem through Deserializer, so subclasses are chosen from "_type".
 */
@a_2(CmsItem.Deserializer::class)
abstract class CmsItem(
        @b_2("_type") open val layoutType: LayoutType
) : Serializable {
    class Deserializer : n_2<CmsItem> {
        companion object {
            /**
             * A separate i_2 instance is used for the concrete classes, so decoding them does not
             * recurse back into this deserializer.
             */
            private val gson = i_2()
        }

        // Picks the concrete item class from the "_type" value.
        override fun deserialize(
                json: o_2?,
                typeOfT: Type?,
                context: m_2?
        ): CmsItem {
            // A null json gives a null typeString, which falls to the else branch.
            val typeString = json?.let { JsonStrings.getStringValue(it.i(), "_type") }
            return when (typeString) {
                "CmsLink" -> gson.e(
                        json, CmsLinkItem::class.java)
                "CmsImagePlusTextCollection" -> gson.e(
                        json, CmsImagePlusTextCollectionItem::class.java)
                "CmsImagePlusText" -> gson.e(
                        json, CmsImagePlusTextItem::class.java)
                "CmsProductCollection" -> gson.e(
                        json, CmsProductCollectionItem::class.java)
                "CmsHeading" -> gson.e(
                        json, CmsHeadingItem::class.java)
                "CmsTicker" -> gson.e(
                    json, CmsTickerItem::class.java)
                else -> {
                    // Unknown or missing "_type" values become CmsUnsupportedItem instead of
                    // failing the whole list.
                    CmsUnsupportedItem(typeString)
                }
            }
        }
    }
}

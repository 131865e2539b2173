/*
 * Defines the common base for CMS content blocks and the Gson hook that decodes them. Deserializer
 * reads the "_type" string and hands the whole object to a plain Gson for the matching subclass.
 * Any other value becomes a CmsUnsupportedItem. Because @JsonAdapter sits on CmsItem, Gson applies
 * it in any instance, so CmsItem lists inside a subclass come back through this switch.
 */
package com.quamenix.data.product.entity

import app.json.getStringValue
import java.io.Serializable
import java.lang.reflect.Type
import com.google.gson.Gson
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName

@JsonAdapter(CmsItem.Deserializer::class)
abstract class CmsItem(
        @SerializedName("_type") open val layoutType: LayoutType
) : Serializable {
    class Deserializer : JsonDeserializer<CmsItem> {
        companion object {
            /**
             * A separate Gson instance is used for the concrete classes, so decoding them does not
             * recurse back into this deserializer.
             */
            private val gson = Gson()
        }

        // Picks the concrete item class from the "_type" value.
        override fun deserialize(
                json: JsonElement?,
                typeOfT: Type?,
                context: JsonDeserializationContext?
        ): CmsItem {
            // A null element gives a null typeString, which falls to the unsupported case, while a
            // non-object element makes asJsonObject throw.
            val typeString = json?.let { it.asJsonObject.getStringValue("_type") }
            // Matching is exact and case-sensitive, so "cmslink" goes to the else branch.
            return when (typeString) {
                "CmsLink" -> gson.fromJson(
                        json, CmsLinkItem::class.java)
                "CmsImagePlusTextCollection" -> gson.fromJson(
                        json, CmsImagePlusTextCollectionItem::class.java)
                "CmsImagePlusText" -> gson.fromJson(
                        json, CmsImagePlusTextItem::class.java)
                "CmsProductCollection" -> gson.fromJson(
                        json, CmsProductCollectionItem::class.java)
                "CmsHeading" -> gson.fromJson(
                        json, CmsHeadingItem::class.java)
                "CmsTicker" -> gson.fromJson(
                    json, CmsTickerItem::class.java)
                else -> {
                    // Unknown or missing types become a placeholder that keeps the raw string, so
                    // one unrecognised block does not stop its list from decoding.
                    CmsUnsupportedItem(typeString)
                }
            }
        }
    }
}

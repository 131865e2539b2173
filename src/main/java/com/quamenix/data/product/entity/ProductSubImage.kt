/*
 * Models one product sub-image and builds it from either of two JSON shapes, using the
 * deserializer attached to the class. Gson hands each element to deserialize. An object goes to
 * the full parser, and any other element goes to the string parser, which fills only url. The full
 * parser reads the string fields by name, converts the model array in a separate Gson pass and
 * reads the show flag from a primitive.
 */
package com.quamenix.data.product.entity

import app.json.getStringValue
import com.google.gson.JsonSyntaxException
import com.google.gson.internal.bind.JsonTreeReader
import com.google.gson.reflect.TypeToken
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import java.lang.reflect.Type

@JsonAdapter(ProductSubImage.Deserializer::class)
data class ProductSubImage(
    @SerializedName("url")
    val url: String?,
    @SerializedName("videoUrl")
    val videoUrl: String?,
    @SerializedName("modelSize")
    val modelSize: String?,
    @SerializedName("productSize")
    val productSize: String?,
    @SerializedName("model")
    val model: List<Model>?,
    @SerializedName("showProductsInImageLink")
    val showProductsInImageLink: Boolean?
) {
    class Deserializer : JsonDeserializer<ProductSubImage> {
        /**
         * Handles the plain-string shape, where the element itself is the URL: "a.jpg" gives url
         * "a.jpg" and every other field null.
         */
        private fun getProductSubImageV1(json: JsonElement): ProductSubImage {
            return ProductSubImage(
                    url = json.asString,
                    videoUrl = null,
                    modelSize = null,
                    productSize = null,
                    model = null,
                    showProductsInImageLink = null
            )
        }

        /**
         * Handles the object shape; any field the object lacks stays null.
         */
        private fun getProductSubImageV2(json: JsonElement): ProductSubImage {
            val jsonObject: JsonObject = json.asJsonObject
            val url: String? = jsonObject.getStringValue("url")
            val videoUrl: String? = jsonObject.getStringValue("videoUrl")
            val modelSize: String? = jsonObject.getStringValue("modelSize")
            val productSize: String? = jsonObject.getStringValue("productSize")
            // A JSON null under "model" is turned into Kotlin null first, so no list is parsed and
            // model stays null.
            val model: List<Model>? = transformToModelList(jsonObject.get("model")?.takeUnless { it.isJsonNull } as JsonArray?)
            // The safe cast leaves the flag null when the value is absent or is not a primitive.
            val showPrimitive: JsonPrimitive? = jsonObject.get("showProductsInImageLink") as? JsonPrimitive
            val showProductsInImageLink: Boolean? = showPrimitive?.asBoolean
            return ProductSubImage(
                    url = url,
                    videoUrl = videoUrl,
                    modelSize = modelSize,
                    productSize = productSize,
                    model = model,
                    showProductsInImageLink = showProductsInImageLink
            )
        }

        private fun transformToModelList(content: JsonElement?): List<Model>? {
            try {
                // The anonymous TypeToken subclass keeps the element type Model, which erasure
                // would otherwise drop, so Gson builds Model objects.
                val listType = object : TypeToken<List<Model>>() {}.type
                val gson = Gson()
                return when (content) {
                    // JsonTreeReader reads the already-parsed tree directly instead of turning it
                    // back into text first.
                    null -> null
                    else -> gson.fromJson(JsonTreeReader(content), listType)
                }
            } catch (ex: JsonSyntaxException) {
                // A model array that does not fit Model yields null here, so the rest of the image
                // still parses.
                return null
            }
        }

        private fun transformToProductCombinationToList(content: JsonElement?): List<ModelProduct>? {
            try {
                val listType = object : TypeToken<List<ModelProduct>>() {}.type
                val gson = Gson()
                return when (content) {
                    null -> null
                    else -> gson.fromJson(JsonTreeReader(content), listType)
                }
            } catch (ex: JsonSyntaxException) {
                return null
            }
        }

        override fun deserialize(
                json: JsonElement?,
                typeOfT: Type?,
                context: JsonDeserializationContext?
        ): ProductSubImage? {
            // Picks the parser by shape: an object such as {"url":"a.jpg","model":[...]} goes to
            // V2, while a bare "a.jpg" goes to V1.
            return when(json) {
                null -> null
                is JsonObject -> getProductSubImageV2(json)
                else -> getProductSubImageV1(json)
            }
        }
    }
}

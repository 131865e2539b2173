/*
 * Gson-mapped CMS body for the Spa variant: type strings, optional spaces and tickers, child links
 * and several nullable content lists that share one element type.
 */
package com.quamenix.data.cms.entity

import com.google.gson.annotations.SerializedName

data class CmsInfoBodySpa(
    @SerializedName("_type")
    val _type: String,
    @SerializedName("type")
    val type: String,
    @SerializedName("spaces")
    val spaces: CmsSpaces?,
    @SerializedName("content")
    val content: List<CmsInfoContentSpa>?,
    @SerializedName("floatingTickers")
    val floatingTickers: List<FloatingTicker>?,
    @SerializedName("items")
    val items: List<CmsInfoContentSpa>?,
    @SerializedName("children")
    val children: List<CmsInfoChildren>,
    @SerializedName("categoryContainer")
    val categoryContainer: List<CmsInfoContentSpa>?,
    @SerializedName("linksContainer")
    val linksContainer: List<CmsInfoContentSpa>?
)

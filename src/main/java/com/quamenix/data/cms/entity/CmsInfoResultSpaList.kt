/*
 * Wraps a nullable list of results with a flag defaulting to false.
 */
package com.quamenix.data.cms.entity

data class CmsInfoResultSpaList(val list: List<CmsInfoResultSpa>?, val forMessageResult:Boolean = false)

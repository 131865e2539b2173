/*
 * Holds the paging fields read from JSON: count, total, offset and limit, all null until set.
 */
package app.api

import json.JsonName

class Pagination {
    @JsonName("count")
    private var count: Int? = null

    @JsonName("total")
    private var total: Int? = null

    @JsonName("offset")
    private var offset: Int? = null

    @JsonName("limit")
    private var limit: Int? = null
}

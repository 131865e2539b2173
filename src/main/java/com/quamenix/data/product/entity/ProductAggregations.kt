package com.quamenix.data.product.entity

/**
 * The facets ("aggregations") of a product list response. No caller reads a facet, so none is
 * declared here; the JSON reader skips the object's keys.
 */
class ProductAggregations

package com.quamenix.data.product.entity.local

import com.quamenix.data.common.entity.local.GenericJsonConverter
import com.quamenix.data.product.entity.Breadcrumbs
import io.objectbox.converter.PropertyConverter

/**
 * Stores the breadcrumbs as one JSON string column.
 */
class BreadcrumbsConverter :
    PropertyConverter<Breadcrumbs, String> by GenericJsonConverter(Breadcrumbs::class.java)

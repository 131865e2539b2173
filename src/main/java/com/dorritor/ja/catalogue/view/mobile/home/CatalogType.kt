package com.dorritor.ja.catalogue.view.mobile.home

/** The kind of catalogue a campaign was tapped in, as the Flutter home reports it. */
enum class CatalogType

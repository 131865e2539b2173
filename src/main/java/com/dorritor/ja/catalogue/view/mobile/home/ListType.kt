package com.dorritor.ja.catalogue.view.mobile.home

/** The kind of product list the Flutter home asks to open (FlutterHomeListener.onListSelected). */
enum class ListType

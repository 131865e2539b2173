package com.dorritor.ja.catalogue.view.mobile.home

/** The native pages whose views are reported through FlutterHomeListener.onPageViewed. */
enum class Page {
    HOME
}

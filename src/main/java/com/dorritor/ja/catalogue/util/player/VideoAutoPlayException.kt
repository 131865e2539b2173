/*
 * A subclass of media3's HttpDataSourceException that adds no state or behavior.
 */
package com.dorritor.ja.catalogue.util.player

import androidx.media3.datasource.HttpDataSource

class VideoAutoPlayException : HttpDataSource.HttpDataSourceException() {
}

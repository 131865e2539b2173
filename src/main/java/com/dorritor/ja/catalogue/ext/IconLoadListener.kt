/*
 * Glide listener for a bitmap request shown on a floating action button: failure runs onError and
 * logs a warning; success puts the bitmap on the button and then runs onLoaded.
 */
package com.dorritor.ja.catalogue.ext

import android.graphics.Bitmap
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.google.android.material.floatingactionbutton.FloatingActionButton
import app.log.Logger

class IconLoadListener(
    private val onError: () -> Unit,
    private val imageView: FloatingActionButton,
    private val onLoaded: () -> Unit
) : RequestListener<Bitmap> {
    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<Bitmap>,
        isFirstResource: Boolean
    ): Boolean {
        onError()
        Logger.logger.logWarning("Load IQ icon image failed.")
        // Returning false lets Glide still pass the failure on to its target.
        return false
    }

    override fun onResourceReady(
        resource: Bitmap,
        model: Any,
        target: Target<Bitmap>?,
        dataSource: DataSource,
        isFirstResource: Boolean
    ): Boolean {
        imageView.setImageBitmap(resource)
        onLoaded()
        // Returning true tells Glide the resource is handled, so the target is not given the
        // bitmap; the button was set directly above.
        return true
    }
}

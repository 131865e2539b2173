/*
 * Glide listener that stores the loaded URL in the image view's url tag and reports success or
 * failure through the optional onResult. loadImage compares that tag with the URL it builds, so a
 * URL that loaded once is not requested again.
 */
package com.dorritor.ja.catalogue.ext

import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.norvovel.R
import kotlin.jvm.internal.Ref

class ImageTagRequestListener(
    val imageView: ImageView,
    val onResult: ((Boolean) -> Unit)?,
    val urlHolder: Ref.ObjectRef<String>
): RequestListener<Drawable> {
    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<Drawable>,
        isFirstResource: Boolean
    ): Boolean {
        // Clearing the tag on failure means a later call with the same URL is not skipped.
        imageView.setTag(R.id.image_view_url_tag, null)
        onResult?.invoke(false)
        return false
    }

    override fun onResourceReady(
        resource: Drawable,
        model: Any,
        target: Target<Drawable>?,
        dataSource: DataSource,
        isFirstResource: Boolean
    ): Boolean {
        // urlHolder is read when the load finishes, so the tag gets the URL the caller put in the
        // holder.
        imageView.setTag(R.id.image_view_url_tag, urlHolder.element)
        onResult?.invoke(true)
        // Both callbacks return false, so the Glide target still sets the drawable or the error
        // image.
        return false
    }
}

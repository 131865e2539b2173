/*
 * Extension helpers for views on catalogue screens: barcode drawing and text, HTML text, margins,
 * faded visibility and image loading. In the image path, loadImage builds a sized URL for the
 * host, skips the request when the view's tag already holds that URL, and passes the URL holder to
 * ImageTagRequestListener, which writes the tag only after a successful load.
 */
@file:JvmName("ViewExtensionsKt")

package com.dorritor.ja.catalogue.ext

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.net.Uri
import android.text.Html
import android.util.DisplayMetrics
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.GenericTransitionOptions
import com.bumptech.glide.Glide
import androidx.core.content.ContextCompat
import com.google.zxing.BarcodeFormat
import com.google.zxing.MultiFormatWriter
import timber.log.Timber
import com.norvovel.R
import kotlin.jvm.internal.Ref

/**
 * Each call adds another listener, so calling it twice attaches two pulse listeners.
 */
fun ImageView.startPulseOnAttach() =
        addOnAttachStateChangeListener(PulseOnAttachListener())

fun ImageView.setBarcodeImage(data: String, width: Int, height: Int) {
    if (data.isEmpty()) return
    // The writer scales the EAN-13 pattern to width by height and throws for data that EAN-13
    // rejects.
    val bitMatrix = MultiFormatWriter().encode(data, BarcodeFormat.EAN_13, width, height, null)
    val pixels = IntArray(width * height)
    for (y in 0 until height) {
        // Pixels are stored row by row: in an image 100 pixels wide, x 3 and y 2 lands at index
        // 203.
        val offset = y * width
        for (x in 0 until width) {
            pixels[offset + x] = if (bitMatrix.get(x, y)) Color.BLACK else Color.TRANSPARENT
        }
    }
    val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
    bitmap.setPixels(pixels, 0, width, 0, 0, width, height)
    this.setImageBitmap(bitmap)
}

/**
 * Null clears the text; compact mode separates block elements with single line breaks.
 */
fun TextView.setHtmlText(html: String?) {
    if (html == null) {
        text = null
        return
    }
    text = Html.fromHtml(html, Html.FROM_HTML_MODE_COMPACT)
}

fun ImageView.loadImage(
    imageUrl: String?,
    imageType: CatalogueImageType?,
    placeHolder: Drawable? = null
) {
    val fallbackDrawable = placeHolder ?: ContextCompat.getDrawable(context, R.drawable.ic_noimage)
    val placeHolderResId = R.drawable.placeholder_grey_rectangle
    // The holder stays null for a null or empty imageUrl, so Glide receives a null model and shows
    // the fallback drawable.
    val url = Ref.ObjectRef<String>()

    if (!imageUrl.isNullOrEmpty()) {
        val displayMetrics = DisplayMetrics()
        val viewContext = context

        // If the context is not an Activity, the metrics are never filled in, so imageSizeParam
        // sees a width of 0.
        if (viewContext is Activity) {
            viewContext.windowManager.defaultDisplay.getMetrics(displayMetrics)
        }

        // These URLs take the size as a suffix instead of a query parameter: for a size of 300,
        // the URL gets "_r-300-300" added to its end.
        url.element = if (imageUrl != null && imageUrl.contains("SR_IMAGES") && imageUrl.contains("api.shopgroup.example/ugc") && imageType != null) {
            val imageSize = displayMetrics.imageSizeParam(imageType)
            "$imageUrl${"_r-$imageSize"}-$imageSize"
        } else {
            val uri = Uri.parse(imageUrl)
            val uriBuilder = uri.buildUpon()

            //Append the image size query as per device resolution (if imageType is passed)
            imageType?.let {
                uriBuilder.appendQueryParameter(
                    when (uri.authority) {
                        ImageHost.SCENE7.authority -> ImageHost.SCENE7.width
                        else -> ImageHost.AKAMAI.width
                    },
                    displayMetrics.imageSizeParam(it)
                )
            }

            //Request WEBP formatted images
            if (uri.authority == ImageHost.SCENE7.authority) {
                uriBuilder.appendQueryParameter(ImageHost.SCENE7.format, "webp")
            }

            uriBuilder.build().toString()
        }
        Timber.d("ImageView Url = ${url.element}")
        // A matching tag means this URL already loaded into the view, so nothing is requested
        // again.
        if (getTag(R.id.image_view_url_tag) == url.element) {
            return
        }
    }

    val startTime = System.currentTimeMillis()

    Glide.with(this)
        .load(url.element)
        .apply {
            fallbackDrawable?.let { fallback(it) }
            transition(GenericTransitionOptions.with(MinDisplayDelayTransitionFactory(startTime)))
            placeHolderResId?.let { placeholder(it) }
        }
        .listener(ImageTagRequestListener(this, null, url))
        .into(this)
}

/**
 * Only views with MarginLayoutParams change, and the float is truncated, so 12.9 becomes 12.
 * Assigning layoutParams again makes the view request a new layout.
 */
fun View.setTopMargin(topMargin: Float) {
    var layoutParams = layoutParams
    (layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin = topMargin.toInt()
    this.layoutParams = layoutParams
}

/**
 * Barcodes of 8 or more characters are split 4/4/rest, so 4006381333931 becomes "4006 3813 33931".
 * Exactly 8 characters leaves a trailing space.
 */
fun TextView.setBarcodeText(barcode: String) {
    val partitions = if (barcode.length < 8) listOf(barcode) else arrayOf(
        barcode.substring(0, 4),
        barcode.substring(4, 8),
        barcode.substring(8)
    ).toList()
    text = partitions.joinToString(" ")
}

/**
 * Animates an alpha change, and sets visibility on start (if becoming visible) or end (if becoming invisible).
 *
 * <p>Example usage:
 *
 * <pre>
 *  view.animateVisibility(true); // no animation, becomes visible immediately
 * </pre>
 * <pre>
 *  view.animateVisibility(true, 200, 100); // fade in, with a duration of 200ms, and a delay of 100ms
 * </pre>
 *
 * @param becomingVisible whether the view will be visible at end of animation
 * @param duration the duration for the animation in ms (null value implies instantaneous animation)
 * @param delay the delay for the animation in ms
 */
fun View.animateVisibility(
    becomingVisible: Boolean,
    duration: Int? = null,
    delay: Int? = null
) {
    // Both kinds of animation are cancelled first, so an earlier fade cannot finish later and
    // override this call.
    animation?.cancel()
    animate().cancel()

    // With no duration the change is immediate and alpha is left as it is; hiding sets GONE.
    if (duration == null) {
        visibility = when (becomingVisible) {
            true -> View.VISIBLE
            false -> View.GONE
        }
    } else {
        if (becomingVisible) {
            visibility = View.VISIBLE
            animate().apply {
                if (delay != null) startDelay = delay.toLong()
                alpha(1f)
                setDuration(duration.toLong())
            }.start()
        } else {
            animate().apply {
                alpha(0f)
                setDuration(duration.toLong())
                // The end action runs only if this fade completes, so a later call that cancels
                // the fade stops it from running.
                withEndAction(SetGoneRunnable(this@animateVisibility))
            }.start()
        }
    }

}

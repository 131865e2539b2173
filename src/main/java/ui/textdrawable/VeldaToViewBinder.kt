/*
 * Sizes, tints and attaches up to four compound drawables on a TextView from a VeldaToViewParams
 * bundle, then sets the drawable padding and the content description. Each size and each drawable
 * takes a direct value first and a resource second. All four sides share one width, one height and
 * one tint.
 */
package ui.textdrawable

import android.widget.TextView
import app.veldato.VeldaToViewParams
import graphics.DrawableUtils
import resource.DrawableResolver

fun TextView.applyVectorParams(veldaToViewParams: VeldaToViewParams) {
    // Height comes from the pixel value, then the height dimension resource, then the square size
    // resource. If all three are absent it stays null and is passed to resizeDrawable as null.
    val iconSize =
        veldaToViewParams.iconHeight
            ?: veldaToViewParams.heightRes?.let { context.resources.getDimensionPixelSize(it) }
            ?: veldaToViewParams.squareSizeRes?.let { context.resources.getDimensionPixelSize(it) }

    // Width follows the same order with its own fields, but it falls back to the same square
    // resource, so one square resource alone gives equal sides.
    val iconWidth =
        veldaToViewParams.iconWidth
            ?: veldaToViewParams.widthRes?.let { context.resources.getDimensionPixelSize(it) }
            ?: veldaToViewParams.squareSizeRes?.let { context.resources.getDimensionPixelSize(it) }


    // A drawable given directly wins over its resource id; the same rule holds for the other three
    // sides.
    val rawStart = veldaToViewParams.drawableStart ?: veldaToViewParams.drawableStartRes?.let {
        DrawableResolver.resolve(context, it)
    }
    val tintColor = veldaToViewParams.tintColor
    // The resized drawable is tinted in place through also, so the tinted object is the one
    // attached.
    val leftDrawable = rawStart?.let {
        DrawableUtils.resizeDrawable(it, context, iconWidth, iconSize)
            .also { drawableTint -> DrawableUtils.applyTint(drawableTint, tintColor) }
    }
    val rawEnd = veldaToViewParams.drawableEnd
        ?: veldaToViewParams.drawableEndRes?.let { DrawableResolver.resolve(context, it) }
    val rightDrawable = rawEnd?.let {
        DrawableUtils.resizeDrawable(it, context, iconWidth, iconSize)
            .also { drawableTint -> DrawableUtils.applyTint(drawableTint, tintColor) }
    }

    val rawBottom = veldaToViewParams.drawableBottom
        ?: veldaToViewParams.drawableBottomRes?.let { DrawableResolver.resolve(context, it) }
    val bottomDrawable = rawBottom?.let {
        DrawableUtils.resizeDrawable(it, context, iconWidth, iconSize)
            .also { drawableTint -> DrawableUtils.applyTint(drawableTint, tintColor) }
    }

    val rawTop =
        veldaToViewParams.drawableTop
            ?: veldaToViewParams.drawableTopRes?.let { DrawableResolver.resolve(context, it) }
    val processedTopDrawable = rawTop?.let {
        DrawableUtils.resizeDrawable(it, context, iconWidth, iconSize)
            .also { drawableTint -> DrawableUtils.applyTint(drawableTint, tintColor) }
    }

    // In right-to-left layouts the start drawable goes on the right and the end drawable on the
    // left; top and bottom never move.
    if (veldaToViewParams.isRtlLayout) {
        setCompoundDrawablesWithIntrinsicBounds(
            rightDrawable,
            processedTopDrawable,
            leftDrawable,
            bottomDrawable
        )
    } else {
        // Drawables are attached with their intrinsic bounds, which come from the resize done
        // above.
        setCompoundDrawablesWithIntrinsicBounds(
            leftDrawable,
            processedTopDrawable,
            rightDrawable,
            bottomDrawable
        )

    }

    // A pixel padding wins over the resource. The resource is read only when the pixel value is
    // null, and if both are null the view keeps its current padding.
    veldaToViewParams.compoundDrawablePadding?.let { compoundDrawablePadding = it }
        ?: veldaToViewParams.compoundDrawablePaddingRes?.let {
            compoundDrawablePadding =
                context.resources.getDimensionPixelSize(it)
        }
    // The description is always assigned, so a null value in the params clears any earlier
    // description.
    contentDescription = veldaToViewParams.contentDescription
}

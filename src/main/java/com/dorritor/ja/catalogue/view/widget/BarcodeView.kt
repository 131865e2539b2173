/*
 * A full-width, vertical, centered strip that inflates the barcode layout and passes a name and a
 * coupon id to its data binding. The image size is taken from a dimension resource.
 */
package com.dorritor.ja.catalogue.view.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.norvovel.R
import databinding.ViewBarcodeBinding

class BarcodeView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {
    private val binding: ViewBarcodeBinding

    init {
        binding = ViewBarcodeBinding.inflate(LayoutInflater.from(context), this, true)
        orientation = VERTICAL
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        gravity = Gravity.CENTER

        resources.getDimensionPixelSize(R.dimen.barcode_image_width).let { barcodeWidth ->
            binding.setImageWidth(barcodeWidth)
            // The height is a fifth of the width, truncated to an integer: a width of 500 px gives
            // a height of 100 px.
            binding.setImageHeight((barcodeWidth * 0.2).toInt())
        }
    }

    fun setName(name: String) {
        binding.setName(name)
    }

    fun setCouponId(couponId: String) {
        binding.setCouponId(couponId)
    }
}

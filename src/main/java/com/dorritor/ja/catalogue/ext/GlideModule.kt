/*
 * Glide setup: the override a builds an l5.e_2 through chained calls, wraps it in
 * com.bumptech.glide.e_2 and assigns builder.l.
 */
package com.dorritor.ja.catalogue.ext

import android.content.Context

class GlideModule : j5.a_2() {
    @Suppress("MagicNumber")
    override fun a(context: Context, builder: com.bumptech.glide.d_2) {
        val requestOptions = l5.e_2()
            .e(v4.l_2.b)
            .y(true)
        builder.l = com.bumptech.glide.e_2(requestOptions)
    }
}

/*
 * Glide transition factory for drawables. It skips animation when the data came from the disk
 * cache or the resource is not the first one. Otherwise it cross-fades, and its timing is measured
 * against startTimeMillis: 200 ms after the start the fade lasts 300 ms.
 */
package com.dorritor.ja.catalogue.ext;

import android.graphics.drawable.Drawable;
import app.common.CrossFadeTransition;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.request.transition.NoTransition;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.request.transition.TransitionFactory;

public final class SiteConfig implements TransitionFactory<Drawable> {
    public final long startTimeMillis;

    public SiteConfig(long startTimeMillis) {
        this.startTimeMillis = startTimeMillis;
    }

    @Override
    public final Transition<Drawable> build(DataSource dataSource, boolean isFirstResource) {
        if (dataSource == DataSource.DATA_DISK_CACHE || !isFirstResource) {
            return NoTransition.get();
        }
        // duration is what remains of 500 ms since startTimeMillis, at least 0
        return new CrossFadeTransition(Math.max(500 - (System.currentTimeMillis() - this.startTimeMillis), 0L));
    }
}

package com.dorritor.ja.catalogue.ext;

import app.common.CrossFadeTransition;

public final class SiteConfig implements n5.c_2 {
    public final long startTimeMillis;

    public SiteConfig(long startTimeMillis) {
        this.startTimeMillis = startTimeMillis;
    }

    @Override
    public final n5.b_2 a(s4.a_2 dataSource, boolean isFirstResource) {
        if (dataSource == s4.a_2.DATA_DISK_CACHE || !isFirstResource) {
            return n5.a_2.a;
        }
        // duration is what remains of 500 ms since startTimeMillis, at least 0
        return new CrossFadeTransition(Math.max(500 - (System.currentTimeMillis() - this.startTimeMillis), 0L));
    }
}

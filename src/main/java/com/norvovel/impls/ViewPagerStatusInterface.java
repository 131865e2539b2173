/*
 * Contract for receiving a view pager status as a boxed Boolean, so callers may pass null.
 */
package com.norvovel.impls;

public interface ViewPagerStatusInterface {
    void setViewPagerStatus(Boolean viewPagerStatus);
}

/*
 * SimpleWebActivity variant that hides the cart and shows the close control.
 */
package com.norvovel.activities;

public class LinkageWebActivity extends SimpleWebActivity{
    @Override
    protected boolean isShowCart() {
        return false;
    }

    @Override
    protected boolean isShowClose() {
        return true;
    }
}

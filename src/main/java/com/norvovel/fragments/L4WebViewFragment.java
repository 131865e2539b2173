/*
 * Variant of WebViewFragment whose isRemoveToBack always returns true.
 */
package com.norvovel.fragments;

public class L4WebViewFragment extends WebViewFragment {
    @Override
    protected boolean isRemoveToBack() {
        return true;
    }
}

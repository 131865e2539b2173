/*
 * Stores the selected footer tab index in a LiveData and reads it back, giving 0 until an index is
 * set.
 */
package com.norvovel.models;

import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;

/**
 * Keeps the index of the footer tab that is showing.
 */
public class FooterViewModel extends ViewModel {

    private final MutableLiveData<Integer> mFooterTabIndex = new MutableLiveData<>();

    public FooterViewModel() {
    }

    public void setFooterTabIndex(int index) {
        mFooterTabIndex.setValue(index);
    }

    public int getFooterTabIndex() {
        // Before any setFooterTabIndex call the LiveData holds null, so tab 0 is returned.
        return (mFooterTabIndex.getValue() != null ? mFooterTabIndex.getValue() : 0);
    }
}

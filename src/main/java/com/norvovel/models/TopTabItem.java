/*
 * Plain holder pairing a tab type from TopTabAdapter with a string value; both start null until
 * their setters are called.
 */
package com.norvovel.models;

import com.norvovel.adapters.TopTabAdapter;

public class TopTabItem {

    private TopTabAdapter.TabType tabType;
    private String value;

    public TopTabAdapter.TabType getTabType() {
        return tabType;
    }

    public void setTabType(TopTabAdapter.TabType tabType) {
        this.tabType = tabType;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }


}

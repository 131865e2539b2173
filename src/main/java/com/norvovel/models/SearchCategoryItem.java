package com.norvovel.models;

/**
 * One row of the category search list. type 0 is a label, 1 a top category, 2 the header of a
 * sub level, 3 a sub category, 9 and above the sale/special rows; categoryHistories is the path
 * of names down to the row.
 */
public class SearchCategoryItem {
    private int type;
    private boolean isForward;
    private String labelContent;
    private String url;
    private String[] categoryHistories;

    public SearchCategoryItem(int type, boolean isForward, String labelContent, String url, String[] categoryHistories) {
        this.type = type;
        this.isForward = isForward;
        this.labelContent = labelContent;
        this.url = url;
        this.categoryHistories = categoryHistories;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean getIsForward() {
        return isForward;
    }

    public String getLabelContent() {
        return labelContent;
    }

    public String getUrl() {
        return url;
    }

    public String[] getCategoryHistories() {
        return categoryHistories;
    }

    public void setCategoryHistories(String[] categoryHistories) {
        this.categoryHistories = categoryHistories;
    }
}

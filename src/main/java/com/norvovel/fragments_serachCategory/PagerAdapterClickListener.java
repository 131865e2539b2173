/*
 * Callback that passes a chosen search category item up to the fragment holding the pager.
 */
package com.norvovel.fragments_serachCategory;

import com.norvovel.models.SearchCategoryItem;

public interface PagerAdapterClickListener {
    void onClickToBase(SearchCategoryItem item);
}

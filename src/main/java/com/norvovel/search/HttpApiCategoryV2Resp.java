/*
 * Holds the category tree parsed by Moshi, from the network or from an asset, and looks up per-tab
 * subcategory lists in it. A tab index maps to a top-level name key, find walks the tree for the
 * first Category with that name, and that node's children become the tab's list. Category nodes
 * nest through subcategories to any depth. Each node can also look up a direct child's name by
 * URL.
 */
package com.norvovel.search;

import android.content.Context;
import android.support.annotation.Nullable;

import com.norvovel.utilities.ReadTextUtility;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import java.io.IOException;
import java.io.Serializable;
import java.util.Collections;
import java.util.List;

/**
 * カテゴリ一覧のレスポンス
 */
public class HttpApiCategoryV2Resp implements Serializable {
    private static final long serialVersionUID = 932744127324782760L;

    /**
     * A null context gives null. An IOException from reading or parsing is printed and rethrown as
     * a RuntimeException.
     */
    static HttpApiCategoryV2Resp from(Context context, String file) {
        if (context == null) return null;
        Moshi moshi = new Moshi.Builder().build();
        JsonAdapter<HttpApiCategoryV2Resp> adapter = moshi.adapter(HttpApiCategoryV2Resp.class);
        try {
            return adapter.fromJson(ReadTextUtility.readTextFileFromAssets(context, file, false));
        } catch (IOException e) {
            e.printStackTrace();
            throw new RuntimeException(e);
        }
    }

    /**
     * @return true 処理成功
     */
    public boolean isValid() {
        // Only checks that at least one category exists, not that WOMEN, MEN or KIDS are among
        // them.
        return categories != null && !categories.isEmpty();
    }

    public String toJsonArray() {
        Moshi moshi = new Moshi.Builder().build();
        JsonAdapter<List<Category>> jsonAdapter = moshi.adapter(Types.newParameterizedType(List.class, Category.class));
        String result = jsonAdapter.toJson(categories);
        // A null categories list serializes to the text "null", which is returned as Java null.
        return "null".equals(result) ? null : result;
    }

    /**
     * Searches depth-first: each node's name is checked, then its whole subtree, before its next
     * sibling, and the first match is returned. Nodes whose subcategories are null are not
     * descended into.
     */
    private static Category find(List<Category> target, String key) {
        for (Category category : target) {
            if (category.name.equals(key)) return category;
            if (category.subcategories == null) continue;
            final Category found = find(category.subcategories, key);
            if (found != null) return found;
        }
        return null;
    }

    public List<Category> getCategoryList(int tabIndex) {
        // For example, tab 1 maps to "MEN", and find returns the first node named "MEN", whose
        // children are returned. Indexes outside 0 to 2 give no key and so an empty list.
        final String key = toWMKString(tabIndex);
        if (key == null) return Collections.emptyList();
        final Category category = find(categories, key);
        if (category == null) return Collections.emptyList();
        // A JSON that sets subcategories to null explicitly gives an empty list.
        return category.subcategories != null ? category.subcategories : Collections.<Category>emptyList();
    }

    @Nullable
    private static String toWMKString(int tabIndex) {
        switch (tabIndex) {
            case 0:
                return "WOMEN";
            case 1:
                return "MEN";
            case 2:
                return "KIDS";
            default:
                return null;
    }
    }

    public static class Category implements Serializable{
        private static final long serialVersionUID = -4903898172960248460L;
        String name = "";
        int level = 0;
        String url = "", thumbnailUrl = "";
        List<Category> subcategories = Collections.emptyList();

        /**
         * Moshi creates instances through this no-argument constructor, so the field defaults
         * above apply to keys absent from the JSON. For instance, a node without a subcategories
         * key keeps an empty list.
         */
        private Category() {}

        public String getName(){
            return name;
        }

        public String getUrl(){
            return url;
        }

        public String getThumbnailUrl(){
            return thumbnailUrl;
        }

        public List<Category> getSubCategories(){
            return subcategories;
        }

        /**
         * @return true サブカテゴリーあり
         */
        public boolean hasSubcategory() {
            return subcategories != null && !subcategories.isEmpty();
        }

        /**
         * Searches direct children only, not deeper levels. The first child whose URL equals url
         * supplies the name; null is returned when no child matches or there are none.
         */
        public String findNameByUrl(String url){
            String title = null;
            if (hasSubcategory()) {
                for(Category category : getSubCategories()){
                    if(category.getUrl().equals(url)) {
                        title = category.getName();
                        break;
                    }
                }
            }
            return title;
        }
    }

    List<Category> categories;
}

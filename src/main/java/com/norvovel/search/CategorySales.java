/*
 * Loads women, men and kids lists of name, label and url entries from a JSON asset with Moshi. It
 * then hands out one list by tab index, either as the list itself or serialized back into a JSON
 * array string. Tab 0 is women, 1 is men and 2 is kids in both lookups; any other index gives null
 * from toJsonArray and an empty list from getCategorySaleList.
 */
package com.norvovel.search;

import android.content.Context;

import com.norvovel.utilities.ReadTextUtility;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import java.io.IOException;
import java.io.Serializable;
import java.util.Collections;
import java.util.List;

public class CategorySales implements Serializable {
        private static final long serialVersionUID = 8909840511683433404L;
        List<SubCategorySales> women, men, kids;

        /**
         * Returns null without reading anything when context is null. An IOException from reading
         * or parsing is printed and rethrown unchecked, so callers get a RuntimeException rather
         * than a null.
         */
        public static CategorySales from(Context context, String file) {
            if (context == null) return null;
            Moshi moshi = new Moshi.Builder().build();
            JsonAdapter<CategorySales> adapter = moshi.adapter(CategorySales.class);
            try {
                return adapter.fromJson(ReadTextUtility.readTextFileFromAssets(context, file, false));
            } catch (IOException e) {
                e.printStackTrace();
                throw new RuntimeException(e);
            }
        }

        public String toJsonArray(int tabIndex) {
            Moshi moshi = new Moshi.Builder().build();
            JsonAdapter<List<SubCategorySales>> jsonAdapter = moshi.adapter(Types.newParameterizedType(List.class, SubCategorySales.class));
            String result = null;
            switch (tabIndex) {
                case 0: {
                    result = jsonAdapter.toJson(women);
                    break;
                }
                case 1: {
                    result = jsonAdapter.toJson(men);
                    break;
                }
                case 2: {
                    result = jsonAdapter.toJson(kids);
                    break;
                }
            }
            // Moshi writes a null list as the text "null", which is mapped back to Java null here.
            // So a list missing from the JSON and an index outside 0 to 2 both give null.
            return "null".equals(result) ? null : result;
        }

        /**
         * For 0 to 2 the field itself is returned, and it is null when the JSON had no such key.
         * Only other indexes get the empty list.
         */
        public List<SubCategorySales> getCategorySaleList(int tabIndex){
            switch (tabIndex) {
                case 0: {
                    return women;
                }
                case 1: {
                    return men;
                }
                case 2: {
                    return kids;
                }
            }
            return Collections.emptyList();

        }

        public static class SubCategorySales implements Serializable {
            private static final long serialVersionUID = 5490052602878973851L;
            String name = "", label = "", url = "";

            public String getName(){
                return name;
            }

            public String getLabel(){
                return label;
            }


            public String getUrl(){
                return url;
            }

        }

    }

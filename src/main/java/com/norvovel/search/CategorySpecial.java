/*
 * Parses a JSON asset with Moshi into women, men and kids lists of name, label and url entries,
 * then serves one list per tab index. A list can be returned directly or re-encoded as a JSON
 * array string. Indexes 0, 1 and 2 select women, men and kids; any other index gives null from
 * toJsonArray and an empty list from getCategorySpecialList.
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

public class CategorySpecial implements Serializable{
        private static final long serialVersionUID = 8642282375193949317L;
        List<SubCategorySpecial> women, men, kids;

        /**
         * A null context gives null before any file is read. An IOException from reading or
         * parsing is printed and wrapped in a RuntimeException, so parse failures surface as
         * exceptions, not nulls.
         */
        public static CategorySpecial from(Context context, String file) {
            if (context == null) return null;
            Moshi moshi = new Moshi.Builder().build();
            JsonAdapter<CategorySpecial> adapter = moshi.adapter(CategorySpecial.class);
            try {
                return adapter.fromJson(ReadTextUtility.readTextFileFromAssets(context, file, false));
            } catch (IOException e) {
                e.printStackTrace();
                throw new RuntimeException(e);
            }
        }

        public String toJsonArray(int tabIndex) {
            Moshi moshi = new Moshi.Builder().build();
            JsonAdapter<List<SubCategorySpecial>> jsonAdapter = moshi.adapter(Types.newParameterizedType(List.class, SubCategorySpecial.class));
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
            // A null list serializes to the text "null", which is turned into Java null, as is the
            // untouched result for an unknown index.
            return "null".equals(result) ? null : result;
        }

        /**
         * Indexes 0 to 2 return the field as parsed, which can be null if the JSON lacked that
         * key. Any other index returns an empty list.
         */
        public List<SubCategorySpecial> getCategorySpecialList(int tabIndex){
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

        public static class SubCategorySpecial implements Serializable {
            private static final long serialVersionUID = 8408396222627851972L;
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

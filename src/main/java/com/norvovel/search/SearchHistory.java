/*
 * Keeps up to 20 distinct search strings, newest first, and converts them to and from one
 * tab-separated string for storage. A LinkedHashSet holds the order and drops duplicates. add
 * moves an entry to the front and trims the oldest beyond the limit.
 */
package com.norvovel.search;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import java.io.Serializable;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class SearchHistory implements Serializable{
    private static final long serialVersionUID = -7742242753410519782L;
    private static final int MAX = 20;
    private static final String DELIM = "\t" ;

    private Set<String> mDataSet;

    /**
     * Empty pieces and the literal "null" are skipped, a repeated entry keeps its first position,
     * and reading stops at 20 entries. For example, "a\t\tnull\ta\tb" parses to [a, b].
     */
    public static SearchHistory parse(String historyString) {
        String[] data = null;
        if (!TextUtils.isEmpty(historyString)) {
            data = historyString.split(DELIM);
        }

        final Set<String> dataSet = new LinkedHashSet<>(MAX);
        if (data != null) {
            for (String str : data) {
                if (!TextUtils.isEmpty(str) && !"null".equals(str)) {
                    dataSet.add(str);
                }
                if (MAX <= dataSet.size()) break;
            }
        }
        return new SearchHistory(dataSet);
    }

    private SearchHistory(@NonNull Set<String> dataSet) {
        mDataSet = dataSet;
    }

    @NonNull
    @Override
    public String toString() {
        return TextUtils.join(DELIM, mDataSet);
    }

    /**
     * Moves words to the front by rebuilding the set, so the rest keep their order. Adding "b" to
     * [a, b, c] gives [b, a, c]; with 20 entries already stored, the oldest is dropped.
     */
    public void add(String words) {
        if (TextUtils.isEmpty(words)) return;
        mDataSet.remove(words);
        final Set<String> dataSet = new LinkedHashSet<>(MAX);
        dataSet.add(words);
        for (String str : mDataSet) {
            dataSet.add(str);
            if (MAX <= dataSet.size()) break;
        }
        mDataSet = dataSet;
    }

    public void remove(String words) {
        mDataSet.remove(words);
    }

    public void clear() {
        mDataSet = new LinkedHashSet<>(MAX);
    }

    public List<String> asList() {
        // Returns a fixed-size snapshot. Later changes to the history do not show in it, and
        // adding to it throws UnsupportedOperationException.
        return Arrays.asList(mDataSet.toArray(new String[0]));
    }
}

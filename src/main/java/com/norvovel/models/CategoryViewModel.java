/*
 * Holds the state shared by the category screens. The category tree answer and the chosen page url
 * are LiveData that listeners observe. The sales and special data are plain fields, and a set
 * records which category names are expanded. Setters push values in, and observers registered with
 * a LifecycleOwner are called on changes while that owner is active.
 */
package com.norvovel.models;

import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModel;
import android.support.annotation.Nullable;

import com.norvovel.search.CategorySales;
import com.norvovel.search.CategorySpecial;
import com.norvovel.search.HttpApiCategoryV2Resp;

import java.util.HashSet;
import java.util.Set;

/**
 * Shared by the category screens: the category tree from the server, the sales and special lists,
 * which category rows are expanded, and the page chosen from them.
 */
public class CategoryViewModel extends ViewModel {

    public interface CategoryV2RespListener {
        void onChanged(@Nullable HttpApiCategoryV2Resp resp);
    }

    public interface ItemSelectedListener {
        void onItemSelected(String uri);
    }

    /**
     * LiveData delivers the latest value to an observer when it becomes active, so a listener
     * added after setResp still receives the answer.
     */
    private final MutableLiveData<HttpApiCategoryV2Resp> mResp = new MutableLiveData<>();
    private final MutableLiveData<String> mUrl = new MutableLiveData<>();
    /**
     * These are not observed, so a screen must read them through the getters when it needs them.
     */
    private CategorySales mSales;
    private CategorySpecial mSpecial;
    /**
     * Adding a name twice keeps one entry, and removing an absent name does nothing.
     */
    private final Set<String> mExpandedCategory = new HashSet<>();

    public CategoryViewModel() {
    }

    /**
     * Each call adds another observer, and LiveData removes it when the owner is destroyed.
     */
    public void setCategoryV2RespListener(LifecycleOwner owner, final CategoryV2RespListener listener) {
        mResp.observe(owner, new Observer<HttpApiCategoryV2Resp>() {
            @Override
            public void onChanged(@Nullable HttpApiCategoryV2Resp resp) {
                listener.onChanged(resp);
            }
        });
    }

    public void setItemSelectedListener(LifecycleOwner owner, final ItemSelectedListener listener) {
        mUrl.observe(owner, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String url) {
                // A null url resets the choice and opens nothing.
                if (url != null) {
                    listener.onItemSelected(url);
                }
            }
        });
    }

    public void setResp(HttpApiCategoryV2Resp resp) {
        // setValue must be called on the main thread, and LiveData throws when it is called from
        // another thread.
        mResp.setValue(resp);
    }

    public HttpApiCategoryV2Resp getResp() {
        // Null until the first setResp.
        return mResp.getValue();
    }

    public void setSales(CategorySales sales) {
        mSales = sales;
    }

    public CategorySales getSales() {
        return mSales;
    }

    public void setSpecial(CategorySpecial special) {
        mSpecial = special;
    }

    public CategorySpecial getSpecial() {
        return mSpecial;
    }

    public void setUrl(String url) {
        // Setting the same url again still notifies observers, so the same page can be opened
        // twice.
        mUrl.setValue(url);
    }

    public void addToExpandedCategory(String categoryName) {
        mExpandedCategory.add(categoryName);
    }

    public void removeFromExpandedCategory(String categoryName) {
        mExpandedCategory.remove(categoryName);
    }

    public boolean containsInExpandedCategory(String categoryName) {
        return mExpandedCategory.contains(categoryName);
    }

    public void clearExpandedCategory() {
        mExpandedCategory.clear();
    }
}

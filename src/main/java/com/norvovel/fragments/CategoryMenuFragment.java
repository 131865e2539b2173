/*
 * Shows a vertical list of top-level categories for the menu choice held in WMKViewModel, taking
 * the list from a category response cached in the activity-scoped CategoryViewModel. When no
 * response is cached, a category request is sent and its result is stored in that view model,
 * whose listener then rebuilds the list. Each row hosts a CategoryMenuItemFragment in its
 * expandable container; rows with subcategories expand or collapse with an animation, and expanded
 * names are kept in CategoryViewModel so rebinding restores them without animation. A tap on a
 * leaf row publishes its URL through CategoryViewModel.
 */
package com.norvovel.fragments;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.animation.FastOutSlowInInterpolator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvovel.R;
import com.norvovel.activities.BaseActivity;
import com.norvovel.models.CategoryViewModel;
import com.norvovel.models.WMKViewModel;
import com.norvovel.search.HttpApiCategoryV2;
import com.norvovel.search.HttpApiCategoryV2Resp;
import com.norvovel.search.HttpApiThumbnail;

import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.List;

public class CategoryMenuFragment
        extends BaseFragment
{

    /**
     * Adapter-to-fragment callback; immediate is true when an expanded state is being restored
     * during binding and false when the user taps a row.
     */
    interface OnItemClickListener
    {
        void onClick(ViewHolder viewHolder, HttpApiCategoryV2Resp.Category category, boolean immediate);
    }

    private RecyclerView mCategoryView;
    private Adapter mAdapter;
    private WMKViewModel mWMKViewModel;
    private CategoryViewModel mCategoryViewModel;
    /**
     * Menu choice last seen by the menu-selection listener, used to drop repeat notifications of
     * the same value; null until initUI seeds it.
     */
    private Integer mWmkLastSelected = null;

    private static RecyclerView.LayoutManager getLayoutManager(Context context)
    {
        return new LinearLayoutManager(context);
    }

    @Override
    protected void initVariables(Bundle savedInstanceState)
    {
        // Only requests categories when the shared view model has no response, so a recreated
        // fragment reuses the cached one instead of fetching again.
        if (mCategoryViewModel.getResp() == null) {
            getSearchCategory();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Both view models are scoped to the activity, so they are shared with other fragments of
        // that activity, including CategoryMenuItemFragment, and outlive recreation of this
        // fragment.
        mWMKViewModel = ViewModelProviders.of(mActivity).get(WMKViewModel.class);
        mCategoryViewModel = ViewModelProviders.of(mActivity).get(CategoryViewModel.class);
    }

    @Override
    protected void initData(Bundle savedInstanceState)
    {
    }

    @Override
    protected void settingsOnActivityCreated()
    {
        initUI();
    }

    @Override
    protected int getLayoutResource()
    {
        return R.layout.fragment_category_menu;
    }

    private void initUI()
    {
        mCategoryView = mView.findViewById(R.id.category_content);
        mCategoryView.setHasFixedSize(true);
        mCategoryView.setLayoutManager(getLayoutManager(getContext()));
        // The adapter starts with whatever list is cached at this moment, which is empty before
        // the first response arrives; later responses and menu changes replace it through
        // updateRecyclerView.
        mAdapter = new Adapter(getContext(), getCategoryList(),
                new OnItemClickListener()
                {
                    @Override
                    public void onClick(ViewHolder viewHolder, HttpApiCategoryV2Resp.Category category, boolean immediate)
                    {
                        setContent(viewHolder, category, immediate);
                    }
                });
        mCategoryView.setAdapter(mAdapter);
        // Fires when a new response is stored, for example after getSearchCategory succeeds, and
        // rebuilds the rows for the current menu choice.
        CategoryViewModel.CategoryV2RespListener categoryV2RespListener = new CategoryViewModel.CategoryV2RespListener(){

            @Override
            public void onChanged(@Nullable HttpApiCategoryV2Resp emoji)
            {
                updateRecyclerView();
            }
        };
        mCategoryViewModel.setCategoryV2RespListener(mActivity, categoryV2RespListener);

        // Seeding the last choice before registering the listener means a notification that
        // repeats the current value does not reload the list.
        mWmkLastSelected = mWMKViewModel.getMenuSelected(mActivity);
        WMKViewModel.MenuSelectedListener menuSelectedListener = new WMKViewModel.MenuSelectedListener()
        {
            @Override
            public void onChanged(int selected)
            {
                if (isLastSelected(selected))
                    return;
                // On a real menu change the expanded set is cleared first, so names expanded under
                // the old menu are not re-expanded in the new list.
                mCategoryViewModel.clearExpandedCategory();
                updateRecyclerView(selected);
            }
        };
        mWMKViewModel.setMenuSelectedListener(mActivity, menuSelectedListener);
    }

    /**
     * Returns true for a repeat value; otherwise records the new value and returns false. With a
     * last value of 1, notifications 2, 2, 3 return false, true, false.
     */
    private boolean isLastSelected(int selected)
    {
        if (mWmkLastSelected == selected)
            return true;
        mWmkLastSelected = selected;
        return false;
    }

    private void updateRecyclerView()
    {
        updateRecyclerView(mWMKViewModel.getMenuSelected(mActivity));
    }

    private void updateRecyclerView(int selected)
    {
        // Calls before initUI has built the adapter are ignored. Otherwise the whole data set is
        // replaced and every row rebound.
        if (mAdapter == null)
            return;
        mAdapter.setData(getCategoryList(selected));
        mAdapter.notifyDataSetChanged();
        mCategoryView.invalidate();
    }

    private List<HttpApiCategoryV2Resp.Category> getCategoryList()
    {
        return getCategoryList(mWMKViewModel.getMenuSelected(mActivity));
    }

    /**
     * On failure nothing is stored, so the list stays empty and the null check in initVariables
     * will send the request again the next time it runs.
     */
    private void getSearchCategory()
    {
        Bundle args = HttpApiCategoryV2.newArgs();
        HttpApiCategoryV2 httpProcess = new HttpApiCategoryV2();
        httpProcess.sendGetRequest(this.getContext(), args, new HttpApiCategoryV2.Listener()
        {
            @Override
            public void onSuccess(HttpApiCategoryV2Resp resp)
            {
                // Drops a response that arrives after the fragment has left its activity.
                if (getActivity() == null)
                    return;
                mCategoryViewModel.setResp(resp);
            }

            @Override
            public void onFailure()
            {

            }

        });
    }

    private List<HttpApiCategoryV2Resp.Category> getCategoryList(int selected)
    {
        // Empty list when no response is cached yet; otherwise the response selects the categories
        // that belong to the given menu choice.
        HttpApiCategoryV2Resp resp = mCategoryViewModel.getResp();
        if (resp == null)
            return Collections.emptyList();
        return resp.getCategoryList(selected);
    }

    private void setContent(ViewHolder viewHolder, HttpApiCategoryV2Resp.Category category, boolean immediate)
    {
        // Categories with subcategories expand or collapse in place and, on a user tap, clear the
        // selected URL. Leaf categories publish their URL directly.
        if (category.hasSubcategory()) {
            toggle(viewHolder, category.getName(), immediate);
            // Only a user tap clears the URL; restoring an expanded row while binding leaves the
            // current URL untouched.
            if (!immediate)
                mCategoryViewModel.setUrl(null);
        }
        else {
            mCategoryViewModel.setUrl(category.getUrl());
        }
    }

    /**
     * Acts only while the holder still shows the named category, so a holder already rebound to
     * another row is left alone. A container that is not visible is expanded and its name
     * recorded; a visible one is collapsed and its name forgotten.
     */
    private void toggle(final ViewHolder viewHolder, final String categoryName, boolean immediate)
    {
        final boolean equals = viewHolder.mItemText.getText().equals(categoryName);
        if (!equals)
            return;
        if (viewHolder.mExpandableItem.getVisibility() != View.VISIBLE) {
            if (immediate)
                expandImmediately(viewHolder.mExpandableItem, viewHolder.mExpandIcon);
            else
                expand(viewHolder.mExpandableItem, viewHolder.mExpandIcon);
            mCategoryViewModel.addToExpandedCategory(categoryName);
        }
        else {
            collapse(viewHolder.mExpandableItem, viewHolder.mExpandIcon);
            mCategoryViewModel.removeFromExpandedCategory(categoryName);
        }
    }

    /**
     * Reaches the same end state as expand without animating, for rows rebound while their name is
     * in the expanded set.
     */
    private void expandImmediately(final View itemView, final View iconView)
    {
        itemView.setVisibility(View.VISIBLE);
        iconView.setRotation(-180);
    }

    /**
     * Grows the container along Y from 0 to 1 with its top edge as pivot while the arrow turns to
     * -180 degrees, over 250 ms. Visibility is set when the animation starts so the growing view
     * is drawn.
     */
    private void expand(final View itemView, final View iconView)
    {
        AnimatorSet animatorSet = new AnimatorSet();
        itemView.setPivotY(0);
        final ObjectAnimator scaleAnimator = ObjectAnimator.ofFloat(itemView,
                View.SCALE_Y, 0.f, 1.f);
        final ObjectAnimator iconAnimator = ObjectAnimator.ofFloat(iconView,
                View.ROTATION, 0, -180);
        animatorSet.addListener(new Animator.AnimatorListener()
        {
            @Override
            public void onAnimationStart(Animator animation)
            {
                itemView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation)
            {

            }

            @Override
            public void onAnimationCancel(Animator animation)
            {

            }

            @Override
            public void onAnimationRepeat(Animator animation)
            {

            }
        });
        animatorSet.setStartDelay(0);
        animatorSet.setDuration(250);
        animatorSet.setInterpolator(new FastOutSlowInInterpolator());
        animatorSet.playTogether(scaleAnimator, iconAnimator);
        animatorSet.start();
    }

    /**
     * Reverses expand over 200 ms. The container is set to GONE at the end or on cancel, so it
     * stops taking space in the row only once the shrink has finished.
     */
    private void collapse(final View itemView, final View iconView)
    {
        AnimatorSet animatorSet = new AnimatorSet();
        itemView.setPivotY(0);
        final ObjectAnimator scaleAnimator = ObjectAnimator.ofFloat(itemView,
                View.SCALE_Y, 1.f, 0.f);
        final ObjectAnimator iconAnimator = ObjectAnimator.ofFloat(iconView,
                View.ROTATION, -180, 0);
        animatorSet.addListener(new Animator.AnimatorListener()
        {
            @Override
            public void onAnimationStart(Animator animation)
            {
                itemView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation)
            {
                itemView.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationCancel(Animator animation)
            {
                itemView.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animator animation)
            {

            }
        });
        animatorSet.setStartDelay(0);
        animatorSet.setDuration(200);
        animatorSet.setInterpolator(new FastOutSlowInInterpolator());
        animatorSet.playTogether(scaleAnimator, iconAnimator);
        animatorSet.start();
    }

    private static class Adapter
            extends RecyclerView.Adapter<ViewHolder>
    {

        /**
         * Holding the context weakly keeps the adapter from keeping the activity alive; getContext
         * returns null once the referent is collected.
         */
        private WeakReference<Context> mContext;
        private List<HttpApiCategoryV2Resp.Category> mDataSet;
        private OnItemClickListener mItemClickListener;
        private CategoryViewModel mCategoryViewModel;

        private Context getContext()
        {
            return mContext != null ? mContext.get() : null;
        }

        private LayoutInflater getLayoutInflater()
        {
            return LayoutInflater.from(getContext());
        }

        private BaseActivity getActivity()
        {
            // The context passed to the constructor must be a BaseActivity; any other context
            // makes this cast throw ClassCastException.
            return (BaseActivity) getContext();
        }

        private FragmentManager getFragmentManager()
        {
            BaseActivity activity = getActivity();
            if (activity == null)
                return null;
            return activity.getSupportFragmentManager();
        }

        private Adapter(Context context, List<HttpApiCategoryV2Resp.Category> dataSet,
                        OnItemClickListener listener)
        {
            mContext = new WeakReference<>(context);
            mDataSet = dataSet;
            mItemClickListener = listener;
            // Same activity-scoped instance the fragment updates, so the expanded-state check in
            // setExpandableItem sees changes made by toggle.
            mCategoryViewModel = ViewModelProviders.of(getActivity()).get(CategoryViewModel.class);
        }

        private void setData(List<HttpApiCategoryV2Resp.Category> dataSet)
        {
            mDataSet = dataSet;
        }

        private OnItemClickListener getItemClickListener()
        {
            return mItemClickListener;
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
        {
            View view = getLayoutInflater().inflate(R.layout.category_menu_item, parent, false);
            ViewHolder viewHolder = new ViewHolder(view);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(@NonNull final ViewHolder holder, int position)
        {
            // An index past the current data set leaves the holder as it was.
            if (mDataSet == null || mDataSet.size() <= position)
                return;
            final HttpApiCategoryV2Resp.Category category = mDataSet.get(position);
            holder.mItemText.setText(category.getName());
            holder.mExpandIcon.setImageResource(category.hasSubcategory() ? R.drawable.expand_wmk
                    : R.mipmap.ic_foward);
            final ImageView itemIcon = holder.mItemIcon;
            Bundle args = HttpApiThumbnail.newArgs(category.getThumbnailUrl());
            HttpApiThumbnail httpProcess= new HttpApiThumbnail();
            // A new token is tagged on the icon for each bind; a load that finishes after the
            // holder has been rebound finds a different tag and is ignored, so a recycled row
            // never shows the previous row's thumbnail.
            final Object loadToken = new Object();
            itemIcon.setTag(R.id.item_icon, loadToken);
            httpProcess.loadImage(getContext(), args, new HttpApiThumbnail.Listener(){

                @Override
                public void onSuccess(Bitmap bitmap)
                {
                    if (itemIcon.getTag(R.id.item_icon) != loadToken)
                        return;
                    itemIcon.setImageBitmap(bitmap);
                    itemIcon.setVisibility(View.VISIBLE);
                }

                @Override
                public void onFailure()
                {
                    if (itemIcon.getTag(R.id.item_icon) != loadToken)
                        return;
                    itemIcon.setVisibility(View.GONE);
                }

            });

            // Each bind first resets the row to collapsed, then setExpandableItem re-expands it if
            // its name is recorded; reversing these calls would let the reset undo the restore.
            collapseImmediately(holder);
            replaceCategoryMenuItemFragment(holder, position, category);
            setExpandableItem(holder, category);
        }

        private void collapseImmediately(ViewHolder viewHolder)
        {
            viewHolder.mExpandableItem.setVisibility(View.GONE);
            viewHolder.mExpandIcon.setRotation(0);
        }

        private void replaceCategoryMenuItemFragment(ViewHolder viewHolder, int position,
                                                     HttpApiCategoryV2Resp.Category category)
        {
            // Each position gets its own container id, the base id plus the position, so position
            // 3 uses base + 3. The id is moved onto the recycled container view so fragment
            // transactions find the right container.
            final int containerId = CategoryMenuItemFragment.getContainerId() + position;
            final int previousId = viewHolder.mExpandableItem.getId();
            viewHolder.mExpandableItem.setId(containerId);
            FragmentManager fm = getFragmentManager();
            if (fm == null)
                return;
            // The fragment this recycled container showed for its previous row is removed too.
            Fragment previous = previousId != containerId ? fm.findFragmentById(previousId) : null;
            // Removed only when its view still sits inside this container, so a fragment now shown
            // by another holder under that id is kept.
            if (previous != null && previous.getView() != null
                    && previous.getView().getParent() == viewHolder.mExpandableItem)
                fm.beginTransaction().remove(previous).commit();
            // Any fragment already registered under the new id is removed before a fresh one for
            // this category replaces it.
            Fragment oldFragment = fm.findFragmentById(containerId);
            if (oldFragment != null) {
                fm.beginTransaction().remove(oldFragment).commit();
            }

            CategoryMenuItemFragment fragment = CategoryMenuItemFragment.newInstance();
            Bundle args = new Bundle();
            // CategoryMenuItemFragment reads the category back under this same key.
            args.putSerializable("category", category);
            fragment.setArguments(args);
            // commit schedules the transaction instead of running it at once, so the child
            // fragment's view appears on a later pass of the main thread.
            fm.beginTransaction().replace(containerId, fragment).commit();
        }

        private void setExpandableItem(final ViewHolder viewHolder,
                                       HttpApiCategoryV2Resp.Category category)
        {
            viewHolder.mCategoryMenuItem.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View view)
                {
                    invoke(viewHolder, false);
                }
            });
            String categoryName = category.getName();
            // Restores an expanded row without animation, passing immediate so the selected URL is
            // not cleared.
            if (mCategoryViewModel.containsInExpandedCategory(categoryName)) {
                invoke(viewHolder, true);
            }
        }

        private void invoke(final ViewHolder viewHolder, boolean immediate)
        {
            // The position is read at click time, not captured at bind time, because rows may have
            // moved since; NO_POSITION means the holder no longer maps to an item and the click is
            // dropped.
            final int position = viewHolder.getAdapterPosition();
            if (position == RecyclerView.NO_POSITION)
                return;
            HttpApiCategoryV2Resp.Category category = mDataSet.get(position);
            OnItemClickListener listener = getItemClickListener();
            if (listener != null)
                listener.onClick(viewHolder, category, immediate);
        }

        @Override
        public int getItemCount()
        {
            return mDataSet.size();
        }
    }

    /**
     * Caches the row's views once at creation so binding does not repeat the lookups.
     */
    private static class ViewHolder
            extends RecyclerView.ViewHolder
    {

        View mView;
        private View mCategoryMenuItem;
        private ImageView mItemIcon;
        private TextView mItemText;
        private ImageView mExpandIcon;
        private View mExpandableItem;

        private ViewHolder(View itemView)
        {
            super(itemView);
            mView = itemView;
            mCategoryMenuItem = mView.findViewById(R.id.category_menu_item);
            mItemIcon = mView.findViewById(R.id.item_icon);
            mItemText = mView.findViewById(R.id.item_text);
            mExpandIcon = mView.findViewById(R.id.expand_icon);
            mExpandableItem = mView.findViewById(R.id.expandable_item);
        }

    }

}

/*
 * Drives a category drop-down with three entries, numbered 0 to 2, whose open state, overlay alpha
 * and selected position are all kept in a ViewModel scoped to the activity. A header click opens
 * or closes the list through animations that scale the list from its top edge, rotate the expand
 * icon and fade the overlay. Each transition moves the ViewModel state from START_OPENING to
 * OPENED or from START_CLOSING to CLOSED. A FORCE_CLOSE state pushed by the ViewModel closes the
 * list. initUI must have run before onResume, because the selection refresh there writes to the
 * views it finds.
 */
package com.norvovel.fragments;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.animation.FastOutSlowInInterpolator;
import android.view.View;
import android.widget.ImageView;

import com.norvovel.R;
import com.norvovel.models.WMKViewModel;

public class WMKFragment extends BaseFragment {

    // ViewModel
    private WMKViewModel mWMKViewModel;

    private View mOverlay;
    // 分类下拉菜单
    private ImageView mMenuName;
    private View mMenuExpandIcon;
    private View mMenuList;
    private View mMenuItemWomen;
    private View mMenuItemMen;
    private View mMenuItemKids;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Scoping the ViewModel to the activity lets other parts of the same activity see this
        // menu's state and request a close.
        mWMKViewModel = ViewModelProviders.of(mActivity).get(WMKViewModel.class);
        // Every state change reaches onMenuOpenStateChanged, which reacts only to FORCE_CLOSE.
        mWMKViewModel.setMenuOpenStateListener(mActivity,
                new WMKViewModel.MenuOpenStateListener() {
                    @Override
                    public void onChanged(WMKViewModel.MenuOpenState menuOpenState) {
                        onMenuOpenStateChanged(menuOpenState);
                    }
                });
    }

    @Override
    protected void initVariables(Bundle savedInstanceState) {

    }

    @Override
    protected void settingsOnActivityCreated() {
        // All view fields are assigned here, and the click, animation and selection code after
        // this point depends on them.
        initUI();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_wmk;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-reads the stored position on each resume so that the header image and item highlights
        // match the ViewModel.
        updateMenuSelected();
    }

    private void initUI() {
        // 菜单下方遮罩
        mOverlay = mView.findViewById(R.id.overlay_wmk);
        // 下拉菜单
        mView.findViewById(R.id.wmk_menu).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onMenuClicked();
            }
        });

        mMenuList = mView.findViewById(R.id.wmk_menu_list);
        mMenuName = (ImageView) mView.findViewById(R.id.wmk_menu_name);
        mMenuExpandIcon = mView.findViewById(R.id.wmk_menu_expand);
        mMenuItemWomen = mView.findViewById(R.id.wmk_menu_women);
        mMenuItemWomen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The positions 0, 1 and 2 passed by these handlers must match the cases handled
                // in setMenuName.
                onMenuSelected(0);
            }
        });
        mMenuItemMen = mView.findViewById(R.id.wmk_menu_men);
        mMenuItemMen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onMenuSelected(1);
            }
        });
        mMenuItemKids = mView.findViewById(R.id.wmk_menu_kids);
        mMenuItemKids.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onMenuSelected(2);
            }
        });
    }

    // 打开、关闭分类下拉菜单
    private void onMenuClicked() {
        // If opening is not allowed, a close is tried instead; closeMenu checks canClose itself,
        // so when neither check passes the click does nothing.
        if (canOpenMenu()) {
            openMenu();
        } else {
            closeMenu();
        }
    }


    private void setMenuOpenState(WMKViewModel.MenuOpenState state) {
        mWMKViewModel.setMenuOpenState(state);
    }

    private boolean canOpenMenu() {
        return mWMKViewModel.canOpen();
    }

    private void openMenu() {
        if (!canOpenMenu()) {
            return;
        }
        // The transition is recorded before the animation starts, so the ViewModel's checks see
        // the menu as busy while it runs.
        setMenuOpenState(WMKViewModel.MenuOpenState.START_OPENING);

        AnimatorSet animatorSet = new AnimatorSet();
        // A pivot at 0 makes the list grow downward from its top edge instead of from its centre.
        mMenuList.setPivotY(0);
        ObjectAnimator menuListAnim = ObjectAnimator.ofFloat(mMenuList, View.SCALE_Y, 0f, 1f);
        ObjectAnimator menuExpandAnim = ObjectAnimator.ofFloat(mMenuExpandIcon, View.ROTATION, 0f, -180f);
        ObjectAnimator overlayAnim = ObjectAnimator.ofFloat(mOverlay, View.ALPHA, 0f, 1f);
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
                // The list must be made visible here because a finished close leaves it GONE.
                mMenuList.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                setMenuOpenState(WMKViewModel.MenuOpenState.OPENED);
            }

            @Override
            public void onAnimationCancel(Animator animator) {
                // Cancel is treated like end so that the state never stays at START_OPENING after
                // the set stops.
                setMenuOpenState(WMKViewModel.MenuOpenState.OPENED);
            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        overlayAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
               // The ObjectAnimator already fades mOverlay; this listener also passes each frame's
               // alpha to the ViewModel so that other observers can follow the fade.
               setMenuOverlayAlpha((Float) valueAnimator.getAnimatedValue());
            }
        });
        animatorSet.setStartDelay(0);
        // Opening takes 250 ms and closing takes 200 ms, and all three animators share this
        // duration and interpolator.
        animatorSet.setDuration(250);
        animatorSet.setInterpolator(new FastOutSlowInInterpolator());
        animatorSet.playTogether(menuListAnim, menuExpandAnim, overlayAnim);
        animatorSet.start();
    }

    private boolean canCloseMenu() {
        // The null check covers a FORCE_CLOSE that arrives after the listener is registered in
        // onCreate but before initUI has found the views.
        return mMenuList != null && mWMKViewModel.canClose();
    }

    private void closeMenu() {
        if (!canCloseMenu()) {
            return;
        }
        setMenuOpenState(WMKViewModel.MenuOpenState.START_CLOSING);

        AnimatorSet animatorSet = new AnimatorSet();
        mMenuList.setPivotY(0);
        ObjectAnimator menuListAnim = ObjectAnimator.ofFloat(mMenuList, View.SCALE_Y, 1f, 0f);
        ObjectAnimator menuExpandAnim = ObjectAnimator.ofFloat(mMenuExpandIcon, View.ROTATION, -180f, 0f);
        ObjectAnimator overlayAnim = ObjectAnimator.ofFloat(mOverlay, View.ALPHA, 1f, 0f);
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
                mMenuList.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // Setting the list to GONE after it shrinks to scale 0 keeps the collapsed list
                // from taking layout space; cancel does the same so that the list and state always
                // end up closed.
                mMenuList.setVisibility(View.GONE);
                setMenuOpenState(WMKViewModel.MenuOpenState.CLOSED);
            }

            @Override
            public void onAnimationCancel(Animator animator) {
                mMenuList.setVisibility(View.GONE);
                setMenuOpenState(WMKViewModel.MenuOpenState.CLOSED);
            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        overlayAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                setMenuOverlayAlpha((Float) valueAnimator.getAnimatedValue());
            }
        });
        animatorSet.setStartDelay(0);
        animatorSet.setDuration(200);
        animatorSet.setInterpolator(new FastOutSlowInInterpolator());
        animatorSet.playTogether(menuListAnim, menuExpandAnim, overlayAnim);
        animatorSet.start();
    }

    private void setMenuOverlayAlpha(float alpha) {
        mWMKViewModel.setMenuOverlayAlpha(alpha);
    }

    private void updateMenuSelected() {
        int selected = mWMKViewModel.getMenuSelected(mActivity);
        setMenuName(selected);
    }

    private void onMenuSelected(int position) {
        // The chosen position is stored even when closeMenu returns early because a close is not
        // allowed.
        closeMenu();
        setMenuSelected(position);
    }

    private void setMenuSelected(int position) {
        mWMKViewModel.setMenuSelected(mActivity, position);
        setMenuName(position);
    }

    // 根据 position 设置菜单选中项和菜单名称图片
    private void setMenuName(int position) {
        // Only the item matching the position is marked selected; a value outside 0 to 2 clears
        // all three and leaves the header image unchanged.
        mMenuItemWomen.setSelected(position == 0);
        mMenuItemMen.setSelected(position == 1);
        mMenuItemKids.setSelected(position == 2);
        switch (position) {
            case 0:
                mMenuName.setImageResource(R.drawable.wmk_item_women);
                break;
            case 1:
                mMenuName.setImageResource(R.drawable.wmk_item_men);
                break;
            case 2:
                mMenuName.setImageResource(R.drawable.wmk_item_kids);
                break;
        }
    }

    private void onMenuOpenStateChanged(WMKViewModel.MenuOpenState menuOpenState) {
        // The states this fragment sets itself are ignored here, so its own transitions do not
        // start another close.
        if (WMKViewModel.MenuOpenState.FORCE_CLOSE.equals(menuOpenState)) {
            closeMenu();
        }
    }
}

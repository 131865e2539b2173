/*
 * Shows the member's stage: a stage image, a colored rank name, a line on what is needed to keep
 * or reach a rank next month, and a barcode with the member id. Stage data is drawn first from the
 * user info cached in Memory. It is redrawn whenever the activity-shared UserInfoViewModel reports
 * new info, for instance after MembershipMileMenuFragment reloads it, and each redraw is posted to
 * the UI thread. The barcode image and text are read once from Memory at setup, and the help
 * button opens the stage explanation page.
 */
package com.norvovel.fragments;

import android.arch.lifecycle.ViewModelProviders;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvovel.Gu;
import com.norvovel.R;
import com.norvovel.activities.MainActivity;
import com.norvovel.auth.HttpApiUserInfoResp;
import com.norvovel.auth.Stage;
import com.norvovel.caches.Memory;
import com.norvovel.models.UserInfoViewModel;
import com.norvovel.utilities.ImageUtilities;

import java.util.Locale;

public class MembershipStageFragment extends BaseFragment {

    private UserInfoViewModel mUserInfoViewModel;

    @Override
    protected int getLayoutResource() { return R.layout.fragment_membership_stage; }

    @Override
    protected void initVariables(Bundle bundle) {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mUserInfoViewModel = ViewModelProviders.of(mActivity).get(UserInfoViewModel.class);
    }

    @Override
    protected void initData(Bundle bundle) {
    }

    @Override
    protected void settingsOnActivityCreated() {
        initUserInfo();
        initHelpButton();
        initBarcodeImage();
        initBarcodeText();
    }

    private void initUserInfo() {

        // Cached info is rendered before the listener is registered, so the screen shows the last
        // known stage without waiting for the view model.
        HttpApiUserInfoResp userInfo = HttpApiUserInfoResp
            .parseJsonString(Memory.getPrevUserInfo(mActivity));
        updateUserInfo(userInfo);

        mUserInfoViewModel.setUserInfoChangedListener(
            mActivity,
            new UserInfoViewModel.UserInfoChangedListener() {
            @Override
            public void onChanged(HttpApiUserInfoResp userInfo) {
                updateUserInfo(userInfo);
            }
        });
    }

    private void updateUserInfo(final HttpApiUserInfoResp userInfo) {

        // Returns when detached, because runOnUiThread needs the activity; posting lets callers
        // invoke this from any thread while the view writes below stay on the UI thread.
        if (getActivity() == null) { return; }

        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {

                // The stage is derived once and reused for the image, rank and next-month line, so
                // all three agree.
                Stage stage = HttpApiUserInfoResp.getStageFrom(userInfo);
                updateStageImage(stage);
                updateStageRank(stage);
                updateStageNext(stage, userInfo);
            }
        });
    }

    private void updateStageImage(final Stage stage) {
        setStageImage(stage.getStageImageResource());
    }

    private void setStageImage(final int id) {
        ImageView ivStage = mView.findViewById(R.id.stage_image);
        ivStage.setImageResource(id);
    }

    private void updateStageRank(final Stage stage) {
        setStageRank(stage.getStageTextColorResource(), stage.getStageStringResource());
    }

    private void setStageRank(final int colorResource, final int stringResource) {

        if (getActivity() == null) { return; }

        String rank = getActivity().getString(stringResource);
        TextView tvRank = mView.findViewById(R.id.stage_rank);
        tvRank.setText(rank);
        tvRank.setTextColor(ContextCompat.getColor(mActivity, colorResource));
    }

    /**
     * Chooses the next-month message by stage. For PLATINUM, quota <= 0 hides the amount with a
     * keep-rank label; otherwise quota is shown as needed to keep PLATINUM. For GOLD, amountToNext
     * <= 0 means PLATINUM next month; otherwise quota <= 0 shows amountToNext needed for PLATINUM,
     * else quota needed to keep GOLD. For other stages, amountAfterTheNext <= 0 names PLATINUM,
     * amountToNext <= 0 names GOLD, and otherwise amountToNext is shown as needed for GOLD.
     */
    private void updateStageNext(final Stage stage, final HttpApiUserInfoResp userInfo) {

        long quota = HttpApiUserInfoResp.getQuotaFrom(userInfo);
        long amountToNext = HttpApiUserInfoResp.getAmountToNextFrom(userInfo);
        long amountAfterTheNext = HttpApiUserInfoResp.getAmountToAfterTheNextFrom(userInfo);

        switch (stage) {
            case PLATINUM: {
                if (quota <= 0) {
                    String label = getString(R.string.next_month_can_keep_rank);
                    String rankName = getString(Stage.PLATINUM.getStageStringResource());
                    setNextLabel(String.format(Locale.getDefault(), label, rankName));
                    setNextYenVisibility(View.GONE);
                } else {
                    String label = getString(R.string.next_month_need_to_keep_rank);
                    String rankName = getString(Stage.PLATINUM.getStageStringResource());
                    setNextLabel(String.format(Locale.getDefault(), label, rankName));
                    setNextYen(quota);
                }
            }
            break;

            // Example: a GOLD member with amountToNext 5000 and quota 0 gets the need-to-be label
            // naming PLATINUM with 5000; with quota 2000 instead, the keep-rank label names GOLD
            // and shows 2000.
            case GOLD: {
                if (amountToNext <= 0) {
                    String label = getString(R.string.next_month_will_be_rank);
                    String rankName = getString(Stage.PLATINUM.getStageStringResource());
                    setNextLabel(String.format(Locale.getDefault(), label, rankName));
                    setNextYenVisibility(View.GONE);
                } else if (quota <= 0) {
                    String label = getString(R.string.next_month_need_to_be_rank);
                    String rankName = getString(Stage.PLATINUM.getStageStringResource());
                    setNextLabel(String.format(Locale.getDefault(), label, rankName));
                    setNextYen(amountToNext);
                } else {
                    String label = getString(R.string.next_month_need_to_keep_rank);
                    String rankName = getString(Stage.GOLD.getStageStringResource());
                    setNextLabel(String.format(Locale.getDefault(), label, rankName));
                    getString(Stage.GOLD.getStageStringResource());
                    setNextYen(quota);
                }
            }
            break;

            default: {
                // Tested first, so when both amounts are <= 0 the PLATINUM message wins over GOLD.
                if (amountAfterTheNext <= 0) {
                    String label = getString(R.string.next_month_will_be_rank);
                    String rankName = getString(Stage.PLATINUM.getStageStringResource());
                    setNextLabel(String.format(Locale.getDefault(), label, rankName));
                    setNextYenVisibility(View.GONE);
                } else if (amountToNext <= 0) {
                    String label = getString(R.string.next_month_will_be_rank);
                    String rankName = getString(Stage.GOLD.getStageStringResource());
                    setNextLabel(String.format(Locale.getDefault(), label, rankName));
                    setNextYenVisibility(View.GONE);
                } else {
                    String label = getString(R.string.next_month_need_to_be_rank);
                    String rankName = getString(Stage.GOLD.getStageStringResource());
                    setNextLabel(String.format(Locale.getDefault(), label, rankName));
                    setNextYen(amountToNext);
                }
            }
            break;
        }
    }

    private void setNextLabel(String label) {
        TextView tvLabel = mView.findViewById(R.id.next_label);
        tvLabel.setText(label);
    }

    /**
     * Toggles the same next_yen view that setNextYen writes, so branches that hide it leave no
     * earlier amount visible.
     */
    private void setNextYenVisibility(int visibility) {
        View vDivider = mView.findViewById(R.id.next_yen);
        vDivider.setVisibility(visibility);
    }

    /**
     * Always makes the amount visible again, undoing a GONE set by an earlier redraw.
     */
    private void setNextYen(Long yen) {
        String label = getString(R.string.membership_stage_next_yen);
        String yenString = String.format(Locale.getDefault(), label, yen);
        TextView tvYen = mView.findViewById(R.id.next_yen);
        tvYen.setText(yenString);
        setNextYenVisibility(View.VISIBLE);
    }

    private void initHelpButton() {
        mView.findViewById(R.id.help).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goToAboutStage();
            }
        });
    }

    private void initBarcodeImage() {

        // When no bitmap is produced here or by the resize below, the image view keeps its layout
        // default.
        Bitmap bitmap = ImageUtilities.loadBitmapFromBase64(Memory.getBarcodeBase64(mActivity));
        if (bitmap == null) {
            return;
        }

        // The bitmap is scaled by a ratio cached in Memory, applied relative to height, before
        // display.
        float ratio = Memory.getRatioImageBarcode();
        bitmap = ImageUtilities.resizeDrawableFromHeight(bitmap, mActivity, ratio);
        if (bitmap == null) {
            return;
        }

        ImageView ivBarcode = mView.findViewById(R.id.barcode_image);
        ivBarcode.setImageBitmap(bitmap);
    }

    private void initBarcodeText() {

        String memberId = Memory.getMemberId(mActivity);
        // A null member id leaves the layout's text unchanged; any non-null id, even an empty one,
        // is set.
        if (memberId == null) {
            return;
        }

        TextView tvBarcodeText = mView.findViewById(R.id.barcode_text);
        tvBarcodeText.setText(memberId);
    }

    /**
     * Opens the about-stage section of the mileage page in MainActivity's web view fragment.
     */
    private void goToAboutStage() {
        Gu.sendEvent(mActivity, "MEMBER", "click", "MEMBERTOP_ABOUT_STAGE");
        ((MainActivity)mActivity).changeWebViewFragment(
            "https://www.apparel-shop.example/jp/ja/service/mileage/about/index.html?utm_medium=shop_mobile_app&utm_source=member#aboutStage");
    }
}

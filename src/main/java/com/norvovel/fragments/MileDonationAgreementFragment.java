/*
 * Shows the organization picked for a mile donation, with its image, its name and the miles to be
 * deducted, and sends the donation after the user confirms. The organization id and the mile count
 * come in through the arguments Bundle. initData looks the organization up in the activity-scoped
 * MileExchangeViewModel, and the init methods then fill the views from these fields. The next
 * button disables both buttons and opens a confirm dialog, whose OK button calls exchangeDonation.
 * mDonationRunning stops the dialog's dismiss listener from re-enabling the buttons while a
 * request is pending. Each error alert calls resetDonationState, and a valid success adds
 * MileDonationCompleteFragment.
 */
package com.norvovel.fragments;

import android.arch.lifecycle.ViewModelProviders;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvovel.Gu;
import com.norvovel.R;
import com.norvovel.activities.MainActivity;
import com.norvovel.membership.HttpApiDonationsResp;
import com.norvovel.membership.HttpApiMileExchangeDonation;
import com.norvovel.membership.HttpApiMileExchangeDonationReq;
import com.norvovel.membership.HttpApiMileExchangeDonationResp;
import com.norvovel.models.MileExchangeViewModel;
import com.norvovel.search.HttpApiThumbnail;
import com.norvovel.utilities.ComUtils;
import com.norvovel.utilities.DialogUtils;
import com.norvovel.utilities.Logger;

import java.util.Locale;

import jp.quavalor.popinfo.sdk.Popinfo;

public class MileDonationAgreementFragment extends BaseFragment {
    /**
     * Keys for the arguments Bundle; newArgs writes both values and the static getters read them
     * back.
     */
    private static final String KEY_DONATION_ID = "id";
    private static final String KEY_DONATION_MILE = "mile";

    /**
     * Miles to donate, taken from the arguments. It is 0 when there are no arguments, and it is
     * also the value passed into the request.
     */
    private Long mMile;
    /**
     * Organization found by id in the view model; may be null, and every method that reads it
     * checks for null first.
     */
    private HttpApiDonationsResp.Organization mOrganization;
    private MileExchangeViewModel mMileExchangeViewModel;
    /**
     * Set to true just before the request is sent and cleared only by resetDonationState, so after
     * a successful request it stays true and the buttons stay disabled.
     */
    private boolean mDonationRunning = false;

    static MileDonationAgreementFragment newInstance(long id, long mile) {
        MileDonationAgreementFragment fragment = new MileDonationAgreementFragment();
        Bundle arguments = MileDonationAgreementFragment.newArgs(id, mile);
        fragment.setArguments(arguments);
        return fragment;
    }

    static Bundle newArgs(long id, long mile) {
        Bundle arguments = new Bundle();
        arguments.putLong(KEY_DONATION_ID, id);
        arguments.putLong(KEY_DONATION_MILE, mile);
        return arguments;
    }

    /**
     * Returns null only when there are no arguments. A Bundle without the key yields 0 from
     * getLong, so the view model then receives 0 rather than null.
     */
    private static Long getId(@Nullable Bundle arguments) {
        return (arguments==null) ? null : arguments.getLong(KEY_DONATION_ID);
    }
    /**
     * Returns 0 when there are no arguments.
     */
    private static long getDonationMile(@Nullable Bundle arguments) {
        return (arguments==null) ? 0 : arguments.getLong(KEY_DONATION_MILE);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_mile_donation_agreement;
    }
    
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String gaId      = "MEMBER_DONATION_AGREE";
        String gaPopId = Popinfo.getPopinfoId(getContext());
        Gu.sendScreen(getContext(), gaId, 1, gaPopId);

        // Scoped to the activity, so this is the same MileExchangeViewModel instance that
        // MileDonationDestinationFragment reads its organization list from.
        mMileExchangeViewModel = ViewModelProviders.of(mActivity).get(MileExchangeViewModel.class);
    }

    @Override
    protected void initVariables(Bundle savedInstanceState) {
        mMile = getDonationMile(getArguments());
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The organization is resolved from the shared view model by id, not passed in the
        // arguments.
        mOrganization = mMileExchangeViewModel.getOrganization(getId(getArguments()));
    }

    /**
     * The buttons are wired only after the image, name and mile views are filled; initNextBtn and
     * initCancelBtn also set the starting enabled state.
     */
    @Override
    protected void settingsOnActivityCreated() {
        initImage();
        initName();
        initMile();
        initPrevBtn();
        initNextBtn();
        initCancelBtn();
    }

    private void initImage() {
        final ImageView image = mView.findViewById(R.id.image);
        // A null organization or an empty image URL shows the placeholder without starting any
        // load.
        if (mOrganization==null || mOrganization.getImageUrl().isEmpty()) {
            setNoImage(image);
            return;
        }
        setImage(image, mOrganization.getImageUrl());
    }
    /**
     * The thumbnail loads asynchronously through HttpApiThumbnail. The ImageView is captured as
     * final so that the listener can set either the bitmap or, on failure, the same placeholder
     * initImage uses.
     */
    private void setImage(final ImageView image, String imageUrl) {
        Bundle arguments = HttpApiThumbnail.newArgs(imageUrl);
        
        HttpApiThumbnail api = new HttpApiThumbnail();
        api.loadImage(getContext(), arguments, new HttpApiThumbnail.Listener() {
            @Override
            public void onSuccess(Bitmap bitmap) {
                image.setImageBitmap(bitmap);
            }

            @Override
            public void onFailure() {
                setNoImage(image);
            }
        });
    }
    private void setNoImage(ImageView image) {
        image.setImageResource(R.mipmap.noimage_detail_half);
    }
    private void initName() {
        TextView displayText = mView.findViewById(R.id.name);
        // With no organization the name view keeps whatever text the layout gives it.
        if (mOrganization == null) {
            return;
        }
        displayText.setText(mOrganization.getName());
    }

    private void initMile() {
        TextView displayText = mView.findViewById(R.id.mile_value);
        // The string resource is a format pattern that receives mMile as its only argument and is
        // formatted with the default locale.
        String format = getString(R.string.mile_donation_agreement_minus_value);
        Locale locale = Locale.getDefault();
        displayText.setText(String.format(locale, format, mMile));
    }

    private void initPrevBtn() {
        View view = mView.findViewById(R.id.back);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goPrev();
            }
        });
    }

    private void initNextBtn() {
        View view = mView.findViewById(R.id.nextBtn);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both buttons are disabled before the dialog opens, so a second tap cannot open
                // another dialog or leave the screen while it is shown.
                setBtnEnabled(false);
                showConfirmDonation();
            }
        });
        setNextBtnEnabled(true);
    }
    private void setBtnEnabled(boolean enabled) {
        setNextBtnEnabled(enabled);
        setCancelBtnEnabled(enabled);
    }
    private void setNextBtnEnabled(boolean enabled) {
        View view = mView.findViewById(R.id.nextBtn);
        view.setEnabled(enabled);
        
        // An enabled button is raised to elevation 16 and a disabled one lies flat at 0, so the
        // state is visible as well as functional.
        view.setElevation((enabled) ? 16.0f : 0.0f);
    }
            /**
             * OK runs exchangeDonation; Cancel, back or a tap outside close the dialog.
             * AlertDialog runs the button's click handler before its dismiss, so when OK is
             * pressed exchangeDonation has already set mDonationRunning by the time onDismiss
             * checks it.
             */
            private void showConfirmDonation() {
        String gaId      = "MEMBER_DONATION_CONFIRM";
        String gaPopId = Popinfo.getPopinfoId(getContext());
        Gu.sendScreen(getContext(), gaId, 1, gaPopId);

        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
        builder.setMessage( getString(R.string.mile_donation_agreement_confirm) );
        builder.setPositiveButton(getString(android.R.string.ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                exchangeDonation();
            }
        });
        builder.setCancelable(true);
        builder.setNegativeButton(getString(android.R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // cancel() also dismisses, which reaches the dismiss listener below and re-enables
                // the buttons.
                dialog.cancel();
            }
        });
        builder.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // While a request is pending the buttons stay disabled. On an error they are
                // re-enabled by resetDonationState, and on success they are never re-enabled.
                if (isDonationRunning()) {
                    return;
                }
                setBtnEnabled(true);
            }
        });
        builder.show();
    }
    private void setDonationRunning(boolean running) {
        mDonationRunning = running;
    }
    private boolean isDonationRunning() {
        return mDonationRunning;
    }

    private void initCancelBtn() {
        View view = mView.findViewById(R.id.cancelBtn);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goPrev();
            }
        });
        setCancelBtnEnabled(true);
    }
    private void setCancelBtnEnabled(boolean enabled) {
        View view = mView.findViewById(R.id.cancelBtn);
        view.setEnabled(enabled);
    }

    /**
     * The tag is this class's name, the same form MileDonationCompleteFragment uses when it is
     * added in goNext.
     */
    private void goPrev() {
        String fragmentTag = MileDonationAgreementFragment.this.getClass().getName();
        ((MainActivity)mActivity).removeFragment(MileDonationAgreementFragment.this, fragmentTag);
    }

    private void exchangeDonation() {
        // Without a network the alert resets the state. The dismiss listener then also re-enables
        // the buttons, which is harmless.
        if (!ComUtils.isNetworkConnected(mActivity)) {
            showNoNetworkAlertDialog();
            return;
        }

        // Returns without an alert; because mDonationRunning is still false, the dismiss listener
        // re-enables the buttons.
        if (mOrganization == null) {
            return;
        }

        Gu.sendEvent(mActivity, "MEMBER", "click", "DONATION_COMPLETE");

        HttpApiMileExchangeDonationReq req = HttpApiMileExchangeDonationReq.from(mMile, mOrganization.getId(), mOrganization.getName());
        
        // Set before sending so the dialog's dismiss, which follows this OK handler, leaves the
        // buttons disabled until a callback answers.
        setDonationRunning(true);
        HttpApiMileExchangeDonation api = new HttpApiMileExchangeDonation();
        Bundle arguments = HttpApiMileExchangeDonation.newArgs(req);
        api.sendRequest(mActivity, arguments, new HttpApiMileExchangeDonation.Listener() {
            @Override
            public void onSuccess(HttpApiMileExchangeDonationResp resp) {
                // A null or invalid response is treated the same as a transport failure: a
                // system-error alert followed by a state reset.
                if (resp==null || !resp.isValid()) {
                    Logger.w("HttpApiMileExchangeDonation: Success: resp is not valid.");
                    showDialogSystemError();
                    return;
                }
                // An NG status is mapped to an alert: too few miles, an unknown result, or
                // otherwise the generic system error. Each alert resets the state.
                if (resp.isStatusNG()) {
                    Logger.w("HttpApiMileExchangeDonation: Success: status:NG: Code:"+resp.getErrorCode());
                    if (resp.isErrorMileNotEnough()) {
                        showDialogMileNotEnough();
                    } else if (resp.isErrorUnknownResult()) {
                        showDialogUnknownResult();
                    } else {
                        showDialogSystemError();
                    }
                    return;
                }

                // Only a valid, non-NG response gets here; mDonationRunning stays true, so this
                // screen's buttons remain disabled beneath the completion screen.
                goNext();
            }

            @Override
            public void onFailure() {
                Logger.e("HttpApiMileExchangeDonation: Failure.");
                showDialogSystemError();
            }
        });
    }
    /**
     * The error alerts share one shape: an empty title, a message resource, then
     * resetDonationState so the user can try again.
     */
    private void showDialogMileNotEnough() {
        String title = "";
        String message = getString(R.string.mile_donation_agreement_not_enough_alert);
        DialogUtils.showSimpleAlert_OK(mActivity, title, message);

        resetDonationState();
    }
    private void showDialogUnknownResult() {
        String title = "";
        String message = getString(R.string.mile_donation_agreement_unknown_alert);
        DialogUtils.showSimpleAlert_OK(mActivity, title, message);

        resetDonationState();
    }
    private void showDialogSystemError() {
        String title = "";
        String message = getString(R.string.text_system_error);
        DialogUtils.showSimpleAlert_OK(mActivity, title, message);

        resetDonationState();
    }
    private void showNoNetworkAlertDialog() {
        String title = "";
        String message = getString(R.string.no_network_alert);
        DialogUtils.showSimpleAlert_OK(mActivity, title, message);

        resetDonationState();
    }
    /**
     * Clears the running flag before enabling the buttons, undoing what the next button and
     * exchangeDonation set.
     */
    private void resetDonationState() {
        setDonationRunning(false);
        setBtnEnabled(true);
    }
    /**
     * Only the organization name is passed on; the completion screen needs nothing else from this
     * one.
     */
    private void goNext() {
        if (mOrganization == null) {
            return;
        }

        BaseFragment fragment = MileDonationCompleteFragment.newInstance( mOrganization.getName() );
        String fragmentTag = MileDonationCompleteFragment.class.getName();
        ((MainActivity)mActivity).addFragment(fragment, fragmentTag);
    }
}

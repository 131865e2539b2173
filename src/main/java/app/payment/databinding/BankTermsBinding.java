/*
 * Binds a bank terms screen to a BankAccountViewModel: a title, a divider and two clickable text
 * lines for terms and privacy. The constructor picks views out of the mapped slot array, tags the
 * root with itself and creates two ClickListeners whose ids 1 and 2 route back into onClick.
 * Pending work is tracked as bits in dirtyFlags: 0x1 for a bank name change, 0x2 for a terms-URL
 * flag change, 0x4 from setModel and 0x8 from invalidateAll. executeBindings takes and clears
 * those bits under the lock, then reads the model and updates only the views whose masks match.
 */
package app.payment.databinding;

import android.util.SparseIntArray;
import com.dorritor.ja.catalogue.ext.ViewExtensionsKt;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import com.google.android.material.appbar.AppBarLayout;
import com.norvovel.R;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.bankaccount.BankAccountViewModel;
import callback.ClickListener;
import app.dormetor.DefaultHolder;

public final class BankTermsBinding
        extends ToolbarBinding
        implements ClickListener.ClickHandler {

    // views
    @NonNull
    public final TextView privacyText;
    @NonNull
    public final TextView termsText;
    // listeners
    public final ClickListener secondClickListener;
    public final ClickListener firstClickListener;
    // dirtyFlags
    public long dirtyFlags = -1L;

    /**
     * Slots listed here are located by view id; the constructor reads slots 0 to 4 without an
     * entry in this map.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
        viewIdMap.put(R.id.app_bar, 5);
        viewIdMap.put(R.id.toolbar, 6);
        viewIdMap.put(R.id.agreement_button_view, 7);
    }

    /**
     * 8 sizes the views array as slots 0 to 7, matching the highest index the private constructor
     * reads.
     */
    public BankTermsBinding(@NonNull View root, DataBindingComponent bindingComponent) {
        this(
            root,
            bindingComponent,
            mapBindings(
                bindingComponent,
                root,
                8,
                null,
                viewIdMap
            )
        );
    }

    private BankTermsBinding(@NonNull View root, DataBindingComponent bindingComponent, Object[] views) {
        super(bindingComponent, root, (TextView) views[1], (View) views[2], (Toolbar) views[6]);

        View view = (View) views[7];
        AppBarLayout appBarLayout = (AppBarLayout) views[5];

        // Clears the tags mapBindings used to locate these views; the root then carries this
        // binding under R.id.dataBinding, which is how DataBindingUtil.getBinding finds it.
        this.titleText.setTag(null);
        this.divider.setTag(null);
        ((CoordinatorLayout) views[0]).setTag(null);
        this.termsText = (TextView) views[3];
        this.termsText.setTag(null);
        this.privacyText = (TextView) views[4];
        this.privacyText.setTag(null);

        root.setTag(R.id.dataBinding, this);

        // The int given to each ClickListener comes back as id in onClick; executeBindings
        // attaches 1 to the terms text and 2 to the privacy text.
        secondClickListener = new ClickListener(this, 2);
        firstClickListener = new ClickListener(this, 1);

        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 0x8 is the full-rebind bit: it matches the 0xf, 0xd, 0xe and 0x8 tests in
            // executeBindings, so the text, visibility and click listeners are all applied, and
            // listeners are attached only on this bit.
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Looks only at this binding's own bits; a bit set by setModel or a field callback
            // counts until executeBindings clears it.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int fieldId, Object object, int localFieldId) {
        // fieldId is the slot given to updateRegistration in executeBindings: 0 for the bank name
        // field, 1 for the terms-URL flag; any other id is ignored.
        switch (fieldId) {
            case 0 :
                return onChangeModelBankName((ObservableField<String>) object, localFieldId);
            case 1 :
                return onChangeModelHasTermsUrl((ObservableBoolean) object, localFieldId);
        }
        return false;
    }

    private boolean onChangeModelBankName(ObservableField<String> modelBankName, int localFieldId) {
        // Only localFieldId 0, a change of the whole value, marks the bank name dirty; returning
        // true makes the base class request a rebind.
        if (localFieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeModelHasTermsUrl(ObservableBoolean modelHasTermsUrl, int localFieldId) {
        // Bit 0x2 misses the 0xd mask, so the formatted terms text is not rebuilt, but it matches
        // 0xf and 0xe, which redo the title and the visibility of the divider and terms text.
        if (localFieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void onClick(View view, int id) {
        {
            // Id 1 belongs to the terms text; it emits DefaultHolder.INSTANCE through
            // getOpenTermsBank and does nothing while no model is set.
            if (id == 1) {
                final BankAccountViewModel viewModel = this.mModel;
                boolean viewModelNotNull9 = (viewModel != null);
                if (viewModelNotNull9) {
                    viewModel.getOpenTermsBank().onNext(DefaultHolder.INSTANCE);

                }
            }
            else if (id == 2) {
                // Id 2 belongs to the privacy text and emits through getOpenBankInputForm under
                // the same null check.
                final BankAccountViewModel viewModel = this.mModel;
                boolean viewModelNotNull8 = (viewModel != null);
                if (viewModelNotNull8) {
                    viewModel.getOpenBankInputForm().onNext(DefaultHolder.INSTANCE);

                }
            }
        }
    }

    @Override
    public final void setModel(BankAccountViewModel viewModel) {
        // Bit 0x4 matches the 0xd and 0xe masks, so a new model reformats the terms text and
        // recomputes title and visibility; property observers are notified before the rebind is
        // scheduled.
        this.mModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(76);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        // Copying and clearing under the lock means a change that arrives while this pass runs
        // sets fresh bits for the next pass instead of being wiped.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ObservableField<String> modelBankName = null;
        BankAccountViewModel viewModel = this.mModel;

        boolean androidStringUqpayBankpayBankTermsOfUse = false;
        String androidStringUqpayBankpayTermsOfUseDescriptionEmptyBankname1 = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxModelHasTermsUrlHasTermsUrl = false;
        String javaLangStringFormattedAndroidStringUqpayBankpayBankTermsOfUse = null;
        String androidxDatabindingViewDataBindingSafeUnboxModelBankNameBankName = null;
        String androidStringUqpayBankpayTermsOfUseDescriptionBankName = null;
        ObservableBoolean modelHasTermsUrl = null;

        if ((dirtyFlags & 0xfL) != 0) {
            // 0xd covers the bank name, model and full-rebind bits; a terms-URL change alone skips
            // this block.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (viewModel != null) {
                        modelBankName = viewModel.getBankName();
                    }
                    // Registering slot 0 with the current field replaces the listener on any
                    // earlier field, so a replaced model stops triggering rebinds; a null field
                    // just removes the listener.
                    updateRegistration(0, modelBankName);


                if (modelBankName != null) {
                    androidxDatabindingViewDataBindingSafeUnboxModelBankNameBankName = modelBankName.get();
                }


                    // With no model the format argument is null, which the string formatting
                    // renders as the text null.
                    javaLangStringFormattedAndroidStringUqpayBankpayBankTermsOfUse = ((this.termsText.getResources().getString(R.string.text_uqpay_bankpay_bank_terms_of_use, androidxDatabindingViewDataBindingSafeUnboxModelBankNameBankName)));
            }
            // Runs for any of the four low bits, so the terms-URL flag is re-read and
            // re-registered on every pass; without a model it stays false.
            if (viewModel != null) {
                modelHasTermsUrl = viewModel.getHasTermsUrl();
            }
            updateRegistration(1, modelHasTermsUrl);


            if (modelHasTermsUrl != null) {
                    androidxDatabindingViewDataBindingSafeUnboxModelHasTermsUrlHasTermsUrl = modelHasTermsUrl.get();
            }


            androidStringUqpayBankpayBankTermsOfUse = androidxDatabindingViewDataBindingSafeUnboxModelHasTermsUrlHasTermsUrl;
            // the description variant depends on whether a terms URL exists
            if((dirtyFlags & 0xfL) != 0) {
                // Marks which description the next steps need: 0x20 when a terms URL exists, 0x10
                // otherwise; only 0x20 is tested below, while the other case is chosen straight
                // from the boolean.
                if(androidStringUqpayBankpayBankTermsOfUse) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
        }

        // The bank name is fetched again here because the 0xd block above is skipped when only the
        // terms-URL flag changed, which would otherwise leave the name null.
        if ((dirtyFlags & 0x20L) != 0) {


                    if (viewModel != null) {
                        modelBankName = viewModel.getBankName();
                    }
                    updateRegistration(0, modelBankName);


                    if (modelBankName != null) {
                        androidxDatabindingViewDataBindingSafeUnboxModelBankNameBankName = modelBankName.get();
                    }


                androidStringUqpayBankpayTermsOfUseDescriptionEmptyBankname1 = ((this.titleText.getResources().getString(R.string.text_uqpay_bankpay_terms_of_use_description, androidxDatabindingViewDataBindingSafeUnboxModelBankNameBankName)));
        }

        // Example: a terms URL with a bank name gives the description formatted with that name; no
        // terms URL gives the fixed empty-bank-name string whatever the name is.
        if ((dirtyFlags & 0xfL) != 0) {

                    if (androidStringUqpayBankpayBankTermsOfUse) {
                        androidStringUqpayBankpayTermsOfUseDescriptionBankName = androidStringUqpayBankpayTermsOfUseDescriptionEmptyBankname1;
                    } else {
                        androidStringUqpayBankpayTermsOfUseDescriptionBankName = ((this.titleText.getResources().getString(R.string.text_uqpay_bankpay_terms_of_use_description_empty_bankname)));
                    }

        }

        if ((dirtyFlags & 0xfL) != 0) {

            TextViewBindingAdapter.setText(this.titleText, androidStringUqpayBankpayTermsOfUseDescriptionBankName);
        }
        // Divider and terms text share the terms-URL flag, so they show and hide together; a bank
        // name change alone, bit 0x1, leaves them untouched.
        if ((dirtyFlags & 0xeL) != 0) {

            ViewExtensionsKt.animateVisibility(this.divider, androidStringUqpayBankpayBankTermsOfUse, null, null);
            ViewExtensionsKt.animateVisibility(this.termsText, androidStringUqpayBankpayBankTermsOfUse, null, null);
        }
        if ((dirtyFlags & 0x8L) != 0) {

            this.termsText.setOnClickListener(firstClickListener);
            this.privacyText.setOnClickListener(secondClickListener);
        }
        // Uses the same 0xd mask as the formatting step, so the terms text is set only when it was
        // recomputed; otherwise the local would still be null and would blank the view.
        if ((dirtyFlags & 0xdL) != 0) {

            TextViewBindingAdapter.setText(this.termsText, javaLangStringFormattedAndroidStringUqpayBankpayBankTermsOfUse);
        }
    }

}

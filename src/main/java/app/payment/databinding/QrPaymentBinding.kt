package app.payment.databinding

import android.graphics.Typeface
import com.dorritor.ja.catalogue.ext.animateVisibility
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.util.AndroidRuntimeException
import android.util.SparseIntArray
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ViewDataBinding
import app.log.Logger
import app.paycard.PayCardFragment
import app.paycard.PaymentCardViewModel
import app.paycard.PaymentMode
import app.payment2.BasePaymentMethod
import app.cardpayment.CardBrand
import androidx.appcompat.content.res.AppCompatResources
import androidx.databinding.adapters.TextViewBindingAdapter
import com.dorritor.ja.catalogue.ext.dpToPx
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.WriterException
import com.journeyapps.barcodescanner.BarcodeEncoder
import com.norvovel.R

/**
 * Binds a PaymentCardViewModel to a payment card layout whose views were collected into a 19-slot
 * array; the superclass receives fifteen of those slots as typed views, and this class keeps slot
 * 3 itself as qrContainer.
 */
class QrPaymentBinding private constructor(
        component: DataBindingComponent?,
        root: View,
        bindings: Array<Any?>
) : ProgressCardBinding(component, root,
        bindings[7] as ConstraintLayout,
        bindings[10] as ConstraintLayout,
        bindings[11] as ImageView,
        bindings[0] as ConstraintLayout,
        bindings[13] as TextView,
        bindings[12] as ImageView,
        bindings[14] as TextView,
        bindings[8] as TextView,
        bindings[6] as TextView,
        bindings[5] as ConstraintLayout,
        bindings[2] as ImageView,
        bindings[1] as ConstraintLayout,
        bindings[4] as ProgressBar,
        bindings[15] as TextView,
        bindings[9] as ImageView
) {
    /**
     * Slot 3 of the bindings array, kept here because it is not among the views the superclass
     * constructor takes.
     */
    @JvmField
    val qrContainer: View

    /**
     * One bit per source of change: bit (1 shl id) for each observable registered under local id 0
     * to 9, 0x400 for a new view model and 0x800 for a full invalidation; higher bits record which
     * side of a condition executeBindings took. Starts at -1 and is replaced by 2048 when init
     * calls invalidateAll.
     */
    @JvmField
    var dirtyFlags: Long = -1L

    init {
        // Each tag is cleared once mapBindings has used it to place the view in the array.
        this.rootLayout.tag = null
        this.headerLayout.tag = null
        this.iconImage.tag = null
        this.detailsLayout.tag = null
        this.titleText.tag = null
        this.statusIcon.tag = null
        this.subtitleText.tag = null
        this.amountText.tag = null
        // Assigned inside init because qrContainer is a val that only the bindings array can
        // supply.
        this.qrContainer = bindings[3] as View
        this.qrContainer.tag = null
        this.dateText.tag = null
        this.footerLayout.tag = null
        this.arrowIcon.tag = null
        this.actionLayout.tag = null
        this.progressBar.tag = null
        this.statusText.tag = null
        this.closeIcon.tag = null
        // Stores this binding on the root view, which is how it can be found again from that view.
        root.setTag(R.id.dataBinding, this)
        // Sets 0x800, and every per-view mask in executeBindings (0xc.., 0xd00, 0xe00, 0xf00,
        // 0x800) contains it, so the first pass writes every view.
        invalidateAll()
    }

    /**
     * 19 is the number of slots mapBindings fills; sViewsWithIds adds slots 16 to 18, which the
     * primary constructor never reads.
     */
    constructor(root: View, component: DataBindingComponent?) : this(component, root, ViewDataBinding.mapBindings(component, root, 19, null, sViewsWithIds)) {
    }

    /**
     * Any set bit means a change has not yet reached the views.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this)
        {
            return if (dirtyFlags != 0L) {
                true
            } else {
                false
            }
        }
    }

    override fun invalidateAll() {
        synchronized(this)
        {
            // Plain assignment rather than OR: pending field bits can be dropped because 0x800
            // alone reaches every update block.
            dirtyFlags = 2048
        }
        // Schedules executeBindings instead of running it inline.
        requestRebind()
    }

    /**
     * localFieldId is the id given to updateRegistration in executeBindings, so id n maps to dirty
     * bit (1 shl n); for example id 6 (isError) sets 0x40. Returns true only when a bit was set,
     * and unknown ids return false.
     */
    public override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        when (localFieldId) {
            0 ->
                return onChangeViewModelStatusText(`object` as ObservableField<String>?, fieldId)
            1 ->
                return onChangeViewModelIsPaymentEnabled(`object` as ObservableBoolean?, fieldId)
            2 ->
                return onChangeViewModelQrCodeLoading(`object` as ObservableBoolean?, fieldId)
            3 ->
                return onChangeViewModelIsCardsVisible(`object` as ObservableBoolean?, fieldId)
            4 ->
                return onChangeViewModelMemberId(`object` as ObservableField<String>?, fieldId)
            5 ->
                return onChangeViewModelQrCodeText(`object` as ObservableField<String>?, fieldId)
            6 ->
                return onChangeViewModelIsError(`object` as ObservableBoolean?, fieldId)
            7 ->
                return onChangeViewModelIsFooterHidden(`object` as ObservableBoolean?, fieldId)
            8 ->
                return onChangeViewModelDisplayMode(`object` as ObservableField<PaymentMode>?, fieldId)
            9 ->
                return onChangeViewModelSelectedCard(`object` as ObservableField<BasePaymentMethod>?, fieldId)
        }
        return false
    }

    /**
     * Only fieldId 0 marks the field dirty, which is the id an ObservableField sends when its
     * value is set; other ids return false and cause no rebind. Bit 0x1 falls in masks 0xc01,
     * 0xc03 and 0xc41, so a new status text refreshes amountText, closeIcon, the root and the
     * header.
     */
    private fun onChangeViewModelStatusText(viewModelStatusText: ObservableField<String>?, fieldId: Int): Boolean {
        when (fieldId) {
            0 ->
                {
                    synchronized(this)
                    {
                        dirtyFlags = dirtyFlags or 0x1L
                    }
                    return true
                }
        }
        return false
    }

    /**
     * Bit 0x2 falls only in mask 0xc03, so this change touches just the root's visibility.
     */
    private fun onChangeViewModelIsPaymentEnabled(viewModelIsPaymentEnabled: ObservableBoolean?, fieldId: Int): Boolean {
        when (fieldId) {
            0 ->
                {
                    synchronized(this)
                    {
                        dirtyFlags = dirtyFlags or 0x2L
                    }
                    return true
                }
        }
        return false
    }

    /**
     * Bit 0x4 falls in masks 0xc04 and 0xc24, refreshing arrowIcon, progressBar and qrContainer.
     */
    private fun onChangeViewModelQrCodeLoading(viewModelQrCodeLoading: ObservableBoolean?, fieldId: Int): Boolean {
        when (fieldId) {
            0 ->
                {
                    synchronized(this)
                    {
                        dirtyFlags = dirtyFlags or 0x4L
                    }
                    return true
                }
        }
        return false
    }

    /**
     * Bit 0x8 matches only 0xc08, the detailsLayout visibility block.
     */
    private fun onChangeViewModelIsCardsVisible(viewModelIsCardsVisible: ObservableBoolean?, fieldId: Int): Boolean {
        when (fieldId) {
            0 ->
                {
                    synchronized(this)
                    {
                        dirtyFlags = dirtyFlags or 0x8L
                    }
                    return true
                }
        }
        return false
    }

    /**
     * Bit 0x10 matches only 0xc10, which rewrites dateText.
     */
    private fun onChangeViewModelMemberId(viewModelMemberId: ObservableField<String>?, fieldId: Int): Boolean {
        when (fieldId) {
            0 ->
                {
                    synchronized(this)
                    {
                        dirtyFlags = dirtyFlags or 0x10L
                    }
                    return true
                }
        }
        return false
    }

    /**
     * Bit 0x20 matches 0xc20 (redraw of the QR bitmap) and 0xc24 (qrContainer visibility).
     */
    private fun onChangeViewModelQrCodeText(viewModelQrCodeText: ObservableField<String>?, fieldId: Int): Boolean {
        when (fieldId) {
            0 ->
                {
                    synchronized(this)
                    {
                        dirtyFlags = dirtyFlags or 0x20L
                    }
                    return true
                }
        }
        return false
    }

    /**
     * Bit 0x40 matches only 0xc41, so it can change header visibility but not the status text
     * views.
     */
    private fun onChangeViewModelIsError(viewModelIsError: ObservableBoolean?, fieldId: Int): Boolean {
        when (fieldId) {
            0 ->
                {
                    synchronized(this)
                    {
                        dirtyFlags = dirtyFlags or 0x40L
                    }
                    return true
                }
        }
        return false
    }

    /**
     * Bit 0x80 matches only 0xc80, the footer and action layouts.
     */
    private fun onChangeViewModelIsFooterHidden(viewModelIsFooterHidden: ObservableBoolean?, fieldId: Int): Boolean {
        when (fieldId) {
            0 ->
                {
                    synchronized(this)
                    {
                        dirtyFlags = dirtyFlags or 0x80L
                    }
                    return true
                }
        }
        return false
    }

    /**
     * Bit 0x100 matches 0xd00 and 0xf00: header background, logo, and label and short-number
     * visibility.
     */
    private fun onChangeViewModelDisplayMode(viewModelDisplayMode: ObservableField<PaymentMode>?, fieldId: Int): Boolean {
        when (fieldId) {
            0 ->
                {
                    synchronized(this)
                    {
                        dirtyFlags = dirtyFlags or 0x100L
                    }
                    return true
                }
        }
        return false
    }

    /**
     * Bit 0x200 matches 0xe00 and 0xf00: card image, subtitle text and their visibility.
     */
    private fun onChangeViewModelSelectedCard(viewModelSelectedCard: ObservableField<BasePaymentMethod>?, fieldId: Int): Boolean {
        when (fieldId) {
            0 ->
                {
                    synchronized(this)
                    {
                        dirtyFlags = dirtyFlags or 0x200L
                    }
                    return true
                }
        }
        return false
    }

    /**
     * Bit 0x400 is in every per-view mask except the typeface-only 0x800 block, so a new view
     * model refreshes all values it feeds.
     */
    override fun setViewModel(viewModel: PaymentCardViewModel?) {
        this.viewModel = viewModel
        synchronized(this)
        {
            dirtyFlags = dirtyFlags or 0x400L
        }
        // Tells property listeners about id 76 before a rebind is queued.
        notifyPropertyChanged(76)
        requestRebind()
    }

    /**
     * Copies and clears the flags under the lock, so a change that arrives during this pass sets
     * fresh bits and schedules another pass. Values are read first, then conditions that depend on
     * two fields are settled, and only views whose masks matched are written.
     */
    public override fun executeBindings() {
        var dirtyFlags = 0L
        synchronized(this)
        {
            dirtyFlags = this.dirtyFlags
            this.dirtyFlags = 0
        }
        val viewModel: PaymentCardViewModel? = this.viewModel
        var cardImageRes = 0
        var arrowIconVisibility = 0
        var viewModelMemberId: String? = null
        var statusTextNotEmpty = false
        var statusTextEmpty = false
        var detailsLayoutVisibility = 0
        var viewModelIsPaymentEnabled = false
        var logoDrawable: Drawable? = null
        var shortNumber: String? = null
        var isRegistered = false
        var isUnregistered = false
        var headerBackground: Drawable? = null
        var closeIconVisibility = 0
        var viewModelStatusTextField: ObservableField<String>? = null
        var amountTextVisibility = 0
        var viewModelQrCodeTextField: ObservableField<String>? = null
        var viewModelStatusText: String? = null
        var viewModelSelectedCardField: ObservableField<BasePaymentMethod>? = null
        var viewModelSelectedCard: BasePaymentMethod? = null
        var viewModelQrCodeLoading = false
        var footerVisibility = 0
        var viewModelQrCodeText: String? = null
        // 0xfff covers all ten field bits plus 0x400 and 0x800.
        if ((dirtyFlags and 0xfffL) != 0L) {
            if ((dirtyFlags and 0xc41L) != 0L) {
                // Re-registers local id 0 on the current view model's field, so later changes
                // arrive through onFieldChange as id 0.
                viewModelStatusTextField = viewModel?.statusText
                updateRegistration(0, viewModelStatusTextField)
                viewModelStatusText = viewModelStatusTextField?.get()
                // The narrower 0xc01 leaves out the isError bit, so an isError-only change skips
                // the amount text values.
                if ((dirtyFlags and 0xc01L) != 0L) {
                    // This is an equality test on the content, so any string with characters (or a
                    // null value) counts as not empty.
                    statusTextNotEmpty = viewModelStatusText != ""
                    dirtyFlags = dirtyFlags or (if (statusTextNotEmpty) 0x20000000L else 0x10000000L)
                    amountTextVisibility = if (statusTextNotEmpty) View.VISIBLE else View.GONE
                }
                // Equality test again: any status string with no characters counts as empty here.
                statusTextEmpty = viewModelStatusText == ""
                if ((dirtyFlags and 0xc01L) != 0L) {
                    dirtyFlags = dirtyFlags or (if (statusTextEmpty) 0x2000L else 0x1000L)
                }
                if ((dirtyFlags and 0xc41L) != 0L) {
                    // Bit 0x2000000000 is set only for an empty status text and gates the isError
                    // read further down; with text present isError is never read.
                    dirtyFlags = dirtyFlags or (if (statusTextEmpty) 0x2000000000L else 0x1000000000L)
                }
                if ((dirtyFlags and 0xc01L) != 0L) {
                    closeIconVisibility = if (statusTextEmpty) View.VISIBLE else View.GONE
                }
            }
            if ((dirtyFlags and 0xc03L) != 0L) {
                val viewModelIsPaymentEnabledField = viewModel?.isPaymentEnabled
                updateRegistration(1, viewModelIsPaymentEnabledField)
                viewModelIsPaymentEnabled = viewModelIsPaymentEnabledField?.get() ?: false
                // Bit 0x400000 (payment disabled) gates the later re-read of the status text, so
                // root visibility can fall back on it.
                dirtyFlags = dirtyFlags or (if (viewModelIsPaymentEnabled) 0x800000L else 0x400000L)
            }
            if ((dirtyFlags and 0xc24L) != 0L) {
                val viewModelQrCodeLoadingField = viewModel?.qrCodeLoading
                updateRegistration(2, viewModelQrCodeLoadingField)
                viewModelQrCodeLoading = viewModelQrCodeLoadingField?.get() ?: false
                if ((dirtyFlags and 0xc04L) != 0L) {
                    dirtyFlags = dirtyFlags or (if (viewModelQrCodeLoading) 0x2000000L else 0x1000000L)
                }
                if ((dirtyFlags and 0xc24L) != 0L) {
                    // Bit 0x400000000 (not loading) gates the later check of the QR text for
                    // qrContainer.
                    dirtyFlags = dirtyFlags or (if (viewModelQrCodeLoading) 0x800000000L else 0x400000000L)
                }
                if ((dirtyFlags and 0xc04L) != 0L) {
                    // INVISIBLE, so the QR image keeps its size while the spinner shows.
                    arrowIconVisibility = if (viewModelQrCodeLoading) View.INVISIBLE else View.VISIBLE
                }
            }
            if ((dirtyFlags and 0xc08L) != 0L) {
                val viewModelIsCardsVisibleField = viewModel?.isCardsVisible
                updateRegistration(3, viewModelIsCardsVisibleField)
                val viewModelIsCardsVisible = viewModelIsCardsVisibleField?.get() ?: false
                dirtyFlags = dirtyFlags or (if (viewModelIsCardsVisible) 0x200000000L else 0x100000000L)
                // Cards shown means detailsLayout turns INVISIBLE; hidden cards make it VISIBLE.
                detailsLayoutVisibility = if (viewModelIsCardsVisible) View.INVISIBLE else View.VISIBLE
            }
            if ((dirtyFlags and 0xc10L) != 0L) {
                val viewModelMemberIdField = viewModel?.memberId
                updateRegistration(4, viewModelMemberIdField)
                viewModelMemberId = viewModelMemberIdField?.get()
            }
            if ((dirtyFlags and 0xc20L) != 0L) {
                viewModelQrCodeTextField = viewModel?.qrCodeText
                updateRegistration(5, viewModelQrCodeTextField)
                viewModelQrCodeText = viewModelQrCodeTextField?.get()
            }
            if ((dirtyFlags and 0xc80L) != 0L) {
                val viewModelIsFooterHiddenField = viewModel?.isFooterHidden
                updateRegistration(7, viewModelIsFooterHiddenField)
                val viewModelIsFooterHidden = viewModelIsFooterHiddenField?.get() ?: false
                dirtyFlags = dirtyFlags or (if (viewModelIsFooterHidden) 0x8000000L else 0x4000000L)
                footerVisibility = if (viewModelIsFooterHidden) View.INVISIBLE else View.VISIBLE
            }
            if ((dirtyFlags and 0xf00L) != 0L) {
                val viewModelDisplayModeField = viewModel?.displayMode
                updateRegistration(8, viewModelDisplayModeField)
                val viewModelDisplayMode = viewModelDisplayModeField?.get()
                // A null display mode counts as registered, since only MODE_PAY_UNREGISTERED makes
                // isRegistered false; isUnregistered also stays false unless 0xd00 matched.
                isUnregistered = (dirtyFlags and 0xd00L) != 0L && viewModelDisplayMode == PaymentMode.MODE_PAY_UNREGISTERED
                isRegistered = viewModelDisplayMode != PaymentMode.MODE_PAY_UNREGISTERED
                dirtyFlags = if (isRegistered) {
                    // In registered mode bits 0x8000 and 0x80000 are set, and they gate the
                    // selected-card reads for short-number and label visibility.
                    dirtyFlags or 0x8000L or 0x80000L
                } else {
                    dirtyFlags or 0x4000L or 0x40000L
                }
                if ((dirtyFlags and 0xd00L) != 0L) {
                    dirtyFlags = if (isRegistered) {
                        dirtyFlags or 0x200000L or 0x8000000000L
                    } else {
                        dirtyFlags or 0x100000L or 0x4000000000L
                    }
                }
                if ((dirtyFlags and 0xd00L) != 0L) {
                    // Only registered mode gets a background; the null in the other mode clears
                    // headerBackground when it is applied.
                    headerBackground = if (isRegistered) AppCompatResources.getDrawable(headerLayout.context, R.drawable.lib_payment_background_white_rounded_rect) else null
                    logoDrawable = if (isRegistered) {
                        AppCompatResources.getDrawable(closeIcon.context, R.drawable.lib_payment_ic_logo_uniqlopay_small)
                    } else {
                        AppCompatResources.getDrawable(closeIcon.context, R.drawable.lib_payment_ic_uqpay_logo_unregistered)
                    }
                }
            }
            if ((dirtyFlags and 0xe00L) != 0L) {
                viewModelSelectedCardField = viewModel?.selectedCard
                updateRegistration(9, viewModelSelectedCardField)
                viewModelSelectedCard = viewModelSelectedCardField?.get()
                var selectedCardBrand: CardBrand? = null
                if (viewModelSelectedCard != null) {
                    // With no card, shortNumber stays null and the subtitle text is cleared when
                    // written.
                    shortNumber = viewModelSelectedCard.getShortNumber()
                    selectedCardBrand = viewModelSelectedCard.cardBrand
                }
                // 0 means no image; the icon is cleared in that case.
                cardImageRes = selectedCardBrand?.imageRes ?: 0
            }
        }
        // Values needed only by one side of a combined condition are read here, once that side is known
        if ((dirtyFlags and 0x400000L) != 0L) {
            if (viewModel != null) {
                viewModelStatusTextField = viewModel.statusText
            }
            updateRegistration(0, viewModelStatusTextField)
            if (viewModelStatusTextField != null) {
                viewModelStatusText = viewModelStatusTextField.get()
            }
            // Same equality rule as above; for example payment disabled and status "Paid" gives
            // true here and a VISIBLE root.
            statusTextNotEmpty = viewModelStatusText != ""
            if ((dirtyFlags and 0xc01L) != 0L) {
                dirtyFlags = dirtyFlags or (if (statusTextNotEmpty) 0x20000000L else 0x10000000L)
            }
        }
        var qrContainerVisible = false
        if ((dirtyFlags and 0x400000000L) != 0L) {
            if (viewModel != null) {
                viewModelQrCodeTextField = viewModel.qrCodeText
            }
            updateRegistration(5, viewModelQrCodeTextField)
            if (viewModelQrCodeTextField != null) {
                viewModelQrCodeText = viewModelQrCodeTextField.get()
            }
            // isEmpty is true for null or "", so with loading off qrContainer shows only when
            // there is no QR text.
            qrContainerVisible = TextUtils.isEmpty(viewModelQrCodeText)
        }
        var viewModelIsError = false
        if ((dirtyFlags and 0x2000000000L) != 0L) {
            val viewModelIsErrorField = viewModel?.isError
            updateRegistration(6, viewModelIsErrorField)
            // Read only for an empty status text, because of the bit set above.
            viewModelIsError = viewModelIsErrorField?.get() ?: false
        }
        var labelVisible = false
        var shortNumberVisible = false
        if ((dirtyFlags and 0x88000L) != 0L) {
            if (viewModel != null) {
                viewModelSelectedCardField = viewModel.selectedCard
            }
            updateRegistration(9, viewModelSelectedCardField)
            if (viewModelSelectedCardField != null) {
                viewModelSelectedCard = viewModelSelectedCardField.get()
            }
            if ((dirtyFlags and 0x80000L) != 0L) {
                // safeUnbox turns a null enabled value into false, so no card or an unknown
                // enabled state makes labelVisible true.
                labelVisible = !ViewDataBinding.safeUnbox(viewModelSelectedCard?.enabled)
            }
            if ((dirtyFlags and 0x8000L) != 0L) {
                // True unless the short number is exactly empty; a null card or null number also
                // gives true.
                shortNumberVisible = !(viewModelSelectedCard?.getShortNumber()?.isEmpty() ?: false)
            }
        }
        // Outside registered mode, or when no display-mode or card change is pending, both stay
        // hidden.
        if ((dirtyFlags and 0xf00L) != 0L) {
            if (!isRegistered) {
                shortNumberVisible = false
            }
            if (!isRegistered) {
                labelVisible = false
            }
        } else {
            shortNumberVisible = false
            labelVisible = false
        }
        var rootVisibility = 0
        // The root is visible when payment is enabled or the status text is non-empty; otherwise
        // it is GONE.
        if ((dirtyFlags and 0xc03L) != 0L) {
            if (viewModelIsPaymentEnabled) {
                // Payment enabled overrides the status test, so the root shows even with an empty
                // status.
                statusTextNotEmpty = true
            }
            dirtyFlags = dirtyFlags or (if (statusTextNotEmpty) 0x20000L else 0x10000L)
            rootVisibility = if (statusTextNotEmpty) View.VISIBLE else View.GONE
        }
        if ((dirtyFlags and 0xc24L) != 0L) {
            // Loading forces qrContainer visible whatever the QR text is.
            if (viewModelQrCodeLoading) {
                qrContainerVisible = true
            }
        } else {
            qrContainerVisible = false
        }
        var headerVisibility = 0
        if ((dirtyFlags and 0xc41L) != 0L) {
            // The header needs both an empty status text and isError true; for example status ""
            // with isError true gives VISIBLE, while status "x" gives GONE.
            if (!statusTextEmpty) {
                viewModelIsError = false
            }
            dirtyFlags = dirtyFlags or (if (viewModelIsError) 0x80000000L else 0x40000000L)
            headerVisibility = if (viewModelIsError) View.VISIBLE else View.GONE
        }
        if ((dirtyFlags and 0xc03L) != 0L) {
            // Each write is guarded by the mask of the values it uses, so views whose inputs did
            // not change are left alone.
            rootLayout.setVisibility(rootVisibility)
        }
        if ((dirtyFlags and 0xd00L) != 0L) {
            headerLayout.setBackground(headerBackground)
            // Registered mode sets iconImage's animated visibility and unregistered mode sets
            // statusText's; with a null mode only iconImage is marked visible.
            iconImage.animateVisibility(isRegistered, null, null)
            statusText.animateVisibility(isUnregistered, null, null)
            closeIcon.setImageDrawable(logoDrawable)
        }
        if ((dirtyFlags and 0xc41L) != 0L) {
            headerLayout.setVisibility(headerVisibility)
        }
        if ((dirtyFlags and 0xe00L) != 0L) {
            // Resource id 0 is not a valid drawable, so the image is cleared instead.
            if (cardImageRes != 0) {
                iconImage.setImageResource(cardImageRes)
            } else {
                iconImage.setImageDrawable(null)
            }
            // Runs with the card image, so subtitleText always shows the short number of the
            // current card, or nothing.
            TextViewBindingAdapter.setText(subtitleText, shortNumber)
        }
        if ((dirtyFlags and 0xc08L) != 0L) {
            detailsLayout.setVisibility(detailsLayoutVisibility)
        }
        if ((dirtyFlags and 0xf00L) != 0L) {
            titleText.animateVisibility(labelVisible, null, null)
            statusIcon.animateVisibility(labelVisible, null, null)
            subtitleText.animateVisibility(shortNumberVisible, null, null)
        }
        if ((dirtyFlags and 0x800L) != 0L) {
            // Style 0 is normal and 1 is bold; because only 0x800 reaches here, typefaces are set
            // on full invalidation only.
            subtitleText.setTypeface(Typeface.defaultFromStyle(0))
            statusText.setTypeface(Typeface.defaultFromStyle(1))
        }
        if ((dirtyFlags and 0xc01L) != 0L) {
            TextViewBindingAdapter.setText(amountText, viewModelStatusText)
            amountText.setVisibility(amountTextVisibility)
            closeIcon.setVisibility(closeIconVisibility)
        }
        if ((dirtyFlags and 0xc24L) != 0L) {
            qrContainer.animateVisibility(qrContainerVisible, null, null)
        }
        if ((dirtyFlags and 0xc10L) != 0L) {
            // Uses the setFormattedBarcode extension from PayCardFragment's companion, which
            // receives dateText and the member id.
            with(PayCardFragment) { dateText.setFormattedBarcode(viewModelMemberId!!) }
        }
        if ((dirtyFlags and 0xc80L) != 0L) {
            footerLayout.setVisibility(footerVisibility)
            actionLayout.setVisibility(footerVisibility)
        }
        if ((dirtyFlags and 0xc04L) != 0L) {
            arrowIcon.setVisibility(arrowIconVisibility)
            progressBar.animateVisibility(viewModelQrCodeLoading, null, null)
        }
        if ((dirtyFlags and 0xc20L) != 0L) {
            // The QR bitmap is drawn into arrowIcon, the same view whose visibility follows
            // qrCodeLoading.
            val qrImageView = arrowIcon
            val qrData = viewModelQrCodeText!!
            Logger.logDebug("setQRImage")
            // An empty QR text leaves whatever bitmap the view already held.
            if (qrData.length != 0) {
                try {
                    val hints = HashMap<EncodeHintType, Any>()
                    // Margin 0 drops the QR quiet zone, so the code fills the whole 104 dp square.
                    hints[EncodeHintType.MARGIN] = 0
                    qrImageView.setImageBitmap(BarcodeEncoder().encodeBitmap(qrData, BarcodeFormat.QR_CODE, 104.dpToPx().toInt(), 104.dpToPx().toInt(), hints))
                } catch (e: WriterException) {
                    // Encoding failure is rethrown unchecked, so it ends the binding pass rather
                    // than being logged.
                    throw AndroidRuntimeException("Barcode Error.", e)
                }
            }
        }
    }

    companion object {
        /**
         * Maps view ids that have no binding expressions to array slots 16 to 18, so mapBindings
         * still places them.
         */
        @JvmField
        val sViewsWithIds = SparseIntArray()

        init {
            sViewsWithIds.put(R.id.logo_uniqlo_kana, 16)
            sViewsWithIds.put(R.id.logo_uniqlo_en, 17)
            sViewsWithIds.put(R.id.right_arrow, 18)
        }
    }
}

/*
 * Binds a card registration form's inputs, error labels, brand image and register button to a
 * CardRegisterViewModel, with text moving in both directions. Observable changes in the view model
 * arrive through onFieldChange, which sets one bit per observable in dirtyFlags. A later
 * executeBindings takes and clears those bits under the lock and updates only the views whose bits
 * are set. Typed text flows back into the view model through the four InverseBindingListener
 * fields. Focus and click listeners pass a source id back to onFocusChanged and onClick, which
 * validate and submit, and these paths do nothing while viewModel is null.
 */
package app.payment.databinding

import app.binding.BindingAdapters
import android.graphics.drawable.ColorDrawable
import android.text.InputFilter
import android.util.SparseIntArray
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.Guideline
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.InverseBindingListener
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ViewDataBinding
import callback.ClickListener
import app.textwatch.FocusChangeListener
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.norvovel.R
import app.dormetor.DefaultHolder
import app.paycard.Function1Consumer
import app.log.Logger
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.schedulers.Schedulers
import androidx.databinding.adapters.TextViewBindingAdapter
import app.cardpayment.CardRegisterViewModel
import app.cardpayment.RegisterCardErrorHandler
import viewmodel.RegisterFinallyAction
import viewmodel.RegisterSubscribeHandler

/**
 * Receives the form's views already placed in a 20-slot array: slots 0 to 12 are views that carry
 * binding tags, and slots 13 to 19 are views found by id through sViewsWithIds.
 */
class CardFormBinding private constructor(
    component: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>
) : PaymentFormBinding(
    component,
    root,
    bindings[3] as ImageView?,
    bindings[11] as TextInputEditText?,
    bindings[10] as TextInputLayout?,
    bindings[2] as TextInputEditText?,
    bindings[1] as TextInputLayout?,
    bindings[6] as TextInputEditText?,
    bindings[5] as TextInputLayout?,
    bindings[12] as TextView?,
    bindings[8] as TextInputEditText?,
    bindings[7] as TextInputLayout?,
    bindings[4] as ImageView?,
    bindings[14] as Toolbar?
), ClickListener.ClickHandler, FocusChangeListener.FocusChangeHandler {

    /**
     * Each text change reads the whole card holder text and writes it into cardholderName. That
     * write fires onFieldChange with bit 0x10, and executeBindings calls setText on the same view;
     * TextViewBindingAdapter.setText skips text that matches what the view already shows, so the
     * two-way loop stops after one round. Input is dropped while no view model is set.
     */
    val cardHolderTextListener: InverseBindingListener = object : InverseBindingListener {
        override fun onChange() {
            val input: String = TextViewBindingAdapter.getTextString(cardHolderInput)
            val viewModel: CardRegisterViewModel? = viewModel
            if (viewModel != null) {
                val cardHolder = viewModel.cardholderName
                if (cardHolder != null) {
                    cardHolder.set(input)
                }
            }
        }
    }

    /**
     * Same two-way path for the card number; its write back into cardNumber raises bit 0x40.
     */
    val cardNumberTextListener: InverseBindingListener = object : InverseBindingListener {
        override fun onChange() {
            val input: String = TextViewBindingAdapter.getTextString(cardNumberInput)
            val viewModel: CardRegisterViewModel? = viewModel
            if (viewModel != null) {
                val cardNumber = viewModel.cardNumber
                if (cardNumber != null) {
                    cardNumber.set(input)
                }
            }
        }
    }

    /**
     * Same two-way path for the expiry date; its write back into expiryDate raises bit 0x20.
     */
    val expiryDateTextListener: InverseBindingListener = object : InverseBindingListener {
        override fun onChange() {
            val input: String = TextViewBindingAdapter.getTextString(expiryDateInput)
            val viewModel: CardRegisterViewModel? = viewModel
            if (viewModel != null) {
                val expiryDate = viewModel.expiryDate
                if (expiryDate != null) {
                    expiryDate.set(input)
                }
            }
        }
    }

    /**
     * Same two-way path for the security code; its write back into securityCode raises bit 0x200.
     */
    val securityCodeTextListener: InverseBindingListener = object : InverseBindingListener {
        override fun onChange() {
            val input: String = TextViewBindingAdapter.getTextString(securityCodeInput)
            val viewModel: CardRegisterViewModel? = viewModel
            if (viewModel != null) {
                val securityCode = viewModel.securityCode
                if (securityCode != null) {
                    securityCode.set(input)
                }
            }
        }
    }

    /**
     * Bits 0x1 to 0x400 mark the eleven observables by their local field ids 0 to 10, 0x800 marks
     * a new view model, and 0x1000 marks a full rebind. The -1 start value is replaced by 0x1000
     * when init calls invalidateAll.
     */
    var dirtyFlags = -1L

    /**
     * Slot 9 is taken here rather than by the parent constructor, because only this class installs
     * its click listener.
     */
    val securityCodeActionButton: ImageButton
    /**
     * Each listener below carries the source id it was created with in init, and onClick or
     * onFocusChanged uses that id to pick its branch.
     */
    val registerClickListener: ClickListener
    val expiryDateFocusListener: FocusChangeListener
    val cardNumberFocusListener: FocusChangeListener
    val securityCodeActionClickListener: ClickListener
    val securityCodeFocusListener: FocusChangeListener
    val cardHolderFocusListener: FocusChangeListener
    val cardNumberActionClickListener: ClickListener

    /**
     * Clears the binding tags that mapBindings used to find each view. The listeners are assigned
     * before invalidateAll, so they exist when the 0x1000 pass installs them on the views.
     */
    init {
        // Views that are only checked for their type
        bindings[13] as AppBarLayout?
        bindings[19] as TextView?
        bindings[15] as TextView?
        bindings[16] as TextView?
        bindings[18] as TextView?
        bindings[17] as Guideline?
        cardBrandImage.tag = null
        cardHolderInput.tag = null
        cardHolderLayout.tag = null
        cardNumberInput.tag = null
        cardNumberLayout.tag = null
        expiryDateInput.tag = null
        expiryDateLayout.tag = null
        registerButton.tag = null
        securityCodeInput.tag = null
        securityCodeLayout.tag = null
        (bindings[0] as CoordinatorLayout).tag = null
        securityCodeActionButton = bindings[9] as ImageButton
        securityCodeActionButton.tag = null
        cardNumberActionImage.tag = null
        // Stores this binding on the root view so it can be looked up again from that view.
        root.setTag(R.id.dataBinding, this)
        // Click ids 2, 5 and 7 and focus ids 1, 3, 4 and 6 must match the branches in onClick and
        // onFocusChanged; a mismatched id makes the event do nothing.
        registerClickListener = ClickListener(this, 7)
        expiryDateFocusListener = FocusChangeListener(this, 3)
        cardNumberFocusListener = FocusChangeListener(this, 1)
        securityCodeActionClickListener = ClickListener(this, 5)
        securityCodeFocusListener = FocusChangeListener(this, 4)
        cardHolderFocusListener = FocusChangeListener(this, 6)
        cardNumberActionClickListener = ClickListener(this, 2)
        invalidateAll()
    }

    /**
     * mapBindings walks the view tree under the root and fills the 20 slots, using sViewsWithIds
     * for views that are matched only by their id.
     */
    constructor(view: View, component: DataBindingComponent?) : this(
        component,
        view,
        ViewDataBinding.mapBindings(component, view, 20, null, sViewsWithIds)
    )

    /**
     * Reports true while any bit is still set, that is, until executeBindings has taken and
     * cleared them.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (dirtyFlags != 0L) {
                return true
            }
            return false
        }
    }

    /**
     * Assigns 0x1000 instead of OR-ing it in, which drops any single-field bits. Every mask tested
     * in executeBindings includes 0x1000, so the next pass still recomputes and applies
     * everything.
     */
    override fun invalidateAll() {
        synchronized(this) { dirtyFlags = 4096L }
        requestRebind()
    }

    /**
     * Called when a registered observable changes. localFieldId is the id that executeBindings
     * passed to updateRegistration, and it maps to the bit 1 shl localFieldId. For example, a
     * change to cardNumber (id 6) sets 0x40.
     */
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        var changed = true
        when (localFieldId) {
            0 -> {
                `object` as ObservableField<*>?
                if (fieldId == 0) {
                    synchronized(this) { dirtyFlags = dirtyFlags or 1L }
                } else {
                    changed = false
                }
                return changed
            }
            1 -> {
                `object` as ObservableBoolean?
                if (fieldId == 0) {
                    synchronized(this) { dirtyFlags = dirtyFlags or 2L }
                } else {
                    changed = false
                }
                return changed
            }
            2 -> {
                `object` as ObservableField<*>?
                if (fieldId == 0) {
                    synchronized(this) { dirtyFlags = dirtyFlags or 4L }
                } else {
                    changed = false
                }
                return changed
            }
            3 -> {
                `object` as ObservableBoolean?
                if (fieldId == 0) {
                    synchronized(this) { dirtyFlags = dirtyFlags or 8L }
                } else {
                    changed = false
                }
                return changed
            }
            4 -> {
                `object` as ObservableField<*>?
                if (fieldId == 0) {
                    synchronized(this) { dirtyFlags = dirtyFlags or 0x10L }
                } else {
                    changed = false
                }
                return changed
            }
            5 -> {
                `object` as ObservableField<*>?
                if (fieldId == 0) {
                    synchronized(this) { dirtyFlags = dirtyFlags or 0x20L }
                } else {
                    changed = false
                }
                return changed
            }
            6 -> {
                `object` as ObservableField<*>?
                if (fieldId == 0) {
                    synchronized(this) { dirtyFlags = dirtyFlags or 0x40L }
                } else {
                    changed = false
                }
                return changed
            }
            7 -> {
                `object` as ObservableBoolean?
                if (fieldId == 0) {
                    synchronized(this) { dirtyFlags = dirtyFlags or 0x80L }
                } else {
                    changed = false
                }
                return changed
            }
            8 -> {
                `object` as ObservableBoolean?
                if (fieldId == 0) {
                    synchronized(this) { dirtyFlags = dirtyFlags or 0x100L }
                } else {
                    changed = false
                }
                return changed
            }
            9 -> {
                `object` as ObservableField<*>?
                if (fieldId == 0) {
                    synchronized(this) { dirtyFlags = dirtyFlags or 0x200L }
                } else {
                    changed = false
                }
                return changed
            }
            10 -> {
                `object` as ObservableBoolean?
                if (fieldId == 0) {
                    synchronized(this) { dirtyFlags = dirtyFlags or 0x400L }
                } else {
                    changed = false
                }
                return changed
            }
        }
        // Local ids outside 0 to 10 are not registered by executeBindings, so they are reported as
        // unchanged.
        return false
    }

    /**
     * Source ids match the ids passed to the ClickListener instances in init: 2 card-number action,
     * 5 security-code action, 7 register.
     */
    override fun onClick(view: View?, sourceId: Int) {
        when (sourceId) {
            // Card-number action: emits a signal on cardNumberActionEvent and changes no field
            // here.
            2 -> {
                val bViewModel: CardRegisterViewModel? = viewModel
                if (bViewModel != null) {
                    bViewModel.cardNumberActionEvent.onNext(DefaultHolder)
                }
            }
            // Security-code action: emits a signal on cvvDescriptionEvents.
            5 -> {
                val cViewModel: CardRegisterViewModel? = viewModel
                if (cViewModel != null) {
                    cViewModel.cvvDescriptionEvents.onNext(DefaultHolder)
                }
            }
            7 -> {
                val dViewModel: CardRegisterViewModel? = viewModel
                if (dViewModel != null) {
                    Logger.logDebug("onRegisterButtonClicked clicked")
                    // Turning off submitEnabled raises bit 0x2 on the next pass, and that pass
                    // makes the register button unclickable and gray, so a second tap cannot start
                    // another registration while this one runs.
                    dViewModel.submitEnabled.set(false)
                    dViewModel.isLoading.set(true)
                    // All four error flags are cleared before submitting, so messages from earlier
                    // focus checks disappear while the request is running.
                    dViewModel.cardNumberError.set(false)
                    dViewModel.expiryDateError.set(false)
                    dViewModel.securityCodeError.set(false)
                    dViewModel.cardholderNameError.set(false)
                    dViewModel.submitEvents.onNext(DefaultHolder)
                    // The work starts only when the chain below is subscribed; subscribeOn moves
                    // that work onto the io scheduler, and observeOn delivers the result on the
                    // Android main thread.
                    val registration = dViewModel.cardManager.registerCreditCard(true)
                    val subscribeHandler = RegisterSubscribeHandler(dViewModel)
                    val onSubscribe = Function1Consumer(subscribeHandler, 23)
                    val started = registration.doOnSubscribe(onSubscribe)
                    val finallyAction = RegisterFinallyAction(dViewModel, 0)
                    // doFinally runs RegisterFinallyAction once the chain completes, fails or is
                    // disposed.
                    val completion = started.doFinally(finallyAction)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                    // Only errors get a handler here; the disposable is added to the view model's
                    // disposables, so disposing that container cancels a registration that is
                    // still running.
                    completion.subscribeBy(onError = RegisterCardErrorHandler(dViewModel))
                        .addTo(dViewModel.disposables)
                }
            }
        }
    }

    /**
     * Validates a field only when it loses focus and only when it is not empty, so tabbing past a
     * blank field never shows an error. Ids: 1 card number, 6 card holder, 3 expiry date, 4
     * security code.
     */
    override fun onFocusChanged(sourceId: Int, hasFocus: Boolean) {
        when (sourceId) {
            1 -> {
                val bViewModel: CardRegisterViewModel? = viewModel
                if (bViewModel != null && !hasFocus) {
                    // A null value counts as empty text and is skipped; otherwise
                    // isCardNumberValid decides the error flag from the current text.
                    val cardNumber: String = bViewModel.cardNumber.get() ?: ""
                    if (cardNumber.length > 0) {
                        bViewModel.cardNumberError.set(!bViewModel.isCardNumberValid(cardNumber))
                    }
                }
            }
            6 -> {
                val cViewModel: CardRegisterViewModel? = viewModel
                if (cViewModel != null && !hasFocus) {
                    val cardHolder = cViewModel.cardholderName
                    val input: String = cardHolder.get() ?: ""
                    // For example "  AB " becomes "AB" and is written back, which raises bit 0x10,
                    // so the next pass shows the trimmed text in the field.
                    val trimmed: String = input.trim().toString()
                    if (input != trimmed) {
                        cardHolder.set(trimmed)
                    }
                    // Whitespace-only input trims to "" and leaves cardholderNameError unchanged.
                    // Any non-empty trimmed value is read back from cardholderName, which is
                    // non-empty, so the flag is set to false here.
                    if (trimmed.length > 0) {
                        val value: String = cViewModel.cardholderName.get() ?: ""
                        cViewModel.cardholderNameError.set(!(value.length > 0))
                    }
                }
            }
            3 -> {
                val eViewModel: CardRegisterViewModel? = viewModel
                if (eViewModel != null && !hasFocus) {
                    val expiryDate: String = eViewModel.expiryDate.get() ?: ""
                    if (expiryDate.length > 0) {
                        // isExpiryDateValid takes no argument and reads the date held by the view
                        // model, not the local copy.
                        eViewModel.expiryDateError.set(!eViewModel.isExpiryDateValid())
                    }
                }
            }
            4 -> {
                val fViewModel: CardRegisterViewModel? = viewModel
                if (fViewModel != null && !hasFocus) {
                    val securityCode: String = fViewModel.securityCode.get() ?: ""
                    if (securityCode.length > 0) {
                        fViewModel.securityCodeError.set(!fViewModel.isSecurityCodeValid())
                    }
                }
            }
        }
    }

    /**
     * Bit 0x800 is part of every mask in executeBindings, so the next pass re-reads all eleven
     * observables from the new model and re-registers them under their local ids.
     */
    override fun setViewModel(viewModel: CardRegisterViewModel?) {
        this.viewModel = viewModel
        synchronized(this) {
            dirtyFlags = dirtyFlags or 0x800L
        }
        // BR id of the viewModel variable
        notifyPropertyChanged(76)
        requestRebind()
    }

    /**
     * Works in two phases: first it reads values from the view model for each dirty group, then it
     * applies them to views. A null model produces 0, false, null or "" for every value.
     */
    override fun executeBindings() {
        var dirty: Long
        synchronized(this) {
            // Taking the bits and clearing them under the lock means a change that arrives during
            // this pass sets fresh bits and leads to another pass instead of being lost.
            dirty = dirtyFlags
            dirtyFlags = 0L
        }
        val model: CardRegisterViewModel? = viewModel
        var cardNumberMaxLength = 0
        var registerColor = 0
        var cardBrandIcon = 0
        var cardNumberErrorText: String? = null
        var cardHolderText: String? = null
        var expiryDateText: String? = null
        var cardNumberText: String? = null
        var expiryDateErrorText: String? = null
        var cardHolderErrorText: String? = null
        var securityCodeErrorText: String? = null
        var securityCodeText: String? = null
        var registerEnabled = false
        // 0x1fff covers all thirteen bits, so the value phase runs unless nothing is dirty.
        if ((dirty and 0x1fffL) != 0L) {
            if ((dirty and 0x1801L) != 0L) {
                val maxLength = model?.maxCardNumberLength
                // updateRegistration listens to the current observable under local id 0 and stops
                // listening to whatever was registered there before, which is why each group calls
                // it again after the model changes.
                updateRegistration(0, maxLength)
                // safeUnbox turns a null Integer into 0. With no model the filter below becomes
                // LengthFilter(0), which accepts no input.
                cardNumberMaxLength = safeUnbox(maxLength?.get())
            }
            if ((dirty and 0x1802L) != 0L) {
                val enabled = model?.submitEnabled
                updateRegistration(1, enabled)
                registerEnabled = enabled?.get() ?: false
                if ((dirty and 0x1802L) != 0L) {
                    dirty = dirty or if (registerEnabled) 65536L else 32768L
                }
                // An enabled button gets the black background and a disabled one the gray; the
                // same flag sets clickable and focusable later in this pass.
                registerColor = if (registerEnabled) {
                    getColorFromResource(registerButton, R.color.lib_payment_primary_black_900)
                } else {
                    getColorFromResource(registerButton, R.color.lib_payment_tertiary_gray_150)
                }
            }
            if ((dirty and 0x1804L) != 0L) {
                val brandIcon = model?.cardBrandIcon
                updateRegistration(2, brandIcon)
                cardBrandIcon = safeUnbox(brandIcon?.get())
            }
            if ((dirty and 0x1808L) != 0L) {
                val cardNumberError = model?.cardNumberError
                updateRegistration(3, cardNumberError)
                val hasError = cardNumberError?.get() ?: false
                if ((dirty and 0x1808L) != 0L) {
                    dirty = dirty or if (hasError) 1048576L else 524288L
                }
                // The error-input message is shown while the flag is set. The empty string is used
                // otherwise, and assigning it to the layout's error clears the message.
                cardNumberErrorText = if (hasError) {
                    cardNumberLayout.resources.getString(R.string.text_uqpay_error_input)
                } else {
                    ""
                }
            }
            if ((dirty and 0x1810L) != 0L) {
                val cardHolder = model?.cardholderName
                updateRegistration(4, cardHolder)
                cardHolderText = cardHolder?.get()
            }
            if ((dirty and 0x1820L) != 0L) {
                val expiryDate = model?.expiryDate
                updateRegistration(5, expiryDate)
                expiryDateText = expiryDate?.get()
            }
            if ((dirty and 0x1840L) != 0L) {
                val cardNumber = model?.cardNumber
                updateRegistration(6, cardNumber)
                cardNumberText = cardNumber?.get()
            }
            if ((dirty and 0x1880L) != 0L) {
                val securityCodeError = model?.securityCodeError
                updateRegistration(7, securityCodeError)
                val hasError = securityCodeError?.get() ?: false
                if ((dirty and 0x1880L) != 0L) {
                    dirty = dirty or if (hasError) 262144L else 131072L
                }
                // The security code and card holder fields use the error-title string, not the
                // error-input string that the card number and expiry date fields use.
                securityCodeErrorText = if (hasError) {
                    securityCodeLayout.resources.getString(R.string.text_uqpay_error_title)
                } else {
                    ""
                }
            }
            if ((dirty and 0x1900L) != 0L) {
                val expiryDateError = model?.expiryDateError
                updateRegistration(8, expiryDateError)
                val hasError = expiryDateError?.get() ?: false
                if ((dirty and 0x1900L) != 0L) {
                    dirty = dirty or if (hasError) 4194304L else 2097152L
                }
                expiryDateErrorText = if (hasError) {
                    expiryDateLayout.resources.getString(R.string.text_uqpay_error_input)
                } else {
                    ""
                }
            }
            if ((dirty and 0x1a00L) != 0L) {
                val securityCode = model?.securityCode
                updateRegistration(9, securityCode)
                securityCodeText = securityCode?.get()
            }
            if ((dirty and 0x1c00L) != 0L) {
                val cardHolderError = model?.cardholderNameError
                updateRegistration(10, cardHolderError)
                val hasError = cardHolderError?.get() ?: false
                if ((dirty and 0x1c00L) != 0L) {
                    dirty = dirty or if (hasError) 16384L else 8192L
                }
                cardHolderErrorText = if (hasError) {
                    cardHolderLayout.resources.getString(R.string.text_uqpay_error_title)
                } else {
                    ""
                }
            }
        }
        if ((dirty and 0x1804L) != 0L) {
            cardBrandImage.setImageResource(cardBrandIcon)
        }
        // Listeners and text watchers are installed only on a full rebind, which happens once from
        // init. Later passes leave them in place.
        if ((dirty and 0x1000L) != 0L) {
            cardHolderInput.setOnFocusChangeListener(cardHolderFocusListener)
            TextViewBindingAdapter.setTextWatcher(cardHolderInput, null, cardHolderTextListener)
            cardNumberInput.setOnFocusChangeListener(cardNumberFocusListener)
            TextViewBindingAdapter.setTextWatcher(cardNumberInput, null, cardNumberTextListener)
            expiryDateInput.setOnFocusChangeListener(expiryDateFocusListener)
            TextViewBindingAdapter.setTextWatcher(expiryDateInput, null, expiryDateTextListener)
            BindingAdapters.setOnClick(registerButton, registerClickListener)
            securityCodeInput.setOnFocusChangeListener(securityCodeFocusListener)
            TextViewBindingAdapter.setTextWatcher(securityCodeInput, null, securityCodeTextListener)
            securityCodeActionButton.setOnClickListener(securityCodeActionClickListener)
            cardNumberActionImage.setOnClickListener(cardNumberActionClickListener)
        }
        if ((dirty and 0x1810L) != 0L) {
            // A model change (bit 0x800) pushes its cardholderName value into the input even when
            // that value is null.
            TextViewBindingAdapter.setText(cardHolderInput, cardHolderText)
        }
        if ((dirty and 0x1c00L) != 0L) {
            cardHolderLayout.error = cardHolderErrorText
        }
        if ((dirty and 0x1801L) != 0L) {
            // Keep a single length filter on the card number that matches the maximum length
            val textView: TextView = cardNumberInput
            val filters: Array<InputFilter?>? = textView.filters
            val newFilters: Array<InputFilter?>
            // Example: with filters [AllCaps, LengthFilter(16)] and a maximum of 19, slot 1 is
            // replaced in place. With only [AllCaps], a LengthFilter(19) is appended as the third
            // filter. With a maximum of 16 the array is assigned back unchanged.
            if (filters != null) {
                var index = 0
                var found = false
                while (index < filters.size) {
                    val filter = filters[index]
                    if (filter is InputFilter.LengthFilter) {
                        if (filter.max != cardNumberMaxLength) {
                            filters[index] = InputFilter.LengthFilter(cardNumberMaxLength)
                        }
                        found = true
                        break
                    }
                    index++
                }
                if (found) {
                    newFilters = filters
                } else {
                    val size = filters.size + 1
                    newFilters = arrayOfNulls(size)
                    System.arraycopy(filters, 0, newFilters, 0, filters.size)
                    newFilters[size - 1] = InputFilter.LengthFilter(cardNumberMaxLength)
                }
            } else {
                // A null filter array gets a new array that holds only the length filter.
                newFilters = arrayOf(InputFilter.LengthFilter(cardNumberMaxLength))
            }
            textView.filters = newFilters
        }
        if ((dirty and 0x1840L) != 0L) {
            TextViewBindingAdapter.setText(cardNumberInput, cardNumberText)
        }
        if ((dirty and 0x1808L) != 0L) {
            cardNumberLayout.error = cardNumberErrorText
        }
        if ((dirty and 0x1820L) != 0L) {
            TextViewBindingAdapter.setText(expiryDateInput, expiryDateText)
        }
        if ((dirty and 0x1900L) != 0L) {
            expiryDateLayout.error = expiryDateErrorText
        }
        if ((dirty and 0x1802L) != 0L) {
            // The background and clickability follow the same submitEnabled flag, so a button that
            // looks disabled also ignores taps and focus.
            registerButton.background = ColorDrawable(registerColor)
            registerButton.setClickable(registerEnabled)
            registerButton.setFocusable(registerEnabled)
        }
        if ((dirty and 0x1a00L) != 0L) {
            TextViewBindingAdapter.setText(securityCodeInput, securityCodeText)
        }
        if ((dirty and 0x1880L) != 0L) {
            securityCodeLayout.error = securityCodeErrorText
        }
    }

    /**
     * Maps layout ids to slots 13 to 19 for views that have no binding expressions, so mapBindings
     * can place them by id; this class only checks their types in init.
     */
    companion object {
        @JvmField
        val sViewsWithIds = SparseIntArray()

        init {
            sViewsWithIds.put(R.id.app_bar, 13)
            sViewsWithIds.put(R.id.toolbar, 14)
            sViewsWithIds.put(R.id.form_credit_card_number_title, 15)
            sViewsWithIds.put(R.id.form_expiry_date_title, 16)
            sViewsWithIds.put(R.id.guidelineHalf, 17)
            sViewsWithIds.put(R.id.form_security_code_title, 18)
            sViewsWithIds.put(R.id.form_card_holder_title, 19)
        }
    }
}

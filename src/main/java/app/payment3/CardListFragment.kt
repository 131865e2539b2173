/*
 * Shows the user's saved payment methods (credit cards, bank accounts and DPayMethod entries) in a
 * sectioned list, and turns view-model relay events into list edits, dialogs, sheets and
 * registration screens. onAttach injects dependencies, gets PaymentCardListViewModel from the
 * factory and starts subscriptions held in attachDisposables until onDetach; onCreateView binds
 * the layout to that view model, so attach must come first. onViewCreated wires view-scoped
 * subscriptions into disposables, which onDestroyView clears, then starts the first fetch. Account
 * data flows from the manager into PaymentMethodController sections, pull-to-refresh refetches
 * after one second, and a successful registration screen finishes the host activity.
 */
package app.payment3

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.common.ErrorDialogs
import app.dormetor.ErrorData
import app.dormetor.showErrorSnackbar
import app.dialog.HostActivity
import app.dialog.TermsFragment
import app.log.Logger
import app.payment.ProgressFragment
import app.payment.databinding.PaymentListBinding
import app.payment.model.MigrationEligibilityStatus
import app.payment2.BankAccount
import app.payment2.CreditCard
import app.payment2.DPayMethod
import payment.PaymentDataManager
import app.paymentui.DeactivationDialogFragment
import app.paymentui.toObservable
import app.di.provider.FeatureToggle
import app.di.provider.PayCardContract
import com.quamenix.data.common.SpaException
import com.quamenix.uqpay.screens.registration.bankaccount.BankRegistrationActivity
import com.quamenix.uqpay.screens.registration.bankaccount.DPayRegistrationActivity
import com.quamenix.uqpay.screens.registration.creditcard.CardRegistrationActivity
import com.norvovel.R
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.Observables
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class CardListFragment :
    ProgressFragment(),
    PayCardContract,
    FeatureToggle,
    SwipeRefreshLayout.OnRefreshListener {

    companion object {

        @JvmField
        val defaultRequestCode: Int = 0

    }

    @Inject
    lateinit var paymentDataManager: PaymentDataManager

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Assigned in onAttach; onCreateView and every subscription read it, so using it before attach
     * throws UninitializedPropertyAccessException.
     */
    lateinit var viewModel: PaymentCardListViewModel
    /**
     * Assigned in onCreateView; onViewCreated, onRefresh and the subscription callbacks read it,
     * so they depend on the view having been created.
     */
    lateinit var binding: PaymentListBinding
    /**
     * Holds the adapter, the error, placeholder, alert, card-list and migration sections, and the
     * mutable items list that the handlers below rebuild and then pass to cardListSection.update.
     */
    val sections = PaymentMethodController()
    /**
     * View-scoped: cleared in onDestroyView. Besides the onViewCreated subscriptions, it also
     * collects refresh timers and migration fetches added later.
     */
    val disposables = CompositeDisposable()
    /**
     * Attach-scoped: filled in onAttach and cleared in onDetach.
     */
    private val attachDisposables = CompositeDisposable()

    override fun isEnabled(): Boolean { return true }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.lib_payment_fragment_card_list, container, false)
        // Needs viewModel, so it relies on onAttach having run.
        binding.viewModel = viewModel
        binding.refreshLayout.setColorSchemeResources(R.color.lib_payment_tertiary_gray_500)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The controller must own the list before any subscription below writes into its sections.
        binding.list.let { sections.setup(it, viewModel) }
        binding.refreshLayout.setOnRefreshListener(this)

        // Each account-data emission (first element of the pair) stops the refresh spinner and
        // rebuilds the sections. Errors are only logged, so the list keeps its last content and
        // the subscription ends.
        viewModel.manager.getAccountDataWithDefaultCard(true)
            .map { it.first }
            .observeOn(mainThread())
            .subscribeBy(
                onError = { Logger.logError(it.message) },
                onNext = {
                    binding.refreshLayout.isRefreshing = false
                    if (it.items.isEmpty()) {
                        // Runs only when there are no accounts. An error becomes INELIGIBLE, so
                        // EligibilityHandler still gets a status. This is held in the view model's
                        // disposables, so clearing this fragment's disposables does not cancel it.
                        viewModel.manager
                            .checkMigrationEligibilityStatus()
                            .onErrorReturnItem(MigrationEligibilityStatus.INELIGIBLE)
                            .onErrorComplete()
                            .subscribeBy(onSuccess = EligibilityHandler(viewModel))
                            .addTo(viewModel.disposables)
                    }

                    sections.apply {
                        errorSection.clear()
                        placeholderSection.clear()
                        // On every emission the alert section is replaced by exactly one
                        // usage-limit cell.
                        alertSection.update(listOf(UsageLimitCellItem(viewModel)))
                        Logger.logDebug("accounts : ${it.items} ")

                        if (it.items.isNotEmpty()) {
                            items.clear()

                            items.add(SpacingItem())
                            // Order built: spacing, the default cell if one item is flagged and is
                            // one of the three types, spacing, the other items, an add cell, then
                            // a larger spacing. The default gets false as the third argument and
                            // the others get true. Example: [card A (default), bank B] gives
                            // Spacing, CardCell(A,false), Spacing, BankCell(B,true), NewCardCell,
                            // Spacing(xxl).
                            val defaultAccount = when (val defaultItem = it.items.firstOrNull { it.isDefault }) {
                                is CreditCard -> CardCell(defaultItem, viewModel, false)
                                is BankAccount -> BankCell(defaultItem, viewModel, false)
                                is DPayMethod -> DPayCellItem(defaultItem, viewModel, false)
                                else -> null
                            }

                            if (defaultAccount != null) {
                                items.add(defaultAccount)
                            }

                            items.add(SpacingItem())

                            items.addAll(it.items.filter { !it.isDefault }
                                .map {
                                    Logger.logDebug("itemList.addAll(${it})")
                                    // Non-default items must be CreditCard, BankAccount or
                                    // DPayMethod; the cast throws for any other type inside
                                    // onNext.
                                    when (it) {
                                        is CreditCard -> CardCell(it, viewModel, true)
                                        is BankAccount -> BankCell(it, viewModel, true)
                                        else -> DPayCellItem(it as DPayMethod, viewModel, true)
                                    }
                                }
                            )

                            items.add(NewCardCell(viewModel))

                            items.add(SpacingItem(R.dimen.lib_payment_xxl_spacing))

                            cardListSection.update(items)
                            migrationCardListSection.notifyChanged()

                            // With no item flagged default, the first account is selected.
                            // Example: [bank B, card C] with no default selects B.
                            if (defaultAccount == null) {
                                it.items.firstOrNull()?.let {
                                    sections.updateSelection(it)
                                }
                            }
                        } else {
                            // An empty account list leaves the contents to loadItems.
                            sections.loadItems()
                        }
                    }
                    sections.adapter.notifyDataSetChanged()
                }
            )
            .addTo(disposables)

        // Emits once both sources have emitted, then again on each new value of either.
        // FeatureStateMapper turns the pair into a PaymentScreenMode.
        Observables.combineLatest(
            viewModel.manager.getPaymentFeatureObservable(),
            viewModel.manager
                .getAccountDataWithDefaultCard(true)
                .map { it.first }
        )
            .map { FeatureStateMapper(viewModel)(it) }
            .observeOn(mainThread())
            .subscribeBy(
                onNext = {
                    val canAddCard = if (viewModel.manager.sessionState.isValid) {
                        // canAddCard follows hasDpayCard only for a valid session, and is true
                        // otherwise. Switching is enabled if there are fewer than two cards, no
                        // bank, or canAddCard is false. Example: 2 cards, 1 bank and a valid
                        // session with hasDpayCard true gives false.
                        viewModel.hasDpayCard.get()
                    } else {
                        true
                    }
                    viewModel.isCardSwitchEnabled.set(viewModel.creditCardCount.get() < 2 || viewModel.bankCount.get() < 1 || !canAddCard)

                    when (it) {
                        // Each mode sets only the flags named in its branch, and other flags keep
                        // the values from earlier emissions. Modes not listed change nothing.
                        PaymentScreenMode.MODE_LOGIN -> {
                            viewModel.isFetching.set(false)
                            viewModel.isProcessing.set(true)
                        }

                        PaymentScreenMode.MODE_PAYMENT_FEATURE_DISABLE -> {
                            viewModel.isSaving.set(true)
                            // This value feeds the empty-layout fade below: false fades it in, and
                            // true hides it.
                            viewModel.enablePayment.accept(false)
                            viewModel.isFetching.set(true)
                        }

                        PaymentScreenMode.MODE_REGISTER -> {
                            viewModel.isSaving.set(false)
                            viewModel.enablePayment.accept(true)
                            viewModel.isFetching.set(true)
                        }

                        PaymentScreenMode.MODE_NORMAL -> {
                            viewModel.isProcessing.set(false)
                            viewModel.isSaving.set(false)
                            viewModel.isLoading.set(false)
                            viewModel.isFetching.set(true)
                        }

                        else -> {
                        }
                    }
                }
            ).addTo(disposables)
        viewModel.refreshRelay.toObservable(resources).subscribeBy {
            // The first child fragment is cast to DialogFragment; any other type at that position
            // throws.
            if (childFragmentManager.fragments.size > 0) {
                (childFragmentManager.fragments[0] as DialogFragment).dismiss()
            }
        }.addTo(disposables)

        viewModel.bankRefreshRelay.toObservable(resources).subscribeBy {
            CardRegisterSheet().show(childFragmentManager, "")
        }.addTo(disposables)

        viewModel.bankActionRelay.toObservable(resources).subscribeBy {
            // The request codes 101, 102 and 103 are the ones onActivityResult checks.
            startActivityForResult(Intent(context, BankRegistrationActivity::class.java), 102)
        }.addTo(disposables)

        viewModel.creditCardActionRelay.toObservable(resources).subscribeBy {
            startActivityForResult(Intent(context, CardRegistrationActivity::class.java), 101)
        }.addTo(disposables)

        viewModel.unregisterActionRelay.toObservable(resources).subscribeBy {
            startActivityForResult(Intent(context, DPayRegistrationActivity::class.java), 103)
        }.addTo(disposables)

        viewModel.defaultCardRelay.toObservable(resources).subscribeBy {
            val paymentOptionSheet = PaymentOptionSheet()
            val bundle = Bundle()
            // The account goes to the sheet as a Serializable under "account", the same key used
            // for RemovePaymentCardDialog.
            bundle.putSerializable("account", it)
            paymentOptionSheet.arguments = bundle
            paymentOptionSheet.show(childFragmentManager, "")
        }.addTo(disposables)
        viewModel.editCardRelay
            .observeOn(mainThread())
            .subscribeBy(onNext = {
                sections.apply {
                    // The selected cell must still be in the list. `first` throws if no cell's
                    // state matches.
                    val selected = items.filterIsInstance<BaseCellItem>().first { entry -> entry.state == it }
                    // Counts include only BaseCellItem entries. Example: with [A default, B, C],
                    // editing B removes only B. Editing A takes the last branch, so B becomes
                    // default and A is removed.
                    if (!selected.state.isDefault && items.filterIsInstance<BaseCellItem>().count() > 1){
                        items.remove(selected)
                        cardListSection.update(items)
                    } else if (items.filterIsInstance<BaseCellItem>().count() == 1) {
                        // When the last cell is removed, the default is cleared with an empty id
                        // and the list is refilled by loadItems.
                        viewModel.setDefaultCardById("")
                        items.clear()
                        loadItems()
                    } else {
                        // The first other cell becomes the new default. Selection is updated and
                        // published before the old cell is removed, so the list never shows no
                        // default while it still has other cells.
                        val newDefault = items.filterIsInstance<BaseCellItem>().first { cell -> cell != selected }
                        viewModel.setDefaultCardById(newDefault.key)
                        updateSelection(newDefault.state)
                        cardListSection.update(items)
                        items.remove(selected)
                        cardListSection.update(items)
                    }
                }
            })
            .addTo(disposables)

        viewModel.defaultCardChangedRelay
            .observeOn(mainThread())
            .subscribeBy(onNext = {
                sections.updateSelection(it)
            })
            .addTo(disposables)

        viewModel.enablePayment
            .observeOn(mainThread())
            .subscribeBy(onNext = {
                binding.emptyLayout.animate().setDuration(200).alpha(if (it) 0.0f else 1.0f).withEndAction {
                    binding.emptyLayout.visibility = if (it) View.GONE else View.VISIBLE
                }
            })
            .addTo(disposables)

        viewModel.disableRelay
            .observeOn(mainThread())
            .subscribeBy(onNext = { processing ->
                if (processing) {
                    // true shows the progress helper in the parent fragment manager, and false
                    // dismisses it.
                    progressHelper.show(parentFragmentManager, null)
                } else {
                    dismissProgress()
                }
            })
            .addTo(disposables)

        viewModel.usageLimitRelay.toObservable(resources).subscribeBy {
            // Does nothing unless the activity is a HostActivity. Otherwise it replaces the host
            // container with the usage-limit terms page and adds the transaction to the back
            // stack, so Back returns here.
            val hostActivity = requireActivity() as? HostActivity ?: return@subscribeBy

            val containerId = hostActivity.getContainerId()
            val url = getString(R.string.lib_payment_usage_limit_web_url)
            val title = getString(R.string.text_uqpay_help_identification)

            requireActivity().supportFragmentManager
                .beginTransaction()
                .replace(containerId, TermsFragment.newInstance(url, title, false))
                .addToBackStack(null)
                .commit()
        }.addTo(disposables)

        viewModel.loadingTrigger
            .hide()
            .observeOn(mainThread())
            .subscribeBy {
                // Only true emissions act: the list is reset to listProvider, the error cell is
                // removed and a placeholder cell is added.
                if (it) {
                    sections.cardListSection.update(sections.listProvider)
                    sections.errorSection.clear()
                    sections.placeholderSection.add(CardListCellItem(1))
                }
            }
            .addTo(disposables)

        viewModel.getErrorTrigger()
            .observeOn(mainThread())
            .subscribeBy {
                // The reverse of the loading case: the placeholder is cleared and an error cell is
                // added. The snackbar offers a retry only when the trigger carries an action.
                sections.cardListSection.update(sections.listProvider)
                sections.placeholderSection.clear()
                sections.errorSection.add(CardListCellItem(0))
                showErrorSnackbar(ErrorData(errorMessageRes = it.messageRes, hasResolution = it.action != null, buttonTextRes = R.string.text_try_again, resolution = it.action), binding.root)
            }
            .addTo(disposables)

        viewModel.deleteCardRelay
            .observeOn(mainThread())
            .subscribeBy {
                // The account goes to the dialog under "account" in a one-entry Bundle.
                RemovePaymentCardDialog().apply {
                    arguments = Bundle(1).apply {
                        putSerializable("account", it)
                    }
                }.show(childFragmentManager, "")
            }
            .addTo(disposables)

        // Each event starts a fresh migration-list fetch whose result goes to AccountListUpdater.
        // These fetches accumulate in disposables until the view is destroyed.
        viewModel.dpayActionRelay
            .observeOn(mainThread())
            .subscribeBy(
                onNext = {
                    viewModel.getMigrationCardList()
                        .observeOn(mainThread())
                        .subscribeBy(
                            onError = { Logger.logError(it.message) },
                            onSuccess = AccountListUpdater(this@CardListFragment)
                        )
                        .addTo(disposables)
                }
            )
            .addTo(disposables)

        viewModel.completeDialog
            .observeOn(mainThread())
            .subscribeBy(
                onError = { },
                onNext = {
                    val bundle = Bundle().apply {
                        // The dialog reads title, message and positive label as resource ids from
                        // these keys.
                        putInt("title", R.string.text_uqpay_regist_payment_complete_title)
                        putInt("message", R.string.text_uqpay_regist_payment_complete_description_01)
                        childFragmentManager.setFragmentResultListener("positive_listener", viewLifecycleOwner) { _, _ -> }
                        putInt("positive_label", R.string.text_ok)
                    }
                    MessageDialogFragment().apply {
                        arguments = bundle
                    }.show(childFragmentManager, "")
                }
            )
            .addTo(disposables)

        viewModel.cardStatusRelay
            .observeOn(mainThread())
            .subscribeBy(
                onNext = {
                    DeactivationDialogFragment.newInstance(this, it, FinishActivityAction(this))
                }
            )
            .addTo(disposables)

        viewModel.errorRelay
            .observeOn(mainThread())
            .subscribeBy(
                onError = { },
                onNext = { throwable ->
                    val errorCode = (throwable as SpaException).errorCode
                    val (message, title) = when (errorCode) {
                        93002 -> {
                            val detail = getString(R.string.text_uqpay_unavailable_reason_system_error)
                            "$detail\n$errorCode" to R.string.text_system_error
                        }
                        93121 -> {
                            val detail = getString(R.string.text_uqpay_unavailable_reason_already_used_payment_method)
                            "$detail\n$errorCode" to R.string.text_uqpay_error_title
                        }
                        else -> {
                            val detail = getString(R.string.text_app_error_general)
                            "$detail\n$errorCode" to R.string.text_uqpay_error_title
                        }
                    }
                    val bundle = Bundle().apply {
                        putInt("title", title)
                        putString("message_string", message)
                        childFragmentManager.setFragmentResultListener("positive_listener", viewLifecycleOwner) { _, _ -> }
                        putInt("positive_label", R.string.text_ok)
                    }
                    MessageDialogFragment().apply {
                        arguments = bundle
                    }.show(childFragmentManager, "")
                    ErrorDialogs.showDetail(this@CardListFragment, errorCode)
                }
            )
            .addTo(disposables)

        viewModel.cardListRelay
            .observeOn(mainThread())
            .subscribeBy(
                onNext = { it.cardId }
            )
            .addTo(disposables)

        // Runs after every subscription above is in place, so the events this fetch triggers reach
        // them.
        viewModel.fetchPaymentCards(true)
    }

    override fun onDestroyView() {
        // Clearing here ends every view-bound subscription, including the migration fetches added
        // at runtime. The container stays usable for the next view.
        disposables.clear()
        super.onDestroyView()
    }

    override fun onRefresh() {
        // The timer emits once after one second. onNext triggers the fetch first, then completion
        // stops the spinner. If the view is destroyed within that second, clearing disposables
        // cancels the timer.
        Observable
            .timer(1, TimeUnit.SECONDS)
            .observeOn(mainThread())
            .doOnComplete { binding.refreshLayout.isRefreshing = false }
            .subscribeBy {
                viewModel.fetchPaymentCards(false)
            }
            .addTo(disposables)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            // 101, 102 and 103 are the card, bank and DPay registration screens. Only RESULT_OK
            // finishes the host activity; other results and codes are ignored.
            101, 102, 103 -> {
                if (resultCode == Activity.RESULT_OK) {
                    activity?.finish()
                }
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // viewModelFactory is injected here, so this call must come before the provider call
        // below.
        inject()

        // Scoped to this fragment rather than its view, so the same instance survives view
        // recreation.
        viewModel = ViewModelProvider(this, viewModelFactory).get(PaymentCardListViewModel::class.java)

        // These subscriptions last from attach to detach, so they can outlive this
        // view.
        viewModel.manager.getPaymentFeatureObservable()
            .filter { UnregisteredCardPredicate(it) }
            .observeOn(mainThread())
            .subscribe { viewModel.enablePayment.accept(false) }
            .addTo(attachDisposables)

        // An empty default payment method id clears selectedCardId. Errors and completion are
        // ignored.
        viewModel.manager.defaultPaymentMethodSubject.hide()
            .subscribe({ if (it.paymentMethodId.isEmpty()) viewModel.selectedCardId.set("") }, { }, { })
            .addTo(attachDisposables)

        // Each linkage value that passes NonEmptyTextFilter becomes a Completable from
        // DeviceIdRequestMapper, and all of them are merged by flatMapCompletable.
        viewModel.accountDataManager.observeLinkage()
            .filter { NonEmptyTextFilter(it) }
            .flatMapCompletable { DeviceIdRequestMapper(viewModel)(it) }
            .subscribe()
            .addTo(attachDisposables)

        // If the linkage fetch fails while no card is selected, the default is reset with an empty
        // id.
        viewModel.accountDataManager.fetchLinkage(true)
            .subscribeBy(
                onError = { if (viewModel.selectedCardId.get().isNullOrEmpty()) viewModel.setDefaultCardById("") },
                onComplete = { }
            ).addTo(attachDisposables)
    }

    override fun onDetach() {
        attachDisposables.clear()
        super.onDetach()
    }

    override fun onResume() {
        super.onResume()
        // Every resume clears the selected card id.
        viewModel.selectedCardId.set("")
    }
}

package app.bankaccount

import app.started
import app.idleUntil
import android.app.Application
import android.view.KeyEvent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import app.payment.databinding.BankTermsBinding
import app.payment2.BankAccount
import app.payment3.PaymentCardListViewModel
import app.uri.AppComponent
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.norvovel.R
import com.quamenix.uqpay.screens.registration.bankaccount.BankRegistrationActivity
import localserver.LocalServer
import localserver.PayHandler
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * In BankRegistrationActivity (as the app component injects it) a bank picked from the stand-in server's
 * list leads to its terms, agreeing opens the input form, and the form typed in and confirmed registers the account
 * through the SDK and the pay API; the payment-method list then shows it. A short branch code shows its error and
 * keeps confirm off. A bank the provider does not serve shows the form's error with its retry, and the app runs on.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BankRegistrationJobTest {

    @After
    fun stop() = LocalServer.stopForApp()

    @Test
    fun bankPickedAgreedAndFilledInIsListed() {
        LocalServer.startForApp()
        val component = payReadyComponent()
        val manager = component.paymentDataManagerProvider.get()
        val form = openForm(component, "0005", "テスト銀行")
        val activity = form.requireActivity()
        // the input form, typed in as a member does
        val model = form.viewModel
        idleUntil("the bank's input fields are known") { model.inputInformation.get()?.accountNumFlag == true }
        assertEquals("0005", model.bankCode)
        val view = form.requireView()
        val confirm = view.findViewById<View>(R.id.bank_form_confirm_button)!!
        // typed as a keyboard does: the text, then the Enter key pressed and released
        fun type(id: Int, text: String) = view.findViewById<EditText>(id)!!.run {
            setText(text)
            dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER))
            dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER))
        }
        type(R.id.bank_form_card_number_input, "ヤマダ")
        type(R.id.bank_form_expiry_input, "タロウ")
        type(R.id.bank_form_cvv_input, "01")
        type(R.id.bank_form_country_input, "1234567")
        // the deposit type dialog's choice
        ViewModelProvider(activity).get(DepositTypeViewModel::class.java).depositTypeSelected.onNext(DepositType.SAVINGS)
        idleUntil("the short branch code's error") { view.findViewById<TextView>(R.id.bank_form_cvv_error)!!.text.toString() == "支店コードは3桁で入力してください" }
        assertFalse(confirm.isEnabled)
        type(R.id.bank_form_cvv_input, "001")
        idleUntil("confirm is on") { confirm.isEnabled }
        confirm.performClick()
        // the bank's page the SDK opens: confirmed there
        idleUntil("the bank's page opens") { shadowOf(activity).peekNextStartedActivity() != null }
        confirmBankPage(shadowOf(activity).nextStartedActivity)
        idleUntil("the registration closes") { activity.isFinishing }

        // the payment-method list
        val list = AppComponent.createViewModelFactory(component).create(PaymentCardListViewModel::class.java)
        val lists = manager.getAccountDataWithDefaultCard(true).test()
        list.fetchPaymentCards(false)
        idleUntil("the account is listed") { lists.values().lastOrNull()?.first?.items?.isNotEmpty() == true }
        val account = lists.values().last().first.items.single() as BankAccount
        // listed under its bank's name
        assertEquals("テスト銀行", account.bankCode)
        assertEquals("1234567", account.accountNumber)
    }

    @Test
    fun bankTheProviderDoesNotServeShowsItsErrorAndTheAppRunsOn() {
        LocalServer.startForApp()
        val thread = Thread.currentThread()
        val previous = thread.uncaughtExceptionHandler
        val uncaught = mutableListOf<Throwable>()
        // an exception nothing handles reaches the thread's uncaught handler, which on a device ends the app
        thread.uncaughtExceptionHandler = Thread.UncaughtExceptionHandler { _, e -> uncaught.add(e) }
        try {
            // the provider serves no bank 0012: the form's input query fails
            val root = openForm(payReadyComponent(), "0012", "さくら野信用組合").requireView().rootView
            idleUntil("the error is shown") { root.findViewById<TextView>(R.id.snackbar_text)?.text?.toString() == "エラーが発生しました" }
            assertEquals("Try again", root.findViewById<TextView>(R.id.snackbar_action)!!.text.toString())
            assertEquals(emptyList<Throwable>(), uncaught)
        } finally {
            thread.uncaughtExceptionHandler = previous
        }
    }

    @Test
    fun bankListsSearchLeavesTheMatchingBank() {
        LocalServer.startForApp().state.put(PayHandler.PUBLISHED, PayHandler.BANKS, mapOf("items" to mapOf("0031" to "みなと海岸信用金庫", "0010" to "さくら野信用組合").map { (code, name) ->
            mapOf("bankType" to "1", "bankCode" to code, "bankName" to name, "variant" to "ﾃｽﾄ", "regulationURL" to "https://pay.example/banks/$code/terms") }))
        val controller = Robolectric.buildActivity(BankRegistrationActivity::class.java)
        payReadyComponent().started(controller, false)
        val view = controller.get().supportFragmentManager.findFragmentById(R.id.bank_registration_container)!!.requireView()
        val banks = view.findViewById<RecyclerView>(R.id.bank_list)!!
        // the banks' names the laid-out list shows
        fun shown(): List<String> {
            banks.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            banks.layout(0, 0, 1080, 1920)
            return (0 until banks.childCount).map { banks.getChildAt(it).findViewById<TextView>(R.id.cell_bank_selection_1)!!.text.toString() }
        }
        idleUntil("both banks are on the screen") { shown().size == 2 }
        view.findViewById<EditText>(R.id.bank_search_edit)!!.run {
            setText("さくら")
            dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER))
            dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER))
        }
        idleUntil("the search narrows the list") { shown().size == 1 }
        assertEquals(listOf("さくら野信用組合"), shown())
    }

    /** Bank [code] published as the only bank, picked in BankRegistrationActivity and its terms agreed to: its input form. */
    private fun openForm(component: AppComponent, code: String, name: String): BankInputFormFragment {
        // the banks the backend offers, as published
        LocalServer.startForApp().state.put(PayHandler.PUBLISHED, PayHandler.BANKS, mapOf("items" to listOf(
            mapOf("bankType" to "1", "bankCode" to code, "bankName" to name, "variant" to "ﾃｽﾄ",
                "regulationURL" to "https://pay.example/banks/$code/terms"))))
        val controller = Robolectric.buildActivity(BankRegistrationActivity::class.java)
        component.started(controller, false)
        val fragments = controller.get().supportFragmentManager

        // the bank list: tap the first bank
        val banks = (fragments.findFragmentById(R.id.bank_registration_container) as UqpaySelectBankFragment).binding.recyclerView
        idleUntil("the banks are listed") { (banks.adapter?.itemCount ?: 0) > 0 }
        banks.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        banks.layout(0, 0, 1080, 1920)
        banks.getChildAt(0).performClick()

        // its terms: agree
        idleUntil("the terms are shown") { fragments.findFragmentById(R.id.bank_registration_container) is BankAgreementFragment }
        val terms = DataBindingUtil.getBinding<BankTermsBinding>(fragments.findFragmentById(R.id.bank_registration_container)!!.requireView())!!
        assertEquals("同意して次へ", terms.privacyText.text.toString())
        terms.privacyText.performClick()
        idleUntil("the form is shown") { fragments.findFragmentByTag("BankInputForm")?.isResumed == true }
        return fragments.findFragmentByTag("BankInputForm") as BankInputFormFragment
    }
}

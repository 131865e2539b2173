/*
 * Holds the bound state of the bank terms screen: the chosen bank name, whether a terms link
 * exists, and two click streams; a PublishSubject delivers only to subscribers present at
 * emission.
 */
package app.bankaccount

import app.payment.BaseViewModel
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import app.dormetor.DefaultHolder
import io.reactivex.rxjava3.subjects.PublishSubject

internal class BankAccountViewModel : BaseViewModel() {

    /**
     * 選択した銀行名
     */
    val bankName = ObservableField<String>()

    /**
     * 利用規約URLの有無
     */
    val hasTermsUrl = ObservableBoolean(true)
    /**
     * 利用規約押下イベント
     */
    val openTermsBank = PublishSubject.create<DefaultHolder>()
    /**
     * 銀行情報入力フォーム押下イベント
     */
    val openBankInputForm = PublishSubject.create<DefaultHolder>()
}

/*
 * Turns a CSP register result into an activation call on the manager, with retry enabled. The call
 * uses the fixed type "BANK_ACCOUNT" and takes the payment method id from accountMethod. The bank
 * details join the view model's form fields with values from the result, and
 * registeredBankAccountCode comes from bankName, which RegistrationCodeHandler sets.
 */
package app.bankaccount

import app.payment.model.ActivationData
import app.payment.model.RegisteredBankAccountInformation
import io.reactivex.rxjava3.core.Completable
import jp.cyvotec.sppay.sdk.dto.account.CSPAccountRegisterResultDto

class RegisterResultHandler(private val viewModel: BankAccountViewModel2) :
    (CSPAccountRegisterResultDto) -> Completable {

    override fun invoke(cspResultDto: CSPAccountRegisterResultDto): Completable =
        viewModel.manager.activatePayment(
            data = ActivationData(
                linkedPaymentType = "BANK_ACCOUNT",
                paymentMethodId = cspResultDto.accountMethod,
                cardInfo = null,
                bankAccountInfo = RegisteredBankAccountInformation(
                    registeredBankAccountCode = viewModel.bankName,
                    accountNo =
                    if (viewModel.accountNumber.get().isNullOrEmpty()) {
                        // A null or empty form account number falls back to the number returned by
                        // CSP.
                        cspResultDto.accountNum
                    } else {
                        viewModel.accountNumber.get()
                    },
                    bankCode = viewModel.bankCode,
                    branchCode =
                    if (viewModel.branchCode.get().isNullOrEmpty()) {
                        // The branch code falls back the same way when the form field is null or
                        // empty.
                        cspResultDto.branchCode
                    } else {
                        viewModel.branchCode.get()
                    },
                    accountType = viewModel.depositType.get()?.codeBFF.run {
                        if (isNullOrEmpty()) {
                            DepositType.SAVINGS.codeBFF
                        } else
                            viewModel.depositType.get()?.codeBFF
                    },
                    accountHolder = viewModel.getFullKana()
                )
            ),
            retry = true
        )
}

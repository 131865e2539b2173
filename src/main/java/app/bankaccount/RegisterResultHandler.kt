package app.bankaccount

import app.payment.model.ActivationData
import app.payment.model.RegisteredBankAccountInformation
import jp.cyvotec.sppay.sdk.dto.account.CSPAccountRegisterResultDto

class RegisterResultHandler(private val viewModel: BankAccountViewModel2) :
    (CSPAccountRegisterResultDto) -> Any {

    override fun invoke(cspResultDto: CSPAccountRegisterResultDto) =
        viewModel.manager.activatePayment(
            activationData = ActivationData(
                methodType = "BANK_ACCOUNT",
                serviceId = cspResultDto.accountMethod,
                registeredBankAccount = RegisteredBankAccountInformation(
                    registeredBankAccountCode = viewModel.bankName,
                    accountNo =
                    if (viewModel.accountNumber.get().isNullOrEmpty()) {
                        cspResultDto.accountNum
                    } else {
                        viewModel.accountNumber.get()
                    },
                    branchCode = viewModel.bankCode,
                    branchNo =
                    if (viewModel.branchCode.get().isNullOrEmpty()) {
                        cspResultDto.branchCode
                    } else {
                        viewModel.branchCode.get()
                    },
                    depositType = viewModel.depositType.get()?.codeBFF.run {
                        if (isNullOrEmpty()) {
                            DepositType.SAVINGS.codeBFF
                        } else
                            viewModel.depositType.get()?.codeBFF
                    },
                    depositName = viewModel.fullKana
                )
            ),
            validateClientAvailableService = true
        )
}

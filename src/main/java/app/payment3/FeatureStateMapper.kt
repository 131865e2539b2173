/*
 * Maps a provision state and the current payment methods to a screen mode. Before choosing, it
 * writes four values into the view model's observable fields: the credit card count, the bank
 * count, whether any item is a DPayMethod, and whether the feature is enabled. Every call
 * therefore updates those fields as a side effect.
 */
package app.payment3

import app.log.Logger
import app.payment2.DPayMethod
import app.payment2.PaymentMethods
import app.payment2.ProvisionState

class FeatureStateMapper(
    val viewModel: PaymentCardListViewModel
) : (Pair<ProvisionState, PaymentMethods>) -> PaymentScreenMode {
    override fun invoke(
        data: Pair<ProvisionState, PaymentMethods>
    ): PaymentScreenMode {
        val (featureState, cardList) = data
        Logger.logVerbose(
            "featureEnabled = $featureState, cardList = ${cardList.items.size}"
        )
        // Any state other than ENABLE counts as disabled.
        val isFeatureEnabled = featureState == ProvisionState.ENABLE

        viewModel.creditCardCount.set(cardList.creditCards.size)
        viewModel.bankCount.set(cardList.bankAccounts.size)
        viewModel.hasDpayCard.set(cardList.items.any { it is DPayMethod })
        viewModel.isDefaultCardEnabled.set(isFeatureEnabled)

        // Order matters: a disabled feature wins only when no migration eligibility is stored. For
        // example, disabled with eligibility present and zero items gives MODE_REGISTER, while
        // enabled with three items gives MODE_NORMAL.
        return when {
            !isFeatureEnabled && viewModel.manager.getMigrationEligibility() == null ->
                PaymentScreenMode.MODE_PAYMENT_FEATURE_DISABLE

            cardList.items.isEmpty() -> PaymentScreenMode.MODE_REGISTER
            else -> PaymentScreenMode.MODE_NORMAL
        }
    }
}

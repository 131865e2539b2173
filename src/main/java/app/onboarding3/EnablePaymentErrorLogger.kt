/*
 * Error callback logging one fixed verbose message; the throwable's details are not logged.
 */
package app.onboarding3

import app.log.Logger
import kotlin.jvm.functions.Function1

object EnablePaymentErrorLogger : Function1<Throwable, Unit> {

    override fun invoke(t: Throwable) {
        Logger.logVerbose("[OnboardingViewModel] enablePaymentFeature error")
    }
}

/*
 * Zero-argument callback that sets the owning PaymentCardListViewModel's isProcessing flag to true
 * each time it is invoked.
 */
package app.payment3

import kotlin.jvm.internal.Lambda

class ViewModelCallbackLambda(val owner: PaymentCardListViewModel) :

    Lambda<Unit>(0), Function0<Unit> {


    override fun invoke() {

        owner.isProcessing.set(true)

    }

}

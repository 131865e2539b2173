/*
 * Predicate that is true when a provision state is unregistered.
 */
package app.payment3

import app.payment2.ProvisionState

object UnregisteredCardPredicate : (ProvisionState) -> Boolean {
    override fun invoke(it: ProvisionState): Boolean = it.isUnregistered
}

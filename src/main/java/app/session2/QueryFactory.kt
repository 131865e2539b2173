/*
 * Declares one method that builds a CardDeactivateViewModel.Item from a MatcherUtils argument.
 */
package app.session2

import app.card.CardDeactivateViewModel
import app.match.MatcherUtils

interface QueryFactory {
    fun create(params: MatcherUtils): CardDeactivateViewModel.Item
}

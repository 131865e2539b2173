/*
 * Declares the favorites use case as a ViewStateSource with no members of its own.
 */
package app.favorite

import app.common2.ViewStateSource

interface FavoriteProductsUseCase : ViewStateSource {

}

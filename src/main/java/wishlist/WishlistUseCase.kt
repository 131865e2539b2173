/*
 * Declares the wishlist use case as a ViewStateSource with no members of its own.
 */
package wishlist

import app.common2.ViewStateSource

internal interface WishlistUseCase : ViewStateSource

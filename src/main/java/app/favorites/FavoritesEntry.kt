/*
 * Favorites view-state contract: a ViewStateSource that adds no members of its own.
 */
package app.favorites

import app.common2.ViewStateSource

interface FavoritesEntry : ViewStateSource

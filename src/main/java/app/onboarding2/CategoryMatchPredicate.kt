/*
 * Matches a category selection whose type equals the held selection's type.
 */
package app.onboarding2

import app.onboarding2.businessmodels.CategorySelection

class CategoryMatchPredicate(private val category: CategorySelection) :
    (CategorySelection) -> Boolean {
    override fun invoke(it: CategorySelection): Boolean = category.type == it.type
}

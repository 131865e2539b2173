package app.home

/**
 * Receives the home's category ids together with the preferred gender key and keeps them on the
 * view model: the home is personalized once a gender is chosen and categories have loaded, and
 * then the loaded ids are the personalized ones.
 */
class HomeCategoriesSubscriber(private val viewModel: HomeViewModel2) : (Pair<List<String>, String>) -> Unit {
    override fun invoke(categoriesAndGender: Pair<List<String>, String>) {
        val (categories, gender) = categoriesAndGender
        viewModel.isPersonalized = gender.isNotEmpty() && categories.isNotEmpty()
        viewModel.personalizedIds = if (viewModel.isPersonalized) categories else emptyList()
    }
}

/*
 * Adds the given id to the view model's shared selectedIds list; duplicates are kept.
 */
package app.paycard

internal class AddIdAction(
    private val fragment: PayCardFragment,
    private val id: String,
) : () -> Unit {
    override fun invoke() {
        fragment.viewModel.selectedIds.add(id)
    }
}

package app.common2

import com.dorritor.ja.catalogue.screen.common.FlutterSingleContainerViewModel

class ViewModelStringSetter(
    private val viewModel: FlutterSingleContainerViewModel,
) : (Any?) -> Unit {
    /**
     * Null also fails this cast, so only non-null strings return normally.
     */
    override fun invoke(result: Any?) {
        // The view model keeps no copy of the value; only its type is checked.
        result as String
    }
}

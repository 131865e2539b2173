/*
 * Creates ViewModels from a fixed list of class and initializer pairs. create runs the initializer
 * of every entry whose class equals the requested one exactly, passing the given extras, and
 * throws IllegalArgumentException when no entry matches.
 */
package viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras

class InitializerViewModelFactory(
    vararg val initializers: InitializerEntry<*>
): ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T: ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
        // The last matching entry wins.
        var viewModel: T? = null
        for (entry in initializers) {
            if (entry.clazz == modelClass) {
                viewModel = entry.initializer(extras) as? T
            }
        }
        return viewModel ?: throw IllegalArgumentException(
            "No initializer set for given class ${modelClass.name}"
        )
    }
}

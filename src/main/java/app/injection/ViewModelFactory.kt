/*
 * Creates view models from a map of class to provider. An exact key match wins; otherwise the
 * first entry whose key is a subclass of the requested class is used, and a class with no match
 * throws IllegalArgumentException.
 */
package app.injection

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import javax.inject.Provider

class ViewModelFactory(
    private val creators: Map<Class<out ViewModel>, @JvmSuppressWildcards Provider<ViewModel>>
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        var creator = creators[modelClass]
        if (creator == null) {
            for ((key, value) in creators) {
                // When several keys are subclasses, the map's iteration order decides which
                // provider is used.
                if (modelClass.isAssignableFrom(key)) {
                    creator = value
                    break
                }
            }
        }
        if (creator == null) {
            throw IllegalArgumentException("unknown model class $modelClass")
        }
        @Suppress("UNCHECKED_CAST")
        return creator.get() as T
    }
}

package viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * Class which represents a pair of a [Class] instance and its [initializers][Extras]. The first
 * element defines the view model class while the second is its initializer.
 */
class InitializerEntry<T : ViewModel>(
    val clazz: Class<T>,
    val initializer: CreationExtras.() -> T
)

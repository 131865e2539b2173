package app.flutter.container

import androidx.lifecycle.ViewModelProvider
import com.dorritor.ja.catalogue.screen.common.FlutterSingleContainerViewModel

/**
 * The container fragment's view model, made by its injected factory and kept by the fragment's
 * view model store, so every read gets the same instance.
 */
val FlutterContainerFragment.singleContainerViewModel: FlutterSingleContainerViewModel
    get() = ViewModelProvider(this, viewModelFactory).get(FlutterSingleContainerViewModel::class.java)

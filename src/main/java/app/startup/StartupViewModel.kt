/*
 * Holds state for a startup screen: click and screen-change events as Rx subjects, display values
 * as data-binding observables, and feature-flag results read once from the configuration when the
 * view model is built.
 */
package app.startup

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableFloat
import androidx.databinding.ObservableInt
import app.common.ApiVersion
import app.common.FeatureFlagsConfiguration
import app.viewmodel.BaseViewModel
import com.dorritor.ja.catalogue.view.mobile.home.CategoryParams
import io.reactivex.Scheduler
import io.reactivex.subjects.PublishSubject

class StartupViewModel(
    private val useCase: StartupUseCase,
    featureFlagsConfiguration: FeatureFlagsConfiguration,
    observeOnScheduler: Scheduler,
    subscribeOnScheduler: Scheduler,
) : BaseViewModel(useCase) {

    /**
     * Publish subjects replay nothing, so only observers subscribed before an emission receive
     * each click or screen index.
     */
    private val _onBasketIconClicked = PublishSubject.create<Unit>()
    private val _onStartupScreenChanged = PublishSubject.create<Int>()
    private val _onLogoClicked = PublishSubject.create<Unit>()

    /**
     * Starts as an empty string, and the numeric observables below start at zero, so bindings show
     * blank or zero values until set.
     */
    private val categoriesText = ObservableField("")

    private val categoriesLevel = ObservableInt(0)

    private val remainingTime = ObservableFloat(0f)
    private val headerVisibility = ObservableBoolean(false)
    private val gradientHeight = ObservableFloat(0f)
    private val topOffset = ObservableFloat(0f)

    /**
     * Each flag is read once here; a later change in the configuration is not seen by this
     * instance.
     */
    private val isHeaderBackDisabled = featureFlagsConfiguration.isHeaderBackDisabled()
    private val isHeaderCloseDisabled = featureFlagsConfiguration.isHeaderCloseDisabled()

    /**
     * Both visibility flags start false until set.
     */
    private val loginVisibility = ObservableBoolean(false)
    private val onboardingAccountVisibility = ObservableBoolean(false)
    private val goToDetailPlp = PublishSubject.create<CategoryParams>()
    private val landingPageLike = featureFlagsConfiguration.isLandingPageLikeEnabled()

    /**
     * Fixed at ApiVersion.V1 for every instance.
     */
    private val apiVersion = ApiVersion.V1
}

/*
 * Shows a settings screen where the user edits three shopping-preference sections (gender,
 * category and fashion taste), each one a ShoppingPreferenceItem inside a single RecyclerView.
 * onAttach injects dependencies and obtains OnboardingViewModel2, and onCreate needs that view
 * model to build the three items, so the two callbacks depend on that order. onCreateView wires Rx
 * streams from both view models: selection-index streams rebind single rows and switch sections
 * between loading and content states, and close events re-subscribe to the onboarding update
 * streams. Load events check the selections held in ItemStore and, once all three are present, log
 * them and save them as JSON.
 */
package app.preferences.ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.RecyclerToolbarBinding
import com.dorritor.ja.catalogue.util.AutoClearedValue
import onboarding.FashionTasteHeaderItem
import app.onboarding2.CategoryGaLabelMapper
import app.onboarding2.ErrorIgnorer
import app.onboarding2.FashionTasteGaLabelMapper
import app.onboarding2.GenderGaLabelMapper
import app.onboarding2.GenderListUpdater
import app.onboarding2.OnboardingSelectedData
import app.onboarding2.OnboardingViewModel2
import app.onboarding2.PersonalizationStep
import app.settings.IgnoreErrorHandler
import app.settings.SettingsDetailViewModel
import app.settings.SettingsLoadHandler
import com.dorritor.ja.catalogue.ext.requireAppCompatActivity
import com.dorritor.ja.catalogue.ext.setRequiredLabel
import catalogue.menu.BaseHeaderMenuFragment
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.GroupieViewHolder
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import com.google.gson.Gson
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import pending.store.ItemStore
import com.norvovel.R
import java.util.Locale
import dagger.android.support.AndroidSupportInjection

class ShoppingPreferenceSettingFragment : BaseHeaderMenuFragment() {

    private var binding: RecyclerToolbarBinding by AutoClearedValue(this)
    lateinit var viewModel: SettingsDetailViewModel
    /**
     * Assigned in onAttach rather than onCreate, because onCreate passes it to all three items and
     * they would otherwise read an uninitialised lateinit.
     */
    lateinit var newOnBoardingViewModel: OnboardingViewModel2
    lateinit var adapter: GroupAdapter<GroupieViewHolder>
    lateinit var shoppingPreferenceGenderItem: ShoppingPreferenceItem
    lateinit var shoppingPreferenceCategoryItem: ShoppingPreferenceItem
    lateinit var shoppingPreferenceFashionTasteItem: ShoppingPreferenceItem
    /**
     * Holds only the three update-stream subscriptions made per close event, kept apart from
     * disposables so that each new close event can drop the previous set without touching the
     * other subscriptions.
     */
    private val closeDisposables = CompositeDisposable()
    /**
     * Both view models are obtained in onAttach and onCreate instead, so this hook is left empty.
     */
    override fun setupViewModels() {
    }

    override fun injectDependencies() {
        AndroidSupportInjection.inject(this)
    }

    override fun trackCartClick() {
        firebaseAnalyticsManager.logUaEvent(
            "header_menu",
            "click_cart"
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Scoped to this fragment through ViewModelProvider(this, ...), so the instance outlives
        // view recreation but not the fragment itself.
        viewModel = ViewModelProvider(this, viewModelFactory)
            .get(SettingsDetailViewModel::class.java)

        // Records which onboarding steps this screen displays, as one comma-separated user
        // property.
        viewModel.setUserProperty("display_on_boarding", "gender,category,fashion_taste")

        adapter = GroupAdapter()

        shoppingPreferenceGenderItem = ShoppingPreferenceItem(
            newOnBoardingViewModel,
            PersonalizationStep.GENDER
        )
        shoppingPreferenceCategoryItem = ShoppingPreferenceItem(
            newOnBoardingViewModel,
            PersonalizationStep.CATEGORY
        )
        shoppingPreferenceFashionTasteItem = ShoppingPreferenceItem(
            newOnBoardingViewModel,
            PersonalizationStep.FASHION_TASTE
        )

        // The list order fixes the section positions (gender 0, category 1, fashion taste 2),
        // which is what the position passed to refreshItemHeight indexes into.
        adapter.update(
            mutableListOf<ShoppingPreferenceItem>(
                shoppingPreferenceGenderItem,
                shoppingPreferenceCategoryItem,
                shoppingPreferenceFashionTasteItem
            )
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        setHasOptionsMenu(false)
        // attachToRoot is false because the fragment returns the root view and the framework
        // attaches it to the container.
        binding = RecyclerToolbarBinding.inflate(
            inflater,
            container,
            false
        )

        (requireAppCompatActivity()).apply {
            setSupportActionBar(binding.toolbar)
            // The up arrow enabled here arrives as android.R.id.home in onOptionsItemSelected.
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
        }

        binding.viewModel = viewModel
        binding.required.setRequiredLabel(getString(R.string.text_requireditem), "")

        with(binding.list) {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = this@ShoppingPreferenceSettingFragment.adapter
            // With no item animator, the single-row notifyItemRangeChanged calls below rebind rows
            // in place without change animations.
            itemAnimator = null
        }

        // When the gender list is still empty, the screen loads settings through the language
        // stream; otherwise it emits a close event straight away so the close handler below can
        // refetch genders and re-subscribe to the update streams.
        if (newOnBoardingViewModel.selectedGenders.isEmpty()) {
            viewModel.useCase.observeLanguage()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                    onError = IgnoreErrorHandler,
                    onNext = SettingsLoadHandler(viewModel)
                ).addTo(viewModel.disposables)
        } else {
            viewModel.closeSubject.onNext(Unit)
        }

        // Each close event fetches the gender list and re-subscribes to the three update streams.
        // Those subscriptions go into closeDisposables, which is cleared on each event and with the view.
        viewModel.closeSubject
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = {},
                onNext = {
                    closeDisposables.clear()
                    newOnBoardingViewModel.useCase.getGenders()
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeBy(
                            onError = ErrorIgnorer,
                            onNext = GenderListUpdater(newOnBoardingViewModel)
                        ).addTo(newOnBoardingViewModel.disposables)

                    newOnBoardingViewModel.genderUpdated
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeBy(
                            onError = IgnoreErrorAction3,
                            onNext = GenderSelectionHandler(this)
                        ).addTo(closeDisposables)

                    newOnBoardingViewModel.categoriesUpdated
                        .observeOn(AndroidSchedulers.mainThread())
                        .filter(ResetSelectionsAction)
                        .subscribeBy(
                            onError = IgnoreErrorAction,
                            onNext = CategorySelectionHandler(this)
                        ).addTo(closeDisposables)

                    newOnBoardingViewModel.fashionTastesUpdated
                        .observeOn(AndroidSchedulers.mainThread())
                        .filter(ResetFashionTasteAction)
                        .subscribeBy(
                            onError = IgnoreErrorAction2,
                            onNext = FashionTasteSelectionHandler(this)
                        ).addTo(closeDisposables)
                }
            ).addTo(disposables)

        // For each emitted gender index, the gender row at that index in the nested adapter is
        // rebound; indexing selectedGenders with it assumes the index lies within that list.
        newOnBoardingViewModel.selectedGenderIndex
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(onError = {
            }, onNext = {
                if (!ItemStore.hasItems()) {
                    // No gender is stored yet, so the two dependent sections are put in their
                    // loading state.
                    shoppingPreferenceCategoryItem.showLoadingState()
                    shoppingPreferenceFashionTasteItem.showLoadingState()
                } else {
                    shoppingPreferenceGenderItem.showContentState()
                }

                if (!newOnBoardingViewModel.selectedGenders[it].isSelected) {
                    // When the gender at this index is now unselected, both category entries and
                    // fashion-taste selections are wiped from ItemStore, and the load check later
                    // reports them as missing.
                    ItemStore.entries.clear()
                    ItemStore.selectedItems.clear()
                }

                shoppingPreferenceGenderItem.nestedAdapter.notifyItemRangeChanged(it, 1, null)
            }).addTo(disposables)

        // Rebinds the category row at the emitted index and switches the section to its content
        // state only once ItemStore holds at least one category entry.
        newOnBoardingViewModel.selectedCategoryIndex
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = {},
                onNext = {
                    if (ItemStore.entries.isNotEmpty()) {
                        shoppingPreferenceCategoryItem.showContentState()
                    }
                    shoppingPreferenceCategoryItem.nestedAdapter.notifyItemRangeChanged(it, 1, null)
                }
            ).addTo(disposables)

        // Each emission is a pair: the header position inside the fashion-taste section, and the
        // row position inside that header's own adapter.
        newOnBoardingViewModel.selectedPosition
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = {},
                onNext = { (position, nestedPosition) ->
                    if (ItemStore.selectedItems.isNotEmpty()) {
                        shoppingPreferenceFashionTasteItem.showContentState()
                    }
                    when (val item = shoppingPreferenceFashionTasteItem.nestedAdapter.getItem(
                        position
                    )) {
                        is FashionTasteHeaderItem -> {
                            // Only FashionTasteHeaderItem rows have an inner adapter to refresh,
                            // so any other item type at that position is ignored.
                            item.adapter.notifyItemRangeChanged(nestedPosition, 1, null)
                        }
                    }
                }
            ).addTo(disposables)

        // Each load event reveals the secondText view of every section whose selection is missing,
        // saves only when all three are present, and always logs click_apply_button at the end.
        viewModel.loadSubject
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = {},
                onNext = {
                    if (!ItemStore.hasItems()) {
                        // Without a gender, only the gender hint is shown; category and fashion
                        // taste are not checked in this case.
                        shoppingPreferenceGenderItem.binding?.secondText?.visibility = View.VISIBLE
                    } else {

                        // Reads the current ItemStore collections once, so the logging and the
                        // JSON below use the same lists.
                        val selectedGender = ItemStore.items
                        val selectedCategory = ItemStore.entries
                        val selectedFt = ItemStore.selectedItems

                        if (selectedCategory.isEmpty()) {
                            shoppingPreferenceCategoryItem.binding?.secondText?.visibility =
                                View.VISIBLE
                        }

                        if (selectedFt.isEmpty()) {
                            shoppingPreferenceFashionTasteItem.binding?.secondText?.visibility =
                                View.VISIBLE
                        }

                        // Only save when gender, category and fashion taste are all selected
                        if (ItemStore.hasItems() && ItemStore.entries.isNotEmpty() && selectedFt.isNotEmpty()) {

                            // Gender and category labels are joined with commas, e.g. two genders
                            // mapped to "a" and "b" give "a,b".
                            viewModel.setUserProperty(
                                "click_membership_gender",
                                selectedGender.joinToString(
                                    separator = ",",
                                    transform = GenderGaLabelMapper
                                )
                            )

                            viewModel.setUserProperty(
                                "click_membership_category",
                                selectedCategory.joinToString(
                                    separator = ",",
                                    transform = CategoryGaLabelMapper
                                )
                            )

                            // Fashion-taste selections are pairs; only their second element is
                            // used, deduplicated by type, so two selections sharing a type add a
                            // single label.
                            val selectedFtDistinctByIdGalabel = selectedFt
                                .map { it.second }
                                .distinctBy { it.type }

                            viewModel.setUserProperty(
                                "click_membership_fashion_taste",
                                selectedFtDistinctByIdGalabel.joinToString(
                                    separator = ",",
                                    transform = FashionTasteGaLabelMapper
                                )
                            )

                            // Builds a JSON string of the chosen ga labels per section, or an
                            // empty string when the guard finds nothing to save; the empty string
                            // then means disabled and skip saving.
                            val selectedFtSerialized = with(newOnBoardingViewModel) {
                                // The category list here is the same entries list that was just
                                // checked non-empty to enter this block.
                                if (selectedCategory.size != 0 || selectedGender.size != 0 || fashionTastes.isNotEmpty()) {
                                    OnboardingSelectedData(
                                        category = selectedCategory
                                            .map { it.gaLabel },
                                        gender = selectedGender
                                            .map { it.gaLabel },
                                        fashionTaste = fashionTastes
                                            .associate { (key, list) ->
                                                key.lowercase(Locale.US) to
                                                    list.filter { it.isSelected }.map { it.gaLabel }
                                            }
                                    ).let {
                                        // fashionTastes maps each lowercased key to the ga labels
                                        // of its selected entries only, e.g. key "Casual" with one
                                        // of two entries selected becomes "casual" mapped to a
                                        // one-element list; Locale.US keeps that lowercasing
                                        // independent of the device locale.
                                        Gson().toJson(it)
                                    }
                                } else ""
                            }

                            with(newOnBoardingViewModel) {
                                // The status is enabled exactly when there is JSON to save.
                                firebaseAnalyticsManager.setUserProperty(
                                    "preference_settingstatus",
                                    selectedFtSerialized.isNotEmpty().let {
                                        if (it)
                                            "enabled"
                                        else
                                            "disabled"
                                    }
                                )

                                useCase.apply {
                                    // Saving is skipped for an empty string, but
                                    // syncCommonPreferences runs on every pass through this block.
                                    if (selectedFtSerialized.isNotEmpty())
                                        saveSelectedData(selectedFtSerialized)

                                    syncCommonPreferences()
                                }

                                // Sets the settings view model's loading flag once the save and
                                // sync calls have been made.
                                viewModel.loadingState.set(true)
                            }
                        }
                    }
                    viewModel.setUserProperty(
                        "click_apply_button",
                        "apply"
                    )
                }
            ).addTo(disposables)

        return binding.root
    }

    override fun onDestroyView() {
        // clear rather than dispose keeps both containers usable, so a recreated view can add new
        // subscriptions; subscriptions added to the view models' own disposables are not cleared
        // here.
        disposables.clear()
        closeDisposables.clear()
        super.onDestroyView()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // Handles the up arrow by delegating to the activity's back handling; any other item
            // returns false so other handlers may take it.
            android.R.id.home -> {
                requireAppCompatActivity().onBackPressed()
                true
            }
            else -> false
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection must come first, since viewModelFactory is used on the next line.
        injectDependencies()
        newOnBoardingViewModel =
            ViewModelProvider(this, viewModelFactory).get(OnboardingViewModel2::class.java)

    }

    companion object {
        /**
         * Rebinds one top-level section with the item as payload, then resets that row's height to
         * wrap content so it can grow or shrink to its new nested content.
         */
        internal fun refreshItemHeight(
            fragment: ShoppingPreferenceSettingFragment,
            position: Int,
            item: ShoppingPreferenceItem
        ) {
            // Tell recyclerview to update section
            fragment.adapter.notifyItemRangeChanged(position, 1, item)
            // Force section height to wrap content
            fragment.binding.list.findViewHolderForLayoutPosition(position)?.itemView?.apply {
                // findViewHolderForLayoutPosition returns null for a row that is not laid out, in
                // which case only the notify call takes effect.
                layoutParams?.height = ViewGroup.LayoutParams.WRAP_CONTENT
            }
        }
    }
}

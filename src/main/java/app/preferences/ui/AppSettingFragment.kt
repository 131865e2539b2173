package app.preferences.ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.bridge.ConsentFlow
import app.common.AppConfig
import app.common.FeatureFlagsConfiguration
import app.common.RegionConfig
import app.common.UsConfig
import com.dorritor.ja.catalogue.util.AutoClearedValue
import app.settings.SettingsMenuItem
import app.settings.SettingsMenuItem.COUNTRY_SWITCHER
import app.settings.SettingsMenuItem.IQ_CHAT_SETTING
import app.settings.SettingsMenuItem.LOCATION_SETTING
import app.settings.SettingsMenuItem.NOTIFICATION_SETTING
import app.settings.SettingsMenuItem.SHOPPING_PREFERENCES
import app.settings.SettingsMenuItem.VIDEO_SETTING
import app.settings.SettingsMenuViewModel
import catalogue.menu.BaseHeaderMenuFragment
import com.norvovel.R
import com.dorritor.ja.catalogue.databinding.FragmentAppSettingBinding
import com.dorritor.ja.catalogue.ext.requireAppCompatActivity
import com.dorritor.ja.catalogue.ext.toSiteType
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.GroupieViewHolder
import com.xwray.groupie.Section
import dagger.android.support.AndroidSupportInjection

/**
 * Settings menu screen; builds one section of menu rows filtered by the injected configuration
 * type and routes row taps to the navigator.
 */
class AppSettingFragment : BaseHeaderMenuFragment() {

    @Inject
    lateinit var featureFlagsConfiguration: FeatureFlagsConfiguration

    var binding: FragmentAppSettingBinding by AutoClearedValue(this)
    lateinit var viewModel: SettingsMenuViewModel
    var adapter: GroupAdapter<GroupieViewHolder>? = null

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        viewModel = ViewModelProvider(this, viewModelFactory).get(SettingsMenuViewModel::class.java)

        // Debounce keeps only the last tap in a 400 ms window, so a double tap opens one screen;
        // the extra delay lets the ripple finish before navigating.
        viewModel.menuSubject
                .debounce(400L, TimeUnit.MILLISECONDS)
                .delay(resources.getInteger(R.integer.delay_ripple).toLong(), TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(onNext = { item ->
                    when (item) {
                        NOTIFICATION_SETTING -> navigator.openNotificationSettings(false)
                        SHOPPING_PREFERENCES -> navigator.openAccountTab()
                        LOCATION_SETTING -> navigator.openAppSettings()
                        VIDEO_SETTING -> {
                            navigator.fragNavController?.pushFragment(VideoSettingFragment())
                        }
                        IQ_CHAT_SETTING -> {
                            navigator.fragNavController?.pushFragment(IqChatSettingFragment())
                        }
                        COUNTRY_SWITCHER -> navigator.openCountrySwitcher(ConsentFlow.SETTING)
                        else -> {
                        }
                    }
                })
                .addTo(disposables)

        binding = FragmentAppSettingBinding.inflate(inflater, container, false)
        requireAppCompatActivity().run {
            setSupportActionBar(binding.toolbar)
            supportActionBar?.run {
                setDisplayHomeAsUpEnabled(true)
            }
        }
        // Label shown on the country switcher row, e.g. the site type followed by the language in
        // parentheses.
        val preferences = viewModel.regionPreferences
        val selectedCountry = "${preferences.toSiteType()} (${preferences.language})"

        // Runs the list setup on the main thread; the value passed through becomes each row's
        // selectedCountry.
        Single.just(selectedCountry)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(onSuccess = {
                    binding.recyclerView.apply {
                        // A fresh adapter per view; onDestroyView nulls it so the old RecyclerView
                        // is not kept alive.
                        this@AppSettingFragment.adapter = GroupAdapter()
                        this@apply.adapter = this@AppSettingFragment.adapter
                        layoutManager = LinearLayoutManager(context)
                        this@AppSettingFragment.adapter!!.run {
                            // Guards against adding the section twice if this block runs again on
                            // a populated adapter.
                            if (itemCount == 0) {
                                val header = Section()
                                // Hides IQ chat unless enabled, notification settings for
                                // AppConfig, shopping preferences unless UsConfig, and the country
                                // switcher unless RegionConfig.
                                val settingItems = (SettingsMenuItem.values().filter {
                                    (featureFlagsConfiguration.isIqChatEnabled() || it != IQ_CHAT_SETTING) &&
                                            (featureFlagsConfiguration !is AppConfig || it != NOTIFICATION_SETTING) &&
                                            (featureFlagsConfiguration is UsConfig || it != SHOPPING_PREFERENCES) &&
                                            (featureFlagsConfiguration is RegionConfig || it != COUNTRY_SWITCHER)
                                })
                                settingItems.forEach { settingItem ->
                                    header.add(AppSettingMenuItem(viewModel, settingItem, it))
                                }
                                add(header)
                            }
                        }
                    }
                })
                .addTo(disposables)
        return binding.root
    }

    /**
     * Clearing disposables drops pending taps so no navigation runs after the view is gone.
     */
    override fun onDestroyView() {
        adapter = null
        disposables.clear()
        super.onDestroyView()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection must happen before onCreateView reads featureFlagsConfiguration.
        injectDependencies()
    }

    override fun injectDependencies() {
        AndroidSupportInjection.inject(this)
    }

    override fun trackCartClick() {
        // Log Analytics
        firebaseAnalyticsManager.logUaEvent(
                category = "header_menu",
                action = "click_cart"
        )
    }

    override fun setupViewModels() {
    }

    /**
     * Toolbar up arrow behaves like the back button; other items are left unhandled.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean = item.run {
        when (itemId) {
            android.R.id.home -> {
                requireAppCompatActivity().onBackPressed()
                true
            }
            else -> {
                false
            }
        }
    }
}

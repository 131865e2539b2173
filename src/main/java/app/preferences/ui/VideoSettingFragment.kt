/*
 * Screen listing the video autoplay options as radio-style items. The stored setting comes from
 * commonPreferencesDataManager and fills the list through MenuItemUpdater. User picks arrive on
 * the view model's settingSubject, are debounced and delayed, and then go to
 * VideoSettingSelectedHandler, which saves them. Subscriptions tied to the view live in
 * disposables10 and are cleared in onDestroyView. The settings subscription lives in
 * settingDisposables until onDestroy.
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
import com.dorritor.ja.catalogue.util.AutoClearedValue
import app.account4.RxSettingsStore
import app.settings.VideoAutoPlaySettingViewModel
import catalogue.menu.BaseHeaderMenuFragment
import com.norvovel.R
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.GroupieViewHolder
import com.xwray.groupie.Section
import app.binding.RecyclerToolbarPanelBinding
import androidx.databinding.DataBindingUtil
import com.dorritor.ja.catalogue.ext.requireAppCompatActivity
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import java.util.concurrent.TimeUnit
import dagger.android.support.AndroidSupportInjection

open class VideoSettingFragment : BaseHeaderMenuFragment() {

    /**
     * The binding is cleared along with the view, so it can only be read between onCreateView and
     * onDestroyView.
     */
    private var binding: RecyclerToolbarPanelBinding by AutoClearedValue(this)
    /**
     * VideoSettingSelectedHandler also adds its save subscriptions here, so destroying the view
     * disposes them too.
     */
    val disposables10: CompositeDisposable = CompositeDisposable()
    private val settingDisposables: CompositeDisposable = CompositeDisposable()
    /**
     * The adapter is kept as a field so it outlives the view. That lets onCreateView see items
     * from an earlier view and skip reloading them.
     */
    val adapter = GroupAdapter<GroupieViewHolder>()

    /**
     * Must be set before onCreateView subscribes to it. Reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var commonPreferencesDataManager: RxSettingsStore

    lateinit var viewModel: VideoAutoPlaySettingViewModel

    override fun setupViewModels() {
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The view model is created here rather than in setupViewModels, which is empty.
        viewModel = ViewModelProvider(this, viewModelFactory).get(VideoAutoPlaySettingViewModel::class.java)

        // Debouncing by 400 ms keeps only the last of several quick picks. For example, picks at 0
        // ms and 300 ms emit only the second, at 700 ms. That pick is then delayed by the ripple
        // resource value and delivered on the main thread.
        viewModel.settingSubject.debounce(400, TimeUnit.MILLISECONDS).delay(resources.getInteger(R.integer.delay_ripple).toLong(), TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribeBy(onNext = VideoSettingSelectedHandler(this)).addTo(disposables10)
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_video_setting, container, false)

        // The toolbar becomes the action bar with the up arrow shown. onOptionsItemSelected
        // handles that arrow as back.
        with(requireAppCompatActivity()) {
            setSupportActionBar(binding.toolbar)
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
        }

        with(binding.recyclerView) {
                adapter = this@VideoSettingFragment.adapter
                layoutManager = LinearLayoutManager(context)
            }

        // Items are loaded only while the adapter is empty. A recreated view reuses the section
        // already in the adapter instead of subscribing again.
        if (adapter.itemCount == 0) {
            val section = Section()
            // This subscription is not added to disposables10, so onDestroyView does not clear it;
            // it is cleared in onDestroy.
            commonPreferencesDataManager.getVideoSetting()
                    .subscribeBy(onNext = MenuItemUpdater(section, viewModel)).addTo(settingDisposables)
            adapter.add(section)
        }

        return binding.root
    }

    override fun onDestroyView() {
        // This disposes the selection stream and any save still running from the handler.
        disposables10.clear()
        super.onDestroyView()
    }

    override fun onDestroy() {
        settingDisposables.clear()
        super.onDestroy()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection runs after super.onAttach, so the fields above are set before onCreateView
        // uses them.
        injectDependencies()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                requireAppCompatActivity().onBackPressed()
                return true
            }
            else -> return false
        }
    }

    override fun injectDependencies() {
        AndroidSupportInjection.inject(this)
    }

    /**
     * Logs a cart-click event under the header_menu category.
     */
    override fun trackCartClick() {
        firebaseAnalyticsManager.logUaEvent("header_menu", "click_cart")
    }

    companion object {

    }

}

/*
 * Shows the IQ chat options as a list with the stored choice selected, and saves a newly tapped
 * option. Taps arrive through the view model's settingSubject. Each one updates the analytics
 * setting, writes the choice through RxSettingsStore and logs a click event once the write
 * completes. The adapter lives as long as the fragment, so a recreated view reuses the rows built
 * the first time.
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
import app.account4.RxSettingsStore
import com.dorritor.ja.catalogue.util.AutoClearedValue
import app.settings.IqChatSettingItem
import app.settings.IqChatSettingViewModel
import catalogue.menu.BaseHeaderMenuFragment
import com.norvovel.R
import app.binding.RecyclerToolbarBinding3
import androidx.databinding.DataBindingUtil
import com.dorritor.ja.catalogue.ext.requireAppCompatActivity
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

class IqChatSettingFragment : BaseHeaderMenuFragment() {

    companion object {}

    @Inject
    lateinit var commonPreferencesDataManager: RxSettingsStore

    var binding: RecyclerToolbarBinding3 by AutoClearedValue(this)
    lateinit var viewModel: IqChatSettingViewModel
    val adapter = GroupAdapter<GroupieViewHolder>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        viewModel = ViewModelProvider(this, viewModelFactory).get(IqChatSettingViewModel::class.java)

        // A 400 ms debounce keeps only the last tap of a burst, and the ripple delay then lets
        // touch feedback finish.
        viewModel.settingSubject
            .debounce(400L, TimeUnit.MILLISECONDS)
            .delay(resources.getInteger(R.integer.delay_ripple).toLong(), TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(onNext = {
                viewModel.firebaseAnalyticsManager.setIqChatSetting(it.setting)
                commonPreferencesDataManager.setIqChatSetting(it.setting)
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnComplete {
                        firebaseAnalyticsManager.logUaEvent(category = "header_menu", action = CLICK_IQ_CHAT, label = it.setting.value)
                    }
                    .subscribe()
                    .addTo(disposables)
            })
            .addTo(disposables)

        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_iq_chat_setting, container, false)
        requireAppCompatActivity().run {
            setSupportActionBar(binding.toolbar)
            supportActionBar?.run { setDisplayHomeAsUpEnabled(true) }
        }
        binding.recyclerView.apply {
            adapter = this@IqChatSettingFragment.adapter
            layoutManager = LinearLayoutManager(context)
            // The adapter survives onDestroyView, so a returning view finds the section already
            // there and skips this block.
            if (this@IqChatSettingFragment.adapter.itemCount == 0) {
                val header = Section()
                // Rows are added from the subscription callback, while the empty section goes onto
                // the adapter right away.
                commonPreferencesDataManager
                    .getIqChatSetting()
                    .subscribeBy(onNext = { setting ->
                        IqChatSettingItem.values().forEach {
                            // selected is written onto the shared IqChatSettingItem value itself.
                            // Example: if the stored setting matches the second option, only that
                            // option is marked selected and every other option is cleared.
                            it.selected = it.setting == setting
                            header.add(IqChatSettingMenuItem(viewModel, it))
                        }
                    })
                    .addTo(disposables)
                this@IqChatSettingFragment.adapter.add(header)
            }
        }
        return binding.root
    }

    override fun onDestroyView() {
        // Clearing disposables also ends the getIqChatSetting subscription, so the rows stop
        // updating once the view is gone.
        disposables.clear()
        super.onDestroyView()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        injectDependencies()
    }

    override fun injectDependencies() {
        AndroidSupportInjection.inject(this)
    }

    override fun trackCartClick() {
        // Log Analytics
        firebaseAnalyticsManager.logUaEvent(category = "header_menu", action = "click_cart")
    }

    override fun setupViewModels() {}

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

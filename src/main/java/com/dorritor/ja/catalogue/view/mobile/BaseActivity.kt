/*
 * A base activity that wraps its context with the locale from LocaleConfigurator, holds an
 * injected view-model factory and navigator, and disposes its Rx holders on destroy. While it is
 * resumed, it listens on LocalBroadcastManager for "enter store" broadcasts. When the activity is
 * a HomeActivity, the store name and order number from the broadcast go to the current fragment as
 * a "showBopPopup" fragment result.
 */
package com.dorritor.ja.catalogue.view.mobile

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.ViewModelProvider
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.common.LocaleConfigurator
import app.navigation.AppNavigator
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import javax.inject.Inject

open class BaseActivity : AppCompatActivity() {
    @Inject lateinit var viewModelFactory: ViewModelProvider.Factory
    @Inject lateinit var navigator: AppNavigator

    val disposable: Disposable = Disposable.empty()
    /**
     * Subclasses can add subscriptions here. Once onDestroy disposes it, any disposable added
     * later is disposed at once.
     */
    val compositeDisposable = CompositeDisposable()

    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(LocaleConfigurator.applyLocale(newBase))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onDestroy() {
        super.onDestroy()
        disposable.dispose()
        compositeDisposable.dispose()
    }

    /**
     * Declared final so subclasses cannot drop the receiver registration. onPause holds the
     * matching unregister.
     */
    final override fun onResume() {
        super.onResume()
        // The geofence receiver's "enter store" broadcast reaches the activity in front.
        LocalBroadcastManager.getInstance(this).registerReceiver(broadcastReceiver, IntentFilter("enter store"))
    }

    override fun onPause() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(broadcastReceiver)
        super.onPause()
    }

    val broadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent) {
            when (intent.action) {
                "enter store" -> {
                    // Only HomeActivity reacts to the broadcast; other activities receive it and
                    // ignore it.
                    if (this@BaseActivity is com.dorritor.ja.catalogue.view.mobile.home.HomeActivity) {

                        val storeName = intent.extras?.getString("store name")
                        val orderNo = intent.extras?.getString("order no")
                        // With no current fragment, the data is dropped. Missing extras go into
                        // the bundle as null values.
                        this@BaseActivity.viewState.currentFrag?.let {
                            val args = bundleOf("orderNo" to orderNo, "storeName" to storeName)
                            it.setFragmentResult("showBopPopup", args)
                        }
                    }
                }
            }

        }
    }
}

/*
 * Shows the review list as a Flutter fragment at the root of a FragNavController. Product details
 * from the launching Intent are copied into the fragment's arguments. Dagger injection reaches
 * child fragments through androidInjector. The controller is stored in reviewListFragNavController
 * after it is initialized, and fragNavController reads it from there, so neither can be used
 * before onCreate. On back, enabled dispatcher callbacks go first, then the root fragment finishes
 * the activity; otherwise the top fragment is popped.
 */
package com.dorritor.ja.catalogue.view.mobile.reviewlist

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.ncapdevi.fragnav.FragNavController
import com.norvovel.R
import com.dorritor.ja.catalogue.view.mobile.BaseActivity
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector
import host.FragNavHost
import io.flutter.embedding.android.FlutterFragment
import javax.inject.Inject

class ReviewListActivity : BaseActivity(), HasAndroidInjector, FragNavHost {

    @Inject
    lateinit var androidInjector: DispatchingAndroidInjector<Any>

    lateinit var reviewListFragNavController: FragNavController

    override val fragNavController: FragNavController
        get() = reviewListFragNavController

    override fun androidInjector(): AndroidInjector<Any> = androidInjector

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The returned binding is not kept; the call inflates the layout that holds
        // fragment_container.
        val binding = DataBindingUtil.setContentView<ViewDataBinding>(this, R.layout.activity_review_list)
        val navController = FragNavController(supportFragmentManager, R.id.fragment_container)
        navController.rootFragments = listOf(
                FlutterFragment.NewEngineFragmentBuilder(ReviewListFragment::class.java)
                        .build<ReviewListFragment>().apply {
                            // The arguments are replaced as a whole. A missing string extra
                            // becomes an empty string and a missing flag becomes false, so every
                            // key is always present.
                            this.arguments = Bundle().apply {
                                putString("product_id", intent.getStringExtra("product_id") ?: "")
                                putString("product_name", intent.getStringExtra("product_name") ?: "")
                                putString("price_group", intent.getStringExtra("price_group") ?: "")
                                putBoolean("is_flower", intent.getBooleanExtra("is_flower", false))
                                putBoolean("write_review_available", intent.getBooleanExtra("write_review_available", false))
                            }
                        }
        )

        // The saved bundle restores the stack after recreation instead of rebuilding it from the
        // root fragment alone.
        navController.initialize(savedInstanceState = savedInstanceState)
        reviewListFragNavController = navController
    }

    override fun onBackPressed() {
        if (onBackPressedDispatcher.hasEnabledCallbacks()) {
            // if there are enabled back-press callbacks
            super.onBackPressed()
        } else if (fragNavController.isRootFragment) {
            super.onBackPressed()
        } else {
            fragNavController.popFragment()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        reviewListFragNavController.onSaveInstanceState(outState)
    }

    companion object {
        const val NO_VALUE = 0
    }
}

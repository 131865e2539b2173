/*
 * Shows one onboarding page: the position argument picks a page config, which is bound with the
 * shared view model into a Lottie layout. The view model is taken from the parent fragment in
 * onAttach, so it exists before onCreate subscribes to its streams; those subscriptions end in
 * onDestroy. runEntranceAnimations defers playback while the view is hidden, and onResume retries
 * it. Each animation end posts a delayed GO_NEXT action, and the last page also posts a button
 * enable.
 */
package app.onboarding3

import android.animation.Animator
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import androidx.lifecycle.ViewModelProvider
import app.dialog.HostActivity
import app.dialog.TermsFragment
import app.payment.ProgressFragment
import app.payment.databinding.LottieDialogBinding
import com.norvovel.R
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy

class OnboardingFragment : ProgressFragment() {

    var position = DEFAULT_POSITION
    /**
     * Set when runEntranceAnimations runs before the animation view is shown; onResume consumes
     * it.
     */
    var pendingAnimation = false
    lateinit var viewModel: OnboardingViewModel
    lateinit var binding: LottieDialogBinding

    private var page = OnboardingPage.allOnboardings[DEFAULT_POSITION]
    private val disposables = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A missing arguments bundle falls back to page 0, and getInt also returns 0 when the key
        // is absent.
        position = arguments?.getInt("position") ?: DEFAULT_POSITION
        page = OnboardingPage.allOnboardings[position]

        val checkBoxStates = viewModel
            .checkBoxState
            .observeOn(AndroidSchedulers.mainThread())
        // Each check box event fades the primary button out over 800 ms, flips contentVisible for
        // bound views and fades the message view in.
        checkBoxStates.subscribeBy(onNext = {
            val fadeOut = AlphaAnimation(1.0f, 0.0f)
            fadeOut.duration = 800L
            fadeOut.fillAfter = true
            binding.primaryButton.startAnimation(fadeOut)
            viewModel.contentVisible.set(true)
            val fadeIn = AlphaAnimation(0.0f, 1.0f)
            fadeIn.duration = 1000L
            fadeIn.fillAfter = true
            binding.messageView.startAnimation(fadeIn)
        }).addTo(disposables)

        // Only the third page reacts to terms clicks by opening the terms screen.
        if (page == OnboardingPage.THIRD) {

            val termsClicks = viewModel
                .termsButtonClicks
                .observeOn(AndroidSchedulers.mainThread())
            termsClicks.subscribeBy(onNext = { viewTerms() }).addTo(disposables)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        binding = LottieDialogBinding.inflate(inflater, container, false)

        binding.animationConfig = page
        binding.setUiState(viewModel)

        binding.animationView.addAnimatorListener(EndListener(this))

        return binding.root
    }

    override fun onDestroy() {

        // Disposes the subscriptions made in onCreate before the base teardown.
        disposables.dispose()

        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // Runs animations requested while the fragment could not show them; the flag is cleared
        // first so they run once, or stay pending while the view is still hidden.
        if (pendingAnimation) {
            pendingAnimation = false
            runEntranceAnimations()
        }
    }

    fun runEntranceAnimations() {

        val animationView = binding.animationView
        if (animationView.isShown) {
            animationView.playAnimation()
        } else {
            // Not visible yet: remember to start once shown
            pendingAnimation = true
        }

        // Only the last page enables its button, and only while the flag is still false, so later
        // calls post nothing.
        if (page.isLastPage())
            if (!viewModel.buttonEnabled.get())
                // A zero delay still runs the enable-and-fade on a later main loop pass rather
                // than inline.
                Handler().postDelayed(OnboardingDelayedAction(this, OnboardingDelayedAction.Companion.ENABLE_BUTTON), 0)
    }

    private fun viewTerms() {

        // Without a HostActivity there is no container to swap into, so the terms click does
        // nothing.
        val host = requireActivity() as? HostActivity ?: return
        val containerId = host.getContainerId()

        val url = getString(R.string.lib_payment_onboarding_terms_of_use_web_url)
        val title = getString(R.string.text_uqpay_terms_of_use)

        requireActivity().supportFragmentManager.beginTransaction().apply {

            val fragment = TermsFragment()
            val arguments = Bundle(3)
            arguments.putString("url", url)
            arguments.putString("title", title)
            arguments.putBoolean("show_onboarding_start_button", false)
            fragment.arguments = arguments

            // Replaces the host container and adds to the back stack, so back returns to
            // onboarding.
            replace(containerId, fragment, null)
            addToBackStack(null)
            commit()
        }
    }

    class EndListener(private val fragment: OnboardingFragment) : Animator.AnimatorListener {

        override fun onAnimationRepeat(animation: Animator) {}
        override fun onAnimationCancel(animation: Animator) {}
        override fun onAnimationStart(animation: Animator) {}
        override fun onAnimationEnd(animation: Animator) {
            // Five seconds after each animation end, the page position is published as the
            // selected page.
            Handler().postDelayed(OnboardingDelayedAction(fragment, OnboardingDelayedAction.Companion.GO_NEXT), 5000)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Scoping to the parent fragment lets every page under that parent share one view model
        // instance.
        val vmp = requireParentFragment()
        viewModel = ViewModelProvider(vmp).get(OnboardingViewModel::class.java)
    }

    companion object {
        const val DEFAULT_POSITION = 0
    }
}

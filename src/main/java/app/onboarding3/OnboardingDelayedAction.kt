/*
 * Runnable that the onboarding page fragment posts to do one delayed step chosen by its action
 * code: ENABLE_BUTTON enables the button and fades the content in, and any other code publishes
 * the fragment's position as the selected page.
 */
package app.onboarding3

import android.view.animation.AlphaAnimation

class OnboardingDelayedAction(private val fragment: OnboardingFragment, val action: Int) : Runnable {

    override fun run() {
        when(action) {
            Companion.ENABLE_BUTTON -> {
                fragment.viewModel.buttonEnabled.set(true)
                val buttonAnimation = AlphaAnimation(0.0f, 1.0f)
                buttonAnimation.duration = 1000L
                // fillAfter keeps the faded-in state after the one-second fade ends instead of
                // snapping back.
                buttonAnimation.fillAfter = true
                fragment.binding.primaryButton.startAnimation(buttonAnimation)
                val containerAnimation = AlphaAnimation(0.0f, 1.0f)
                containerAnimation.duration = 1000L
                containerAnimation.fillAfter = true
                fragment.binding.contentContainer.startAnimation(containerAnimation)
            }
            else -> {
                val p = fragment.position
                fragment.viewModel.pageSelected.onNext(p)
            }
        }
    }

    companion object {
        val ENABLE_BUTTON = 0
        val GO_NEXT = 1
    }
}

package app.onboarding3

import android.util.SparseArray
import androidx.fragment.app.FragmentManager
import java.lang.ref.WeakReference

class OnboardingPagerAdapter(fm: FragmentManager) : androidx.fragment.app.e0(fm) {

    /**
     * Weak references keep the cache from holding on to destroyed page fragments.
     */
    internal val fragments = SparseArray<WeakReference<OnboardingFragment>>()

    /**
     * The page count always follows OnboardingPage.allOnboardings.
     */
    override fun c(): Int =
        OnboardingPage.allOnboardings.size
}

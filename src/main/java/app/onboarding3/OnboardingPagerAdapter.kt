package app.onboarding3

import android.util.SparseArray
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import java.lang.ref.WeakReference

class OnboardingPagerAdapter(fm: FragmentManager) : FragmentStatePagerAdapter(fm) {

    /**
     * Weak references keep the cache from holding on to destroyed page fragments.
     */
    internal val fragments = SparseArray<WeakReference<OnboardingFragment>>()

    /**
     * The page count always follows OnboardingPage.allOnboardings.
     */
    override fun getCount(): Int =
        OnboardingPage.allOnboardings.size

    /** A new page fragment for the position; it reads the position from its arguments. */
    override fun getItem(position: Int): Fragment =
        OnboardingFragment().apply { arguments = Bundle().apply { putInt("position", position) } }
}

/*
 * Supplies a two-page pager, with the card list first and the card settings second. getItem
 * creates each page fragment new, and page titles come from string resources through the given
 * context.
 */
package app.payment3

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.norvovel.R

class PaymentPagerAdapter(
    private val context: Context,
    fm: FragmentManager
) : FragmentPagerAdapter(
    fm
) {

    /**
     * Matches the two branches in getItem and getPageTitle, where any position other than 0 gives
     * the settings page.
     */
    override fun getCount() = 2

    // The payment method list, then the settings page, in the order of the titles below.
    override fun getItem(position: Int): Fragment =
        if (position == 0) CardListFragment() else CardSettingFragment()

    override fun getPageTitle(position: Int): CharSequence {
        return if (position == 0) {
            context.getString(R.string.text_uqpay_payment_method)
        } else {
            context.getString(R.string.text_uqpay_settings_option)
        }

    }
}

package app.payment3

import android.content.Context
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.a0_2
import com.norvovel.R

class PaymentPagerAdapter(
    private val context: Context,
    fm: FragmentManager
) : a0_2(
    fm
) {

    /**
     * Exactly two pages; the title lookup below assumes positions 0 and 1.
     */
    override fun c() = 2

    override fun d(position: Int): CharSequence {
        // Any position other than 0 gets the settings title.
        return if (position == 0) {
            context.getString(R.string.text_uqpay_payment_method)
        } else {
            context.getString(R.string.text_uqpay_settings_option)
        }

    }
}

package app.paycard

import android.content.Intent
import android.net.Uri
import android.view.View

class DialogClickListener(
    val dialogFragment: CouponReceivedDialogFragment,
    val type: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        // Type 0 opens the coupons deeplink then dismisses; every other type only dismisses.
        when (type) {
            0 -> {
                val intent = Intent(Intent.ACTION_VIEW)
                // deeplinkSchema is lateinit and must be set before a click of type 0, or this
                // throws.
                intent.data =
                    Uri.parse(
                            "${dialogFragment.deeplinkSchema}://coupons"
                    )
                dialogFragment.i3(intent)
                dialogFragment.m3(false, false)
            }
            1 -> {
                dialogFragment.m3(false, false)
            }
            else -> {
                dialogFragment.m3(false, false)
            }
        }
    }
}

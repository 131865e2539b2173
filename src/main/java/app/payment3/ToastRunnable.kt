/*
 * Shows a short toast on the fragment's context: kind 0 shows the Failed message and any other
 * kind shows the Error message. requireContext throws if the fragment is no longer attached when
 * the runnable runs.
 */
package app.payment3

import android.widget.Toast

class ToastRunnable(
    val fragment: CardSettingFragment,
    val kind: Int
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                Toast.makeText(fragment.requireContext(), "Failed ", Toast.LENGTH_SHORT).show()
            }

            else -> {
                Toast.makeText(fragment.requireContext(), "Error ", Toast.LENGTH_SHORT).show()
            }
        }
    }
}

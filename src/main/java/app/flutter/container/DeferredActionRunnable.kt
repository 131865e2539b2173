/*
 * Runs one of three UI actions picked by kind. 0 starts useCase4, 1 shows a non-cancelable
 * FeedbackDialogFragment in the owner's child fragment manager, and any other kind hands
 * ConfigHolder to the global navigation events.
 */
package app.flutter.container

import app.common.ConfigHolder
import app.web.FeedbackDialogFragment
import app.ui.BindingAdapters

class DeferredActionRunnable(private val owner: FlutterContainerFragment, private val kind: Int): Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                owner.singleContainerViewModel.useCase4.start()
                return
            }
            1 -> {
                val dialogFragment = FeedbackDialogFragment()
                // Cancelability is set on the fragment, and also on its dialog if that exists yet.
                // dialog stays null until the fragment creates it, and then only the fragment flag
                // applies.
                dialogFragment.isCancelable = false
                val dialog = dialogFragment.dialog
                if (dialog != null) {
                    dialog.setCancelable(false)
                }
                BindingAdapters.showDialog(dialogFragment, owner.getChildFragmentManager(), null)
                return
            }
            else -> {
                // Every kind other than 0 and 1, negatives included, lands here.
                owner.getGlobalNavigationViewModel().navigationEvents.c(ConfigHolder)
            }
        }
    }
}

package app.paycard

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import app.dialog.BaseConfirmDialog
import app.payment.databinding.DialogButtonsBinding
import com.bumptech.glide.Glide

class CouponReceivedDialogFragment : BaseConfirmDialog() {
    lateinit var binding: DialogButtonsBinding
    /**
     * Lazy so arguments are read on first use, after the fragment has them.
     */
    val imageUrl: Lazy<String?> = lazy { arguments?.getString("image") }
    lateinit var deeplinkSchema: String

    /**
     * Stretches the window to full screen with a transparent background so only the layout's own
     * content shows.
     */
    override fun N2() {
        super.N2()
        val window = dialog?.window
        if (window != null) {
            window.setLayout(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
            )
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Binding is created here because the dialog is built by hand rather than through
        // onCreateView.
        binding = DialogButtonsBinding.inflate(LayoutInflater.from(requireContext()))
        binding.negativeButton.setOnClickListener(DialogClickListener(this, ZERO_INDEX))
        // The image load is skipped for a missing or empty url.
        if (!imageUrl.value.isNullOrEmpty()) {
            with(binding.animation) {
                imageUrl.value?.let {
                    Glide.with(context).load(it).into(this@with)
                }
            }
        }
        binding.positiveButton.setOnClickListener(DialogClickListener(this, 1))
        // Tapping the root view also dismisses, as type 2 falls into the default branch.
        binding.e.setOnClickListener(DialogClickListener(this, 2))

        val dialog = Dialog(requireContext())
        dialog.setContentView(binding.e)
        return dialog
    }

    companion object {
        const val ZERO_INDEX = 0
    }
}

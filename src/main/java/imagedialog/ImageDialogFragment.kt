package imagedialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import androidx.fragment.app.DialogFragment
import com.bumptech.glide.Glide

/**
 * Shows the image of an in-app message (argument "imageUrl"). A tap on the image sends the
 * "onClickImageListener" fragment result to the activity and closes the dialog.
 */
class ImageDialogFragment : DialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val imageView = ImageView(requireContext())
        imageView.adjustViewBounds = true
        val imageUrl = arguments?.getString("imageUrl")
        if (!imageUrl.isNullOrEmpty()) {
            Glide.with(this).load(imageUrl).into(imageView)
        }
        imageView.setOnClickListener {
            parentFragmentManager.setFragmentResult("onClickImageListener", Bundle())
            dismiss()
        }
        return imageView
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog?.window?.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT)
    }
}

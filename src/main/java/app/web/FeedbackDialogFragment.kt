package app.web

import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import app.binding.TextViewsBinding
import app.common.autoCleared
import app.injection.Marker
import com.dorritor.ja.catalogue.screen.login.web.NewWebLoginViewModel
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject

/**
 * Owns no view model of its own: it shares the parent fragment's NewWebLoginViewModel, so it must
 * be shown as a child fragment.
 */
class FeedbackDialogFragment : DialogFragment(), Marker {

	var binding: TextViewsBinding by autoCleared()
		private set
	lateinit var viewModel: NewWebLoginViewModel

	@Inject
	lateinit var viewModelFactory : ViewModelProvider.Factory

	override fun onAttach(context: Context) {
		// Shown as a child fragment, which the activity's fragment callbacks do not inject.
		AndroidSupportInjection.inject(this)
		super.onAttach(context)
		// Scoped to requireParentFragment(), so this throws if the dialog is not attached under a
		// parent fragment.
		viewModel = ViewModelProvider(
			requireParentFragment(), viewModelFactory
		)[NewWebLoginViewModel::class.java]
	}

	/**
	 * Create a dialog using the [AlertDialog.Builder]
	 */
	override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
		// The binding is auto-cleared, so it is valid only while the dialog's view lifecycle
		// lasts.
		binding = TextViewsBinding.inflate(
			LayoutInflater.from(requireContext())
		)

		// Each option passes its own index (0 to 2) to the listener
		binding.firstText.setOnClickListener(
			WebLoginClickListener(this@FeedbackDialogFragment, 0)
		)
		// The index follows this order of calls, not the view names: thirdText passes 1 and
		// secondText passes 2.
		binding.thirdText.setOnClickListener(
			WebLoginClickListener(this@FeedbackDialogFragment, 1)
		)
		binding.secondText.setOnClickListener(
			WebLoginClickListener(this@FeedbackDialogFragment, 2)
		)
		// Build the dialog
		return AlertDialog.Builder(requireContext()).setView(binding.root).create()
	}

	companion object
}

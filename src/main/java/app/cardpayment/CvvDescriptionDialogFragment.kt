/*
 * Shows the security code description as an alert dialog bound to a CardPaymentViewModel shared
 * with the parent fragment. The dialog closes whenever that view model emits on closeDialogEvents.
 */
package app.cardpayment

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import bindings.CvvDescriptionBinding
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy

class CvvDescriptionDialogFragment : DialogFragment() {
    lateinit var viewModel: CardPaymentViewModel
    val disposables = CompositeDisposable()

    override fun onDestroy() {
        // Disposing here ends the closeDialogEvents subscription, so the subject no longer reaches
        // this fragment after it is destroyed.
        disposables.dispose()
        super.onDestroy()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val binding = CvvDescriptionBinding.inflate(LayoutInflater.from(requireContext()))
        binding.setViewModel(viewModel)

        viewModel.closeDialogEvents
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(onNext = {
                    dismiss()
                })
                .addTo(disposables)

        return AlertDialog.Builder(requireContext())
                .setView(binding.root)
                .create()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // onAttach runs before onCreateDialog, so viewModel is set by the time it is bound.
        // requireParentFragment throws if the dialog has no parent fragment.
        val parentFragment = requireParentFragment()
        viewModel = ViewModelProvider(parentFragment).get(CardPaymentViewModel::class.java)
    }
}

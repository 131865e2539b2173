/*
 * Shows the withdraw confirmation as an alert dialog built from an inflated button bar layout. Its
 * negative and positive buttons go to DialogButtonListener with codes 0 and 1, which act on the
 * parent fragment's AccountSettingViewModel.
 */
package app.account.settings

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import androidx.databinding.DataBindingUtil
import app.binding.ButtonBarBinding
import com.norvovel.R

class WithdrawDialogFragment: DialogFragment() {

    companion object {
        const val DEFAULT_REQUEST_CODE = Activity.RESULT_CANCELED
    }

    lateinit var viewModel: AccountSettingViewModel

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dataBinding: ButtonBarBinding = DataBindingUtil.inflate(LayoutInflater.from(requireContext()), R.layout.dialog_withdraw_payment, null, false)
        dataBinding.negativeButton.setOnClickListener(DialogButtonListener(this, 0))
        dataBinding.positiveButton.setOnClickListener(DialogButtonListener(this, 1))

        return AlertDialog.Builder(requireContext())
            .setView(dataBinding.root)
            .create()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Taken from the parent fragment's ViewModelProvider so the listeners act on the same
        // instance as the settings screen; requireParentFragment throws if the dialog has no
        // parent fragment.
        viewModel = ViewModelProvider(requireParentFragment()).get(AccountSettingViewModel::class.java)
    }
}

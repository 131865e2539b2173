/*
 * Shows a bottom sheet built from the back-in-stock completion layout and closes it when the
 * shared ConsentViewModel emits a result. onAttach fetches the view model from the activity's
 * ViewModelProvider, so setupDialog, which runs later during dialog creation, can bind it to the
 * layout and subscribe to result. The subscription stays in disposables until onDestroyView clears
 * it.
 */
package app.dialog2

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import androidx.lifecycle.ViewModelProvider
import androidx.databinding.DataBindingUtil
import app.binding.DialogBinding
import app.common.autoCleared
import app.entitymap.ConsentViewModel
import app.injection.Marker
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.norvovel.R
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import javax.inject.Inject

/**
 * 再販通知完了メッセージ間で出るdialog
 */
class BackInStockRegisterCompletedDialog : BottomSheetDialogFragment(), Marker {

    /**
     * オートクリア
     *
     * @see autoCleared
     */
    private var binding by autoCleared<DialogBinding>()

    /**
     * Must already be injected when onAttach runs, because it is read there to build the provider.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Subscriptions added here are cleared when the dialog's view is destroyed.
     */
    val disposables = CompositeDisposable()
    /**
     * Scoped to the hosting activity, so every fragment of that activity asking the same provider
     * for ConsentViewModel gets this instance.
     */
    lateinit var viewModel: ConsentViewModel

    /**
     * 初期化
     *
     * @param dialog BottomSheetDialog
     */
    override fun setupDialog(dialog: Dialog, style: Int) {
        // Inflated with no parent because the root is handed to the dialog itself at the end of
        // this method.
        binding = DataBindingUtil.inflate(LayoutInflater.from(requireContext()), R.layout.dialog_back_in_stock_register_completed, null, false)
        binding.setViewModel(viewModel)
        // dialogを閉じる
        viewModel.result.observeOn(AndroidSchedulers.mainThread()).subscribeBy(onNext = {
            this@BackInStockRegisterCompletedDialog.dismiss()
        }).addTo(disposables)
        dialog.setContentView(binding.root)
    }

    /**
     *
     * @param context Context
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        viewModel = ViewModelProvider(requireActivity(), viewModelFactory).get(ConsentViewModel::class.java)
    }

    override fun onDestroyView() {
        // clear rather than dispose keeps the composite usable, so a recreated view can add a new
        // subscription.
        disposables.clear()
        super.onDestroyView()
    }
}

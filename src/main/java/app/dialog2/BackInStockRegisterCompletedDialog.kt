package app.dialog2

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import androidx.lifecycle.ViewModelProvider
import app.binding.DialogBackInStockRegisterCompletedBinding
import app.common.autoCleared
import app.entitymap.ConsentViewModel
import app.injection.Marker
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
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
    private var binding by autoCleared<DialogBackInStockRegisterCompletedBinding>()

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Subscriptions added here are never disposed in the shown code, so they live as long as this
     * container.
     */
    val disposables = CompositeDisposable()
    lateinit var viewModel: ConsentViewModel

    /**
     * 初期化
     *
     * @param dialog BottomSheetDialog
     */
    override fun setupDialog(dialog: Dialog, style: Int) {
        // The binding is inflated here because this dialog sets its own content view instead of
        // returning one from onCreateView.
        binding = DialogBackInStockRegisterCompletedBinding.inflate(LayoutInflater.from(requireContext()))
        // viewModel must already be set, which onAttach does before the dialog is built; otherwise
        // the lateinit access throws.
        binding.viewModel = viewModel
        // dialogを閉じる
        viewModel.onConfirmed.observeOn(AndroidSchedulers.mainThread()).subscribeBy(onNext = {
            this@BackInStockRegisterCompletedDialog.dismiss()
        }).addTo(disposables)
        // Content is attached only after the binding and subscription are set up.
        dialog.setContentView(binding.root)
    }

    /**
     *
     * @param context Context
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The view model is scoped to the activity, so this dialog shares the ConsentViewModel
        // instance with the activity's other screens.
        viewModel = ViewModelProvider(requireActivity(), viewModelFactory).get(ConsentViewModel::class.java)
    }
}

/*
 * Task that runs one fixed view model step chosen by kind: 0 pushes false into disableRelay, 1
 * turns loading off and any other calls onTaskFinished. kind is checked on every run, so calling
 * run again repeats the same step.
 */
package app.payment3

import actions.TaskRunnable

class ViewModelTask(val viewModel: PaymentCardListViewModel, val kind: Int) : TaskRunnable {
    override fun run() {
        when (kind) {
            0 -> {
                val model: PaymentCardListViewModel = viewModel
                model.disableRelay.accept(false)
            }
            1 -> {
                val model: PaymentCardListViewModel = viewModel
                model.setLoading(false)
            }
            else -> {
                val model: PaymentCardListViewModel = viewModel
                model.onTaskFinished()
            }
        }
    }

}

package app.payment3

/**
 * Action a message dialog carries in its arguments under "action_key" (the `alert` package's
 * AlertAction, kept next to MessageDialogFragment which stands for its AlertDialogFragment):
 * BACK makes a button tap go back from the dialog's activity; NONE does nothing.
 */
enum class AlertAction {
    NONE,
    BACK
}

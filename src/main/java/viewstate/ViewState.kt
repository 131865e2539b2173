package viewstate

/** What a screen shows while its use case works: idle, loading, or an error of a failure type. */
abstract class ViewState

class IdleViewState : ViewState()

class LoadingViewState : ViewState()

/** failureType is the value of the failure's Failure.FailureType, null when the error had none. */
class ErrorViewState(val failureType: Int?) : ViewState()

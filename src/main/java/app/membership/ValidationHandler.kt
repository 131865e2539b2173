package app.membership


/**
 * Emits on eventSubject for false input and ignores true.
 */
class ValidationHandler(private val viewModel: MemberViewModel) : (Boolean) -> Unit {

    override fun invoke(valid: Boolean) {
        if (!valid) viewModel.eventSubject.onNext(Unit)
    }
}

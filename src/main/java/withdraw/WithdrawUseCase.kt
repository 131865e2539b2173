package withdraw

import app.common2.ViewStateSource

/**
 * The use case of the withdrawal (account deletion) flow. Callers read only its loading and
 * failure streams, so it adds no members of its own.
 */
interface WithdrawUseCase : ViewStateSource

/*
 * When invoked, sets the home use case's display data to PromptState.CLOSED.
 */
package app.flutter.container

import app.account4.PromptState

class ClosedStatusLambda(private val owner: FlutterContainerFragment) : () -> Unit  {
    override fun invoke() {
        owner.singleContainerViewModel.homeUseCase.setDisplayData(PromptState.CLOSED)
    }
}

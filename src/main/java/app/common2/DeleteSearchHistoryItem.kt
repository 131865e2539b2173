/*
 * Handles a loaded search history by deleting the entry at the index given at construction and
 * replying to Flutter. When an id is found, the Completable from
 * viewModel.useCase.deleteQueryHistory is subscribed with DeleteHistoryErrorHandler for errors and
 * NullSuccessCallback2 for completion. The subscription joins viewModel.disposables.
 */
package app.common2

import com.dorritor.ja.catalogue.screen.common.FlutterSingleContainerViewModel
import kotlin.jvm.internal.Lambda
import app.search.history.SearchHistoryBusinessModel
import io.flutter.plugin.common.MethodChannel
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy

class DeleteSearchHistoryItem(
    private val index: Int,
    private val viewModel: FlutterSingleContainerViewModel,
    private val flutterResult: MethodChannel.Result
) : Lambda<Unit>(1), (SearchHistoryBusinessModel) -> Unit {
    override fun invoke(searchHistory: SearchHistoryBusinessModel) {
        // getOrNull gives null for an index out of range, for example index 3 of a two-entry list.
        // That leads to the error reply below instead of an exception.
        val historyId: Long? = searchHistory.searchHistories.getOrNull(index)?.id
        if (historyId != null) {
            viewModel.useCase.deleteQueryHistory(historyId)
                .subscribeBy(onError = DeleteHistoryErrorHandler(flutterResult), onComplete = NullSuccessCallback2(flutterResult))
                .addTo(viewModel.disposables)
        } else {
            flutterResult.error("", "Can't find id in deleting search history", "")
        }
    }
}

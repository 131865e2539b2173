/*
 * State for the wishlist action menu: bindable resource ids for the empty-list message and its
 * colour, a mutable list of favourite SKU ids, and a subject for favourite id lists.
 */
package wishlist

import analytics.CertonaDataListener
import androidx.databinding.ObservableField
import app.viewmodel.BaseViewModel
import com.norvovel.R
import io.reactivex.rxjava3.subjects.PublishSubject

internal class WishlistActionMenuModel(
  private val useCase: WishlistUseCase,
  private val certonaDataCollectionManager: CertonaDataListener
) : BaseViewModel(useCase) {

  val emptyMessageRes = ObservableField(R.string.wishlist_action_menu_empty_item)
  var favoriteSkuIds = mutableListOf<String>()
  /**
   * A PublishSubject gives subscribers only the lists sent after they subscribe.
   */
  val instantFavorites = PublishSubject.create<List<String>>()
  val emptyMessageColorRes = ObservableField(R.color.secondary_teal)

}

/*
 * Carries out one deferred side effect, chosen by a numeric id, when RxJava invokes run. It casts
 * target and argument to whatever that branch expects. Each branch reaches into one collaborator:
 * it pushes linkage state, saves preferences or search history, marks cached products synced,
 * sends tracking data, submits login follow-ups or refreshes a settings list. Ids 0 to 19 pick
 * their own branch, and any other id falls into the video setting branch. A target or argument of
 * the wrong type therefore fails with a cast exception at run time, not when the instance is
 * built.
 */
package account

import analytics.Certona
import com.quamenix.data.account.entity.AccountLinkageResult
import com.quamenix.data.history.entity.SearchHistory
import com.quamenix.data.history.entity.SearchType
import com.quamenix.data.preferences.entity.IqChatSetting
import com.quamenix.data.preferences.entity.VideoSetting
import com.quamenix.data.product.entity.local.ProductCache_
import com.quamenix.data.product.entity.local.ProductSkuCache_
import com.dorritor.ja.catalogue.App
import com.dorritor.ja.catalogue.ext.nullIfEmpty
import com.dorritor.ja.catalogue.screen.common.FlutterSingleContainerViewModel
import app.consent2.ConsentUseCaseImpl
import account.devices.DevicesDataManagerImpl
import favorites.ProductIds
import io.objectbox.query.QueryBuilder
import io.reactivex.rxjava3.functions.Action
import kotlin.jvm.internal.Ref
import app.login.FavoriteFetchSupplier
import app.login.LoginPresenter
import app.member.MemberBusinessModel
import app.message.DefaultMessageRepository
import app.onboarding2.OnboardingViewModel
import payment.PaymentDataManager
import app.account4.CommonPreferencesRepository
import app.account4.DisplayMode
import product.cache.ProductCacheRepository2
import app.searchhistory.SearchHistoryRepository
import app.settings.IqChatSettingItem
import app.settings.VideoAutoPlaySetting
import app.gate.RemoteConfigBusinessModel
import app.gate.StartupPresenter
import analytics.CertonaDataHandler
import analytics.SendDataCallback
import app.preferences.ui.IqChatSettingFragment
import app.preferences.ui.VideoSettingFragment

/**
 * Runs one of several deferred actions, selected by [actionId], on [target] with [argument].
 */
internal class ActionRunnable(
    private val actionId: Int,
    private val target: Any?,
    private val argument: Any?
) : Action {

    @Suppress("UNCHECKED_CAST")
    override fun run() {
        when (actionId) {
            0 -> {
                (target as AccountLinkageRepository<Any, Any>).run {
                    // Converts the (linked flag, result) pair and emits it to linkageSubject's
                    // subscribers on the calling thread.
                    linkageSubject.onNext(accountSettingsMapper.convert(argument as Pair<Boolean, AccountLinkageResult?>))
                }
            }
            1 -> {
                (target as DevicesDataManagerImpl).newPreferences.saveLoginHash(argument as String)
            }
            2 -> {
                (target as SearchHistoryRepository<*>).dao.insert(argument as SearchHistory)
            }
            // Each keyword becomes its own KEYWORD entry. currentTimeMillis is read once per
            // element, so the entries may carry slightly different timestamps, and an empty list
            // leads to an empty insertAll call.
            3 -> {
                (target as SearchHistoryRepository<*>).dao.insertAll(
                    (argument as List<String>)
                        .map { SearchHistory(timestamp = System.currentTimeMillis(), type = SearchType.KEYWORD, keyword = it) }
                )
            }
            4 -> {
                (target as DefaultMessageRepository<*>).messageLocal.saveReadMessageId(argument as String)
            }
            5 -> {
                (target as CommonPreferencesRepository).commonPreferences.run { iqChatSetting = argument as IqChatSetting }
            }
            6 -> {
                (target as CommonPreferencesRepository).commonPreferences.run { videoSetting = argument as VideoSetting }
            }
            7 -> {
                (target as CommonPreferencesRepository).commonPreferences.run { displayMode = argument as DisplayMode }
            }
            8 -> {
                (target as ProductCacheRepository2).run {
                    val collectionIds = argument as List<ProductIds>
                    // Products are matched by l1Id, ignoring case, and any ids with a null l1Id
                    // are dropped from the query list.
                    productBox.query().`in`(
                        ProductCache_.l1Id,
                        collectionIds.mapNotNull { it.l1Id }.toTypedArray(),
                        QueryBuilder.StringOrder.CASE_INSENSITIVE
                    ).build().find().forEach {
                        // Every colour of a matched product is written back, but a colour is
                        // flagged synced with its unsynced count cleared only when its (l1Id,
                        // colorCode) pair is in the list. Example: the list [(P1, 01)] and product
                        // P1 with colours 01 and 02 marks 01 and stores 02 unchanged. This check
                        // compares exactly, so a product found only through the case-insensitive
                        // query gets no colour marked.
                        it.colors?.forEach { color ->
                            if (collectionIds.any { ids -> ids.l1Id == it.l1Id && ids.colorCode == color.code }) {
                                color.isSynced = true
                                color.unsyncedCount = null
                            }
                            colorBox.put(color)
                        }
                    }
                }
            }
            9 -> {
                (target as ProductCacheRepository2).run {
                    val collectionIds = argument as List<ProductIds>
                    val builder = productBox.query()
                    // The condition goes on the linked SKU builder; the product builder is the one that is built.
                    builder.link(ProductCache_.skus).`in`(
                        ProductSkuCache_.l2Id,
                        collectionIds.mapNotNull { it.l2Id }.toTypedArray(),
                        QueryBuilder.StringOrder.CASE_INSENSITIVE
                    )
                    builder.build().find().forEach {
                        // Every SKU of a product with at least one listed l2Id is handled, not
                        // only the listed SKUs. Each non-null l2Id is looked up again in the SKU
                        // box, ignoring case, and all rows found are flagged synced and saved
                        // together.
                        it.skus?.forEach {
                            it.l2Id?.let {
                                productSkuBox.query().equal(
                                    ProductSkuCache_.l2Id,
                                    it,
                                    QueryBuilder.StringOrder.CASE_INSENSITIVE
                                ).build().find().onEach {
                                    it.isSynced = true
                                    it.unsyncedCount = null
                                }.let { productSkuBox.put(it) }
                            }
                        }
                    }
                }
            }
            10 -> {
                val id = target as String
                // Unlike the other branches, this one takes the id from target and the data
                // manager from argument.
                val manager = argument as PaymentDataManager
                timber.log.Timber.d("[PaymentDataManager] putDefaultCardId id = $id")
                // apply updates the in-memory preferences at once and writes to disk in the
                // background, so run returns before the write finishes.
                manager.local.sharedPreferences.edit().putString("designated_id", id).apply()
            }
            11 -> {
                (target as App).run {
                    // The message is read from the Ref's element when run executes, so a value
                    // assigned after this action was created is the one shown. A null element
                    // fails the String cast.
                    startUseCase.showMessage((argument as Ref.ObjectRef<*>).element as String)
                }
            }
            12 -> {
                (target as CertonaDataHandler).run {
                    val certona = argument as Certona
                    // A missing UUID becomes an empty tracking id. The customer id falls back to
                    // the account result's member id when nullIfEmpty gives null, and it may still
                    // end up null.
                    val trackingId = accountPreferences.getGeneratedUuid() ?: ""
                    val customerId =
                        accountPreferences.getMemberId().nullIfEmpty ?: accountPreferences.getAccountResult()?.memberId?.toString()
                    val site = featureFlagsConfiguration.appId()
                    val request = certonaRemote.send(site, trackingId, customerId, certona)
                    // The request is queued asynchronously, so the log line below records the
                    // event before any response arrives.
                    request.enqueue(SendDataCallback())

                    timber.log.Timber.d("sendData : ${certona.event}")
                }
            }
            13 -> {
                (target as (String) -> Any).invoke((argument as FlutterSingleContainerViewModel).accountPreferences.getSessionId() ?: "")
            }
            14 -> {
                (target as ConsentUseCaseImpl).run {
                    // Notifications are switched off and flushed before the consent override flag
                    // is copied from remote config.
                    commonPreferencesDataManager.setNotifications(false)
                    commonPreferencesDataManager.flush()
                    (argument as RemoteConfigBusinessModel).run {
                        commonPreferencesDataManager.overwriteFixConsentInstruction =
                            overwriteFixConsentInstruction
                    }
                }
            }
            15 -> {
                (target as LoginPresenter).run {
                    // The favourites fetch is subscribed before the pay data submission, and both
                    // go through subscribeCall.
                    subscribeCall(FavoriteFetchSupplier(this))
                    subscribeCall { submitPayData(argument as Map<String, Any?>) }
                }
            }
            16 -> {
                (target as LoginPresenter).run {
                    // Emits whether to prompt for an MFA phone number, then starts the favourites
                    // fetch.
                    loginFinishedSubject.onNext(
                        (argument as MemberBusinessModel).showMfaPhoneNumberPrompt
                    )
                    subscribeCall(FavoriteFetchSupplier(this))
                }
            }
            17 -> {
                (target as (String) -> Any).invoke((argument as OnboardingViewModel).accountPreferences.getSessionId() ?: "")
            }
            18 -> {
                (target as StartupPresenter).run {
                    // Emits the argument string on the FCM token registration subject.
                    shouldRegisterFcmTokenSubject.onNext(argument as String)
                }
            }
            19 -> {
                val item = target as IqChatSettingItem
                IqChatSettingFragment.run {
                    val fragment = argument as IqChatSettingFragment
                    // Marks only the chosen item as selected and refreshes each row by the enum's
                    // index, so the adapter rows must follow the enum's declaration order.
                    IqChatSettingItem.values().forEachIndexed { index, it ->
                        it.selected = it == item
                        fragment.adapter.notifyItemChanged(index)
                    }
                }
            }
            else -> {
                // Reached for any id outside 0 to 19, and mirrors id 19 for the video autoplay
                // options.
                val item = target as VideoAutoPlaySetting
                VideoSettingFragment.run {
                    val fragment = argument as VideoSettingFragment
                    VideoAutoPlaySetting.values().forEachIndexed { index, it ->
                        it.selected = it == item
                        fragment.adapter.notifyItemChanged(index)
                    }
                }
            }
        }
    }
}

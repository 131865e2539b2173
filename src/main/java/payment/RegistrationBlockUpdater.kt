/*
 * Action carrying a timestamp. Mode 0 saves it under block_registration_time. Mode 1 logs it and
 * emits it on blockRegistrationTimeSubject. Any other mode updates the timestamp through a search
 * history repository's dao. The target is cast to the type its mode needs, so a mismatched target
 * throws ClassCastException when run.
 */
package payment

import app.log.Logger
import io.reactivex.rxjava3.functions.Action
import app.searchhistory.SearchHistoryRepository
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

// mode 0: store the block time, 1: publish it, other: hand it to the search history repository
class RegistrationBlockUpdater : Action {

    val mode: Int

    val timeMillis: Long

    val target: Any

    /**
     * This constructor always selects mode 1, which publishes the time.
     */
    constructor(timeMillis: Long, target: PaymentDataManager) {
        this.mode = 1
        this.timeMillis = timeMillis
        this.target = target
    }

    /**
     * Any mode other than 0 or 1 requires the target to be a SearchHistoryRepository.
     */
    constructor(target: Any, mode: Int, timeMillis: Long) {
        this.mode = mode
        this.timeMillis = timeMillis
        this.target = target
    }

    override fun run() {
        when (mode) {
            0 -> {
                (target as PaymentDataManager).local.sharedPreferences.edit()
                        .putLong("block_registration_time", timeMillis).apply()
            }
            1 -> {
                // The time is formatted as yyyy-MM-dd HH:mm:ss in the default time zone with a
                // Japanese locale, for the log only.
                Logger.logDebug("[PaymentDataManager] registration blocked util : " +
                                SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.JAPAN).format(Date(timeMillis)))
                (target as PaymentDataManager).blockRegistrationTimeSubject.onNext(timeMillis)
            }
            else -> {
                (target as SearchHistoryRepository<*>).dao.updateTimestamp(timeMillis)
            }
        }
    }
}

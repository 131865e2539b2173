/*
 * Wraps a Throwable with where it came from, what kind of failure it is, and an optional action
 * plus type for resolving it. When no origin is passed, it is derived from the exception's type,
 * so every failure carries a system name and code. ErrorData reads failureType and origin from
 * here to label errors.
 */
package app.common2

import com.quamenix.data.common.ApiException
import com.quamenix.data.common.SpaException
import com.google.gson.JsonSyntaxException
import com.dorritor.ja.catalogue.screen.common.NetworkNotAvailableException

data class Failure(
    val throwable: Throwable,
    val origin: Origin = when (throwable) {
        is ApiException -> Origin.Bff(throwable.errorCode.toString())
        is SpaException -> Origin.Spa(throwable.errorCode.toString())
        is JsonSyntaxException -> Origin.App("106")
        is NetworkNotAvailableException -> Origin.App("103")
        else -> Origin.App("109")
    },
    val failureType: FailureType = FailureType.DEFAULT,
    val resolution: (() -> Unit)? = null,
    val resolutionType: ResolutionType = ResolutionType.UNDEFINED,
) {
    // value is set explicitly, not taken from the ordinal. ACCESS_RESTRICTION_WITH_ADD_TO_BASKET
    // has ordinal 14 but value 16.
    enum class FailureType(val value: Int) {
        DEFAULT(0),
        LINKAGE(1),
        SCAN(2),
        SCAN_QR(3),
        OFFLINE(4), 
        BASKET(5), 
        BASKET_EXCEED_LIMIT(6), 
        INVENTORY(7), 
        LOCATION(8), 
        GPS(9),
        BACK_IN_STOCK(10),
        EC_TOKEN_EXPIRED(11), 
        ACCESS_RESTRICTION(12),
        ACCESS_RESTRICTION_WITH_NON_CACHE(13),
        ACCESS_RESTRICTION_WITH_ADD_TO_BASKET(16),
        DUPLICATE_SCAN(17),
        OVER_MAX_SCAN(18),
        NOTIFICATION_SETTING_UPDATE(19),
        NOTIFICATION_SETTING_GET(20),
        DUPLICATE_SUBMISSION_ERROR(21),
        SUSPENDED_STORE_INVENTORY(22)
    }

    sealed class Origin {

        abstract val systemName: String
        abstract val code: String

        data class Bff(override val code: String) : Origin() {
            override val systemName: String = "BFF"
        }

        data class Spa(override val code: String) : Origin() {
            override val systemName: String = "SPA"
        }

        data class App(override val code: String) : Origin() {
            /**
             * App origins report the system name "OS", so resolveMessage would show e.g. "OS:
             * 103".
             */
            override val systemName: String = "OS"
        }
    }

    enum class ResolutionType {
        UNDEFINED,
        RETRY,
        LOGOUT,
        RE_LOGIN
    }
}

package payment

import gg.e_2

internal class RemoteConfigDefaults(val remoteConfig: e_2) {
    val defaults: Map<String, Any> = mapOf(
        "pay_maintenance_enabled"                    to false,
        "promotionCode"                              to "UQPayTest",
        "uniqlopay_dpay_registration_enabled"        to true,
        "uniqlopay_credit_card_registration_enabled" to true
    )

    init {
        remoteConfig.i(defaults)
    }
}

/*
 * Holds account setting values; only payStatus and uid may be null.
 */
package app.account2

data class AccountSettingBusinessModel(

    val ecMemberId: String,

    val email: String,

    val hasLinkage: Boolean,

    val sub: String,

    val deviceId: String,

    val payStatus: String?,

    val uid: String?
)

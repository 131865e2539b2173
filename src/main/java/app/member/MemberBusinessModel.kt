/*
 * Holds a member's id, basket id, an optional merge flag and two boolean prompts as one immutable
 * value.
 */
package app.member

data class MemberBusinessModel(val memberId: String,
                               val basketId: String,
                               val mergeNotifyFlag: String?,
                               val changeAccount: Boolean,
                               val showMfaPhoneNumberPrompt: Boolean)

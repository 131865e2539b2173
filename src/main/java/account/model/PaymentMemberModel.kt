/*
 * Plain data holder pairing a member id with a basket id.
 */
package account.model

data class PaymentMemberModel(val memberId: String, val basketId: String)

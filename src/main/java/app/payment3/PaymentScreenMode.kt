/*
 * Names the states the payment screen can be in. Nothing here chooses between them.
 */
package app.payment3

enum class PaymentScreenMode {
    MODE_LOADING,
    MODE_PAYMENT_FEATURE_DISABLE,
    MODE_LOGIN,
    MODE_REGISTER,
    MODE_ERROR,
    MODE_NORMAL
}

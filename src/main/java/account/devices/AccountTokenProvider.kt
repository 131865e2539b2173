/*
 * Supplies the account token string as a single read.
 */
package account.devices

interface AccountTokenProvider {

    fun getAccountToken(): String
}

/*
 * Pairs two booleans, one per connection kind named by its property, both false unless given.
 */
package app.network2

data class NetworkStatus(
    val wifiEnable: Boolean = false,
    val mobileEnable: Boolean = false,
)

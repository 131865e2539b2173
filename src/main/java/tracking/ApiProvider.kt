/*
 * Interface through which callers obtain an ApiClient without creating one themselves.
 */
package tracking

import md.ApiClient

interface ApiProvider {
    fun getApiClient(): ApiClient
}

/*
 * Enumerates the two API versions, V1 and V2, as fixed constants.
 */
package app.common

enum class ApiVersion {
    V1,
    V2
}

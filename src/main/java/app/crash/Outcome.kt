/*
 * Two-state result marker, success or error, carrying no data.
 */
package app.crash

enum class Outcome {
    Success,
    Error
}

/*
 * Declares four prompt states in fixed order, with an empty companion object.
 */
package app.account4

enum class PromptState {
    UNUSED, FIRST, MORE, CLOSED;

    companion object
}

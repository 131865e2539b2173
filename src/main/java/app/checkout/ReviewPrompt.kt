/*
 * Lists the three post-purchase outcomes the checkout analytics handler chooses between.
 */
package app.checkout

enum class ReviewPrompt {
    FeedBack,
    InAppReview,
    None
}

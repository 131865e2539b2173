/*
 * Static configuration for the four onboarding pages: each entry gives its instruction text,
 * animation resource and index, with button texts and colors defaulting to the shared placeholder
 * resources. Only LAST overrides those defaults, adding a terms-of-use label on top and a start
 * label below, and turning on the check box.
 */
package app.onboarding3

import com.norvovel.R

enum class OnboardingPage(
    val desc: Int,
    val animation: Int,

    val position: Int,
    val buttonTopText: Int = R.string.lib_payment_empty,
    val buttonTopTextColor: Int = R.color.zxing_transparent,
    val buttonTopBackgroundColor: Int = R.color.zxing_transparent,
    val buttonBottomText: Int = R.string.lib_payment_empty,
    val buttonBottomTextColor: Int = R.color.zxing_transparent,
    val buttonBottomBackgroundColor: Int = R.color.zxing_transparent,
    val useCheckBox: Boolean = false
        ) {

    FIRST(
        R.string.text_uqpay_onboarding_instruction01_with_newline,
        R.raw.lib_payment_onboarding_scene_1,
        0
    ),
    SECOND(
        R.string.text_uqpay_onboarding_instruction02_with_newline,
        R.raw.lib_payment_onboarding_scene_2,
        1
    ),
    THIRD(
        R.string.text_uqpay_onboarding_instruction03_with_newline,
        R.raw.lib_payment_onboarding_scene_3,
        2
    ),
    /**
     * LAST's position 3 equals its index in allOnboardings, so the fragment's position argument
     * maps back to it.
     */
    LAST(
        R.string.text_uqpay_onboarding_instruction04_with_newline,
        R.raw.lib_payment_onboarding_scene_4,
        3,
        R.string.text_uqpay_terms_of_use,
        R.color.lib_payment_onboading_3_button_top_text_color,
        R.color.lib_payment_onboading_3_button_top_background_color,
        R.string.text_uqpay_start,
        R.color.lib_payment_onboading_3_button_bottom_text_color,
        R.color.lib_payment_onboading_3_button_bottom_background_color,
        true
    );

    fun isLastPage() = this == LAST

    companion object {

        /**
         * Ordered by position; the fragment indexes this list directly, so an argument outside
         * 0..3 throws.
         */
        internal val allOnboardings = listOf(FIRST, SECOND, THIRD, LAST)
    }
}

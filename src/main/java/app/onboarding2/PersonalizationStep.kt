/*
 * Defines the three personalization steps of onboarding, and in its companion defines the gender,
 * category and fashion taste option enums together with the catalog that links them. buildCatalog
 * keys each gender's offer by Gender.name, and getFashionTastesForGender reads that map to list
 * the styles a gender can choose. Every option carries a string resource id as its type and an
 * analytics label; the label mappers elsewhere in the package look options up by that type.
 * Gender.fromGaLabel turns a stored label back into a Gender.
 */
package app.onboarding2

import app.onboarding2.PersonalizationStep.Companion.CategoryOption.*
import app.onboarding2.PersonalizationStep.Companion.FashionTasteOption.*
import com.norvovel.R

/**
 * message and option are the string resource ids of the step's two title lines; gaLabel names the
 * step in analytics.
 */
enum class PersonalizationStep(val message: Int, val option: Int, val gaLabel: String) {
    GENDER(
        R.string.text_personalization_onboarding_select_multiple_option_gender_title_01,
        R.string.text_personalization_onboarding_select_multiple_option_gender_title_02,
        "gender"

    ),
    CATEGORY(
        R.string.text_personalization_onboarding_select_multiple_option_category_title_01,
        R.string.text_personalization_onboarding_select_multiple_option_category_title_02,
        "category"
    ),
    FASHION_TASTE(
        R.string.text_personalization_onboarding_select_multiple_option_style_title_01,
        R.string.text_personalization_onboarding_select_multiple_option_style_title_02,
        "fashion_taste"
    );


    companion object {

        // Category and fashion taste options offered for each gender, keyed by the gender's name.
        fun buildCatalog(): HashMap<String, NewOnboardingData> {
            // A new map is built on every call, so callers may modify the result without changing
            // later lookups.
            val catalog = HashMap<String, NewOnboardingData>()
            // Women get 12 categories, including dresses and LOUNGEWEAR_AND_HOME, and 6 styles.
            catalog[Gender.WOMEN.name] = NewOnboardingData(
                listOf(OUTERWEAR, TOPS, BOTTOMS, DRESSES_AND_SKIRT, INNERWEAR_AND_UNDERWEAR, LOUNGEWEAR_AND_HOME, SPORT_UTILITY_WEAR, ACCESSORIES, UV_CUT_DRY, NATURAL_MATERIAL_WEAR, DOWN_WEAR, THERMAL_INNERWEAR),
                listOf(WOMEN_CLEAN, WOMEN_CUTE, WOMEN_CASUAL, WOMEN_ACTIVE, WOMEN_LOUNGE, WOMEN_GRAPHIC_AND_LOGOS))
            // Men get the women's categories without DRESSES_AND_SKIRT (11 in all) and 5 styles;
            // there is no cute style.
            catalog[Gender.MEN.name] = NewOnboardingData(
                listOf(OUTERWEAR, TOPS, BOTTOMS, INNERWEAR_AND_UNDERWEAR, LOUNGEWEAR_AND_HOME, SPORT_UTILITY_WEAR, ACCESSORIES, UV_CUT_DRY, NATURAL_MATERIAL_WEAR, DOWN_WEAR, THERMAL_INNERWEAR),
                listOf(MEN_CLEAN, MEN_CASUAL, MEN_ACTIVE, MEN_LOUNGE, MEN_GRAPHIC_AND_LOGOS))
            // Kids get 12 categories, with LOUNGEWEAR in place of LOUNGEWEAR_AND_HOME, and no
            // styles, so the fashion taste list comes back empty.
            catalog[Gender.KIDS.name] = NewOnboardingData(
                listOf(OUTERWEAR, TOPS, BOTTOMS, DRESSES_AND_SKIRT, INNERWEAR_AND_UNDERWEAR, LOUNGEWEAR, SPORT_UTILITY_WEAR, ACCESSORIES, UV_CUT_DRY, NATURAL_MATERIAL_WEAR, DOWN_WEAR, THERMAL_INNERWEAR),
                emptyList())
            // Baby gets the kids' categories without SPORT_UTILITY_WEAR (11 in all) and no styles.
            catalog[Gender.BABY.name] = NewOnboardingData(
                listOf(OUTERWEAR, TOPS, BOTTOMS, DRESSES_AND_SKIRT, INNERWEAR_AND_UNDERWEAR, LOUNGEWEAR, ACCESSORIES, UV_CUT_DRY, NATURAL_MATERIAL_WEAR, DOWN_WEAR, THERMAL_INNERWEAR),
                emptyList())
            return catalog
        }

        /**
         * Returns a fresh mutable list of the gender's styles: for example WOMEN gives 6 entries
         * and KIDS or BABY give none. A gender with no catalog entry would also give an empty list
         * rather than null.
         */
        fun getFashionTastesForGender(gender: Gender): ArrayList<FashionTasteOption> {
            val fashionTastes = ArrayList<FashionTasteOption>()

            buildCatalog()[gender.name]?.fashionTasteList?.let {
                fashionTastes.addAll(it.toMutableList())
            }
            return fashionTastes
        }

        /**
         * Women's and men's options of the same style share the text resource (type) and the label
         * and differ only in the image. When a map is keyed by type, the later MEN_ entry wins for
         * those shared types.
         */
        enum class FashionTasteOption(val type: Int, val img: Int, val gaLabel: String) {
            WOMEN_CLEAN(R.string.text_personalization_onboarding_select_style_clean, R.drawable.women_fashion_clean, "clean"),
            WOMEN_CUTE(
                R.string.text_personalization_onboarding_select_style_cute,
                R.drawable.women_fashion_cute, "cute"),
            WOMEN_CASUAL(
                R.string.text_personalization_onboarding_select_style_casual,
                R.drawable.women_fashion_casual, "casual"),
            WOMEN_ACTIVE(
                R.string.text_personalization_onboarding_select_style_active,
                R.drawable.women_fashion_active, "active"),
            WOMEN_LOUNGE(
                R.string.text_personalization_onboarding_select_style_lounge,
                R.drawable.women_fashion_lounge, "lounge"),
            WOMEN_GRAPHIC_AND_LOGOS(R.string.text_personalization_onboarding_select_style_graphic_logos, R.drawable.women_fashion_graphic, "graphic_logos"),
            MEN_CLEAN(R.string.text_personalization_onboarding_select_style_clean, R.drawable.men_fashion_clean, "clean"),
            MEN_CASUAL(
                R.string.text_personalization_onboarding_select_style_casual,
                R.drawable.men_fashion_casual, "casual"),
            MEN_ACTIVE(
                R.string.text_personalization_onboarding_select_style_active,
                R.drawable.men_fashion_active, "active"),
            MEN_LOUNGE(
                R.string.text_personalization_onboarding_select_style_lounge,
                R.drawable.men_fashion_lounge, "lounge"),
            MEN_GRAPHIC_AND_LOGOS(R.string.text_personalization_onboarding_select_style_graphic_logos, R.drawable.men_fashion_graphic, "graphic_logos");

            companion object
        }

        /**
         * LOUNGEWEAR_AND_HOME and LOUNGEWEAR share the label "loungewear" but have different
         * types, so analytics cannot tell them apart.
         */
        enum class CategoryOption(val type: Int, val gaLabel: String) {
            OUTERWEAR(R.string.text_personalization_onboarding_select_category_option_1, "outer"),
            TOPS(R.string.text_personalization_onboarding_select_category_option_2, "tops"),
            BOTTOMS(R.string.text_personalization_onboarding_select_category_option_3, "bottoms"),
            DRESSES_AND_SKIRT(R.string.text_personalization_onboarding_select_category_option_4, "dresses"),
            INNERWEAR_AND_UNDERWEAR(R.string.text_personalization_onboarding_select_category_option_5, "innerwear"),
            LOUNGEWEAR_AND_HOME(R.string.text_personalization_onboarding_select_category_option_6, "loungewear"),
            SPORT_UTILITY_WEAR(R.string.text_personalization_onboarding_select_category_option_7, "sport_utility"),
            ACCESSORIES(R.string.text_personalization_onboarding_select_category_option_8, "accessories"),
            // Sweaters and cardigans
            LOUNGEWEAR(R.string.text_personalization_onboarding_select_category_sweaters_cardigans, "loungewear"),
            UV_CUT_DRY(R.string.text_personalization_onboarding_select_category_option_9, "uv_cut_dry"),
            NATURAL_MATERIAL_WEAR(R.string.text_personalization_onboarding_select_category_option_10, "natural_material_wear"),
            DOWN_WEAR(R.string.text_personalization_onboarding_select_category_option_11, "downwear"),
            THERMAL_INNERWEAR(R.string.text_personalization_onboarding_select_category_option_12,  "thermal_innerwear");

            companion object
        }

        /**
         * type is the text resource shown for the gender; gaLabel is both the analytics label and
         * the key that fromGaLabel reads back.
         */
        enum class Gender(val type: Int, val gaLabel: String) {
            WOMEN(R.string.text_personalization_onboarding_select_gender_women, "women"),
            MEN(R.string.text_personalization_onboarding_select_gender_men, "men"),
            KIDS(R.string.text_personalization_onboarding_select_gender_kids, "kids"),
            BABY(R.string.text_personalization_onboarding_select_gender_baby, "baby");

            companion object {
                fun fromGaLabel(text: String): Gender {
                    // The scan uses exact, case-sensitive equality with the labels in declaration
                    // order.
                    Gender.values().forEach {
                        if (text == it.gaLabel) {
                            return it
                        }
                    }
                    // Any unmatched text, such as "Women" or an empty string, falls back to WOMEN
                    // rather than failing.
                    return WOMEN
                }
            }
        }
    }
}

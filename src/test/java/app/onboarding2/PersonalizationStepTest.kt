package app.onboarding2

import app.onboarding2.PersonalizationStep.Companion.CategoryOption
import app.onboarding2.PersonalizationStep.Companion.FashionTasteOption
import app.onboarding2.PersonalizationStep.Companion.Gender
import app.onboarding2.businessmodels.CategorySelection
import app.onboarding2.businessmodels.FashionTasteSelection
import app.onboarding2.businessmodels.GenderSelection
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import pending.store.ItemStore

/** The personalization catalogue and the labels the shopping-preference screen reports for a choice. */
class PersonalizationStepTest {

    @Test
    fun chosenSelectionsAreReportedByTheirCatalogueLabels() {
        val categories = listOf(CategoryOption.TOPS, CategoryOption.LOUNGEWEAR_AND_HOME, CategoryOption.LOUNGEWEAR)
            .map { CategorySelection(it.type, it.gaLabel, true) }
        assertEquals("tops,loungewear,loungewear", categories.joinToString(",", transform = CategoryGaLabelMapper))

        val tastes = PersonalizationStep.getFashionTastesForGender(Gender.MEN)
            .map { FashionTasteSelection(it.type, it.img, it.gaLabel, false) }
        assertEquals("clean,casual,active,lounge,graphic_logos", tastes.joinToString(",", transform = FashionTasteGaLabelMapper))
        assertEquals("women,kids", listOf(Gender.WOMEN, Gender.KIDS).joinToString(",", transform = GenderGaLabelMapper))
    }

    @Test
    fun kidsAndBabyHaveNoFashionTasteStepAndEachCallGetsANewList() {
        assertTrue(PersonalizationStep.getFashionTastesForGender(Gender.KIDS).isEmpty())
        assertTrue(PersonalizationStep.getFashionTastesForGender(Gender.BABY).isEmpty())
        val women = PersonalizationStep.getFashionTastesForGender(Gender.WOMEN)
        women.clear()
        assertEquals(FashionTasteOption.WOMEN_CLEAN, PersonalizationStep.getFashionTastesForGender(Gender.WOMEN).first())
        // Men get no dresses and skirts; kids get sweaters and cardigans instead of loungewear-and-home.
        assertFalse(PersonalizationStep.buildCatalog()[Gender.MEN.name]!!.categoryList.contains(CategoryOption.DRESSES_AND_SKIRT))
        assertFalse(PersonalizationStep.buildCatalog()[Gender.KIDS.name]!!.categoryList.contains(CategoryOption.LOUNGEWEAR_AND_HOME))
    }

    @Test
    fun unknownLabelsFallBackToWomenAndAnUnknownTypeReportsNull() {
        assertEquals(Gender.MEN, Gender.fromGaLabel("men"))
        assertEquals(Gender.WOMEN, Gender.fromGaLabel("MEN"))
        assertEquals(Gender.WOMEN, Gender.fromGaLabel("unknown"))
        assertEquals("null", CategoryGaLabelMapper(CategorySelection(-1, "tops", true)))
    }

    @Test
    fun savedChoicesMatchTheListedOnesByTypeWhateverTheirSelection() {
        val listed = CategorySelection(CategoryOption.TOPS.type, "tops", false)
        assertTrue(CategoryMatchPredicate(CategorySelection(CategoryOption.TOPS.type, "other", true))(listed))
        assertFalse(CategoryMatchPredicate(CategorySelection(CategoryOption.BOTTOMS.type, "tops", false))(listed))
        assertTrue(GenderMatchPredicate(Gender.KIDS)(GenderSelection(Gender.KIDS.type, false)))
        assertFalse(GenderMatchPredicate(Gender.KIDS)(GenderSelection(Gender.BABY.type, true)))
    }

    @Test
    fun theStoreCountsAsFilledOnlyBySelectedGenders() {
        ItemStore.items.clear()
        ItemStore.entries.add(CategorySelection(CategoryOption.TOPS.type, "tops", true))
        assertFalse(ItemStore.hasItems())
        ItemStore.items.add(Gender.BABY)
        assertTrue(ItemStore.hasItems())
        ItemStore.items.clear()
        ItemStore.entries.clear()
    }
}

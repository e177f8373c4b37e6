/*
 * Checks how CategoryLabels turns raw category keys into labels, ignoring case, with "Umum" for an
 * empty list and " • " between labels, and the order sortCategories produces.
 */
package net.brabedor.tyvix.ui

import org.junit.Assert.assertEquals
import org.junit.Test

class CategoryLabelsTest {
    @Test
    fun labels() {
        assertEquals("Berita", CategoryLabels.label("NEWS"))
        assertEquals("Horror", CategoryLabels.label("horror"))
        assertEquals("Umum", CategoryLabels.labelsFor(emptyList()))
        assertEquals("Olahraga • Anak", CategoryLabels.labelsFor(listOf("sports", "kids")))
    }

    @Test
    fun sortCategoriesFollowsThePriorityThenTheAlphabet() {
        // Indonesia comes first, then news, then general, then the rest alphabetically; duplicates
        // are kept.
        assertEquals(
            listOf("indonesia", "News", "news", "general", "horror", "zombie"),
            CategoryLabels.sortCategories(listOf("zombie", "general", "news", "horror", "News", "indonesia", "news"))
        )
    }
}

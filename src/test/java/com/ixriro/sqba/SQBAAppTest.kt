/*
 * Tests how SQBAApp keeps favourites under "SQBA": adding a value puts it in front with a trailing
 * comma, adding it again removes it, and tidying trims entries and drops empty ones.
 */
package com.ixriro.sqba

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SQBAAppTest {
    private val app = SQBAApp.getInstance()

    @Test
    fun addingPrependsAndAddingAgainRemoves() {
        assertFalse(app.isInPreferences("SQBA", "101"))
        app.addToSharedPreferences("SQBA", "101")
        assertEquals("101,", storedFavourites())
        app.addToSharedPreferences("SQBA", "201")
        assertEquals("201,101,", storedFavourites())
        // With "101" and "201" stored, "1" is still absent, so the lookup matches whole entries
        // and not substrings.
        assertFalse(app.isInPreferences("SQBA", "1"))
        app.addToSharedPreferences("SQBA", "1")
        assertEquals("1,201,101,", storedFavourites())
        app.addToSharedPreferences("SQBA", "1")
        assertEquals("201,101,", storedFavourites())
        assertTrue(app.isInPreferences("SQBA", "101"))
        app.addToSharedPreferences("SQBA", "101")
        assertEquals("201,", storedFavourites())
        assertFalse(app.isInPreferences("SQBA", "101"))
    }

    @Test
    fun tidyingTrimsAndDropsEmptyEntries() {
        // " a, , b,," keeps only "a" and "b", each followed by a comma, while empty input stays
        // empty.
        assertEquals("a,b,", app.tidyUpPreferences(" a, , b,,"))
        assertEquals("", app.tidyUpPreferences(""))
    }
}

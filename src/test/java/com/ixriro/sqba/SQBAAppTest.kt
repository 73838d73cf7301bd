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
    private fun stored() = app.getSharedPreferences("SQBA_PREF", 0).getString("SQBA", null)

    @Test
    fun addingPrependsAndAddingAgainRemoves() {
        assertFalse(app.isInPreferences("SQBA", "101"))
        app.addToSharedPreferences("SQBA", "101")
        assertEquals("101,", stored())
        app.addToSharedPreferences("SQBA", "201")
        assertEquals("201,101,", stored())
        assertTrue(app.isInPreferences("SQBA", "101"))
        app.addToSharedPreferences("SQBA", "101")
        assertEquals("201,", stored())
        assertFalse(app.isInPreferences("SQBA", "101"))
    }

    @Test
    fun tidyingTrimsAndDropsEmptyEntries() {
        assertEquals("a,b,", app.tidyUpPreferences(" a, , b,,"))
        assertEquals("", app.tidyUpPreferences(""))
    }
}

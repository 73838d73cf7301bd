/*
 * Checks the bottom navigation: its tab titles, the screen each tab shows, the action bar title
 * that follows it, and the language SQBAApp settles on, for the default device and a Dutch one.
 */
package com.ixriro.sqba

import com.google.android.material.bottomnavigation.BottomNavigationView
import com.ixriro.sqba.ui.dashboard.ArtistFragment
import com.ixriro.sqba.ui.home.EventFragment
import com.ixriro.sqba.ui.notifications.FavouritesFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    private fun tabTitles(main: MainActivity) =
        main.findViewById<BottomNavigationView>(R.id.nav_view).menu.let { m -> (0 until m.size()).map { m.getItem(it).title.toString() } }

    /**
     * launchMain does not wait for the feed. On the default device the menu titles are English
     * while the action bar titles are Dutch, and the language is en.
     */
    @Test
    fun eachTabShowsItsScreenAndTheActionBarFollows() {
        startFeed()
        val main = launchMain()
        assertEquals(listOf("Programme", "Artists", "Favourites"), tabTitles(main))
        assertTrue(main.shown() is EventFragment)
        assertEquals("Programma", main.supportActionBar!!.title.toString())
        assertTrue(main.tab(R.id.navigation_dashboard) is ArtistFragment)
        assertEquals("Artiesten", main.supportActionBar!!.title.toString())
        assertTrue(main.tab(R.id.navigation_notifications) is FavouritesFragment)
        assertEquals("Favorieten", main.supportActionBar!!.title.toString())
        assertTrue(main.tab(R.id.navigation_home) is EventFragment)
        assertEquals("en", SQBAApp.getInstance().language)
    }

    /**
     * Under the nl qualifier, the tab titles come out in Dutch.
     */
    @Test
    @Config(qualifiers = "nl")
    fun aDutchDeviceKeepsTheMenuTitles() {
        startFeed()
        val main = launchMain()
        assertEquals(listOf("Programma", "Artiesten", "Favorieten"), tabTitles(main))
        assertEquals("nl", SQBAApp.getInstance().language)
    }
}

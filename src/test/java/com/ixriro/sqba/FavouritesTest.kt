/*
 * Checks the Favourites tab: which stored events it shows and in what order, the day labels, the
 * ticket button, removal by swipe, the empty placeholder, and getFravourites called on its own.
 * Favourites are the comma-ended ids that SQBAApp keeps under the "SQBA" key.
 */
package com.ixriro.sqba

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.Button
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.ixriro.sqba.ui.notifications.FavouritesFragment
import java.time.Duration
import okhttp3.mockwebserver.MockWebServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class FavouritesTest {
    /**
     * Set by openFavourites, so a test can read the requested paths after it.
     */
    private lateinit var server: MockWebServer

    /**
     * Ids are stored after the programme has loaded but before the tab opens, so the tab sees them
     * when it builds its list.
     */
    private fun openFavourites(vararg stored: String): MainActivity {
        server = startFeed()
        val main = launchProgramme()
        stored.forEach { SQBAApp.getInstance().addToSharedPreferences("SQBA", it) }
        main.tab(R.id.navigation_notifications)
        return main
    }

    /** Drags the row across the list from its left edge to its right edge, as a finger would. */
    private fun swipeRight(list: RecyclerView, row: View) {
        // Ten moves of a tenth of the width each, then a two-second idle so the swipe's animation
        // and the removal can finish.
        val y = row.top + row.height / 2f
        val down = SystemClock.uptimeMillis()
        list.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 1f, y, 0))
        for (step in 1..10) {
            list.dispatchTouchEvent(MotionEvent.obtain(down, down + step * 10, MotionEvent.ACTION_MOVE, list.width * step / 10f, y, 0))
        }
        list.dispatchTouchEvent(MotionEvent.obtain(down, down + 110, MotionEvent.ACTION_UP, list.width.toFloat(), y, 0))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
    }

    /**
     * The ids are stored as 201, 102, 101, yet the rows come in day and time order, and only the
     * first row of each day carries its date. The swipe takes Anna Vos out of both the list and
     * storage, leaving "102,201,", and the snackbar names the removed event.
     */
    @Test
    fun storedEventsShowByDayAndASwipeRemovesOne() {
        val main = openFavourites("201", "102", "101")
        val list = main.findViewById<RecyclerView>(R.id.listView3)
        val shown = rows(list)
        assertEquals(listOf("27.01.2024 | 10:00 Anna Vos | € 12", "11:30 Ben de Wit | Gratis", "28.01.2024 | 09:30 Cora Lind | € 15"),
            shown.map { it.shownLabel() + it.text(R.id.tvName) + " | " + it.text(R.id.tvGenre) })
        assertEquals(listOf(View.VISIBLE, View.GONE, View.VISIBLE), shown.map { it.findViewById<View>(R.id.ticketButton).visibility })
        val ticket = list.getChildAt(0).findViewById<Button>(R.id.ticketButton)
        assertEquals("Buy tickets", ticket.text.toString())
        ticket.performClick()
        assertEquals("https://tickets.example/101", shadowOf(main).nextStartedActivity.dataString)

        swipeRight(list, list.getChildAt(0))
        assertEquals(listOf("11:30 Ben de Wit", "09:30 Cora Lind"), rows(list).map { it.text(R.id.tvName) })
        assertEquals("102,201,", storedFavourites())
        // The row that moved to the top gets its image fetched by Glide.
        assertNotNull(awaitImage(list.getChildAt(0).findViewById(R.id.thumbnail)))
        assertTrue(requestedPaths(server).contains("/SQBA/images/ben_de_wit.jpg"))
        assertEquals("Anna Vos at 27.01.2024 10:00\nhas now been removed from favourites.", main.snackbarText())
    }

    /**
     * With nothing stored, the list has a single row that has an image but no ticket button.
     */
    @Test
    fun withNoneStoredThePlaceholderRowShows() {
        val row = rows(openFavourites().findViewById(R.id.listView3)).single()
        assertEquals(listOf(" No favourites yet.", "Choose your favourites from the Programme tab", " "),
            listOf(row.text(R.id.tvName), row.text(R.id.tvEvent), row.text(R.id.tvGenre)))
        assertEquals(View.GONE, row.findViewById<View>(R.id.ticketButton).visibility)
        assertNotNull(row.findViewById<ImageView>(R.id.thumbnail).drawable)
    }

    @Test
    fun dayLabelsMarkTheFirstOfEachDayAndNoMatchGivesTheDutchPlaceholder() {
        fun event(id: String, day: String) = Event(id, "a", "t", "1", "", "", "", "", "", "", "", "", "10:00", day, false)
        val events = arrayListOf(event("1", "27.01.2024"), event("2", "27.01.2024"), event("3", "28.01.2024"), event("4", "28.01.2024"))
        val fragment = FavouritesFragment()
        // Ids given as 4,3,1 come back in list order, with visibility true only on the first event
        // of each day. Ids that match nothing give a single row with id 0, and an empty string
        // gives the placeholder with the texts checked below.
        assertEquals(listOf("1" to true, "3" to true, "4" to false),
            fragment.getFravourites(events, "4,3,1,").map { it.eventID to it.visibility })
        assertEquals("0", fragment.getFravourites(events, "31,41,").single().eventID)
        val placeholder = fragment.getFravourites(events, "").single()
        assertEquals(listOf("0", "Geen favorieten (tot nu toe)", "Blank"), listOf(placeholder.eventID, placeholder.artist, placeholder.price))
    }
}

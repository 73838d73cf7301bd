/*
 * Opens events from the programme's first rows and checks the detail screen, the ticket link and
 * the heart button that adds or removes a favourite, in English and in Dutch.
 */
package com.ixriro.sqba

import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.ixriro.sqba.ui.home.EventActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
class EventActivityTest {
    /** Starts the app on the stub feed and taps the programme's row at [position]. */
    private fun openEvent(position: Int): EventActivity {
        startFeed()
        val main = launchProgramme()
        main.findViewById<RecyclerView>(R.id.listView).getChildAt(position).performClick()
        return opened(main, EventActivity::class.java)
    }

    /**
     * Which drawable resource the heart button shows, as recorded by Robolectric's shadow.
     */
    private fun heart(event: EventActivity) = shadowOf(event.findViewById<FloatingActionButton>(R.id.fab).drawable).createdFromResId

    private fun tapHeart(event: EventActivity): String {
        event.findViewById<FloatingActionButton>(R.id.fab).performClick()
        // Runs the click's posted work on the main looper before the snackbar text is read.
        idle()
        return event.snackbarText()
    }

    /**
     * On this screen the price has its own line, and tapping the ticket button starts an
     * ACTION_VIEW on the event's ticket URL.
     */
    @Test
    fun tappingAnEventShowsItsDetailAndTheTicketLink() {
        val event = openEvent(0)
        assertEquals("Anna Vos", event.title.toString())
        val detail = event.findViewById<View>(R.id.main_container)
        assertEquals(listOf("Anna Vos", "Main hall", "€ 12", "27.01.2024 10:00", "Bach, Ysaye", "Anna Vos and friends",
            "The opening of the festival.", "Doors open at 09:30."),
            listOf(R.id.tvEvent, R.id.tvVenue, R.id.tvPrice, R.id.tvSlot, R.id.tvItems, R.id.tvLineup, R.id.tvDesc, R.id.tvDesc2)
                .map { detail.text(it).trim() })
        assertNotNull(detail.findViewById<ImageView>(R.id.thumbnail).drawable)
        val ticket = detail.findViewById<Button>(R.id.ticketButton)
        assertEquals(View.VISIBLE, ticket.visibility)
        assertEquals("Buy tickets", ticket.text.toString())
        ticket.performClick()
        val view = shadowOf(event).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, view.action)
        assertEquals("https://tickets.example/101", view.dataString)
    }

    /**
     * Row 1's event is free, so its price reads Gratis and the ticket button is hidden.
     */
    @Test
    fun aFreeEventHasNoTicketButton() {
        val detail = openEvent(1).findViewById<View>(R.id.main_container)
        assertEquals("Gratis", detail.text(R.id.tvPrice))
        assertEquals(View.GONE, detail.findViewById<View>(R.id.ticketButton).visibility)
    }

    /**
     * Each tap flips both the stored state and the icon. Adding event 101 stores "101," with a
     * trailing comma, and removing it leaves an empty string rather than no value.
     */
    @Test
    fun theHeartAddsAndRemovesTheFavourite() {
        val event = openEvent(0)
        assertEquals(R.drawable.heart_open, heart(event))
        assertEquals("Anna Vos op 27.01.2024 is now a favourite.", tapHeart(event))
        assertEquals("101,", storedFavourites())
        assertEquals(R.drawable.heart_closed, heart(event))
        assertEquals("Anna Vos op 27.01.2024 has now been removed from favourites.", tapHeart(event))
        assertEquals("", storedFavourites())
        assertEquals(R.drawable.heart_open, heart(event))
    }

    /**
     * getHeartMessage picks its text by whether the id is stored yet: before
     * addToSharedPreferences it gives the add message, after it the removal one.
     */
    @Test
    @Config(qualifiers = "nl")
    fun aDutchDeviceGetsDutchHeartMessagesAndTicketLabel() {
        val event = openEvent(0)
        assertEquals("Tickets kopen", event.findViewById<Button>(R.id.ticketButton).text.toString())
        assertEquals("Anna Vos op 27.01.2024 is nu een favoriet", event.getHeartMessage("101", "Anna Vos op 27.01.2024"))
        SQBAApp.getInstance().addToSharedPreferences("SQBA", "101")
        assertEquals("Anna Vos op 27.01.2024 is nu geen favoriet meer", event.getHeartMessage("101", "Anna Vos op 27.01.2024"))
    }
}

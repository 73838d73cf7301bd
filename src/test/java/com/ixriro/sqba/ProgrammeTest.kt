/*
 * Checks the Programme tab against the stub feed: the feed path for each language, what the load
 * keeps in SQBAApp, the first day's rows with slot labels, the day buttons, and image loading and
 * recycling. It also covers what failures, errors and a late answer leave behind. The last test
 * calls getSlot and getEnglishSlot directly.
 */
package com.ixriro.sqba

import android.graphics.Color
import android.view.View
import android.widget.Button
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.ixriro.sqba.ui.home.EventAdapter
import com.ixriro.sqba.ui.home.EventFragment
import java.net.InetAddress
import java.net.ServerSocket
import java.util.concurrent.CountDownLatch
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
class ProgrammeTest {
    /**
     * Each row as its day and slot label, when it shows one, followed by its name.
     */
    private fun slotsAndNames(main: MainActivity) = rows(main.findViewById(R.id.listView)).map {
        it.shownLabel() + it.text(R.id.tvName)
    }

    /**
     * Six events and three artists are kept, but the first day shows four rows, and a label
     * appears only where a new slot begins: Ben de Wit's row follows the morning one without a
     * label. Binding row 0 and then row 3 into the same holder must clear the thumbnail, since the
     * gala has no image. Only row 1's picture is fetched.
     */
    @Test
    fun theFirstDayShowsAndEachDayButtonFiltersAndHighlights() {
        val server = startFeed()
        val main = launchProgramme()
        assertEquals("/SQBA/sqba24andEN1.json", server.takeRequest().path)
        val app = SQBAApp.getInstance()
        assertEquals("https://festival.example/en/", app.homePageURL)
        assertEquals(listOf(6, 3), listOf(app.eventList.size, app.artistList.size))
        assertEquals(" ", app.eventList[1].lineup)
        assertEquals("", app.eventList[1].picURL2)
        assertEquals(View.GONE, main.findViewById<View>(R.id.progressBar).visibility)
        assertEquals(listOf("27.01.2024 : morning | 10:00 Anna Vos", "11:30 Ben de Wit",
            "27.01.2024 : afternoon | 14:30 Cora Lind", "27.01.2024 : evening | 20:00 Anna Vos"), slotsAndNames(main))
        val (first, free) = rows(main.findViewById(R.id.listView))
        assertEquals(listOf("Opening concert", "Main hall", "€ 12"), listOf(first.text(R.id.tvEvent), first.text(R.id.tvVenue), first.text(R.id.tvPrice)))
        assertEquals("Gratis", free.text(R.id.tvPrice))
        assertNotNull(first.findViewById<ImageView>(R.id.thumbnail).drawable)
        val list = main.findViewById<RecyclerView>(R.id.listView)
        val adapter = list.adapter as EventAdapter
        val recycled = adapter.createViewHolder(list, 0).also { adapter.bindViewHolder(it, 0) }
        adapter.bindViewHolder(recycled, 3)
        assertNull("the gala has no image", recycled.thumbnail.drawable)
        assertNotNull(awaitImage(list.getChildAt(1).findViewById(R.id.thumbnail)))
        assertEquals(listOf("/SQBA/images/ben_de_wit.jpg"), requestedPaths(server))

        // button2 shows the second day and turns pink while button1 reads black; button3 leaves
        // the list empty.
        main.findViewById<Button>(R.id.button2).performClick()
        assertEquals(listOf("28.01.2024 : morning | 09:30 Cora Lind"), slotsAndNames(main))
        assertEquals(Color.parseColor("#F719AD"), main.findViewById<Button>(R.id.button2).currentTextColor)
        assertEquals(Color.BLACK, main.findViewById<Button>(R.id.button1).currentTextColor)
        main.findViewById<Button>(R.id.button3).performClick()
        assertEquals(emptyList<String>(), slotsAndNames(main))
    }

    /**
     * Coming back to the tab reuses eventList, so the first JSON request stays the only one.
     */
    @Test
    fun aKeptProgrammeShowsWithoutFetchingAgain() {
        val server = startFeed()
        val main = launchProgramme()
        main.tab(R.id.navigation_notifications)
        main.tab(R.id.navigation_home)
        assertEquals(4, rows(main.findViewById(R.id.listView)).size)
        assertEquals(listOf("/SQBA/sqba24andEN1.json"), requestedPaths(server).filter { it.endsWith(".json") })
    }

    /**
     * The nl qualifier switches to the NL feed and to the Dutch slot names.
     */
    @Test
    @Config(qualifiers = "nl")
    fun aDutchDeviceGetsTheDutchFeedAndSlotNames() {
        val server = startFeed()
        val main = launchProgramme()
        assertEquals("/SQBA/sqba24andNL1.json", server.takeRequest().path)
        assertEquals("27.01.2024 : ochtend | 10:00 Anna Vos", slotsAndNames(main)[0])
        assertEquals("Openingsconcert", rows(main.findViewById(R.id.listView))[0].text(R.id.tvEvent))
    }

    /**
     * A listening socket on a free port is closed after launch, so the call fails. awaitCall alone
     * leaves the progress bar shown, because the failure's view change is posted to the main
     * thread; only idle hides it.
     */
    @Test
    fun anUnreachableFeedHidesTheProgressBar() {
        val feed = ServerSocket(0, 1, InetAddress.getLoopbackAddress())
        SQBAApp.getInstance().feedURL = "http://localhost:${feed.localPort}/"
        val main = launchMain()
        feed.close()
        awaitCall((main.shown() as EventFragment).client)
        val progressBar = main.findViewById<View>(R.id.progressBar)
        assertEquals("views change on the main thread only", View.VISIBLE, progressBar.visibility)
        idle()
        assertEquals(View.GONE, progressBar.visibility)
        assertNull(main.findViewById<RecyclerView>(R.id.listView).adapter)
    }

    /**
     * Each answer comes from a fresh one-answer server. Both a 500 with HTML and an event that
     * lacks a required key leave eventList empty and hide the progress bar.
     */
    @Test
    fun anErrorOrAnEventWithoutARequiredKeyKeepsNothing() {
        for (answer in listOf(MockResponse().setResponseCode(500).setBody("<html>Server error</html>"),
                MockResponse().setBody("""{"homePage": "h", "event": [{"id": "1", "name": "n", "time": "10:00",
            "date": "27.01.2024", "items": "", "desc": "", "desc2": "", "price": "1", "artist": "a", "buy": "", "image": ""}],
            "artists": []}"""))) {
            SQBAApp.getInstance().feedURL = MockWebServer().apply { enqueue(answer) }.url("/").toString()
            val main = launchProgramme()
            assertEquals(0, SQBAApp.getInstance().eventList.size)
            assertEquals(View.GONE, main.findViewById<View>(R.id.progressBar).visibility)
        }
    }

    /**
     * The answer is released only after the tab has been left, yet its six events are kept and the
     * tab shows four rows on return.
     */
    @Test
    fun leavingTheProgrammeBeforeTheFeedAnswersKeepsTheFeed() {
        val answer = CountDownLatch(1)
        startHeldFeed(answer)
        val main = launchMain()
        val programme = main.shown() as EventFragment
        main.tab(R.id.navigation_dashboard)
        answer.countDown()
        awaitFeed(programme.client)
        assertEquals(6, SQBAApp.getInstance().eventList.size)
        main.tab(R.id.navigation_home)
        assertEquals(4, rows(main.findViewById(R.id.listView)).size)
    }

    /**
     * In these cases, times up to 12:00 and from 23:00 are ochtend, 13:00 and 17:45 are middag,
     * and 18:00 and 22:30 are avond, in both getSlot copies. nacht, a name outside the three, maps
     * to morning.
     */
    @Test
    fun slotsGroupTheHoursAndEnglishNamesFallBackToMorning() {
        val fragment = EventFragment()
        val adapter = EventAdapter(ArrayList())
        for ((time, slot) in listOf("09:30" to "ochtend", "11:59" to "ochtend", "12:00" to "ochtend", "13:00" to "middag",
                "17:45" to "middag", "18:00" to "avond", "22:30" to "avond", "23:00" to "ochtend", "08:00" to "ochtend")) {
            assertEquals(time, slot, fragment.getSlot(time))
            assertEquals(time, slot, adapter.getSlot(time))
        }
        assertEquals(listOf("morning", "afternoon", "evening", "morning"),
            listOf("ochtend", "middag", "avond", "nacht").map { adapter.getEnglishSlot(it) })
    }
}

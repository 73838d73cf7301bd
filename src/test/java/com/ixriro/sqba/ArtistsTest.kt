/*
 * Checks the Artists tab under Robolectric against the stub feed from startFeed. It covers where
 * the artist list comes from, what a failing, erroring or late feed leaves behind, and what
 * tapping a row opens. The tab fetches its own feed only when the programme has brought no
 * artists, so several tests first start against an unreachable feed. Detail tests reach
 * ArtistActivity and WebActivity through the intents that the taps started.
 */
package com.ixriro.sqba

import android.view.View
import android.webkit.WebView
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.ixriro.sqba.ui.dashboard.ArtistActivity
import com.ixriro.sqba.ui.dashboard.ArtistFragment
import com.ixriro.sqba.ui.dashboard.WebActivity
import com.ixriro.sqba.ui.home.ArtistDetailFragment2
import com.ixriro.sqba.ui.home.EventFragment
import java.util.concurrent.CountDownLatch
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ArtistsTest {
    /**
     * Reads each row's name through rows, which binds every adapter position and not only the
     * laid-out ones.
     */
    private fun names(main: MainActivity) = rows(main.findViewById(R.id.listView)).map { it.text(R.id.tvName) }

    /**
     * Starts and then shuts down a server only to get a URL that nothing listens on, so the
     * programme load fails and keeps no events or artists.
     */
    private fun startWithoutFeed(): MainActivity {
        SQBAApp.getInstance().feedURL = MockWebServer().apply { start(); shutdown() }.url("/").toString()
        return launchProgramme()
    }

    /** Starts the app on the stub feed, lets the programme load, opens the Artists tab and taps row [position]. */
    private fun openArtist(position: Int): ArtistActivity {
        startFeed()
        val main = launchProgramme()
        main.tab(R.id.navigation_dashboard)
        // getChildAt needs the row to be laid out; the artists listed here are the three that the
        // programme brought.
        main.findViewById<RecyclerView>(R.id.listView).getChildAt(position).performClick()
        return opened(main, ArtistActivity::class.java)
    }

    /**
     * After the failed programme, the tab fetches the artist feed and shows its four names. Row
     * 0's thumbnail is set at bind without a request, while Glide fetches row 1's image, the only
     * path asked for. Then the programme loads and brings three artists. Returning to the tab
     * shows those three without fetching the artist feed again, so the only JSON path left is the
     * programme's.
     */
    @Test
    fun artistsComeFromTheArtistFeedUnlessTheProgrammeBroughtThem() {
        val main = startWithoutFeed()
        val server = startFeed()
        awaitFeed((main.tab(R.id.navigation_dashboard) as ArtistFragment).client)
        assertEquals("/app/sqba24and.json", server.takeRequest().path)
        assertEquals(listOf("Anna Vos", "Ben de Wit", "Cora Lind", "Dirk Maas"), names(main))
        val list = main.findViewById<RecyclerView>(R.id.listView)
        assertNotNull(rows(list)[0].findViewById<ImageView>(R.id.thumbnail).drawable)
        assertNotNull(awaitImage(list.getChildAt(1).findViewById(R.id.thumbnail)))
        assertEquals(listOf("/app/images/ben_de_wit.jpg"), requestedPaths(server))

        awaitFeed((main.tab(R.id.navigation_home) as EventFragment).client)
        main.tab(R.id.navigation_dashboard)
        assertEquals(listOf("Anna Vos", "Ben de Wit", "Cora Lind"), names(main))
        assertEquals(listOf("/SQBA/sqba24andEN1.json"), requestedPaths(server).filter { it.endsWith(".json") })
    }

    /**
     * With both feeds unreachable, the progress bar still goes away and the list never gets an
     * adapter.
     */
    @Test
    fun anUnreachableArtistFeedOnlyHidesTheProgressBar() {
        val main = startWithoutFeed()
        awaitFeed((main.tab(R.id.navigation_dashboard) as ArtistFragment).client)
        assertEquals(View.GONE, main.findViewById<View>(R.id.progressBar).visibility)
        assertNull(main.findViewById<RecyclerView>(R.id.listView).adapter)
    }

    /**
     * Each answer comes from a fresh one-answer server set after the app has started, so the
     * artist feed is what receives it. Both a 500 with HTML and an artist that lacks a required
     * key leave artistList empty.
     */
    @Test
    fun anErrorOrAnArtistWithoutARequiredKeyIsDropped() {
        for (answer in listOf(MockResponse().setResponseCode(500).setBody("<html>Server error</html>"),
                MockResponse().setBody("""{"artists": [{"artistID": "1", "name": "n", "lineup": "", "desc": "", "picURL": ""}]}"""))) {
            val main = startWithoutFeed()
            SQBAApp.getInstance().feedURL = MockWebServer().apply { enqueue(answer) }.url("/").toString()
            awaitFeed((main.tab(R.id.navigation_dashboard) as ArtistFragment).client)
            assertEquals(View.GONE, main.findViewById<View>(R.id.progressBar).visibility)
            assertEquals(0, SQBAApp.getInstance().artistList.size)
        }
    }

    /**
     * The held answer is released only after the tab has been left. Uncaught exceptions from any
     * thread are collected instead of ending the run. The old handler is put back before the
     * asserts, and the 200 ms gives the callback time to run. The four artists are still stored
     * even though their fragment is gone.
     */
    @Test
    fun leavingTheArtistsBeforeTheirFeedAnswersKeepsTheApp() {
        val main = startWithoutFeed()
        val answer = CountDownLatch(1)
        startHeldFeed(answer)
        val artists = main.tab(R.id.navigation_dashboard) as ArtistFragment
        main.tab(R.id.navigation_notifications)
        val crashes = ArrayList<Throwable>()
        val handler = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler { _, e -> crashes.add(e) }
        answer.countDown()
        awaitCall(artists.client)
        Thread.sleep(200)
        Thread.setDefaultUncaughtExceptionHandler(handler)
        assertEquals(emptyList<Throwable>(), crashes)
        assertEquals(4, SQBAApp.getInstance().artistList.size)
    }

    /**
     * Row 0's artist shows the website button and row 1's does not.
     */
    @Test
    fun tappingAnArtistShowsItsDetailAndWebsiteButton() {
        val artist = openArtist(0)
        assertEquals("Anna Vos", artist.title.toString())
        val detail = artist.findViewById<View>(R.id.main_container)
        assertEquals(listOf("Anna Vos", "Anna Vos (violin)", "Violinist from Utrecht."),
            listOf(R.id.tvName, R.id.tvLineup, R.id.tvDesc).map { detail.text(it).trim() })
        assertNotNull(detail.findViewById<ImageView>(R.id.thumbnail).drawable)
        assertEquals(View.VISIBLE, artist.findViewById<View>(R.id.fab).visibility)
        assertEquals(View.GONE, openArtist(1).findViewById<View>(R.id.fab).visibility)
    }

    @Test
    fun theWebsiteButtonOpensTheSiteAndUpClosesIt() {
        val artist = openArtist(0)
        artist.findViewById<View>(R.id.fab).performClick()
        val web = opened(artist, WebActivity::class.java)
        assertEquals("Website: Anna Vos", web.title.toString())
        assertEquals("https://anna-vos.example/", shadowOf(web.findViewById<WebView>(R.id.wv_DCMF)).lastLoadedUrl)
        shadowOf(web).clickMenuItem(android.R.id.home)
        assertTrue(web.isFinishing)
    }

    /**
     * Puts the event fragment into a bare host. On this layout the price joins the venue, the date
     * and time share the slot line, and HTML tags are stripped from the items and descriptions.
     */
    @Test
    fun anEventShowsOnTheArtistLayout() {
        val event = Event("101", "Anna Vos", "Opening concert", "12", "null", "sqba_logo", "", "Main hall", "Bach, <b>Ysaye</b>",
            "", "<p>The opening.</p>", "Doors open at 09:30.", "10:00", "27.01.2024", true)
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, ArtistDetailFragment2.newInstance(event)).commitNow()
        assertEquals(listOf("Anna Vos", "Main hall € 12", "27.01.2024 10:00", "Bach, Ysaye", "The opening.", "Doors open at 09:30."),
            listOf(R.id.tvEvent, R.id.tvVenue, R.id.tvSlot, R.id.tvItems, R.id.tvDesc, R.id.tvDesc2).map { host.findViewById<View>(android.R.id.content).text(it).trim() })
        assertNotNull(host.findViewById<ImageView>(R.id.thumbnail).drawable)
    }
}

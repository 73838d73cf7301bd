package com.ixriro.sqba

import android.app.Activity
import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.ixriro.sqba.ui.home.EventFragment
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import stubs.FeedServer

/** Drives the app from its start, as a user would: the stub feed, MainActivity, its tabs and rows. */

fun startFeed(): MockWebServer = FeedServer.start().also {
    val app = SQBAApp.getInstance()
    app.feedURL = it.url("/").toString()
    app.imageURL = app.feedURL
    app.cdnURL = app.feedURL
}

/** The stub feed, holding each answer until [answer] is counted down. */
fun startHeldFeed(answer: CountDownLatch): MockWebServer = startFeed().also {
    val served = it.dispatcher
    it.dispatcher = object : Dispatcher() {
        override fun dispatch(request: RecordedRequest) = served.dispatch(request.also { answer.await() })
    }
}

fun launchMain(): MainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

/** Starts MainActivity and waits for the programme's feed. */
fun launchProgramme(): MainActivity = launchMain().also { awaitFeed((it.shown() as EventFragment).client) }

fun idle() = shadowOf(Looper.getMainLooper()).idle()

/** Waits, at most ten seconds, until Glide has put an image into the view, running what it posts to the main thread. */
fun awaitImage(view: ImageView): Drawable? {
    val end = System.currentTimeMillis() + 10_000
    while (view.drawable == null && System.currentTimeMillis() < end) {
        Thread.sleep(10)
        idle()
    }
    return view.drawable
}

/** The paths that the server has been asked for since they were last taken. */
fun requestedPaths(server: MockWebServer): List<String> =
    generateSequence { server.takeRequest(0, TimeUnit.SECONDS) }.map { it.path!! }.toList()

/** Waits until the client's call has ended, on OkHttp's thread. */
fun awaitCall(client: OkHttpClient) {
    val end = System.currentTimeMillis() + 10_000
    while (client.dispatcher.runningCallsCount() > 0 && System.currentTimeMillis() < end) Thread.sleep(10)
}

/** Waits until the client's call has ended, then runs what its answer posted to the main thread. */
fun awaitFeed(client: OkHttpClient) {
    awaitCall(client)
    idle()
}

fun MainActivity.shown(): Fragment =
    supportFragmentManager.findFragmentById(R.id.nav_host_fragment_activity_main)!!.childFragmentManager.primaryNavigationFragment!!

fun MainActivity.tab(id: Int): Fragment {
    findViewById<View>(id).performClick()
    idle()
    return shown()
}

/** Every row of the list, each bound by the list's own adapter. */
@Suppress("UNCHECKED_CAST")
fun rows(list: RecyclerView): List<View> {
    val adapter = list.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
    return (0 until adapter.itemCount).map { adapter.createViewHolder(list, 0).also { h -> adapter.bindViewHolder(h, it) }.itemView }
}

/** Opens the activity that the last tap started, as the system would. */
fun <T : Activity> opened(from: Activity, type: Class<T>): T =
    Robolectric.buildActivity(type, shadowOf(from).nextStartedActivity).setup().get()

fun View.text(id: Int): String = findViewById<TextView>(id).text.toString()

/** The row's day or slot label and a separator when the row shows one, else nothing. */
fun View.shownLabel(): String = if (findViewById<View>(R.id.tvSlot).visibility == View.VISIBLE) text(R.id.tvSlot) + " | " else ""

fun Activity.snackbarText(): String = findViewById<TextView>(com.google.android.material.R.id.snackbar_text).text.toString()

/** The favourites' ids as SQBAApp stores them. */
fun storedFavourites(): String? = SQBAApp.getInstance().getSharedPreferences("SQBA_PREF", Context.MODE_PRIVATE).getString("SQBA", null)

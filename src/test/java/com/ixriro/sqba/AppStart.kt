package com.ixriro.sqba

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.ixriro.sqba.ui.dashboard.ArtistFragment
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Starts the app as its host here runs it (mvn -q test -Dtest=AppStart): MainActivity against the stub feed,
 * then each tab in turn, printing the action bar title and the texts that the screen shows.
 */
@RunWith(RobolectricTestRunner::class)
class AppStart {
    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun start() {
        startFeed()
        val main = launchProgramme()
        for (tab in listOf(R.id.navigation_home, R.id.navigation_dashboard, R.id.navigation_notifications)) {
            val screen = main.tab(tab)
            if (screen is ArtistFragment) awaitFeed(screen.client)
            println("== ${main.supportActionBar!!.title} ==")
            texts(screen.requireView()).forEach { println("  $it") }
        }
    }
}

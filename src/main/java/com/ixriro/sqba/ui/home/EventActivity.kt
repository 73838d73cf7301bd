/*
 * Shows one Event, passed in the intent under "item", by placing an ArtistDetailFragment in
 * main_container and titling the screen with the artist. A floating heart button shows whether the
 * eventID is stored under the "SQBA" preference key in SQBAApp. Tapping it shows a snackbar, calls
 * addToSharedPreferences and then re-reads membership to pick the filled or open heart.
 * getHeartMessage builds the snackbar text in Dutch or English, depending on the app language.
 */
package com.ixriro.sqba.ui.home

import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.ixriro.sqba.Event
import com.ixriro.sqba.R
import com.ixriro.sqba.SQBAApp
import com.ixriro.sqba.databinding.ActivityEventBinding
import com.google.android.material.snackbar.Snackbar

class EventActivity : AppCompatActivity() {
    private lateinit var binding: ActivityEventBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityEventBinding.inflate(layoutInflater)

        setContentView(binding.root)

        val currentItem: Event = intent.getSerializableExtra("item") as Event
        title = currentItem.artist

        //show fragment within activity
        val fragmentManager = supportFragmentManager
        val fragmentTransaction = fragmentManager.beginTransaction()
        val fragment: Fragment = ArtistDetailFragment.newInstance(currentItem)
        fragmentTransaction.replace(R.id.main_container, fragment)
        fragmentTransaction.commit()

        if (SQBAApp.getInstance().isInPreferences("SQBA",currentItem.eventID)) {
            binding.fab.setImageResource(R.drawable.heart_closed)
        } else {
            binding.fab.setImageResource(R.drawable.heart_open)
        }

        var message = getHeartMessage(currentItem.ticketID, currentItem.artist+ " op " + currentItem.day)
        binding.fab.setOnClickListener { view ->

            message = getHeartMessage(currentItem.eventID, currentItem.artist+ " op " + currentItem.day)
            Snackbar.make(view, message, Snackbar.LENGTH_LONG)
                .setAction("Action", null).show()
            SQBAApp.getInstance().addToSharedPreferences("SQBA", currentItem.eventID)
            // The icon is read back from preferences after the add call, so it shows whatever that
            // call left stored.
            if (SQBAApp.getInstance().isInPreferences("SQBA",currentItem.eventID)) {
                binding.fab.setImageResource(R.drawable.heart_closed)
            } else {
                binding.fab.setImageResource(R.drawable.heart_open)
            }
        }
    }

    /**
     * Returns the artist text followed by a status phrase. For example, "X op Fri" with an English
     * language setting and the eventID stored gives "X op Fri has now been removed from
     * favourites."
     */
    fun getHeartMessage(eventID: String, artist: String) : String {
        var message1: String
        var message2: String
        if (SQBAApp.getInstance().language != "nl") {
            message1 = "has now been removed from favourites."
            message2 = "is now a favourite."
        } else {
            message1 = "is nu geen favoriet meer"
            message2 = "is nu een favoriet"
        }
        if (SQBAApp.getInstance().isInPreferences("SQBA",eventID)) {
            return "$artist ${message1}"
        }
        return "$artist ${message2}"
    }

    fun getHeartIcon(ticketID: String) : String {
        if (SQBAApp.getInstance().isInPreferences("DFF",ticketID)) {
            return "R.drawable.heart_closed"
        }
        return "R.drawable.heart_open"
    }

    /**
     * Any menu selection, including up, goes back and is reported as handled.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        onBackPressed()
        return true
    }

}

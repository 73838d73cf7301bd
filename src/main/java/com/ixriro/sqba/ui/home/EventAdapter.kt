/*
 * Shows a list of Event objects as RecyclerView rows, each with a thumbnail, a day and time-of-day
 * slot, artist, title, venue and price. onCreateViewHolder inflates a row and stores the parent's
 * context in myContext. onBindViewHolder then uses that context for asset reads, Glide loads, the
 * night-mode check and starting EventActivity, so a holder must be created before any bind.
 * Tapping a row sends its Event to EventActivity under the "item" extra.
 */
package com.ixriro.sqba.ui.home

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.BitmapFactory
import android.graphics.Color
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.ixriro.sqba.Event
import com.ixriro.sqba.R
import com.ixriro.sqba.SQBAApp
import com.bumptech.glide.Glide

import java.io.IOException
import java.io.InputStream

/**
 * Custom adapter for recyclerview
 */

class EventAdapter(private val eventList: ArrayList<Event>): RecyclerView.Adapter<EventAdapter.EventViewHolder>() {
    /**
     * Set only in onCreateViewHolder; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var myContext : Context

    /**
     * Looks up the row's views once per inflated layout, so rebinding a recycled row reuses them.
     */
    class EventViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
        val tvSlot: TextView = itemView.findViewById(R.id.tvSlot)
        val tvName: TextView = itemView.findViewById(R.id.tvName)
        val tvEvent: TextView = itemView.findViewById(R.id.tvEvent)
        val tvVenue: TextView = itemView.findViewById(R.id.tvVenue)
        val tvPrice: TextView = itemView.findViewById(R.id.tvPrice)
        val thumbnail: ImageView = itemView.findViewById(R.id.thumbnail)
        val linearLayout = itemView.findViewById<LinearLayout>(R.id.linearLayout)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EventViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.adapter_layout, parent, false)
        myContext = parent.context
        return EventViewHolder(view)
    }

    /**
     * Shared across binds; it is read only after a successful open in the same bind, and use
     * closes it after decoding.
     */
    lateinit var imageStream: InputStream

    override fun onBindViewHolder(holder: EventViewHolder, position: Int) {
        val event: Event = eventList[position]

        // For example, picURL "abc" gives imageURL + "SQBA/images/abc.jpg".
        val url = SQBAApp.getInstance().imageURL + "SQBA/images/" + event.picURL + ".jpg"

        var valid = false

        // Prefer a bundled asset image; fall back to loading it remotely
        try {
            imageStream = myContext.resources.assets.open("artists/" + event.picURL + ".jpg")
            valid = true
        } catch (e: IOException) {
            Log.d("ArtistAdapter", "url: " + event.picURL + " not found")
            valid = false
        }

        // A recycled holder may still show, or still be loading, the image of its last event.
        Glide.with(myContext).clear(holder.thumbnail)
        if(valid)
            holder.thumbnail.setImageBitmap(imageStream.use { BitmapFactory.decodeStream(it) })
        else if (event.picURL != "null")
            Glide.with(myContext).load(url).into(holder.thumbnail)
        else
            holder.thumbnail.setImageDrawable(null)

        holder.thumbnail.scaleType = ImageView.ScaleType.CENTER_CROP

        // For example, time "14:30" gives "middag", or "afternoon" when the language is not "nl".
        var slot = getSlot(event.time)
        if(SQBAApp.getInstance().language != "nl") {
            slot = getEnglishSlot(slot)
        }

        holder.tvSlot.text = event.day + " : " + slot

        // In night mode the slot text is forced to opaque black.
        if((myContext.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES) {
            println("setting colour to black")
            holder.tvSlot.setTextColor(Color.parseColor("#FF000000"))
        }

        // Set on every bind, so a recycled row never keeps the previous event's visibility.
        holder.tvSlot.visibility = if (event.visibility) View.VISIBLE else View.GONE

        holder.tvName.text = event.time + " " + event.artist
        holder.tvEvent.text = event.title
        holder.tvVenue.text = event.venue
        holder.tvPrice.text = "€ " + event.price

        // A free event shows "Gratis" without the euro sign.
        if(event.price == "Gratis") {
            holder.tvPrice.text = event.price
        }

        // Cleared on each bind because the click handler below marks the recycled layout as
        // selected.
        holder.linearLayout.setSelected(false)
        holder.linearLayout.setOnClickListener {
            // Go to details of item
            val intent = Intent(myContext, EventActivity::class.java)
            intent.putExtra("item", event)
            holder.linearLayout.setSelected(true)
            myContext.startActivity(intent)
        }
    }

    override fun getItemCount(): Int {
        return eventList.size
    }

    /**
     * Uses the first two characters as the hour, so a time shorter than two characters throws
     * StringIndexOutOfBoundsException. Any hour not listed, such as "12" or "08", falls through to
     * "ochtend".
     */
    fun getSlot(time: String): String {
        val hour = time.substring(0,2)

        when(hour) {
            "09"-> return "ochtend"
            "10"-> return "ochtend"
            "11"-> return "ochtend"
            "13"-> return "middag"
            "14"-> return "middag"
            "15"-> return "middag"
            "16"-> return "middag"
            "17"-> return "middag"
            "18"-> return "avond"
            "19"-> return "avond"
            "20"-> return "avond"
            "21"-> return "avond"
            "22"-> return "avond"
            else -> return "ochtend"
        }
    }

    /**
     * Any value other than the three Dutch slot names maps to "morning".
     */
    fun getEnglishSlot(slot: String): String {
        when(slot) {
            "ochtend"-> return "morning"
            "middag"-> return "afternoon"
            "avond"-> return "evening"
            else -> return "morning"
        }
    }
}

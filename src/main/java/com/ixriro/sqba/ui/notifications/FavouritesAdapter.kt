/*
 * Binds each favourite Event to a row of adapter_layout3 showing a day header, time and artist,
 * title, venue, price, a thumbnail and a ticket button. onCreateViewHolder must run before
 * onBindViewHolder, because it stores the parent's context in myContext. Binding then uses that
 * context for assets, Glide, resources and starting the ticket intent. The thumbnail comes from a
 * bundled asset when one exists, otherwise from the CDN through Glide. The adapter reads the list
 * it was given on every call, so its owner can remove items from that same list and then notify
 * the adapter.
 */
package com.ixriro.sqba.ui.notifications

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.ixriro.sqba.Event
import com.ixriro.sqba.R
import com.ixriro.sqba.SQBAApp
import com.bumptech.glide.Glide

import java.io.IOException
import java.io.InputStream
import java.util.ArrayList

class FavouritesAdapter(private val favouriteList: ArrayList<Event>) :

    RecyclerView.Adapter<FavouritesAdapter.FavouritesViewHolder>() {

    lateinit var myContext: Context
    /**
     * Set by a successful asset open in onBindViewHolder, and closed in the same call by the use
     * block that decodes it.
     */
    lateinit var imageStream: InputStream

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FavouritesViewHolder {
        var mView = LayoutInflater.from(parent.context)
            .inflate(R.layout.adapter_layout3, parent,false)
        myContext = parent.context;
        return FavouritesViewHolder(mView)
    }

    override fun onBindViewHolder(holder: FavouritesViewHolder, position: Int) {
        var item = favouriteList[position]

        var url = SQBAApp.getInstance().cdnURL + "SQBA/images/" + item.picURL + ".jpg"
        var path = "artists/" + item.picURL + ".jpg"
        var filecheck = false
        try {
            // The bundled file artists/<picURL>.jpg wins over the CDN copy; a missing asset throws
            // IOException, which leaves filecheck false.
            imageStream = myContext.resources.assets.open(path)
            filecheck = true
        } catch (e: IOException) {
            Log.d(
                "ArtistAdapter",
                "url: " + item.picURL + " not found"
            )
        }

        // A recycled holder may still show, or still be loading, the image of its last event.
        Glide.with(myContext).clear(holder.thumbnail)
        if (filecheck) {
            holder.thumbnail.setImageBitmap(imageStream.use { BitmapFactory.decodeStream(it) })
        } else if  (item.picURL != "null") {
            Glide.with(myContext).load(url).into(holder.thumbnail);
        } else {
            holder.thumbnail.setImageDrawable(null)
        }


        val scale: Float = myContext.resources.displayMetrics.density

        holder.thumbnail.requestLayout()
        // The thumbnail gets a fixed size of 160 by 120 dp, truncated to whole pixels; at density
        // 2.75 that is 440 by 330 px.
        val px = (120 * scale).toInt()
        holder.thumbnail.layoutParams.height = px
        val px2 = (160 * scale).toInt()
        holder.thumbnail.layoutParams.width = px2
        holder.thumbnail.scaleType = ImageView.ScaleType.CENTER_CROP

        holder.tvSlot.text = item.day
        //get the current theme mode
        val currentNightMode = myContext.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
        if (currentNightMode == Configuration.UI_MODE_NIGHT_YES) {
            println("setting colour to black")
            holder.tvSlot.setTextColor(Color.parseColor("#FF000000"))
        }
        holder.tvSlot.visibility = if (item.visibility) View.VISIBLE else View.GONE
        holder.tvName.text = item.time + " " + item.artist
        holder.tvEvent.text = item.title
        holder.tvVenue.text = item.venue
        // Prices get a euro prefix, so "12" becomes "€ 12". "Gratis" is shown as it is, and
        // "Blank" is shown as a single space.
        holder.tvGenre.text = "€ " + item.price

        if (item.price == "Gratis") {
            holder.tvGenre.text = item.price
        }
        if (item.price == "Blank") {
            holder.tvGenre.text = " "
        }
        // eventID "0" is the placeholder built by FavouritesFragment.getBlankEvent, which has no
        // ticket to sell.
        holder.ticketButton.visibility = if ((item.price == "Gratis") || (item.eventID == "0")) View.GONE else View.VISIBLE

        // For "nl" the button keeps the text from the layout.
        if (SQBAApp.getInstance().language != "nl") {
            holder.ticketButton.text = "Buy tickets"
        }

        holder.ticketButton.setOnClickListener {
            // ticketID is treated as a link and opened by whatever app handles ACTION_VIEW for it.
            val uri = Uri.parse(item.ticketID)
            val send = Intent(Intent.ACTION_VIEW, uri)
            ContextCompat.startActivity(myContext, send, null)

        }
    }

    override fun getItemCount(): Int {
        return favouriteList.size
    }

    class FavouritesViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvSlot: TextView = itemView.findViewById(R.id.tvSlot)
        val tvName: TextView = itemView.findViewById(R.id.tvName)
        val tvEvent: TextView = itemView.findViewById(R.id.tvEvent)
        val tvVenue: TextView = itemView.findViewById(R.id.tvVenue)
        val tvGenre: TextView = itemView.findViewById(R.id.tvGenre)
        val thumbnail: ImageView = itemView.findViewById(R.id.thumbnail)
        val ticketButton: Button = itemView.findViewById(R.id.ticketButton)
        /**
         * The type is nullable, so a layout without this ID leaves it null instead of failing
         * here.
         */
        val linearLayout: LinearLayout? = itemView.findViewById(R.id.linearLayout)

    }
}

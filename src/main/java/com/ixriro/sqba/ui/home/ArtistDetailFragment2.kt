/*
 * Shows an Event's details in the fragment_artist_main layout: artist, venue with price, time
 * slot, HTML item and description texts, and a thumbnail from the assets. newInstance places the
 * Event under "item" in the arguments. onCreateView reads it back and fills each view by id.
 * Unlike ArtistDetailFragment, it has no lineup, no ticket button and no special case for free
 * events.
 */
package com.ixriro.sqba.ui.home

import android.content.Context
import android.graphics.BitmapFactory
import android.os.Bundle
import android.text.Html
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.ixriro.sqba.Event
import com.ixriro.sqba.R
import java.io.IOException
import java.io.InputStream

class ArtistDetailFragment2 : Fragment() {
    lateinit var imageStream: InputStream
    lateinit var myContext: Context

    companion object {
        fun newInstance(currentItem: Event): ArtistDetailFragment2 {
            val fragment = ArtistDetailFragment2()
            val bundle = Bundle()
            bundle.putSerializable("item", currentItem)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {

        val view = inflater.inflate(R.layout.fragment_artist_main, container, false)

        myContext = requireContext()
        // Without the arguments set by newInstance, the null result fails the cast and throws.
        val currentItem = arguments?.getSerializable("item") as Event

        view.findViewById<TextView>(R.id.tvEvent).text = currentItem.artist
        // Venue and price share one line, so venue "Main" with price "15" gives "Main € 15".
        val stage_price = currentItem.venue + " € " + currentItem.price
        view.findViewById<TextView>(R.id.tvVenue).text = stage_price
        val startEnd = currentItem.day + " " + currentItem.time
        view.findViewById<TextView>(R.id.tvSlot).text = startEnd

        view.findViewById<TextView>(R.id.tvItems).text = Html.fromHtml(currentItem.items, Html.FROM_HTML_MODE_LEGACY)
        view.findViewById<TextView>(R.id.tvDesc).text = Html.fromHtml(currentItem.desc, Html.FROM_HTML_MODE_LEGACY)
        view.findViewById<TextView>(R.id.tvDesc2).text = Html.fromHtml(currentItem.desc2, Html.FROM_HTML_MODE_LEGACY)

        val image = view.findViewById<ImageView>(R.id.thumbnail)
        val url = "artists/" + currentItem.picURL + ".jpg"
        val url2 = "artists/" + currentItem.picURL2 + ".jpg"
        var hasImage = true
        try {
            // picURL2 is used when it is non-null, and only otherwise is artists/<picURL>.jpg
            // opened. A missing asset leaves the thumbnail unchanged.
            if (currentItem.picURL2 != null) {
                imageStream = myContext.resources.assets.open(url2)
            } else {
                imageStream = myContext.resources.assets.open(url)
            }
        } catch (e: IOException) {
            hasImage = false
            Log.d("ArtistAdapter", "url: " + currentItem.picURL + " not found")
        }

        if (hasImage) {
            // use closes the asset stream after decoding.
            val bitmap = imageStream.use { BitmapFactory.decodeStream(it) }
            image.setImageBitmap(bitmap)
        }

        return view
    }

}

/*
 * Shows the full details of one Event: artist, venue, price, time slot, HTML-formatted item,
 * lineup and description texts, a picture and a ticket button. newInstance puts the Event in the
 * arguments under "item", and onCreateView casts it back and fills the FragmentEventMainBinding
 * views from it. The picture comes from the app's assets. The button opens the event's ticketID as
 * a link in whatever app handles it.
 */
package com.ixriro.sqba.ui.home

import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.text.Html
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.ixriro.sqba.Event
import com.ixriro.sqba.SQBAApp
import com.ixriro.sqba.databinding.FragmentEventMainBinding
import java.io.IOException
import java.io.InputStream

class ArtistDetailFragment : Fragment() {
    private lateinit var binding: FragmentEventMainBinding
    lateinit var imageStream: InputStream
    lateinit var myContext: Context

    companion object {
        fun newInstance(currentItem: Event): ArtistDetailFragment {
            val fragment = ArtistDetailFragment()
            val bundle = Bundle()
            bundle.putSerializable("item", currentItem)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentEventMainBinding.inflate(layoutInflater)
        val view = binding.root

        myContext = requireContext()
        val currentItem = arguments?.getSerializable("item") as Event
        // A price gets a euro prefix, so "15" becomes "€ 15". Only the literal "Gratis" is shown
        // unchanged.
        var priceString = "€ " + currentItem.price
        if (currentItem.price == "Gratis") priceString = currentItem.price
        binding.tvEvent.text = currentItem.artist
        binding.tvVenue.text = currentItem.venue
        binding.tvPrice.text = priceString
        binding.tvSlot.text = currentItem.day + " " + currentItem.time

        // FROM_HTML_MODE_LEGACY turns the stored markup into styled text, so tags in these fields
        // are rendered rather than shown as text.
        binding.tvItems.text = Html.fromHtml(currentItem.items, Html.FROM_HTML_MODE_LEGACY)
        binding.tvLineup.text = Html.fromHtml(currentItem.lineup, Html.FROM_HTML_MODE_LEGACY)

        binding.tvDesc.text = Html.fromHtml(currentItem.desc, Html.FROM_HTML_MODE_LEGACY)
        binding.tvDesc2.text = Html.fromHtml(currentItem.desc2, Html.FROM_HTML_MODE_LEGACY)

        val image = binding.thumbnail
        // The picture is looked up in assets as artists/<picURL>.jpg. A missing file throws
        // IOException, and the thumbnail then keeps whatever the layout set.
        val url = "artists/" + currentItem.picURL + ".jpg"
        println("Pictures:" + currentItem.picURL + "," + currentItem.picURL2)
        var hasImage = true
        try {
            imageStream = myContext.resources.assets.open(url)
        } catch (e: IOException) {
            hasImage = false
            Log.d("ArtistAdapter", "url: " + currentItem.picURL + " not found")
        }

        if (hasImage) {
            // use closes the asset stream once the bitmap is decoded.
            val bitmap = imageStream.use { BitmapFactory.decodeStream(it) }
            image.setImageBitmap(bitmap)
        }

        // Free events hide the ticket button.
        binding.ticketButton.visibility = if (currentItem.price == "Gratis") View.GONE else View.VISIBLE

        // Any language other than "nl" switches the button label to English.
        if (SQBAApp.getInstance().language != "nl") binding.ticketButton.text = "Buy tickets"
        binding.ticketButton.setOnClickListener {
            val url = currentItem.ticketID
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            ContextCompat.startActivity(myContext, intent, null)
        }

        return view
    }


}

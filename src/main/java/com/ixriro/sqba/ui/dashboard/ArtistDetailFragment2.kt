/*
 * Fills a details screen for one artist taken from its arguments: the name as plain text, the
 * lineup and description parsed as HTML, and a picture read from the bundled assets. The fragment
 * must be created through newInstance, since onCreateView reads the "item" argument with
 * requireArguments and fails without it. Unlike the list adapter, it does not fetch a remote
 * picture. With no asset, the picture view keeps its layout default.
 */
package com.ixriro.sqba.ui.dashboard

import android.content.Context
import android.graphics.BitmapFactory
import android.os.Bundle
import android.text.Html
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.ixriro.sqba.Artist
import com.ixriro.sqba.databinding.FragmentArtistMainBinding
import java.io.IOException
import java.io.InputStream

class ArtistDetailFragment2 : Fragment() {
    private lateinit var binding: FragmentArtistMainBinding
    lateinit var myContext: Context
    lateinit var imageStream: InputStream

    companion object {
        fun newInstance(currentItem: Artist): ArtistDetailFragment2 {
            val fragment = ArtistDetailFragment2()
            val args = Bundle()
            args.putSerializable("item", currentItem)
            fragment.arguments = args

            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentArtistMainBinding.inflate(layoutInflater)
        val view = binding.root

        myContext = requireContext()

        val item = requireArguments().getSerializable("item") as Artist

        binding.tvName.text = item.name
        // Tags in lineup and desc are rendered as styled text, so both fields may carry HTML
        // markup.
        binding.tvLineup.text = Html.fromHtml(item.lineup, Html.FROM_HTML_MODE_LEGACY)
        binding.tvDesc.text = Html.fromHtml(item.desc, Html.FROM_HTML_MODE_LEGACY)

        val thumbnail = binding.thumbnail
        val url2 = "artists/" + item.picURL + ".jpg"
        // Set to false only when the asset cannot be opened, so the decode below runs only with an
        // open stream.
        var hasImage = true
        try { imageStream = myContext.resources.assets.open(url2) }
        catch (e: IOException) {
            Log.d("ArtistAdapter", "url: " + item.picURL + " not found")
            hasImage = false
        }
        if (hasImage) {
            val bitmap = imageStream.use { BitmapFactory.decodeStream(it) }
            thumbnail.setImageBitmap(bitmap)
        }

        return view
    }
}

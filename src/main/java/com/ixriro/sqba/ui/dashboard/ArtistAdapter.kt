/*
 * Binds a list of artists into RecyclerView rows, each showing the artist's name and a wide
 * cropped picture, and opens ArtistActivity for the tapped artist. The picture comes from the
 * bundled assets when a file named after picURL exists there. Otherwise it is loaded with Glide
 * from the feed server, and a picURL of "null" leaves the picture empty. The context saved when a
 * holder is created is reused for asset reads, Glide, sizing and starting the activity.
 */
package com.ixriro.sqba.ui.dashboard

import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.BitmapFactory
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ixriro.sqba.Artist
import com.ixriro.sqba.R
import com.ixriro.sqba.SQBAApp
import com.bumptech.glide.Glide
import java.io.IOException
import java.io.InputStream

class ArtistAdapter (
    private val artistList: ArrayList<Artist>
) : RecyclerView.Adapter<ArtistAdapter.ArtistViewHolder>() {
    /**
     * Set in onCreateViewHolder; RecyclerView creates a holder before it binds one, so this is
     * filled before onBindViewHolder reads it.
     */
    lateinit var myContext: Context
    /**
     * Holds the asset stream opened by the current bind between the open and the decode; use
     * closes it once decoding ends.
     */
    lateinit var imageStream: InputStream

    class ArtistViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
        val tvName: TextView = itemView.findViewById(R.id.tvName)
        val thumbnail: ImageView = itemView.findViewById(R.id.thumbnail)
        val linearLayout: LinearLayout = itemView.findViewById(R.id.linearLayout)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ArtistViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(
            R.layout.adapter_layout2,
            parent,
            false
            )
        myContext = parent.context
        return ArtistViewHolder(itemView)

    }

    override fun onBindViewHolder(holder: ArtistViewHolder, position: Int) {

        val currentArtist = artistList[position]
        var hasImage: Boolean
        // The remote address is the app's feed base plus app/images/, picURL and .jpg; the asset
        // path on the next line uses the artists folder instead.
        val url = SQBAApp.getInstance().feedURL + "app/images/" + currentArtist.picURL + ".jpg"
        val url2 = "artists/" + currentArtist.picURL + ".jpg"

        // Prefer the bundled asset, fall back to loading the image remotely
        try { imageStream = myContext.resources.assets.open(url2)
            hasImage = true
        }
        catch (e: IOException) {
            Log.d("ArtistAdapter", "url: " + currentArtist.picURL + " not found")
            hasImage = false
        }
        // A recycled holder may still show, or still be loading, the image of its last artist.
        Glide.with(myContext).clear(holder.thumbnail)
        if (hasImage) {
            val bitmap = imageStream.use { BitmapFactory.decodeStream(it) }
            holder.thumbnail.setImageBitmap(bitmap)
        }
        else
            if (currentArtist.picURL != "null")
                Glide.with(myContext).load(url).into(holder.thumbnail)
            else
                holder.thumbnail.setImageDrawable(null)

        val density = myContext.resources.displayMetrics.density
        val screenWidth = Resources.getSystem().displayMetrics.widthPixels
        holder.thumbnail.requestLayout()
        // Height scales with both width and density: on a 1080 px wide screen at density 3 it is
        // 1080 × 0.25 × 3 = 810 px, and width is 1080 − 40 × 3 = 960 px.
        holder.thumbnail.layoutParams.height = (screenWidth * .25 * density).toInt()
        holder.thumbnail.layoutParams.width = (screenWidth - (40 * density)).toInt()
        holder.thumbnail.scaleType = ImageView.ScaleType.CENTER_CROP

        holder.tvName.text = currentArtist.name
        // Each bind sets a fresh listener that captures this row's artist, so a recycled row opens
        // the artist it now shows.
        holder.linearLayout.setOnClickListener {

            val intent = Intent(
                myContext,
                ArtistActivity::class.java)
            intent.putExtra("item", currentArtist)
            myContext.startActivity(intent)

        }

    }

    override fun getItemCount(): Int {
        return(artistList.size)
    }

}

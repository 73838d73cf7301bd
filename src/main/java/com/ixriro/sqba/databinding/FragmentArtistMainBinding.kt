/*
 * Holds fragment_artist_main.xml's root and the four views found in it by id when the binding is
 * built.
 */
package com.ixriro.sqba.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.ixriro.sqba.R

/**
 * View binding of fragment_artist_main.xml: its root and the views that the code reads.
 */
class FragmentArtistMainBinding private constructor(val root: View) {
    val tvName: TextView = root.findViewById(R.id.tvName)
    val tvLineup: TextView = root.findViewById(R.id.tvLineup)
    val tvDesc: TextView = root.findViewById(R.id.tvDesc)
    val thumbnail: ImageView = root.findViewById(R.id.thumbnail)

    companion object {
        // Inflated with no parent and not attached, so whoever uses root must add it to a
        // container; without a parent, the layout params on the root tag are not applied.
        fun inflate(inflater: LayoutInflater) = FragmentArtistMainBinding(inflater.inflate(R.layout.fragment_artist_main, null, false))
    }
}

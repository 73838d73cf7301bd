package com.ixriro.sqba.databinding

import android.view.LayoutInflater
import android.view.View
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.ixriro.sqba.R

/**
 * View binding of activity_artist.xml: its root and the views that the code reads.
 */
class ActivityArtistBinding private constructor(val root: View) {
    val fab: FloatingActionButton = root.findViewById(R.id.fab)

    companion object {
        fun inflate(inflater: LayoutInflater) = ActivityArtistBinding(inflater.inflate(R.layout.activity_artist, null, false))
    }
}

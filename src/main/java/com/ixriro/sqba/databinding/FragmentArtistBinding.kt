/*
 * Holds fragment_artist.xml's root with its list and progress bar, each looked up by id once, when
 * the binding is built.
 */
package com.ixriro.sqba.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.recyclerview.widget.RecyclerView
import com.ixriro.sqba.R

/**
 * View binding of fragment_artist.xml: its root and the views that the code reads.
 */
class FragmentArtistBinding private constructor(val root: View) {
    val listView: RecyclerView = root.findViewById(R.id.listView)
    val progressBar: ProgressBar = root.findViewById(R.id.progressBar)

    companion object {
        // Inflates against parent so the root gets layout params from it, but leaves any attaching
        // to inflateRoot, which needs a non-null parent when attachToParent is true.
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            FragmentArtistBinding(inflater.inflateRoot(R.layout.fragment_artist, parent, attachToParent))
    }
}

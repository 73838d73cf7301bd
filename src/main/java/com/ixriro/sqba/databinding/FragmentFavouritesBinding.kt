/*
 * Holds fragment_favourites.xml's root, a frame, the favourites list and a progress bar, all found
 * by id when the binding is built.
 */
package com.ixriro.sqba.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.recyclerview.widget.RecyclerView
import com.ixriro.sqba.R

/**
 * View binding of fragment_favourites.xml: its root and the views that the code reads.
 */
class FragmentFavouritesBinding private constructor(val root: View) {
    val fravourites: FrameLayout = root.findViewById(R.id.fravourites)
    /**
     * The list that the favourites tests read their rows from.
     */
    val listView3: RecyclerView = root.findViewById(R.id.listView3)
    val progressBar: ProgressBar = root.findViewById(R.id.progressBar)

    companion object {
        // Passes parent through so inflateRoot can inflate against it and, when attachToParent is
        // true, add root to it.
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            FragmentFavouritesBinding(inflater.inflateRoot(R.layout.fragment_favourites, parent, attachToParent))
    }
}

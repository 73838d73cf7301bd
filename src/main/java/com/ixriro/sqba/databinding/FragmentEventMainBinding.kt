/*
 * Holds fragment_event_main.xml's root and the event's detail views, each found by id once when
 * the binding is built.
 */
package com.ixriro.sqba.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.ixriro.sqba.R

/**
 * View binding of fragment_event_main.xml: its root and the views that the code reads.
 */
class FragmentEventMainBinding private constructor(val root: View) {
    val tvEvent: TextView = root.findViewById(R.id.tvEvent)
    val tvVenue: TextView = root.findViewById(R.id.tvVenue)
    val tvPrice: TextView = root.findViewById(R.id.tvPrice)
    val tvSlot: TextView = root.findViewById(R.id.tvSlot)
    val tvItems: TextView = root.findViewById(R.id.tvItems)
    val tvLineup: TextView = root.findViewById(R.id.tvLineup)
    val tvDesc: TextView = root.findViewById(R.id.tvDesc)
    val tvDesc2: TextView = root.findViewById(R.id.tvDesc2)
    val thumbnail: ImageView = root.findViewById(R.id.thumbnail)
    /**
     * Shown with its label for a paid event; the tests expect it GONE when the price reads Gratis.
     */
    val ticketButton: Button = root.findViewById(R.id.ticketButton)

    companion object {
        // Inflated without a parent, so root comes back unattached and the caller must add it to a
        // container.
        fun inflate(inflater: LayoutInflater) = FragmentEventMainBinding(inflater.inflate(R.layout.fragment_event_main, null, false))
    }
}

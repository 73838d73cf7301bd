package com.ixriro.sqba.databinding

import android.view.LayoutInflater
import android.view.View
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.ixriro.sqba.R

/**
 * View binding of activity_event.xml: its root and the views that the code reads.
 */
class ActivityEventBinding private constructor(val root: View) {
    val fab: FloatingActionButton = root.findViewById(R.id.fab)

    companion object {
        fun inflate(inflater: LayoutInflater) = ActivityEventBinding(inflater.inflate(R.layout.activity_event, null, false))
    }
}

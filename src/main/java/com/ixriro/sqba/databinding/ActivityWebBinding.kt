package com.ixriro.sqba.databinding

import android.view.LayoutInflater
import android.view.View
import com.ixriro.sqba.R

/**
 * View binding of activity_web.xml: its root and the views that the code reads.
 */
class ActivityWebBinding private constructor(val root: View) {
    companion object {
        fun inflate(inflater: LayoutInflater) = ActivityWebBinding(inflater.inflate(R.layout.activity_web, null, false))
    }
}

package com.ixriro.sqba.databinding

import android.view.LayoutInflater
import android.view.View
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.ixriro.sqba.R

/**
 * View binding of activity_main.xml: its root and the views that the code reads.
 */
class ActivityMainBinding private constructor(val root: View) {
    val navView: BottomNavigationView = root.findViewById(R.id.nav_view)

    companion object {
        fun inflate(inflater: LayoutInflater) = ActivityMainBinding(inflater.inflate(R.layout.activity_main, null, false))
    }
}

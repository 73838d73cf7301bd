package com.ixriro.sqba.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

/** Inflates [layout] for a binding's root, added to [parent] when [attachToParent] is set. */
internal fun LayoutInflater.inflateRoot(layout: Int, parent: ViewGroup?, attachToParent: Boolean): View =
    inflate(layout, parent, false).also { if (attachToParent) parent!!.addView(it) }

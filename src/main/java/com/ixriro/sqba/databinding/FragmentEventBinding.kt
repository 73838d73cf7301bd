/*
 * Holds fragment_event.xml's root with eight buttons, a list and a progress bar, all found by id
 * when the binding is built; inflate hands any attaching to inflateRoot.
 */
package com.ixriro.sqba.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ProgressBar
import androidx.recyclerview.widget.RecyclerView
import com.ixriro.sqba.R

/**
 * View binding of fragment_event.xml: its root and the views that the code reads.
 */
class FragmentEventBinding private constructor(val root: View) {
    /**
     * The tests press these as day filters: button2 leaves only the 28.01.2024 rows and turns its
     * own text pink, while button1 reads black.
     */
    val button1: Button = root.findViewById(R.id.button1)
    val button2: Button = root.findViewById(R.id.button2)
    val button3: Button = root.findViewById(R.id.button3)
    val button4: Button = root.findViewById(R.id.button4)
    val button5: Button = root.findViewById(R.id.button5)
    val button6: Button = root.findViewById(R.id.button6)
    val button7: Button = root.findViewById(R.id.button7)
    val button8: Button = root.findViewById(R.id.button8)
    val listView: RecyclerView = root.findViewById(R.id.listView)
    val progressBar: ProgressBar = root.findViewById(R.id.progressBar)

    companion object {
        // attachToParent set to true needs a non-null parent, because inflateRoot adds the view
        // with parent!!.
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            FragmentEventBinding(inflater.inflateRoot(R.layout.fragment_event, parent, attachToParent))
    }
}

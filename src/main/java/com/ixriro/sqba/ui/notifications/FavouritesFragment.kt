/*
 * Shows the user's favourite events and lets a swipe remove one. onCreateView reads the
 * comma-separated event IDs saved under key "SQBA" in the "SQBA_PREF" shared preferences.
 * getFravourites keeps the matching events of SQBAApp's eventList, and that list goes to a
 * FavouritesAdapter. The fragment and the adapter share one list object, so onSwiped removes from
 * it, notifies the adapter, passes the event ID to SQBAApp.addToSharedPreferences and shows a
 * Dutch or English snackbar. onChildDraw paints the swipe background and the delete icon, and the
 * binding is usable only between onCreateView and onDestroyView.
 */
package com.ixriro.sqba.ui.notifications

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.ixriro.sqba.Event
import com.ixriro.sqba.R
import com.ixriro.sqba.SQBAApp
import com.ixriro.sqba.databinding.FragmentFavouritesBinding
import com.google.android.material.snackbar.Snackbar

import java.security.KeyManagementException
import java.security.KeyStoreException
import java.security.NoSuchAlgorithmException
import java.security.NoSuchProviderException
import java.util.ArrayList

import kotlin.math.roundToInt

import okhttp3.OkHttpClient

class FavouritesFragment @Throws(
    KeyManagementException::class,
    KeyStoreException::class,
    NoSuchAlgorithmException::class,
    NoSuchProviderException::class
) constructor() : Fragment() {

    private var _binding: FragmentFavouritesBinding? = null
    /**
     * This is the same list object the adapter displays. getFravourites also replaces it, so it is
     * reassigned before the adapter is built.
     */
    var favouriteList_details = ArrayList<Event>()
    val client = OkHttpClient()
    var favourites = " "
    private var swipeHelper: ItemTouchHelper? = null

    // This property is only valid between onCreateView and
    // onDestroyView.
    private val binding get() = _binding!!

   
    @SuppressLint("ResourceAsColor")
    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentFavouritesBinding.inflate(inflater, container, false)
        val root: View = binding.root

        binding.listView3.layoutManager = LinearLayoutManager(activity)
        var eventList = SQBAApp.getInstance().eventList
        favourites = ""
        // With nothing stored, favourites stays empty, no ID matches and the list holds only the
        // placeholder event.
        if (getSharedPreferences("SQBA") != null) {
            favourites = getSharedPreferences("SQBA")!!
        }
        println("Existing preferences:$favourites")

        val dm = resources.displayMetrics
        // Pixels are divided by density to get dp, and dpToPx turns that back into pixels. For
        // example, a 1080 px width at density 2.75 gives 392 dp and then 1078 px, slightly under
        // the real width.
        val dw = dpToPx((dm.widthPixels/dm.density).toInt())

        // Delete icon
        var deleteLeftIcon = resources.getDrawable(R.drawable.ic_outline_delete_24, null)
        var deleteRightIcon = resources.getDrawable(R.drawable.ic_outline_delete_24, null)

        var deleteColor = resources.getColor(R.color.red)

        // This call also sets favouriteList_details, and the list it returns is that same object.
        favouriteList_details = getFravourites(eventList, favourites)
            binding.progressBar.visibility = View.GONE

            val adapter = FavouritesAdapter(favouriteList_details)
            binding.listView3.adapter = adapter

            // Create an ItemTouchHelper
            // Drag directions are 0, so only left and right swipes reach this callback. Drags
            // never call onMove.
            val itemTouchHelper = ItemTouchHelper(object : ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT) {
                override fun onMove(
                    recyclerView: RecyclerView,
                    viewHolder: RecyclerView.ViewHolder,
                    target: RecyclerView.ViewHolder
                ): Boolean {
                    return true
                }

                // Handle swipe gestures
                override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
                    // The holder's current adapter position matches the index in
                    // favouriteList_details, because the list and the adapter change together.
                    val position = viewHolder.adapterPosition
                    var favEvent: Event = favouriteList_details[position]
                    var message = ""
                    val eventNL = favEvent.artist + " op " + favEvent.day + " " + favEvent.time + "\nis verwijderd uit uw favorieten."
                    val eventENG = favEvent.artist + " at " + favEvent.day + " " + favEvent.time + "\nhas now been removed from favourites."

                    if (SQBAApp.getInstance().language != "nl") {
                        message = eventENG
                    } else {
                        message = eventNL
                    }

                    // The item is removed from the list before notifyItemRemoved, so the adapter's
                    // count already agrees when the RecyclerView asks for it.
                    favouriteList_details.removeAt(position)
                    adapter.notifyItemRemoved(position)


                    // The preference is updated, but the list here is not rebuilt from it; the
                    // next onCreateView reads it again.
                    SQBAApp.getInstance().addToSharedPreferences("SQBA", favEvent.eventID)

                    // binding.fravourites anchors the snackbar, so the fragment's view must still
                    // exist at this point.
                    val mySnackBar = Snackbar.make(binding.fravourites, message,Snackbar.LENGTH_SHORT)

                    mySnackBar.show()

                }

                // Handle the drawing of the delete icon and color changes
                override fun onChildDraw(
                        c: Canvas,
                        recyclerView: RecyclerView,
                        viewHolder: RecyclerView.ViewHolder,
                        dX: Float,
                        dY: Float,
                        actionState: Int,
                        isCurrentlyActive: Boolean
                ) {
                    // Set the background color based on swipe distance
                    if (Math.abs(dX) < dw/3)
                        // dw/3 is integer division, so for dw 1078 the limit is 359. Any swipe of
                        // 359 px or more in either direction turns the fill red, and shorter
                        // swipes leave it gray.
                        c.drawColor(Color.GRAY)
                    else if (dX > dw/3)
                        c.drawColor(deleteColor)
                    else
                        c.drawColor(deleteColor)

                    // Calculate the position for the delete icon
                    val textMargin = resources.getDimension(R.dimen.text_margin).roundToInt()

                    // Both icons sit textMargin plus 8 dp below the row's top. The left icon
                    // starts textMargin from the left edge, and the right icon ends textMargin
                    // before dw. With textMargin 48 and a 72 px icon at dw 1078, the right icon
                    // spans x 958 to 1030.
                    deleteLeftIcon.bounds = Rect(textMargin, viewHolder.itemView.top + textMargin + dpToPx(8),
                            textMargin + deleteLeftIcon.intrinsicWidth,
                            viewHolder.itemView.top + deleteLeftIcon.intrinsicHeight + textMargin + dpToPx(8)
                    )
                    deleteRightIcon.bounds = Rect(dw - textMargin - deleteRightIcon.intrinsicWidth,
                            viewHolder.itemView.top + textMargin + dpToPx(8),
                            dw - textMargin,
                            viewHolder.itemView.top + deleteRightIcon.intrinsicHeight + textMargin + dpToPx(8)
                    )


                    // A positive dX is a swipe to the right, which uncovers the left side; a zero
                    // or negative dX draws the right icon.
                    if (dX > 0)
                        deleteLeftIcon.draw(c)
                    else
                        deleteRightIcon.draw(c)

                    // The superclass moves the row by dX, and the row is drawn over this fill and
                    // icon, so they show only where the row has slid aside.
                    super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive)
                }
            })

            swipeHelper = itemTouchHelper
            swipeHelper?.attachToRecyclerView(binding.listView3)

        return root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // From here until the next onCreateView, reading binding throws a NullPointerException.
        _binding = null
    }

    // pass a key to retrieve the preferences, (key:String)
    fun getSharedPreferences(key:String):String?{
        // context!! throws when the fragment is not attached to a context.
        val context = context?.applicationContext
        val sharedPref = context!!.getSharedPreferences("SQBA_PREF", Context.MODE_PRIVATE)
        // This is null when the key was never written.
        val res = sharedPref.getString(key, null)
        return res
    }

    /**
     * Keeps events in eventList order when their ID is an entry of the saved list. Always
     * returns a non-empty list.
     */
    fun getFravourites(eventList_details: ArrayList<Event>, preferences: String): ArrayList<Event> {
        // lastDay lets only the first event of each run of equal days show its day header: days A,
        // A, B give visibility true, false, true. The flags are written onto the Event objects
        // themselves, which are the ones held in SQBAApp's eventList.
        var lastDay = ""
        favouriteList_details = arrayListOf()

        for (event in eventList_details) {
            var eventID_nr = event.eventID
            // The saved string is split again on each pass, and an ID must equal an entry exactly,
            // so "12,3" matches "12" and "3" but not "1".
            if (preferences.split(",").contains(eventID_nr)) {
                if (event.day == lastDay) {
                    event.visibility = false
                } else {
                    event.visibility = true
                }
                lastDay = event.day
                favouriteList_details.add(event)
            }
        }

        if (favouriteList_details.size == 0) {
            favouriteList_details.add(getBlankEvent())
        }

        return favouriteList_details
    }

    /**
     * In FavouritesAdapter the placeholder's eventID "0" hides the ticket button, and its price
     * "Blank" shows as a space. Its picURL "sqba_logo" goes through the usual asset-then-CDN image
     * lookup. For languages other than "nl" the title and artist switch to English, while the day
     * text stays the same.
     */
    fun getBlankEvent(): Event {
        val lf = Event()
        lf.eventID = "0"
        lf.title = "Kies jouw favorieten en vindt ze hier terug!"
        lf.time = ""
        lf.day = "27.01.2024 - 03.02.2024"
        lf.venue = " "
        lf.price = "Blank"
        lf.artist = "Geen favorieten (tot nu toe)"
        lf.ticketID = ""
        lf.picURL = "sqba_logo"

        if (SQBAApp.getInstance().language != "nl") {
            lf.title = "Choose your favourites from the Programme tab"
            lf.artist = "No favourites yet."
        }

        return lf
    }

    /**
     * Converts a dp value to pixels. For example, 8 at density 3.0 gives 24.
     */
    private fun dpToPx(dp: Int):Int {
        val px = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            dp.toFloat(),
            resources.displayMetrics
        ).roundToInt()
        return px
    }

}

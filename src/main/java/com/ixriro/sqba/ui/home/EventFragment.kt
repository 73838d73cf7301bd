/*
 * Shows a list of events for one chosen day, using the event list cached in SQBAApp or else
 * fetching a language-specific JSON feed with OkHttp. The fetch parses events and artists, stores
 * both lists in SQBAApp, and then filters the events for the first day into an EventAdapter. Eight
 * day buttons each call filter for their own date and hilightTab, which moves the highlight from
 * curButton to the pressed button. The network callback runs off the main thread, so it posts view
 * changes back through the activity and checks _binding, which onDestroyView clears.
 */
package com.ixriro.sqba.ui.home

import android.content.res.Configuration
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.ixriro.sqba.Artist
import com.ixriro.sqba.Event
import com.ixriro.sqba.SQBAApp
import com.ixriro.sqba.databinding.FragmentEventBinding
import java.io.IOException
import java.security.KeyManagementException
import java.security.KeyStoreException
import java.security.NoSuchAlgorithmException
import java.security.NoSuchProviderException
import java.util.Locale
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import org.json.JSONException
import org.json.JSONObject

class EventFragment @Throws(
    KeyManagementException::class,
    KeyStoreException::class,
    NoSuchAlgorithmException::class,
    NoSuchProviderException::class
) constructor() : Fragment() {

    /**
     * curButton is the highlighted day button and prevButton the one last un-highlighted; both are
     * set at the end of onCreateView, and hilightTab shifts curButton into prevButton.
     */
    lateinit var curButton : Button
    lateinit var prevButton : Button
    /**
     * Holds every parsed event for all days; filter reads it, and onResponse replaces it on the
     * OkHttp thread.
     */
    var eventList_details : ArrayList<Event> = ArrayList()
    var artistList_details : ArrayList<Artist> = ArrayList()
    val client = OkHttpClient()

    /**
     * Light-mode text colours for the highlighted and the other day buttons; onCreateView and
     * hilightTab replace them when night mode is on.
     */
    private var curColour = "#F719AD"
    private var prevColour = "#000000"

    private var _binding: FragmentEventBinding? = null

    // This property is only valid between onCreateView and
    // onDestroyView.
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val homeViewModel =
            ViewModelProvider(this).get(HomeViewModel::class.java)

        // Masking uiMode keeps only the night bits, so the comparison below ignores the other UI
        // mode flags.
        val nightMode = resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
        // check if we are in dark mode and set colours
        if (nightMode == Configuration.UI_MODE_NIGHT_YES) {
            println("Events Setup: setting colour to inverse")
            curColour = "#FF1744"
            prevColour = "#FF000000"
        }

        _binding = FragmentEventBinding.inflate(inflater, container, false)
        val root: View = binding.root

        binding.listView.layoutManager = LinearLayoutManager(activity)
        // A non-empty cached list skips the network. The cache is filled in onResponse after a
        // successful fetch.
        val list : ArrayList<Event> = SQBAApp.getInstance().eventList
        SQBAApp.getInstance().tab = "Events"

        // The first locale is the user's primary one; its language code picks the feed below and
        // is also stored in SQBAApp.
        val locale : Locale =
            resources.configuration.locales.get(0)

        val language : String = locale.language
        SQBAApp.getInstance().language = language

        // An empty cache, including one left empty by a failed or empty fetch, triggers a new
        // request each time the view is created.
        if (list.size == 0) {
            if (language == "nl") {
                this.run(SQBAApp.getInstance().feedURL + "SQBA/sqba24andNL1.json")
            } else {
                this.run(SQBAApp.getInstance().feedURL + "SQBA/sqba24andEN1.json")
            }
        } else {
            eventList_details = list
            println("EventFragment from DFFApp: events size: " + list.size)
            binding.progressBar.visibility = View.GONE
            // The cached path filters to the first day at once, matching button1, which is
            // highlighted below.
            filter("27.01.2024")
        }


        // button1 starts as the highlighted tab, since both the cached path and onResponse show
        // the first day.
        curButton = binding.button1
        prevButton = binding.button6
        curButton.setTextColor(Color.parseColor(curColour))
        return root
    }


    /**
     * Shows the progress bar and enqueues an asynchronous GET, so the method returns at once and
     * the callbacks below run on an OkHttp background thread.
     */
    fun run(url: String) {

        binding.progressBar.visibility = View.VISIBLE
        val request = Request.Builder()
            .url(url)
            .build()

        client.newCall(request).enqueue(object :Callback {
            // Only hides the progress bar. Nothing is cached, so the next onCreateView fetches
            // again. onResponse also routes HTTP errors and JSON errors here.
            override fun onFailure(call: Call, e: IOException) {
                activity?.runOnUiThread {
                    _binding?.progressBar?.visibility = View.GONE
                }
            }

            override fun onResponse(call: Call, response: Response) {
                val JSONString = response.body!!.string()
                // An error status, or a body that is not the feed, is dropped as a failure.
                if (!response.isSuccessful) return onFailure(call, IOException("HTTP " + response.code))
                try {
                    val json = JSONObject(JSONString)

                    // getString throws JSONException when a key is missing, so any absent required
                    // field fails the whole feed. Only lineup and image2 use optString with
                    // defaults.
                    val homePage = json.getString("homePage");
                    println("homePageURL: " + homePage)
                    SQBAApp.getInstance().homePageURL = homePage
                    // get events
                    val array = json.getJSONArray("event")
                    val arrayLength = array.length()
                    eventList_details = ArrayList<Event>()
                    val lastEvent = arrayLength-1
                    var eventTime = ""
                    var curslot = ""
                    var prevslot = ""
                    // An empty event array leaves an empty list, which is still cached, so later
                    // views refetch.
                    if (lastEvent >= 0) {
                        for (i in 0..arrayLength-1) {
                            val jsonObject = array.getJSONObject(i)

                            val eventDetails = Event()
                            eventDetails.eventID = jsonObject.getString("id")

                            eventDetails.title = jsonObject.getString("name")
                            eventDetails.time= jsonObject.getString("time");
                            eventDetails.day = jsonObject.getString("date")
                            eventDetails.venue = jsonObject.getString("room")
                            eventDetails.items = jsonObject.getString("items")
                            eventDetails.lineup = jsonObject.optString("lineup", " ")
                            eventDetails.desc = jsonObject.getString("desc")
                            eventDetails.desc2 = jsonObject.getString("desc2")
                            eventDetails.price = jsonObject.getString("price")
                            eventDetails.artist = jsonObject.getString("artist")
                            eventDetails.ticketID = jsonObject.getString("buy")
                            eventDetails.picURL = jsonObject.getString("image")
                            eventDetails.picURL2 = jsonObject.optString("image2", "")
                            // add a separator before new slot
                            eventTime = eventDetails.time
                            // Marks only the first event of each slot run in feed order as
                            // visible, so a separator appears where the slot changes. For example,
                            // times 09:30, 10:00 and 13:00 give ochtend, ochtend and middag, and
                            // so true, false and true. This relies on the feed being ordered by
                            // time.
                            curslot = getSlot(eventTime)

                            if (curslot.equals(prevslot)) {
                                // not the first event of the slot
                                eventDetails.visibility = false
                            } else {
                                // first event of the new slot show slot separator
                                eventDetails.visibility = true
                            }
                            prevslot = curslot

                            eventList_details.add(eventDetails)
                        }
                    }

                    println("client call: event size: " + eventList_details.size)
                    // The cache is written from the background thread, before the UI update is
                    // posted.
                    SQBAApp.getInstance().eventList = eventList_details

                    // get artists
                    val artistArray = json.getJSONArray("artists")
                    val artistCount = artistArray.length()
                    artistList_details = ArrayList<Artist>()
                    val lastArtist = artistCount-1
                    if (lastArtist >= 0) {
                        for (i in 0..artistCount-1) {
                            val jsonObject = artistArray.getJSONObject(i)

                            val artistDetails = Artist()
                            artistDetails.artistID = jsonObject.getString("artistID")
                            artistDetails.name = jsonObject.getString("name")
                            artistDetails.lineup= jsonObject.getString("lineup");
                            artistDetails.desc = jsonObject.getString("desc")
                            artistDetails.picURL = jsonObject.getString("picURL")
                            artistDetails.webURL = jsonObject.getString("webURL")

                            artistList_details.add(artistDetails)
                        }
                    }
                    println("client call: artists size: " + artistList_details.size)
                    SQBAApp.getInstance().artistList = artistList_details

                    // The list and the progress bar are views, so they must be updated on the main
                    // thread, and only while the view is there; the lists stay kept in SQBAApp.
                    activity?.runOnUiThread(java.lang.Runnable {
                        // The view may have been destroyed while the request ran, and binding
                        // would then throw.
                        if (_binding == null) return@Runnable
                        filter("27.01.2024")
                        binding.progressBar.visibility = View.GONE
                    })
                } catch (e: JSONException) {
                    // Wrapping the JSON error lets it take the same path as a network failure,
                    // which hides the progress bar.
                    onFailure(call, IOException(e))
                }
            }
        })
    }


    /**
     * Each of the eight buttons shows one day and moves the highlight to itself.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.button1.setOnClickListener {
            filter("27.01.2024")
            hilightTab(binding.button1)
        }
        binding.button2.setOnClickListener {
            filter("28.01.2024")
            hilightTab(binding.button2)
        }
        binding.button3.setOnClickListener {
            filter("29.01.2024")
            hilightTab(binding.button3)
        }
        binding.button4.setOnClickListener {
            filter("30.01.2024")
            hilightTab(binding.button4)
        }
        binding.button5.setOnClickListener {
            filter("31.01.2024")
            hilightTab(binding.button5)
        }
        binding.button6.setOnClickListener {
            filter("01.02.2024")
            hilightTab(binding.button6)
        }
        binding.button7.setOnClickListener {
            filter("02.02.2024")
            hilightTab(binding.button7)
        }
        binding.button8.setOnClickListener {
            filter("03.02.2024")
            hilightTab(binding.button8)
        }

    }

    /**
     * Night mode is checked again so the colours match the current theme. The new button is
     * coloured first; then the old current button is given prevColour and the pressed one becomes
     * current.
     */
    fun hilightTab(button : Button) {
        // check if we are in darkmode
        val nightMode = resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
        // check if we are in dark mode and set colours
        if (nightMode == Configuration.UI_MODE_NIGHT_YES) {
            println("Events setting colour to inverse")
            curColour = "#FF1744"
            prevColour = "#FF000000"
        }
        button.setTextColor(Color.parseColor(curColour))
        prevButton = curButton
        prevButton.setTextColor(Color.parseColor(prevColour))
        curButton = button

    }
    // filter on the day, accepts date in dd.MM.yyyy format
    fun filter(text: String) {

        // Builds a new list of events whose day string equals text exactly, keeping feed order, so
        // a date in any other format matches nothing. It uses binding, so call it only while the
        // view exists.
        val day_eventList: ArrayList<Event> = ArrayList()

        // filter out all events that are not on the same day
        var eventcount = eventList_details.size
        var lastevent = eventcount-1
        if (lastevent >= 0) {
            for (i in 0..lastevent) {
                if (eventList_details.get(i).day.equals(text)) {
                    day_eventList.add(eventList_details.get(i))
                }
            }
        }
        // A new adapter is created on each call rather than updating the existing one.
        val adapter = EventAdapter(day_eventList)
        // assign the list of items to your listview
        binding.listView.adapter = adapter

    }

    /**
     * Maps the first two characters of time to a slot name. For example, "14:30" gives "14", which
     * returns middag. Hours not listed, such as "12" or "23", fall to ochtend, and a time shorter
     * than two characters makes subSequence throw.
     */
    fun getSlot(time : String) : String {
        val time_slot = time.subSequence(0,2)
        when (time_slot.toString()) {
            "09" -> return "ochtend"
            "10" -> return "ochtend"
            "11" -> return "ochtend"
            "13" -> return "middag"
            "14" -> return "middag"
            "15" -> return "middag"
            "16" -> return "middag"
            "17" -> return "middag"
            "18" -> return "avond"
            "19" -> return "avond"
            "20" -> return "avond"
            "21" -> return "avond"
            "22" -> return "avond"
            else -> {
                return "ochtend"
            }
        }
    }
    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding releases the views and is what the pending network callback checks
        // before touching them.
        _binding = null
    }
}

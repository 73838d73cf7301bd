/*
 * Shows the artist list in a RecyclerView. It takes the list kept in SQBAApp when that already has
 * entries, and otherwise downloads the JSON feed with OkHttp. run queues the request, and its
 * callback parses the "artists" array on OkHttp's thread and stores the result in SQBAApp. It then
 * moves to the UI thread to attach an ArtistAdapter and hide the progress bar. The binding is
 * cleared in onDestroyView, so callback code checks _binding before touching views.
 */
package com.ixriro.sqba.ui.dashboard

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.ixriro.sqba.Artist
import com.ixriro.sqba.SQBAApp
import com.ixriro.sqba.databinding.FragmentArtistBinding
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import org.json.JSONException
import org.json.JSONObject
import java.io.IOException
import java.security.KeyManagementException
import java.security.KeyStoreException
import java.security.NoSuchAlgorithmException
import java.security.NoSuchProviderException

class ArtistFragment @Throws(
    KeyManagementException::class,
    KeyStoreException::class,
    NoSuchAlgorithmException::class,
    NoSuchProviderException::class
) constructor() : Fragment() {

    private var _binding: FragmentArtistBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; outside that window the !! throws, which
     * is why the callbacks read _binding instead.
     */
    private val binding get() = _binding!!
    var arrayList_details = ArrayList<Artist>()
    val client = OkHttpClient()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val dashboardViewModel =
            ViewModelProvider(this).get(DashboardViewModel::class.java)

        _binding = FragmentArtistBinding.inflate(inflater, container, false)
        val root: View = binding.root

        binding.listView.layoutManager = LinearLayoutManager(activity)

        val artistList = SQBAApp.getInstance().artistList

        SQBAApp.getInstance().tab = "Events"

        // Load from the network only when the app has no cached artists yet
        if (artistList.size == 0)
            // An empty list in SQBAApp triggers the download. A failed load leaves the list empty,
            // so the next time the view is created it tries again, while a successful load sends
            // later views to the else branch.
            run(SQBAApp.getInstance().feedURL + "app/sqba24and.json")
        else {
            arrayList_details = artistList
            println("ArtistFragment from SQBAApp: artist size: " + artistList.size)
            val adapter = ArtistAdapter(
                arrayList_details
            )
            binding.listView.adapter = adapter
            binding.progressBar.visibility = View.GONE
        }

        return root
    }

    fun run(url: String) {
        // Must be called while the view exists, since it uses binding directly before the request
        // is queued.
        binding.progressBar.visibility = View.VISIBLE
        val request = Request.Builder()
            .url(url)
            .build()

        client.newCall(request).enqueue(object : Callback {
            // Called by OkHttp for network errors, and by onResponse for an error status or
            // unparsable JSON; it only hides the progress bar and leaves the list empty. It runs
            // on a background thread, so the view change is posted to the UI thread and skipped if
            // the activity or binding is gone.
            override fun onFailure(call: Call, e: IOException) {
                activity?.runOnUiThread {
                    _binding?.progressBar?.visibility = View.GONE
                }
            }

            override fun onResponse(call: Call, response: Response) {
                var i = 0

                val result: String = response.body!!.string()
                // An error status, or a body that is not the feed, is dropped as a failure.
                if (!response.isSuccessful) return onFailure(call, IOException("HTTP " + response.code))
                try {
                    val dataObject = JSONObject(result)

                    val jsonArray_details = dataObject.getJSONArray("artists")
                    val length = jsonArray_details.length()

                    arrayList_details = ArrayList()
                    var jsonObject_details: JSONObject
                    // Walks indices 0 to length − 1: with three entries, i takes 0, 1 and 2 and
                    // stops at 3. An empty array skips the loop and stores an empty list.
                    if ((length-1) >= 0)
                        do {
                            jsonObject_details = jsonArray_details.getJSONObject(i)
                            val artist = Artist()
                            // getString throws JSONException when a key is missing, so one
                            // incomplete entry sends the whole feed to onFailure and nothing is
                            // stored.
                            artist.artistID = jsonObject_details.getString("artistID")
                            artist.name = jsonObject_details.getString("name")
                            artist.lineup = jsonObject_details.getString("lineup")
                            artist.desc = jsonObject_details.getString("desc")
                            artist.picURL = jsonObject_details.getString("picURL")
                            artist.webURL = jsonObject_details.getString("webURL")
                            arrayList_details.add(artist)
                            i++
                        } while (i <= (length - 1))

                    println("client call: artists size: " + arrayList_details.size)
                    SQBAApp.getInstance().artistList = arrayList_details

                    // The list is shown only while the view is there; the artists stay kept in SQBAApp.
                    activity?.runOnUiThread {
                        if (_binding == null) return@runOnUiThread
                        val adapter = ArtistAdapter(
                            SQBAApp.getInstance().artistList
                        )
                        binding.listView.adapter = adapter
                        binding.progressBar.visibility = View.GONE
                    }
                } catch (e: JSONException) {
                    onFailure(call, IOException(e))
                }
            }
        })
    }


    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}

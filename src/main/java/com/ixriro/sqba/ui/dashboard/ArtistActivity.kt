/*
 * Shows one artist passed in the launching intent under the "item" key. The title is set to the
 * artist's name, and a floating button opens WebActivity with the same artist.
 * ArtistDetailFragment2 fills main_container with the details. All three read the same Artist
 * object, which travels between screens as a Serializable extra.
 */
package com.ixriro.sqba.ui.dashboard

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import com.ixriro.sqba.Artist
import com.ixriro.sqba.R
import com.ixriro.sqba.databinding.ActivityArtistBinding
import com.google.android.material.floatingactionbutton.FloatingActionButton

class ArtistActivity : AppCompatActivity() {
    private lateinit var binding: ActivityArtistBinding

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)

        binding = ActivityArtistBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The cast throws if the extra is missing or is not an Artist, so every caller must put
        // one under "item".
        val artist = intent.getSerializableExtra("item") as Artist

        title = artist.name

        val fab : FloatingActionButton = binding.fab
        fab.setImageResource(R.drawable.website)
        // Only a web address longer than three characters shows the button; an empty string or one
        // of three characters hides it.
        if (artist.webURL.length > 3)
            fab.visibility = View.VISIBLE
        else fab.visibility = View.GONE

        val context = this
        fab.setOnClickListener {
            val intent = Intent(
                context,
                WebActivity::class.java)
            intent.putExtra("item", artist)
            startActivity(intent)
        }


        val fragmentManager: FragmentManager = supportFragmentManager
        val fragmentTransaction: FragmentTransaction = fragmentManager.beginTransaction()
        val mainFragment = ArtistDetailFragment2.newInstance(artist)
        // replace removes whatever fragment already sits in main_container, so the details
        // fragment is not stacked on top of another.
        fragmentTransaction.replace(R.id.main_container, mainFragment)
        fragmentTransaction.commit()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Any menu item (including the up arrow) goes back
        onBackPressed()
        return true
    }
}

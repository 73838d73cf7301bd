/*
 * Hosts a WebFragment for the Artist passed in the launching intent under the "item" key, titles
 * the screen with the artist's name and treats any options-menu selection as back navigation.
 */
package com.ixriro.sqba.ui.dashboard

import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.ixriro.sqba.Artist
import com.ixriro.sqba.R
import com.ixriro.sqba.databinding.ActivityWebBinding

class WebActivity : AppCompatActivity() {
    private lateinit var binding: ActivityWebBinding
    private lateinit var fragment: Fragment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityWebBinding.inflate(layoutInflater)
        // The cast throws if the intent carries no Serializable Artist under "item".
        val currentItem: Artist = intent.getSerializableExtra("item") as Artist
        setTitle("Website: ${currentItem.name}")
        setContentView(binding.root)

        //show fragment within activity
        val fragmentManager = supportFragmentManager
        val fragmentTransaction = fragmentManager.beginTransaction()
        fragment = WebFragment.newInstance(currentItem)
        fragmentTransaction.replace(R.id.main_container, fragment)
        fragmentTransaction.commit()

    }

    /**
     * Every menu item, including the up arrow, goes to the back dispatcher and is reported as
     * handled.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        onBackPressedDispatcher.onBackPressed()
        return true
    }

}

/*
 * Sets up the main screen. It inflates the view binding, stores the first locale's language in the
 * shared application object, and retitles the bottom tabs in English unless that language is
 * Dutch. It then wires the tabs and the action bar to the navigation controller.
 * SQBAApp.getInstance relies on the instance set in the application's onCreate, which Android runs
 * before any activity.
 */
package com.ixriro.sqba

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.findNavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupActionBarWithNavController
import androidx.navigation.ui.setupWithNavController
import com.ixriro.sqba.databinding.ActivityMainBinding
import com.google.android.material.bottomnavigation.BottomNavigationView

class MainActivity : AppCompatActivity() {

    private lateinit var binding: ActivityMainBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val navView: BottomNavigationView = binding.navView


        val locale = resources.configuration.locales[0]
        val language = locale.language
        val app = SQBAApp.getInstance()
        app.language = language
        // Any language other than "nl" gets English titles, so "de" shows "Programme". With "nl",
        // the titles stay as the menu resource defines them.
        if(language != "nl") {
            navView.menu.findItem(R.id.navigation_home).title = "Programme"
            navView.menu.findItem(R.id.navigation_dashboard).title = "Artists"
            navView.menu.findItem(R.id.navigation_notifications).title = "Favourites"
        }


        val navController = findNavController(R.id.nav_host_fragment_activity_main)
        // Passing each menu ID as a set of Ids because each
        // menu should be considered as top level destinations.
        val appBarConfiguration = AppBarConfiguration(
            setOf(
                R.id.navigation_home, R.id.navigation_dashboard, R.id.navigation_notifications

            )
        )
        // Listing the three tab IDs as top level keeps the Up button hidden on each tab.
        setupActionBarWithNavController(navController, appBarConfiguration)
        navView.setupWithNavController(navController)
    }

}

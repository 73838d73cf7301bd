package com.ixriro.sqba

import android.app.Application
import android.content.Context
import java.util.ArrayList

class SQBAApp : Application() {
    var artistList = ArrayList<Artist>()
    var eventList = ArrayList<Event>()
    var favouriteList = ArrayList<Event>()
    var language = "nl"
    var tab = "Event"
    var homePageURL = "https://festival.example/"
    // Base address of the festival's JSON feed
    var feedURL = "https://festival-data.example/"
    // Base addresses of the image hosts that the programme and favourites rows load thumbnails from
    var imageURL = "https://images.example/"
    var cdnURL = "https://cdn.example/"

    override fun onCreate() {
        super.onCreate()
        // Application.onCreate runs before any activity, so getInstance works from activities.
        // Calling it earlier throws.
        instance = this
    }

    // Toggles value in the comma-separated list stored under key
    fun addToSharedPreferences(key: String, value: String) {
        val pref = applicationContext.getSharedPreferences("SQBA_PREF", Context.MODE_PRIVATE)
        var preferences: String? = pref.getString(key, null)
        var valueString = value
        if (preferences != null) {
            // Only a whole entry matches. Removal leaves a blank in place of the value, and
            // tidyUpPreferences drops it. Removing "b" from "a,b," gives ",a, ," and then "a,".
            valueString = if (preferences.split(",").contains(value)) {
                ",$preferences".replace(",$value,", ", ,")
            } else {
                // New values are prepended. Adding "c" to "a," gives "c,a,," and then "c,a,".
                valueString.plus(",").plus(preferences)
            }
        }
        preferences = tidyUpPreferences(valueString)
        val edit = pref.edit()
        edit.putString(key, preferences)
        // commit() writes synchronously on the calling thread.
        edit.commit()
    }
    /**
     * Trims entries, drops empty ones and ends each kept entry with a comma. Empty input gives "".
     */
    fun tidyUpPreferences(preferences: String): String {
        var ret = ""
        for (entry in preferences.split(",")) {
            val trimmedEntry = entry.trim()
            if (trimmedEntry.length > 0) {
                ret = ret.plus(trimmedEntry)
                ret = ret.plus(",")
            }
        }
        return ret
    }

    fun isInPreferences(key: String, value: String): Boolean {
        val pref = applicationContext.getSharedPreferences("SQBA_PREF", Context.MODE_PRIVATE)
        val preferences: String? = pref.getString(key, null)
        println("Existing preferences:$preferences")
        // Only a whole entry of the stored list matches. It is false when nothing is stored
        // under key.
        return preferences != null && preferences.split(",").contains(value)
    }


    companion object {
        private lateinit var instance: SQBAApp

        @Synchronized
        fun getInstance(): SQBAApp {
            return instance
        }
    }
}

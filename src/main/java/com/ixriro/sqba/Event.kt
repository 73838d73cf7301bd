/*
 * Holds one event's details as strings plus a visibility flag, and orders events by day and then
 * time. The secondary constructor fills every field, while the empty one leaves them for later
 * assignment.
 */
package com.ixriro.sqba

import java.io.Serializable

class Event(): Serializable {
    lateinit var eventID: String
    lateinit var artist: String
    lateinit var title: String
    lateinit var price: String
    lateinit var picURL: String
    lateinit var picURL2: String
    lateinit var ticketID: String
    lateinit var venue: String
    lateinit var items: String
    lateinit var lineup: String
    lateinit var desc: String
    lateinit var desc2: String
    lateinit var time: String
    lateinit var day: String
    var visibility = false

    constructor (eventID: String,
                 artist: String,
                 title: String,
                 price: String,
                 picURL: String,
                 picURL2: String,
                 ticketID: String,
                 venue: String,
                 items: String,
                 lineup: String,
                 desc: String,
                 desc2: String,
                 time: String,
                 day: String,
                 visibility: Boolean
    ) : this() {
        this.eventID = eventID
        this.artist = artist
        this.title = title
        this.price = price
        this.picURL = picURL
        this.picURL2 = picURL2
        this.ticketID = ticketID
        this.venue = venue
        this.items = items
        this.lineup = lineup
        this.desc = desc
        this.desc2 = desc2
        this.time = time
        this.day = day
        this.visibility = visibility
    }

    /**
     * Compares the day strings lexically and uses time only on a tie, so the order is
     * chronological only for same-width text: "09:00" sorts before "10:00", but "9:00" sorts after
     * it. Without the operator modifier, this cannot be used through < or >.
     */
    fun compareTo(event:Event): Int {
        var result: Int = day.compareTo(event.day)
        if (result == 0) {
            result = time.compareTo(event.time)
        }
        return result
    }
}

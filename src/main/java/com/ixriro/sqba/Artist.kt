/*
 * Holds one artist's details as strings plus a visibility flag, and is Serializable so instances
 * can be written with Java object serialization.
 */
package com.ixriro.sqba

import java.io.Serializable

/**
 * The empty constructor leaves every lateinit field unset, and reading one before assignment
 * throws.
 */
class Artist(): Serializable {
    lateinit var artistID: String
    lateinit var name: String
    lateinit var lineup: String
    lateinit var picURL: String
    lateinit var webURL: String
    lateinit var desc: String
    var visibility = false

    constructor(artistID: String, name: String, lineup: String, picURL: String, webURL: String, desc: String, visibility: Boolean = false) : this() {
        this.artistID = artistID
        this.name = name
        this.lineup = lineup
        this.picURL = picURL
        this.webURL = webURL
        this.desc = desc
        this.visibility = visibility
    }
}

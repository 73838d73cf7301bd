// Stand-in for the festival's feed server (festival-data.example) and image hosts (images.example, cdn.example),
// which can't be had here: okhttp's
// mockwebserver serves the feed files and placeholder images of this folder by their path on this machine.
package stubs

import java.io.File
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import okio.Buffer

object FeedServer {
    /** Starts a server on a free local port; SQBAApp.feedURL, imageURL and cdnURL take its url("/"). */
    fun start(): MockWebServer {
        val server = MockWebServer()
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                val file = File("stubs", request.requestUrl!!.encodedPath)
                return if (file.isFile) MockResponse().setBody(Buffer().write(file.readBytes())) else MockResponse().setResponseCode(404)
            }
        }
        server.start()
        return server
    }
}

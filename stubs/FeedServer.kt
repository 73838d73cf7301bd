// Stand-in for the festival's feed server (festival-data.example), which can't be had here: okhttp's
// mockwebserver serves the feed files of this folder by their path on this machine.
package stubs

import java.io.File
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest

object FeedServer {
    /** Starts a server on a free local port; SQBAApp.feedURL takes its url("/"). */
    fun start(): MockWebServer {
        val server = MockWebServer()
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                val file = File("stubs", request.requestUrl!!.encodedPath)
                return if (file.isFile) MockResponse().setBody(file.readText()) else MockResponse().setResponseCode(404)
            }
        }
        server.start()
        return server
    }
}

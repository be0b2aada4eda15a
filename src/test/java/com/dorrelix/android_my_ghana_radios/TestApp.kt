package com.dorrelix.android_my_ghana_radios

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import com.dorrelix.android_my_ghana_radios.database.RadioDatabase
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.util.DataSource
import radioapi.RadioApiServer
import java.net.BindException
import java.nio.file.Files
import java.nio.file.Paths
import java.time.Duration

/** The radio API stand-in, serving a data file that each test writes. */
object TestApi {
    private const val PORT = 18099
    private val data = Paths.get("target", "test-radio-data.tsv").toAbsolutePath()

    val STATIONS = listOf(
        listOf(1, "Joy FM", "Accra", "https://stream.example.org/joy", false),
        listOf(2, "Citi FM", "Accra", "https://stream.example.org/citi", false),
        listOf(3, "Radio Gold", "Kumasi", "https://stream.example.org/gold.html", true)
    )
    init {
        System.setProperty("radio.api.url", "http://localhost:$PORT/")
        serve()
        try {
            RadioApiServer.start(PORT, data)
        } catch (e: BindException) {
            // Already started from another sandbox; it serves the same file.
        }
    }

    /** Station lines: id, name, location, url, web. */
    fun serve(version: Int = 8, stations: List<List<Any>> = STATIONS) {
        val lines = listOf("version\t$version") + stations.map { (id, name, location, url, web) ->
            "$id\t$name\t$location\t$url\t2021-01-01\tfalse\t$web\t\t\t100\t64K"
        }
        Files.write(data, lines)
    }

}

val context: Context get() = RuntimeEnvironment.getApplication()

/** Sets whether the device has a Wi-Fi connection, and lets every stream prepare at once. */
fun device(online: Boolean, failingStream: String? = null) {
    TestApi
    val cm = context.getSystemService(ConnectivityManager::class.java)
    if (online) {
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, capabilities)
    } else {
        shadowOf(cm).setActiveNetworkInfo(null)
    }
    ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(-1, 0) }
    if (failingStream != null) {
        ShadowMediaPlayer.addException(DataSource.toDataSource(failingStream), java.io.IOException("unreachable"))
    }
}

/** Runs the main looper, in step with the real time that the app's background work takes. */
fun waitUntil(seconds: Long = 20, condition: () -> Boolean) {
    val end = System.currentTimeMillis() + seconds * 1000
    while (true) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        if (condition()) return
        check(System.currentTimeMillis() < end) { "timed out" }
        Thread.sleep(50)
    }
}

/** Closes the app's database, so the next test starts with its own. */
fun closeDatabase() {
    val field = RadioDatabase::class.java.getDeclaredField("instance").apply { isAccessible = true }
    (field.get(null) as RadioDatabase?)?.close()
    field.set(null, null)
}

/** The texts of the visible text views under a view. */
fun texts(view: View): List<String> = when {
    view.visibility != View.VISIBLE -> emptyList()
    view is TextView -> listOf(view.text.toString())
    view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
    else -> emptyList()
}

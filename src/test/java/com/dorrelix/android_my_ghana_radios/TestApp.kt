package com.dorrelix.android_my_ghana_radios

import android.app.Activity
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.dorrelix.android_my_ghana_radios.database.RadioDatabase
import com.dorrelix.android_my_ghana_radios.fragments.DashboardFragment
import com.dorrelix.android_my_ghana_radios.fragments.MiniPlayerFragment
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.util.DataSource
import java.net.BindException
import java.nio.file.Files
import java.nio.file.Paths
import java.time.Duration
import radioapi.RadioApiServer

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

/** A stream lasts an hour, so that it does not loop while a test runs. */
const val HOUR = 3_600_000

/**
 * Sets whether the device has a Wi-Fi connection, lets every stream prepare at once, and has the
 * API serve the three test stations.
 */
fun device(online: Boolean, failingStream: String? = null) {
    TestApi.serve()
    val cm = context.getSystemService(ConnectivityManager::class.java)
    if (online) {
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, capabilities)
    } else {
        shadowOf(cm).setActiveNetworkInfo(null)
    }
    // A failing stream never prepares; its test reports the failure through the player's error listener.
    ShadowMediaPlayer.setMediaInfoProvider {
        ShadowMediaPlayer.MediaInfo(HOUR, if (failingStream != null && it == DataSource.toDataSource(failingStream)) -1 else 0)
    }
}

/** Starts the app online and opens the dashboard, as the splash does, once the stations are stored. */
fun openDashboard(version: Int = 8, stations: List<List<Any>> = TestApi.STATIONS): MainActivity {
    device(online = true)
    TestApi.serve(version, stations)
    val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    activity.supportFragmentManager.beginTransaction()
        .replace(android.R.id.content, DashboardFragment()).commit()
    waitUntil { rows(activity).size == stations.size || shown<DashboardFragment>(activity) == null }
    return activity
}

/** The texts of each station row of the dashboard. */
fun rows(activity: Activity): List<List<String>> {
    val list = activity.findViewById<RecyclerView>(R.id.mainRecyclerview) ?: return emptyList()
    return (0 until list.childCount).map { texts(list.getChildAt(it)) }
}

/** The row of the dashboard, or of another list, that shows the station. */
fun row(activity: Activity, name: String, list: Int = R.id.mainRecyclerview): View {
    val rows = activity.findViewById<RecyclerView>(list)
    return (0 until rows.childCount).map { rows.getChildAt(it) }.first { name in texts(it) }
}

/** The mini player in the dashboard's bottom bar. */
fun miniPlayer(activity: MainActivity) = shown<DashboardFragment>(activity)!!
    .childFragmentManager.findFragmentById(R.id.miniPlayer) as MiniPlayerFragment

fun screen(activity: Activity) = texts(activity.window.decorView)

fun viewModel(activity: MainActivity) = activity.viewModelClass

inline fun <reified T : Fragment> shown(activity: MainActivity): T? =
    activity.supportFragmentManager.findFragmentById(android.R.id.content) as? T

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

/** Runs the main looper for a while, so that work that should not happen would have happened. */
fun idle(seconds: Long) {
    val end = System.currentTimeMillis() + seconds * 1000
    waitUntil(seconds + 1) { System.currentTimeMillis() >= end }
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

/** A view and all the views under it. */
fun views(view: View): List<View> =
    listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { views(view.getChildAt(it)) } else emptyList()

/** The first view of the type under a view. */
inline fun <reified T : View> find(view: View): T? = views(view).filterIsInstance<T>().firstOrNull()

/** Runs a blocking query off the main thread, as Room requires. */
fun <T> query(block: () -> T): T {
    var result: Result<T>? = null
    Thread { result = runCatching(block) }.apply { start(); join() }
    return result!!.getOrThrow()
}

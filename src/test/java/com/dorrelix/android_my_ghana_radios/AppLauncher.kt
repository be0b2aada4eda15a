/*
 * Boots MainActivity under Robolectric and polls until the dashboard list has rows or 90 seconds
 * pass. Each pass advances the main looper by 100 ms and sleeps 50 ms so callbacks from other
 * threads can land. Screen text is printed only when it changes. The first non-empty station list
 * is printed row by row and ends the run.
 */
package com.dorrelix.android_my_ghana_radios

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowNetworkCapabilities
import java.time.Duration

/**
 * Starts the app in Robolectric, its host here, and prints what the screen shows. The host's part
 * only: the device is online, the media stack answers for every stream, and the main looper runs
 * past the splash. Not part of the test run; the README's start command runs it.
 */
@RunWith(RobolectricTestRunner::class)
class AppLauncher {

    @Test
    fun start() {
        val cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
        val wifi = ShadowNetworkCapabilities.newInstance()
        shadowOf(wifi).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, wifi)
        // Every data source gets a one-hour duration and no preparation delay, so playback
        // prepares at once.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(3_600_000, 0) }

        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        var shown = emptyList<String>()
        val end = System.currentTimeMillis() + 90_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(50)
            val screen = texts(activity.findViewById(android.R.id.content))
            // Empty screens and unchanged text are skipped, so the output shows only transitions.
            if (screen != shown && screen.isNotEmpty()) {
                shown = screen
                println("Screen: " + screen.joinToString(" | ").replace('\n', ' '))
            }
            val rows = activity.findViewById<RecyclerView>(R.id.mainRecyclerview)
            // childCount counts only laid-out rows, so the loop ends as soon as the first row is
            // drawn.
            if (rows != null && rows.childCount > 0) {
                println("Dashboard stations:")
                for (i in 0 until rows.childCount) println("  " + texts(rows.getChildAt(i)).joinToString("  "))
                return
            }
        }
        // Reached only when the loop times out without a single row appearing.
        println("No stations after 90 s: is the radio API server running?")
    }
}

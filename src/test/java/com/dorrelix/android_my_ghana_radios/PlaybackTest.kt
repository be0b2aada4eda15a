package com.dorrelix.android_my_ghana_radios

import android.app.Dialog
import android.app.Notification
import android.app.NotificationManager
import android.media.MediaPlayer
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.dorrelix.android_my_ghana_radios.fragments.DashboardFragment
import com.dorrelix.android_my_ghana_radios.fragments.MiniPlayerFragment
import com.dorrelix.android_my_ghana_radios.fragments.PlayerFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.util.DataSource

@RunWith(RobolectricTestRunner::class)
class PlaybackTest {

    @After
    fun tearDown() = closeDatabase()

    private fun play(activity: MainActivity, name: String): MiniPlayerFragment {
        row(activity, name).findViewById<View>(R.id.btn_play_wrapper).performClick()
        waitUntil { activity.findViewById<View>(R.id.bottomAppBar).visibility == View.VISIBLE }
        return miniPlayer(activity)
    }

    private fun playing(player: MediaPlayer, url: String) =
        shadowOf(player).state == ShadowMediaPlayer.State.STARTED &&
            shadowOf(player).dataSource == DataSource.toDataSource(url)

    @Test
    fun playingFromTheDashboardStreamsInTheMiniPlayerAndNotifies() {
        val activity = openDashboard()
        val mini = play(activity, "Joy FM")
        waitUntil { playing(mini.mediaPlayer, "https://stream.example.org/joy") }
        assertEquals("Joy FM", mini.bind.stationTitleName.text)
        waitUntil { mini.bind.btnStopRadio.visibility == View.VISIBLE }
        assertEquals(View.GONE, mini.bind.btnPlayRadio.visibility)
        assertEquals(View.GONE, mini.bind.stationLoading.visibility)

        val notifications = shadowOf(context.getSystemService(NotificationManager::class.java)).allNotifications
        assertEquals("Joy FM", notifications.last().extras.getString(Notification.EXTRA_TEXT))
    }

    @Test
    fun stopAndCloseEndTheStream() {
        val activity = openDashboard()
        val mini = play(activity, "Citi FM")
        waitUntil { mini.bind.btnStopRadio.visibility == View.VISIBLE }
        mini.bind.btnStopRadio.performClick()
        waitUntil { mini.bind.btnPlayRadio.visibility == View.VISIBLE }
        assertEquals(View.GONE, mini.bind.btnStopRadio.visibility)
        assertTrue(shadowOf(mini.mediaPlayer).state == ShadowMediaPlayer.State.IDLE)

        mini.bind.btnCloseMiniPlayer.performClick()
        waitUntil { activity.findViewById<View>(R.id.bottomAppBar).visibility == View.GONE }
    }

    @Test
    fun aStreamThatFailsShowsItsCountdownThenTheFailure() {
        val activity = openDashboard()
        device(online = true, failingStream = "https://stream.example.org/joy")
        val mini = play(activity, "Joy FM")
        waitUntil { mini.bind.stationLoading.visibility == View.VISIBLE &&
            mini.bind.stationLoading.text.startsWith("Station loading: ") }
        shadowOf(mini.mediaPlayer).invokeErrorListener(MediaPlayer.MEDIA_ERROR_SERVER_DIED, 0)
        assertEquals("Station not available, Try again", mini.bind.stationLoading.text)
        assertEquals(View.VISIBLE, mini.bind.btnPlayRadio.visibility)
    }

    @Test
    fun aWebStationOpensTheWebPlayer() {
        val activity = openDashboard()
        play(activity, "Radio Gold")
        waitUntil { ShadowDialog.getLatestDialog() is AlertDialog }
        val prompt = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue("Radio Gold" in texts(prompt.window!!.decorView))
        prompt.getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
        waitUntil { ShadowDialog.getLatestDialog() !== prompt }
        val player = ShadowDialog.getLatestDialog() as Dialog
        val web = player.findViewById<WebView>(R.id.wbView)
        assertEquals("https://stream.example.org/gold.html", shadowOf(web).lastLoadedUrl)
    }

    @Test
    fun thePlayerScreenShowsAndPlaysTheStationAndKeepsTheLastOne() {
        val activity = openDashboard()
        val mini = play(activity, "Joy FM")
        waitUntil { mini.bind.btnStopRadio.visibility == View.VISIBLE }
        mini.bind.imgOpenPlayer.performClick()
        waitUntil { shown<PlayerFragment>(activity) != null }
        val player = shown<PlayerFragment>(activity)!!
        waitUntil { player.bind.stationTitleName.text == "Joy FM" && playing(player.mediaPlayer, "https://stream.example.org/joy") }
        assertEquals("Player", activity.supportActionBar!!.title)

        // the header's stop and play
        waitUntil { player.bind.btnStopRadio.visibility == View.VISIBLE }
        player.bind.btnStopRadio.performClick()
        waitUntil { player.bind.btnPlayRadio.visibility == View.VISIBLE }
        player.bind.btnPlayRadio.performClick()
        waitUntil { playing(player.mediaPlayer, "https://stream.example.org/joy") }

        // the station list: a tap picks the station, play plays it and keeps it as the last one
        val list = activity.findViewById<RecyclerView>(R.id.recycler_view)
        waitUntil { list.childCount == 1 }
        list.getChildAt(0).performClick()
        assertEquals("Joy FM", viewModel(activity).name.value)
        activity.findViewById<View>(R.id.btnPlay).performClick()
        waitUntil { activity.findViewById<View>(R.id.btnPause).visibility == View.VISIBLE }
        waitUntil { viewModel(activity).queryLastStation.value == "Joy FM" }
        assertEquals("Joy FM", context.getSharedPreferences("last_station", 0).getString("name", null))

        // the first station has no previous one; there is no next one after the last
        activity.findViewById<View>(R.id.previousSong).performClick()
        assertEquals(View.GONE, activity.findViewById<View>(R.id.previousSong).visibility)
        activity.findViewById<TextView>(R.id.nextSong).performClick()
        assertEquals("Error playing", ShadowToast.getTextOfLatestToast())

        shadowOf(activity).clickMenuItem(android.R.id.home)
        waitUntil { shown<DashboardFragment>(activity) != null }
    }
}

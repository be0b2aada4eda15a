package com.dorrelix.android_my_ghana_radios

import android.app.Dialog
import android.app.Notification
import android.app.NotificationManager
import android.media.MediaPlayer
import android.os.Looper
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.dorrelix.android_my_ghana_radios.fragments.DashboardFragment
import com.dorrelix.android_my_ghana_radios.fragments.MiniPlayerFragment
import com.dorrelix.android_my_ghana_radios.fragments.PlayerFragment
import com.unity3d.services.banners.BannerView
import java.time.Duration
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

    /** Fails if the loading label still changes, as a countdown that was not ended would change it. */
    private fun assertSettled(label: TextView) {
        val text = label.text.toString()
        idle(3)
        assertEquals(text, label.text.toString())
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
        assertSettled(mini.bind.stationLoading)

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
        mini.bind.btnPlayRadio.performClick()
        waitUntil { playing(mini.mediaPlayer, "https://stream.example.org/citi") }
        assertSettled(mini.bind.stationLoading)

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
        assertSettled(mini.bind.stationLoading)
    }

    @Test
    fun aWebStationOpensTheWebPlayer() {
        val activity = openDashboard()
        val mini = play(activity, "Radio Gold")
        waitUntil { ShadowDialog.getLatestDialog() is AlertDialog }
        val prompt = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue("Radio Gold" in texts(prompt.window!!.decorView))
        prompt.getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
        waitUntil { ShadowDialog.getLatestDialog() !== prompt }
        val player = ShadowDialog.getLatestDialog() as Dialog
        val web = player.findViewById<WebView>(R.id.wbView)
        assertEquals("https://stream.example.org/gold.html", shadowOf(web).lastLoadedUrl)

        // play takes taps again once its prompt is answered, in the mini player and on the player screen
        mini.bind.btnPlayRadio.performClick()
        val miniPlayer = startPlaying(player)
        assertTrue(mini.bind.btnPlayRadio.isEnabled)
        mini.bind.imgOpenPlayer.performClick()
        waitUntil { shown<PlayerFragment>(activity) != null }
        val screenPlayer = startPlaying(miniPlayer)
        assertTrue(find<BannerView>(screenPlayer.window!!.decorView) != null)
        shown<PlayerFragment>(activity)!!.bind.btnPlayRadio.performClick()
        startPlaying(screenPlayer)
        assertTrue(shown<PlayerFragment>(activity)!!.bind.btnPlayRadio.isEnabled)
    }

    /** Answers the web station's prompt that follows the dialog given, and returns the web player. */
    private fun startPlaying(before: Dialog): Dialog {
        waitUntil { ShadowDialog.getLatestDialog().let { it !== before && it is AlertDialog } }
        val prompt = ShadowDialog.getLatestDialog() as AlertDialog
        prompt.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        waitUntil { ShadowDialog.getLatestDialog() !== prompt }
        return ShadowDialog.getLatestDialog()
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
        assertSettled(player.bind.stationLoading)
        player.bind.btnStopRadio.performClick()
        waitUntil { player.bind.btnPlayRadio.visibility == View.VISIBLE }
        player.bind.btnPlayRadio.performClick()
        waitUntil { playing(player.mediaPlayer, "https://stream.example.org/joy") }
        waitUntil { player.bind.btnStopRadio.visibility == View.VISIBLE }
        assertSettled(player.bind.stationLoading)

        // the station list: play needs a picked station; a tap picks it, play plays it, even
        // while the header plays, and keeps it as the last one
        activity.findViewById<View>(R.id.btnPlay).performClick()
        assertEquals("No station ", ShadowToast.getTextOfLatestToast())
        val list = activity.findViewById<RecyclerView>(R.id.recycler_view)
        waitUntil { list.childCount == 1 }
        list.getChildAt(0).performClick()
        assertEquals("Joy FM", viewModel(activity).name.value)
        shadowOf(player.mediaPlayer).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE)
        activity.findViewById<View>(R.id.btnPlay).performClick()
        waitUntil { activity.findViewById<View>(R.id.btnPause).visibility == View.VISIBLE }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(17))
        assertEquals("No station ", ShadowToast.getTextOfLatestToast())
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

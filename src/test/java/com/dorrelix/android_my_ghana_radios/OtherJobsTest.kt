package com.dorrelix.android_my_ghana_radios

import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.dorrelix.android_my_ghana_radios.fragments.AppversionFragment
import com.dorrelix.android_my_ghana_radios.fragments.DashboardFragment
import com.dorrelix.android_my_ghana_radios.fragments.PlayerFragment
import com.dorrelix.android_my_ghana_radios.fragments.SendEmailFragment
import com.dorrelix.android_my_ghana_radios.fragments.SettingFragment
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class OtherJobsTest {

    @After
    fun tearDown() = closeDatabase()

    private val store = "https://play.google.com/store/apps/details?id=com.dorrelix.android_my_ghana_radios"

    /** The activity that the app starts on the action. */
    private fun startedBy(action: () -> Unit): Intent {
        val app = shadowOf(context as android.app.Application)
        app.clearNextStartedActivities()
        action()
        shadowOf(Looper.getMainLooper()).idle()
        return app.nextStartedActivity
    }

    @Test
    fun retryOnTheNoSignalScreenWaitsForTheNetwork() {
        device(online = false)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        waitUntil { activity.findViewById<View>(R.id.button_retry_netword) != null }
        activity.findViewById<View>(R.id.button_retry_netword).performClick()
        waitUntil { "Not Connected, try again" in screen(activity) }
        device(online = true)
        activity.findViewById<View>(R.id.button_retry_netword).performClick()
        waitUntil { shown<DashboardFragment>(activity) != null }
    }

    @Test
    fun anEmailGoesToTheChooserAndUpReturns() {
        val activity = openDashboard()
        miniPlayer(activity).bind.btnEmail.performClick()
        waitUntil { shown<SendEmailFragment>(activity) != null }
        val email = shown<SendEmailFragment>(activity)!!
        assertEquals("Send Email", activity.supportActionBar!!.title)
        email.bind.subjectEt.setText("Hello")
        email.bind.messageEt.setText("Great app")
        val chooser = startedBy { email.bind.btnSendEmail.performClick() }
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertArrayEquals(arrayOf("feedback@mail.example"), send.getStringArrayExtra(Intent.EXTRA_EMAIL))
        assertEquals("Hello", send.getStringExtra(Intent.EXTRA_SUBJECT))
        assertEquals("Great app", send.getStringExtra(Intent.EXTRA_TEXT))

        shadowOf(activity).clickMenuItem(android.R.id.home)
        waitUntil { shown<DashboardFragment>(activity) != null }
    }

    @Test
    fun shareSendsTheTextAndFeedbackOpensTheStorePage() {
        val activity = openDashboard()
        val share = startedBy { activity.findViewById<View>(R.id.txt_top_share).performClick() }
        assertEquals(Intent.ACTION_SEND, share.action)
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)!!.startsWith("Try this new radio app"))
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)!!.endsWith(this.store))

        activity.findViewById<View>(R.id.txt_top_rating).performClick()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue("FeedBack" in texts(dialog.window!!.decorView))
        val store = startedBy { dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick() }
        assertEquals(Intent.ACTION_VIEW, store.action)
        assertEquals(this.store, store.dataString)
    }

    @Test
    fun anOutdatedAppShowsTheUpdateScreen() {
        val activity = openDashboard(version = 9)
        waitUntil { shown<AppversionFragment>(activity) != null }
        val update = startedBy { shown<AppversionFragment>(activity)!!.bind.buttonUpdateApp.performClick() }
        assertEquals(store, update.dataString)
    }

    @Test
    fun aCurrentAppKeepsTheDashboard() {
        val activity = openDashboard(version = 7)
        idle(3)
        assertTrue(shown<DashboardFragment>(activity) != null)
    }

    @Test
    fun theUpdateCheckOnStartAndResumeKeepsTheAppRunning() {
        device(online = true)
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        idle(4)
        controller.pause().resume()
        idle(4)
        assertFalse(controller.get().isFinishing)
    }

    @Test
    fun theSettingsItemOpensTheSettingsScreen() {
        val activity = openDashboard()
        shadowOf(activity).clickMenuItem(R.id.setting)
        waitUntil { shown<SettingFragment>(activity) != null }
        assertEquals("Settings", activity.supportActionBar!!.title)
        shadowOf(activity).clickMenuItem(android.R.id.home)
        waitUntil { shown<DashboardFragment>(activity) != null }
    }

    @Test
    fun failedBannersShowTheStartAppFallback() {
        val activity = openDashboard()
        val mini = miniPlayer(activity)
        waitUntil { mini.bind.startAppBanner.visibility == View.VISIBLE }
        row(activity, "Joy FM").findViewById<View>(R.id.btn_play_wrapper).performClick()
        waitUntil { mini.bind.stationTitleName.text == "Joy FM" }
        mini.bind.imgOpenPlayer.performClick()
        waitUntil { shown<PlayerFragment>(activity)?.bind?.startAppBannerPT?.visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, shown<PlayerFragment>(activity)!!.bind.startAppBannerPd.visibility)
    }
}

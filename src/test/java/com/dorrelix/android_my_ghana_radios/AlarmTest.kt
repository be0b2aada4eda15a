/*
 * Robolectric tests for alarms, driven through the UI. A station is played from the dashboard, the
 * mini player opens the timer screen, a time is picked in the platform TimePickerDialog, and the
 * alarm is then added, refused, removed or listed. Each step waits on visible text or on the
 * fragment shown rather than on fixed delays, and the database is closed after every test.
 */
package com.dorrelix.android_my_ghana_radios

import android.app.TimePickerDialog
import android.view.View
import android.widget.TextView
import com.dorrelix.android_my_ghana_radios.fragments.AlarmListFragment
import com.dorrelix.android_my_ghana_radios.fragments.DashboardFragment
import com.dorrelix.android_my_ghana_radios.fragments.TImerFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class AlarmTest {

    @After
    fun tearDown() = closeDatabase()

    /** Plays the station from the dashboard and opens the timer screen from the mini player. */
    private fun openTimer(activity: MainActivity, name: String): TImerFragment {
        // Three rows show that the dashboard has loaded the test stations before a row is tapped.
        waitUntil { shown<DashboardFragment>(activity) != null && rows(activity).size == 3 }
        row(activity, name).findViewById<View>(R.id.btn_play_wrapper).performClick()
        waitUntil { miniPlayer(activity).bind.stationTitleName.text == name }
        miniPlayer(activity).bind.btnTimer.performClick()
        waitUntil { shown<TImerFragment>(activity)?.bind?.alarmBtnStationName?.text == name }
        return shown(activity)!!
    }

    private fun pickTime(timer: TImerFragment, hour: Int, minute: Int) {
        timer.bind.alarmTxtShowTime.performClick()
        // Robolectric records the last dialog shown, which is the picker opened by the tap above.
        val picker = ShadowDialog.getLatestDialog() as TimePickerDialog
        picker.updateTime(hour, minute)
        picker.getButton(TimePickerDialog.BUTTON_POSITIVE).performClick()
    }

    private fun addAlarm(activity: MainActivity, name: String, hour: Int) {
        val timer = openTimer(activity, name)
        pickTime(timer, hour, 5)
        // The time text is a zero-padded hour with the fixed minute: hour 7 shows as 07:05 and
        // hour 19 as 19:05.
        assertEquals("%02d:05".format(hour), timer.bind.alarmTxtShowTime.text)
        timer.bind.btnTurnAlarm.performClick()
        waitUntil { shown<DashboardFragment>(activity) != null }
        waitUntil { "Station added to Alarm" in screen(activity) }
    }

    /**
     * Reads every row name under the content view, sorted so the check does not depend on the
     * order of the list.
     */
    private fun alarms(activity: MainActivity) = views(activity.findViewById(android.R.id.content))
        .filter { it.id == R.id.txt_name }.map { (it as TextView).text.toString() }.sorted()

    @Test
    fun theTimerScreenAddsAnAlarmOnceAndTurnsItOff() {
        val activity = openDashboard()
        var timer = openTimer(activity, "Joy FM")
        // Pressing add before a time is picked must be refused with a message, not saved.
        timer.bind.btnTurnAlarm.performClick()
        waitUntil { "You must choose time" in screen(activity) }
        timer.bind.closeTimer.performClick()
        waitUntil { shown<DashboardFragment>(activity) != null }

        addAlarm(activity, "Joy FM", 19)
        timer = openTimer(activity, "Joy FM")
        // Reopening the timer for a station that already has an alarm must show the notice on the
        // timer screen.
        waitUntil { timer.bind.notify.text == "Station already added to alarm list" }
        assertEquals(View.VISIBLE, timer.bind.notify.visibility)

        timer.bind.btnTurnAlarmOff.performClick()
        waitUntil { shown<DashboardFragment>(activity) != null }
        waitUntil { "Station removed" in screen(activity) }
        timer = openTimer(activity, "Joy FM")
        // Idling briefly before the check means a notice that appeared late would still be caught.
        idle(1)
        assertEquals(View.GONE, timer.bind.notify.visibility)
    }

    @Test
    fun theAlarmListShowsTheAlarmsAndRemovesOne() {
        val activity = openDashboard()
        addAlarm(activity, "Joy FM", 7)
        addAlarm(activity, "Citi FM", 8)

        miniPlayer(activity).bind.alarmListImg.performClick()
        waitUntil { shown<AlarmListFragment>(activity) != null && alarms(activity) == listOf("Citi FM", "Joy FM") }
        // The remove control is reached through the parent of the name view, so it belongs to that
        // station's row.
        val joy = views(activity.findViewById(android.R.id.content))
            .first { it.id == R.id.txt_name && (it as TextView).text == "Joy FM" }.parent as View
        joy.findViewById<View>(R.id.txt_remove_alarm).performClick()
        waitUntil { shown<AlarmListFragment>(activity) != null && alarms(activity) == listOf("Citi FM") }
    }
}

package com.dorrelix.android_my_ghana_radios

import com.dorrelix.android_my_ghana_radios.database.RadioDatabase
import com.dorrelix.android_my_ghana_radios.fragments.DashboardFragment
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LaunchTest {

    @After
    fun tearDown() = closeDatabase()

    @Test
    fun onlineLaunchCountsDownThenShowsTheStoredStations() {
        device(online = true)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        waitUntil { screen(activity).any { it.startsWith("Loading Dashboard") && it.endsWith("%") } }
        waitUntil(60) { rows(activity).map { it[0] }.sorted() == listOf("Citi FM", "Joy FM", "Radio Gold") }
        assertTrue(query { RadioDatabase(context).getRepositoryDao().queryDataListCounts() }.isNotEmpty())
    }

    @Test
    fun offlineLaunchShowsTheNoSignalScreen() {
        device(online = false)
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val activity = controller.get()
        waitUntil { "No internet connection" in screen(activity) }
        assertTrue("Retry" in screen(activity))

        // back online when the app resumes, the dashboard takes the no-signal screen's place
        device(online = true)
        controller.pause().resume()
        waitUntil { shown<DashboardFragment>(activity) != null }
    }
}

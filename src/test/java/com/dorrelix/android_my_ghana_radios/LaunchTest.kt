package com.dorrelix.android_my_ghana_radios

import android.app.Activity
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

    private fun screen(activity: Activity) = texts(activity.findViewById(android.R.id.content))

    @Test
    fun onlineLaunchCountsDownThenShowsTheStations() {
        device(online = true)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        waitUntil { screen(activity).any { it.startsWith("Loading Dashboard") && it.contains("%") } }
        waitUntil(60) { screen(activity).containsAll(listOf("Joy FM", "Citi FM", "Radio Gold")) }
        println(screen(activity))
    }

    @Test
    fun offlineLaunchShowsNoSignalScreen() {
        device(online = false)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        waitUntil { screen(activity).contains("No internet connection") }
        assertTrue(screen(activity).contains("Retry"))
    }
}

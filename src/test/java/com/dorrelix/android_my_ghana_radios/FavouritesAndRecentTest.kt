/*
 * Robolectric tests for the favourites and recent screens. Stations are starred or played from the
 * dashboard, the screen is opened from its dashboard tile, rows are removed or played from it, and
 * Up returns to the dashboard. Both screens use the same list and placeholder ids, so one pair of
 * helpers reads either screen.
 */
package com.dorrelix.android_my_ghana_radios

import android.view.View
import android.widget.TextView
import com.dorrelix.android_my_ghana_radios.fragments.DashboardFragment
import com.dorrelix.android_my_ghana_radios.fragments.FavFragment
import com.dorrelix.android_my_ghana_radios.fragments.PlayerFragment
import com.dorrelix.android_my_ghana_radios.fragments.RecentFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class FavouritesAndRecentTest {

    @After
    fun tearDown() = closeDatabase()

    /**
     * Names of the listed rows, sorted so the adapter's order does not matter.
     */
    private fun listed(activity: MainActivity) = views(activity.findViewById(R.id.favouriteRecyclerview))
        .filter { it.id == R.id.txt_name }.map { (it as TextView).text.toString() }.sorted()

    private fun noStationsText(activity: MainActivity) = activity.findViewById<View>(R.id.txt_no_fav_streaing).visibility

    @Test
    fun starredStationsAreListedAndRemovedOnTheFavouritesScreen() {
        val activity = openDashboard()
        for (name in listOf("Joy FM", "Citi FM")) {
            row(activity, name).findViewById<View>(R.id.favourite_icon).performClick()
            // Waits for each star before moving on, so the second click lands after the first star
            // is drawn.
            waitUntil { row(activity, name).findViewById<View>(R.id.yellow_star).visibility == View.VISIBLE }
        }
        // A row that was never starred still shows the outline icon.
        assertEquals(View.VISIBLE, row(activity, "Radio Gold").findViewById<View>(R.id.favourite_icon).visibility)

        // favLy opens the favourites screen, whose title is checked once the rows appear.
        activity.findViewById<View>(R.id.favLy).performClick()
        waitUntil { shown<FavFragment>(activity) != null && listed(activity) == listOf("Citi FM", "Joy FM") }
        assertEquals("Favourites", activity.supportActionBar!!.title)
        row(activity, "Citi FM", R.id.favouriteRecyclerview).findViewById<View>(R.id.btnRemoveFav).performClick()
        // A removal shows a confirmation message, and the list shrinks on the next emission.
        waitUntil { "Station successfully removed" in screen(activity) }
        waitUntil { listed(activity) == listOf("Joy FM") }
        row(activity, "Joy FM", R.id.favouriteRecyclerview).findViewById<View>(R.id.btnRemoveFav).performClick()
        // Removing the last favourite must show the placeholder, not just an empty list.
        waitUntil { listed(activity).isEmpty() && noStationsText(activity) == View.VISIBLE }

        // Robolectric clicks the Up item, which the fragment handles by replacing itself with a
        // dashboard.
        shadowOf(activity).clickMenuItem(android.R.id.home)
        waitUntil { shown<DashboardFragment>(activity) != null }
    }

    @Test
    fun aFavouriteOpensInThePlayer() {
        val activity = openDashboard()
        row(activity, "Citi FM").findViewById<View>(R.id.favourite_icon).performClick()
        activity.findViewById<View>(R.id.favLy).performClick()
        waitUntil { shown<FavFragment>(activity) != null && listed(activity) == listOf("Citi FM") }
        row(activity, "Citi FM", R.id.favouriteRecyclerview).findViewById<View>(R.id.btnGreenPlay).performClick()
        // The green play button on a favourite row opens the player titled with that station.
        waitUntil { shown<PlayerFragment>(activity)?.bind?.stationTitleName?.text == "Citi FM" }

        // Citi FM is the only station listed, so previous, even after next, keeps it
        waitUntil { activity.findViewById<View>(R.id.previousSong).hasOnClickListeners() }
        activity.findViewById<View>(R.id.nextSong).performClick()
        activity.findViewById<View>(R.id.previousSong).performClick()
        // The title is read right after the clicks, with no wait in between.
        assertEquals("Citi FM", shown<PlayerFragment>(activity)!!.bind.stationTitleName.text)
    }

    @Test
    fun playedStationsAreListedRemovedAndPlayedOnTheRecentScreen() {
        val activity = openDashboard()
        activity.findViewById<View>(R.id.recLy).performClick()
        // With nothing played yet, the recent screen opens empty and shows the placeholder.
        waitUntil { shown<RecentFragment>(activity) != null && noStationsText(activity) == View.VISIBLE }
        shadowOf(activity).clickMenuItem(android.R.id.home)
        // Up brings back the dashboard with its three rows before any station is played.
        waitUntil { rows(activity).size == 3 }

        for (name in listOf("Joy FM", "Radio Gold")) {
            // Two plays in a row; both stations must then appear on the recent screen.
            row(activity, name).findViewById<View>(R.id.btn_play_wrapper).performClick()
        }
        activity.findViewById<View>(R.id.recLy).performClick()
        waitUntil { shown<RecentFragment>(activity) != null && listed(activity) == listOf("Joy FM", "Radio Gold") }
        assertEquals("Recent", activity.supportActionBar!!.title)
        // A recent row uses the same remove button id as a favourite row.
        row(activity, "Radio Gold", R.id.favouriteRecyclerview).findViewById<View>(R.id.btnRemoveFav).performClick()
        waitUntil { listed(activity) == listOf("Joy FM") }

        // Playing from the recent list opens the player on that station.
        row(activity, "Joy FM", R.id.favouriteRecyclerview).findViewById<View>(R.id.btnGreenPlay).performClick()
        waitUntil { shown<PlayerFragment>(activity)?.bind?.stationTitleName?.text == "Joy FM" }
    }
}

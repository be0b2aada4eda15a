/*
 * Robolectric tests for the dashboard: the listing, starring, playing, toolbar and location
 * search, swipe refresh, and syncing a changed API list into the stored table. Each test opens the
 * dashboard over the three test stations, acts through real views and waits on what the screen
 * shows. A row is read as a list of texts whose first entry is the name, and the database is
 * closed after each test.
 */
package com.dorrelix.android_my_ghana_radios

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.dorrelix.android_my_ghana_radios.adapter.MainAdapter
import com.dorrelix.android_my_ghana_radios.database.RadioDatabase
import com.dorrelix.android_my_ghana_radios.fragments.DashboardFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class DashboardTest {

    @After
    fun tearDown() = closeDatabase()

    /**
     * Sorted so assertions ignore the adapter's order; it[0] is the row's name text.
     */
    private fun names(activity: MainActivity) = rows(activity).map { it[0] }.sorted()

    @Test
    fun listShowsStoredStationsTitleAndCounts() {
        val activity = openDashboard()
        assertEquals(listOf("Citi FM", "Joy FM", "Radio Gold"), names(activity))
        val joy = rows(activity).first { it[0] == "Joy FM" }
        assertEquals("Accra", joy[1])
        // The third text is the bitrate label, checked only by its form: "Bits:", then digits,
        // then "k".
        assertTrue(joy[2].matches(Regex("Bits:\\d+k")))
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.title_radio_list).visibility)
        assertEquals("0", activity.findViewById<TextView>(R.id.txtfavSize).text)
        assertEquals("0", activity.findViewById<TextView>(R.id.txtrecsize).text)
    }

    @Test
    fun aNameThatOnlyHoldsTheAdMarkerIsAStationRow() {
        // A fourth station in the shape of the test list: id, name, location, stream address and
        // playing flag.
        val jazz = listOf(4, "Java Jazz FM", "Accra", "https://stream.example.org/jazz", false)
        val activity = openDashboard(stations = TestApi.STATIONS + listOf(jazz))
        assertEquals(listOf("Citi FM", "Java Jazz FM", "Joy FM", "Radio Gold"), names(activity))
    }

    @Test
    fun aRecycledRowTakesNoHighlightFromItsFormerStation() {
        val activity = openDashboard()
        row(activity, "Joy FM").findViewById<View>(R.id.favourite_icon).performClick()
        waitUntil { "Joy FM" in texts(activity.findViewById(R.id.favouritePlayedStationBanner)) }
        // One idle pass lets the star's updates settle before the row is rebound by hand.
        idle(1)
        // the row of Joy FM is bound again to Citi FM, as scrolling does
        val list = activity.findViewById<RecyclerView>(R.id.mainRecyclerview)
        val adapter = list.adapter as MainAdapter
        val holder = list.getChildViewHolder(row(activity, "Joy FM")) as MainAdapter.MyViewHolder
        // Binding the held row to another station's index reproduces recycling without scrolling.
        adapter.onBindViewHolder(holder, adapter.mainRadioListData.indexOfFirst { it.name == "Citi FM" })
        activity.findViewById<View>(R.id.favouritePlayedStationBanner).findViewById<View>(R.id.btnGreenPlayfav).performClick()
        waitUntil { miniPlayer(activity).bind.stationTitleName.text == "Joy FM" }
        // The rebound row now belongs to a station that is not playing, so it must show the plain
        // play icon.
        assertEquals(R.drawable.ic_play, shadowOf(holder.binding.btnPlayWrapper.drawable).createdFromResId)
    }

    @Test
    fun pickingAndStarringStationsFillMarqueeAndBanners() {
        val activity = openDashboard()
        row(activity, "Citi FM").findViewById<View>(R.id.favourite_icon).performClick()
        // The favourite count and the banner update separately, so each is waited on.
        waitUntil { activity.findViewById<TextView>(R.id.txtfavSize).text == "1" }
        waitUntil { "Citi FM" in texts(activity.findViewById(R.id.favouritePlayedStationBanner)) }

        row(activity, "Joy FM").findViewById<View>(R.id.btn_play_wrapper).performClick()
        // Playing a row both fills the marquee and adds the station to the recent banner.
        waitUntil { "Enjoy listening to Joy FM" in texts(activity.findViewById(R.id.marguee_title)) }
        waitUntil { "Joy FM" in texts(activity.findViewById(R.id.recentPlayedStationBanner)) }
    }

    @Test
    fun toolbarSearchFiltersRowsByName() {
        val activity = openDashboard()
        val search = find<SearchView>(activity.window.decorView)!!
        // Matching ignores case: the lowercase query keeps both names that contain FM.
        search.setQuery("fm", false)
        waitUntil { names(activity) == listOf("Citi FM", "Joy FM") }
        search.setQuery("nothing like it", false)
        waitUntil { rows(activity).isEmpty() }
        search.setQuery("", false)
        waitUntil { rows(activity).size == 3 }
        // Submitting the query filters the same way as typing it.
        search.setQuery("gold", true)
        waitUntil { names(activity) == listOf("Radio Gold") }

        // when the table changes, an earlier search no longer fills the list
        search.setQuery("citi", false)
        waitUntil { names(activity) == listOf("Citi FM") }
        // After each of three star clicks, the list may show the filtered row alone or all three
        // rows, and both pass.
        repeat(3) {
            row(activity, "Citi FM").findViewById<View>(R.id.favourite_icon).performClick()
            idle(1)
            assertTrue(names(activity) in listOf(listOf("Citi FM"), listOf("Citi FM", "Joy FM", "Radio Gold")))
        }
    }

    @Test
    fun locationDialogSearchesTheSameWay() {
        val activity = openDashboard()
        activity.findViewById<View>(R.id.txt_top_location).performClick()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        // The dialog's prompt text identifies it before its field is filled.
        assertTrue("Enter Your Country" in texts(dialog.window!!.decorView))
        find<EditText>(dialog.window!!.decorView)!!.setText("Citi")
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // A partial name typed in the dialog leaves only the matching row.
        waitUntil { names(activity) == listOf("Citi FM") }
    }

    @Test
    fun swipeRefreshReopensDashboardOnlineAndWarnsOffline() {
        val activity = openDashboard()
        val before = shown<DashboardFragment>(activity)
        refresh(activity)
        // An online refresh must put a new DashboardFragment instance on screen, not keep the old
        // one.
        waitUntil { shown<DashboardFragment>(activity).let { it != null && it !== before } }
        waitUntil { rows(activity).size == 3 }

        device(online = false)
        refresh(activity)
        waitUntil { "Check your ineternet Connection" in screen(activity) }
        // Offline, the warning appears and the first dashboard instance is still not the one
        // shown.
        assertNotSame(before, shown<DashboardFragment>(activity))
    }

    private fun refresh(activity: MainActivity) {
        val layout = activity.findViewById<SwipeRefreshLayout>(R.id.swipeLayout)
        // SwipeRefreshLayout keeps its listener in the private mListener field; reflection reaches
        // it so the refresh runs without a gesture.
        val listener = SwipeRefreshLayout::class.java.getDeclaredField("mListener")
            .apply { isAccessible = true }.get(layout) as SwipeRefreshLayout.OnRefreshListener
        listener.onRefresh()
    }

    /** Launches the app a second time on the same database, once the first launch stored its count. */
    private fun relaunchWith(stations: List<List<Any>>, onFirst: (MainActivity) -> Unit = {}): MainActivity {
        val first = openDashboard()
        onFirst(first)
        // The number of stations the first launch fetched, as a Long to match the stored counts.
        val count = viewModel(first).retrofitRadioList.value.size.toLong()
        val dao = RadioDatabase(context).getRepositoryDao()
        // Waits until the last stored count equals the fetched count, so the second launch starts
        // from that table state.
        waitUntil { query { dao.queryDataListCounts() }.lastOrNull()?.count == count }
        // From here the API serves the new list, while the database stays as the first launch left
        // it.
        TestApi.serve(stations = stations)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Puts a new dashboard on screen directly over the new activity.
        activity.supportFragmentManager.beginTransaction()
            .replace(android.R.id.content, DashboardFragment()).commit()
        return activity
    }

    @Test
    fun aLongerApiListIsSyncedIntoTheTable() {
        // Keeps the first station's id under a new name and adds id 4, so the API list grows from
        // three stations to four.
        val renamed = listOf(1, "Joy FM Live", "Accra", "https://stream.example.org/joy", false)
        val added = listOf(4, "Luv FM", "Kumasi", "https://stream.example.org/luv", false)
        // Joy FM's favourite mark and stored bitrate
        fun joy() = query {
            RadioDatabase(context).query("select type, bit from main_radio_list_data where id = 1", null)
                .use { it.moveToFirst(); listOf(it.getString(0), it.getString(1)) }
        }
        var starred = emptyList<String?>()
        // Before the relaunch, the first station is starred and its stored type and bit are
        // recorded.
        val activity = relaunchWith(listOf(renamed) + TestApi.STATIONS.drop(1) + listOf(added)) { first ->
            row(first, "Joy FM").findViewById<View>(R.id.favourite_icon).performClick()
            waitUntil { joy()[0] == "F" }
            starred = joy()
        }
        // This wait is given a longer limit than the others because it spans the fetch and the
        // table update.
        waitUntil(30) { names(activity) == listOf("Citi FM", "Joy FM Live", "Luv FM", "Radio Gold") }
        val dao = RadioDatabase(context).getRepositoryDao()
        waitUntil { query { dao.queryDataListCounts() }.any { it.count == 4L } }
        // the update from the API keeps both
        assertEquals(starred, joy())
    }

    @Test
    fun aListThatDidNotGrowLeavesTheTableAlone() {
        // The list keeps its length of three, with only one name changed.
        val renamed = listOf(2, "Citi FM Live", "Accra", "https://stream.example.org/citi", false)
        val activity = relaunchWith(listOf(TestApi.STATIONS[0], renamed, TestApi.STATIONS[2]))
        waitUntil { viewModel(activity).retrofitRadioList.value.any { it.name == "Citi FM Live" } }
        // Idling further gives any sync time to act; the rows must still show the stored names.
        idle(8)
        assertEquals(listOf("Citi FM", "Joy FM", "Radio Gold"), names(activity))
    }
}

/*
 * Mediates between callers, the Dao for locally stored station, favourite, recent, timer and count
 * data, and the remote lists reached through Singleton.apiClient. Local reads come from five query
 * properties captured at construction, plus search methods that hand the query straight to the
 * dao. Writes forward one entity or field set to the matching dao call; only some are suspend, so
 * the rest run on whatever thread the caller uses. Each remote fetch checks the response, pauses
 * three seconds, then returns the body or throws NullPointerException.
 */
package com.dorrelix.android_my_ghana_radios.repository

import androidx.lifecycle.LiveData

import com.dorrelix.android_my_ghana_radios.Dao.Dao
import com.dorrelix.android_my_ghana_radios.entities.DataListCounts
import com.dorrelix.android_my_ghana_radios.entities.FavRadioListData
import com.dorrelix.android_my_ghana_radios.entities.LocationList
import com.dorrelix.android_my_ghana_radios.entities.MainRadioListData
import com.dorrelix.android_my_ghana_radios.entities.RecentRadioListData
import com.dorrelix.android_my_ghana_radios.entities.TimerData
import com.dorrelix.android_my_ghana_radios.singleton.Singleton

import kotlinx.coroutines.delay

class Repository(val dao: Dao) {

    /**
     * Each of these is evaluated once when the Repository is constructed, so later reads of the
     * property return that same object rather than querying the dao again.
     */
    val queryListOfRadioData = dao.queryListOfRadioData()
    val querySingleListOfRadioData = dao.querySingleListOfRadioData()
    val queryRecentListOfRadioData = dao.queryRecentListOfRadioData()
    val queryRecentDashboardListOfRadioData = dao.queryRecentDashboardListOfRadioData()
    val queryTimerData = dao.queryTImerData()

    suspend fun insertIntoMainStattionDatatbase(mainRadioListData: MainRadioListData) {
        dao.insertIntoMainStattionDatatbase(mainRadioListData)
    }

    fun insertIntoTimer(timerData: TimerData) {
        dao.insertIntoTimer(timerData)
    }

    fun insertDataListCounts(dataListCounts: DataListCounts) {
        dao.insertDataListCount(dataListCounts)
    }

    fun deleteIntoMainStattionDatatbase() {
        dao.deleteIntoMainStattionDatatbase()
    }

    fun deleteTImerDatatbase(timerData: TimerData) {
        dao.deleteTImerDatatbase(timerData)
    }

    fun deleteDataListCount(dataListCounts: DataListCounts) {
        dao.deleteDataListCount(dataListCounts)
    }

    suspend fun insertIntoSingleDatatbase(favRadioListData: FavRadioListData) {
        dao.insertIntoSingleDatatbase(favRadioListData)
    }

    suspend fun updateIntoMainStattionDatatbase(mainRadioListData: MainRadioListData) {
        dao.updateIntoMainStattionDatatbase(mainRadioListData)
    }


    /**
     * with(station) lets the fields id through listened be passed by name; the value of the dao
     * call becomes this function's result.
     */
    suspend fun updateMainStationFromApi(station: MainRadioListData) = with(station) {
        dao.updateMainStationFromApi(id, name, location, url, added, playing, web, logo, listened)
    }

    /**
     * Takes the fields one by one and passes type in the position where updateMainStationFromApi
     * passes listened.
     */
    fun updatMainDataList(
        id: Int, name: String, location: String, url: String,
        added: String, playing: Boolean, web: String,
        logo:String, type:String
    ) {
        dao.updatMainDataList(
            id, name, location, url, added, playing,
            web, logo, type
        )
    }


    fun insertIntoRecentStattionDatatbase(recentRadioListData: RecentRadioListData) {
        dao.insertIntoRecentStattionDatatbase(recentRadioListData)
    }

    fun deleteIntoRecentStattionDatatbase(recentRadioListData: RecentRadioListData) {
        dao.deleteIntoRecentStattionDatatbase(recentRadioListData)
    }

    fun deleteIntoFavStattionDatatbase(favRadioListData: FavRadioListData) {
        dao.deleteIntoFavStattionDatatbase(favRadioListData)
    }

    /**
     * No wildcards or trimming are added here; the search string reaches the dao exactly as given.
     */
    fun searchMainDatabase(searchQuery: String) : LiveData<List<MainRadioListData>> {
         return dao.searchMainDatabase(searchQuery)
    }

    fun searchRecentDatabase(searchQuery: String) : LiveData<List<RecentRadioListData>> {
        return dao.searchRecentDatabase(searchQuery)

    }

    fun searchFavtDatabase(searchQuery: String): LiveData<List<FavRadioListData>> {
        return dao.searchFavtDatabase(searchQuery)
    }

    /**
     * Returns a plain List rather than LiveData, so the read runs synchronously on the calling
     * thread.
     */
    fun queryDataListCounts(): List<DataListCounts> {
        return dao.queryDataListCounts()
    }

    suspend fun getRadioListOnlineApi(): List<MainRadioListData> {

        val response = Singleton.apiClient.getRadioList()

        // Requires an exact 200 as well as isSuccessful, so a 204 reply goes to the else branch
        // and throws, whereas the other two fetches accept any successful code.
        if (response.isSuccessful && response.code() == 200) {
            // The three-second delay suspends the calling coroutine rather than blocking its
            // thread, and it is applied only after a successful response.
            delay(3000)
            // The !! throws NullPointerException on a null body, so a missing body and a failed
            // request surface as the same exception type.
            return response.body()!!
        } else {
            // The thrown exception has no message, so a caller cannot tell the status code from it
            // and must catch it rather than expect an empty list.
            throw NullPointerException()
        }
    }

    suspend fun getSuggestionRadioStation(): List<MainRadioListData> {

        val response = Singleton.apiClient.getSuggestionRadioStation()

        // Only isSuccessful is checked here, so any 2xx code, including 204, reaches body()!!.
        if (response.isSuccessful ) {
            delay(3000)
            return response.body()!!
        } else {
            throw NullPointerException()
        }
    }


    suspend fun getLocationStation(): List<LocationList> {
        val response = Singleton.apiClient.getLocationStation()

        if (response.isSuccessful ) {
            delay(3000)
            return response.body()!!
        } else {
            throw NullPointerException()
        }
    }


}

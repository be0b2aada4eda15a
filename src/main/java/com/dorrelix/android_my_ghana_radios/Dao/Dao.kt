/*
 * Declares the Room data-access interface for the radio app's main, favourite, recent, timer and
 * list-count tables. Room generates the implementation. Suspend methods run as coroutines, while
 * plain methods block the calling thread, which Room rejects on the main thread unless the
 * database allows it. LiveData and Flow queries emit again whenever their tables change, so
 * observers see inserts, updates and deletes without polling. The search methods bind the pattern
 * as given, so callers add any % wildcards themselves.
 */
package com.dorrelix.android_my_ghana_radios.Dao

import androidx.lifecycle.LiveData
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.dorrelix.android_my_ghana_radios.entities.DataListCounts
import com.dorrelix.android_my_ghana_radios.entities.FavRadioListData
import com.dorrelix.android_my_ghana_radios.entities.MainRadioListData
import com.dorrelix.android_my_ghana_radios.entities.RecentRadioListData
import com.dorrelix.android_my_ghana_radios.entities.TimerData
import kotlinx.coroutines.flow.Flow

@androidx.room.Dao
interface Dao {

    /**
     * IGNORE skips a row whose key clashes with a stored one, so an existing recent entry stays
     * unchanged.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE )
    fun insertIntoRecentStattionDatatbase(radioListData: RecentRadioListData)
    /**
     * An existing main row is kept as stored, so refreshed data for a known id has to go through
     * one of the update methods.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE )
    suspend fun insertIntoMainStattionDatatbase(mainRadioListData: MainRadioListData)
    @Insert(onConflict = OnConflictStrategy.IGNORE )
    suspend fun insertIntoSingleDatatbase(mainRadioListData: FavRadioListData)
    /**
     * REPLACE deletes the clashing timer row and inserts this one, so saving a timer with an
     * existing id overwrites it.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE )
    fun insertIntoTimer(mainRadioListData: TimerData)
    /**
     * With the default ABORT strategy, a duplicate key throws SQLiteConstraintException instead of
     * being skipped.
     */
    @Insert
    fun insertDataListCount(mainRadioListData: DataListCounts)

    @Delete
    fun deleteDataListCount(mainRadioListData: DataListCounts)
    @Delete
    fun deleteTImerDatatbase(mainRadioListData: TimerData)
    @Delete
    fun deleteIntoRecentStattionDatatbase(mainRadioListData: RecentRadioListData)

    // Clears the whole main station table
    @Query("DELETE FROM main_radio_list_data")
    fun deleteIntoMainStattionDatatbase()
    @Delete
    fun deleteIntoFavStattionDatatbase(mainRadioListData: FavRadioListData)

   /**
    * Matches the stored row by primary key and writes every column from the passed entity.
    */
   @Update(onConflict = OnConflictStrategy.REPLACE)
   suspend fun updateIntoMainStattionDatatbase(mainRadioListData:MainRadioListData )

    /**
     * Unlike updateMainStationFromApi, this overwrites type and leaves bit and listened as stored.
     * id is bound in both SET and WHERE, so the key never changes.
     */
    @Query("UPDATE main_radio_list_data SET id=:id , name=:name ,location=:location , url=:url , added=:added , playing=:playing , web=:web , logo=:logo , type=:type WHERE id=:id")
    fun updatMainDataList(
        id: Int,
        name:String?,
        location : String?,
        url : String?,
        added : String?,
        playing : Boolean,
        web : String?,
        logo : String?,
        type : String?
    )

    /**
     * Writes the API's columns of a stored station. bit and type are left as stored, so the row
     * keeps its bitrate and its favourite mark. If no row has the id, nothing is written.
     */
    @Query("UPDATE main_radio_list_data SET name=:name, location=:location, url=:url, added=:added, playing=:playing, web=:web, logo=:logo, listened=:listened WHERE id=:id")
    suspend fun updateMainStationFromApi(
        id: Int, name: String?, location: String?, url: String?, added: String?,
        playing: Boolean, web: String?, logo: String?, listened: String?
    )

    /**
     * Has no ORDER BY, so rows come in whatever order SQLite returns them.
     */
    @Query("select * from main_radio_list_data")
    fun queryListOfRadioData(): LiveData<List<MainRadioListData>>
    /**
     * SQLite column names ignore case, so Name resolves to name. The default binary collation
     * sorts "Zed" before "adom".
     */
    @Query("select * from main_radio_list_data ORDER BY Name ASC")
    fun querySingleListOfRadioData(): LiveData<List<MainRadioListData>>
    @Query("select * from recent_radio_list_data")
    fun queryRecentListOfRadioData(): LiveData<List<RecentRadioListData>>

    @Query("select * from timer_radio_list_data")
    fun queryTImerData(): LiveData<List<TimerData>>
    /**
     * Returns a plain list, so the query runs at once on the caller's thread.
     */
    @Query("select * from data_list_counts")
    fun queryDataListCounts(): List<DataListCounts>
    /**
     * Gives the five rows with the highest ids, largest first.
     */
    @Query("select * from recent_radio_list_data ORDER BY id DESC LIMIT 5")
    fun queryRecentDashboardListOfRadioData(): Flow<List<RecentRadioListData>>

    /**
     * SQLite LIKE ignores case for ASCII, so "%fm%" matches "Joy FM".
     */
    @Query("SELECT * FROM fav_radio_list_data WHERE name LIKE :searcgQuery")
    fun searchFavtDatabase(searcgQuery : String): LiveData<List<FavRadioListData>>

    /**
     * A null pattern makes name LIKE NULL evaluate to NULL, so no rows are returned.
     */
    @Query("SELECT * FROM main_radio_list_data WHERE name LIKE :searcgQuery")
    fun searchMainDatabase(searcgQuery : String?): LiveData<List<MainRadioListData>>

    @Query("SELECT * FROM recent_radio_list_data WHERE name LIKE :searcgQuery")
    fun searchRecentDatabase(searcgQuery : String?): LiveData<List<RecentRadioListData>>
}

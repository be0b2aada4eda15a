/*
 * Room database over five entity tables, reached through the single Dao that getRepositoryDao
 * returns. The companion's invoke lets callers write RadioDatabase(context) and always get the
 * same instance.
 */
package com.dorrelix.android_my_ghana_radios.database

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.dorrelix.android_my_ghana_radios.Dao.Dao
import com.dorrelix.android_my_ghana_radios.entities.DataListCounts
import com.dorrelix.android_my_ghana_radios.entities.FavRadioListData
import com.dorrelix.android_my_ghana_radios.entities.MainRadioListData
import com.dorrelix.android_my_ghana_radios.entities.RecentRadioListData
import com.dorrelix.android_my_ghana_radios.entities.TimerData

@Database(
    entities = [MainRadioListData::class, FavRadioListData::class, RecentRadioListData::class,
        TimerData::class, DataListCounts::class],
    version = 1,
    exportSchema = false
)
abstract class RadioDatabase : RoomDatabase() {

    abstract fun getRepositoryDao(): Dao

    companion object {
        @Volatile
        private var instance: RadioDatabase? = null

        /**
         * One database for the whole app, opened on first use.
         */
        operator fun invoke(context: Context): RadioDatabase = instance ?: synchronized(this) {
            // Checked again under the lock, so two threads that both saw null build only one
            // database; @Volatile makes the stored instance visible to other threads, and the
            // application context keeps no Activity alive.
            instance ?: Room.databaseBuilder(
                context.applicationContext,
                RadioDatabase::class.java,
                "radio_database"
            ).build().also { instance = it }
        }
    }
}

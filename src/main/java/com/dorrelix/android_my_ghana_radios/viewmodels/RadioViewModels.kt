/*
 * Holds the radio app's screen state and plays one stream. At construction it opens the database
 * through Repository and copies the repository's LiveData and Flow sources into its own fields. It
 * then starts background loads for the online station list, the stored counts and, only when a
 * network is found, the suggested stations. Each write or delete runs in its own coroutine on
 * Dispatchers.IO, so callers get no result and two calls have no fixed order. Playback takes the
 * first station in allMainRadioListData and plays it on one shared MediaPlayer, which stop() and
 * onCleared() release.
 */
package com.dorrelix.android_my_ghana_radios.viewmodels

import android.app.Application
import android.content.Context
import android.media.AudioAttributes
import android.media.AudioManager
import android.media.MediaPlayer
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.util.Log

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope

import com.dorrelix.android_my_ghana_radios.Dao.Dao
import com.dorrelix.android_my_ghana_radios.database.RadioDatabase
import com.dorrelix.android_my_ghana_radios.entities.DataListCounts
import com.dorrelix.android_my_ghana_radios.entities.FavRadioListData
import com.dorrelix.android_my_ghana_radios.entities.MainRadioListData
import com.dorrelix.android_my_ghana_radios.entities.NeutralRadioList
import com.dorrelix.android_my_ghana_radios.entities.RecentRadioListData
import com.dorrelix.android_my_ghana_radios.entities.TimerData
import com.dorrelix.android_my_ghana_radios.model.IResponse
import com.dorrelix.android_my_ghana_radios.otherClass.PlayingState
import com.dorrelix.android_my_ghana_radios.repository.Repository

import kotlin.random.Random

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

/**
 * AndroidViewModel supplies the Application, so the context kept here outlives any Activity; every
 * coroutine below runs in viewModelScope and is cancelled when the model is cleared.
 */
class RadioViewModels(application: Application, private val savedStateHandle: SavedStateHandle?) :
    AndroidViewModel(application) {

    var queryListOfRadioDatas: MutableLiveData<List<MainRadioListData>>? = null

    /**
     * mediaPlayer() and stop() share this one player. stop() releases it and assigns a fresh
     * instance, so callers must read this field again after stop() and not keep an older
     * reference.
     */
    var mediaPlayer = MediaPlayer()
    private val context: Context = getApplication<Application>().applicationContext

    var _retrofitRadioList: MutableStateFlow<List<MainRadioListData>> =
        MutableStateFlow(emptyList<MainRadioListData>())
    /**
     * This is the same object as the mutable flow, typed as StateFlow so collectors cannot emit
     * into it; fetchRetrofitonlineData fills it.
     */
    val retrofitRadioList: StateFlow<List<MainRadioListData>> = _retrofitRadioList

    var _mainRadioListData: MutableStateFlow<List<MainRadioListData>> =
        MutableStateFlow(emptyList<MainRadioListData>())
    var mainRadioListData: Flow<List<MainRadioListData>>? = _mainRadioListData


    // FOR IMAGES TO LOAD ONLINE CONTENTS
    var onlineImagesBanner: LiveData<List<IResponse>> = MutableLiveData(emptyList())
    /**
     * The init block below replaces this empty LiveData with the repository's source before
     * construction ends, so observers only ever see the repository's data.
     */
    var queryListOfRadioData: LiveData<List<MainRadioListData>>? = MutableLiveData(emptyList())

    var _queryDataListCounts: MutableStateFlow<List<DataListCounts>> =
        MutableStateFlow(emptyList<DataListCounts>())
    /**
     * fetchDataListcounts fills this flow.
     */
    var queryDataListCounts: Flow<List<DataListCounts>> = _queryDataListCounts

    /**
     * This is set true once the player is prepared. It is set false on an unknown or server-died
     * error, or when setting up the player throws.
     */
    val isPlayingg = MutableLiveData(false)

    /**
     * This is filled from an IO coroutine with postValue, because setValue may only be called on
     * the main thread.
     */
    var _querySuggestionListOfRadioData: MutableLiveData<List<MainRadioListData>> =MutableLiveData(emptyList<MainRadioListData>())
    var querySuggestionListOfRadioData: LiveData<List<MainRadioListData>>? = _querySuggestionListOfRadioData

    var querySingleListOfRadioData: LiveData<List<MainRadioListData>>? = MutableLiveData()

    var _queryRecentDashboardListOfRadioData: MutableStateFlow<List<RecentRadioListData>> =
        MutableStateFlow(emptyList<RecentRadioListData>())
    var queryRecentDashboardListOfRadioData: Flow<List<RecentRadioListData>>? =
        _queryRecentDashboardListOfRadioData

    private var _playRadioData: MutableStateFlow<PlayingState> =
        MutableStateFlow(PlayingState.empty)
    val playingRadioData: StateFlow<PlayingState> = _playRadioData

    val colorTitle by lazy { MutableLiveData<String>() }

    val _allMainRadioListData: MutableStateFlow<List<NeutralRadioList>> =
        MutableStateFlow(emptyList<NeutralRadioList>())
    val allMainRadioListData: StateFlow<List<NeutralRadioList>> = _allMainRadioListData

    fun getAllMainRadioListData(): Flow<List<NeutralRadioList>> = allMainRadioListData

    // The last played station's name, kept across starts
    private val lastStationPrefs = context.getSharedPreferences("last_station", Context.MODE_PRIVATE)
    /**
     * This is read once, at construction. It holds null when no station name has been saved yet.
     */
    val queryLastStation = MutableLiveData(lastStationPrefs.getString("name", null))

    fun lastStation(name: String) = updateLastStation(name)

    fun updateLastStation(name: String) {
        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // so a following read sees the new name.
        lastStationPrefs.edit().putString("name", name).apply()
        // The check stops observers firing when the name is unchanged. Assigning value directly
        // means this must be called on the main thread.
        if (queryLastStation.value != name) queryLastStation.value = name
    }

    val numOfAlarm by lazy { MutableLiveData<String>() }
    val urlTime by lazy { MutableLiveData<String>() }
    val logoTimer by lazy { MutableLiveData<String>() }
    val webTimer by lazy { MutableLiveData<Boolean>() }
    val stationName by lazy { MutableLiveData<String>() }

    val time by lazy { MutableLiveData<String>() }
    val name by lazy { MutableLiveData<String>() }
    val url by lazy { MutableLiveData<String>() }
    val logo by lazy { MutableLiveData<String>() }
    val web by lazy { MutableLiveData<String>() }
    /**
     * It is typed as read-only LiveData, so outside code can observe it but cannot set it.
     */
    val location: LiveData<String> by lazy { MutableLiveData<String>() }
    val id by lazy { MutableLiveData<String>() }

    val showMiniPlayerDashBoard: MutableLiveData<Int> by lazy { MutableLiveData<Int>() }

    /**
     * This is drawn once per view-model instance. The upper bound is exclusive, so the value lies
     * in 20..254.
     */
    val rnds = Random.nextInt(20, 255)
    val favButtonCliced: MutableLiveData<Int> by lazy { MutableLiveData<Int>(0) }

    var repository: Repository
    var queryRecentListOfRadioData: LiveData<List<RecentRadioListData>>?
    var queryTimerData: LiveData<List<TimerData>>?

    init {
        val dao: Dao = RadioDatabase.invoke(application).getRepositoryDao()
        repository = Repository(dao)
        // These assignments replace the placeholder values given in the field declarations with
        // the repository's own sources.
        queryListOfRadioData = repository.queryListOfRadioData
        querySingleListOfRadioData = repository.querySingleListOfRadioData
        queryRecentListOfRadioData = repository.queryRecentListOfRadioData
        queryRecentDashboardListOfRadioData = repository.queryRecentDashboardListOfRadioData
        queryTimerData = repository.queryTimerData


        // Each of these calls launches a coroutine and returns at once, so the three loads run
        // side by side and init does not wait for them.
        fetchRetrofitonlineData()
        fetchDataListcounts()
        // Suggestions are loaded only when a cellular, Wi-Fi or Ethernet network is active at
        // construction. Otherwise the list stays empty until fetchSuggestionRadio is called again.
        if (isNetworkAvailable())
            fetchSuggestionRadio()
    }

    fun fetchRetrofitonlineData() {
        viewModelScope.launch(Dispatchers.IO) {
            val resp = repository.getRadioListOnlineApi()
            // Emitting replaces the StateFlow value; a list equal to the current one does not
            // notify collectors.
            _retrofitRadioList.emit(resp)
            delay(3000)
            // The count is the number of stations in the response, stored with id 0. For example,
            // a list of 12 stations gives a count of 12. It is written 3000 ms after the list is
            // emitted.
            val counts = DataListCounts(0, resp.size.toLong())
            // insertDataListCounts launches its own coroutine, so this write is not awaited here.
            insertDataListCounts(counts)
        }
    }
    fun fetchDataListcounts() {
        viewModelScope.launch(Dispatchers.IO) {
            // Each element is emitted as its own single-element list, so each replaces the last.
            // For example, rows A, B and C leave the flow holding listOf(C) when collection ends.
            repository.queryDataListCounts().asFlow()
                .onStart { }.collect{
                    _queryDataListCounts.emit(listOf(it))
                }
        }
    }

    //QUERY  AND INSERT
    fun fetchSuggestionRadio() {
        viewModelScope.launch(Dispatchers.IO) {
            val suggestionRadio = repository.getSuggestionRadioStation()
            // If two posts come before the main thread runs, observers get only the last list.
            _querySuggestionListOfRadioData.postValue(suggestionRadio)

        }
    }

    //METHODS  AD ENDMETHODS

    fun insertIntoMainStattionDatatbase(mainRadioListData: MainRadioListData) {
        viewModelScope.launch(Dispatchers.IO) {
            // The count stored under id 0 is the character length of the entity's toString(); 40
            // characters gives 40. fetchRetrofitonlineData also writes id 0. Here the count is
            // written before the station in one coroutine, so it finishes first.
            val counts = DataListCounts(0, mainRadioListData.toString().length.toLong())
            repository.insertDataListCounts(counts)
            repository.insertIntoMainStattionDatatbase(mainRadioListData)
        }
    }

    /**
     * Like the other write and delete methods below, this hands the work to the repository on
     * Dispatchers.IO and returns before it is done.
     */
    fun insertIntoTimer(timerData: TimerData) {
        viewModelScope.launch(Dispatchers.IO) {
            repository.insertIntoTimer(timerData = timerData)
        }
    }
    fun insertDataListCounts(dataListCounts: DataListCounts) {
        viewModelScope.launch(Dispatchers.IO) {
            repository.insertDataListCounts(dataListCounts)
        }
    }


    fun deleteIntoMainStattionDatatbase() {
        viewModelScope.launch(Dispatchers.IO) {
            repository.deleteIntoMainStattionDatatbase()
        }
    }

    fun deleteTImerDatatbase(timerData: TimerData) {
        viewModelScope.launch(Dispatchers.IO) {
            repository.deleteTImerDatatbase(timerData = timerData)
        }
    }

        /**
         * The arguments go to the repository by position in this same order, so the two parameter
         * lists must stay aligned.
         */
        fun updatMainDataList(
            id: Int,
            name: String,
            location: String,
            url: String,
            added: String,
            playing: Boolean,
            web: String,
            logo: String,
            type: String
        ) {
            viewModelScope.launch(Dispatchers.IO) {
                repository.updatMainDataList(
                    id,
                    name,
                    location,
                    url, added, playing, web, logo, type
                )

            }
        }

    fun deleteIntoFavStattionDatatbase(favRadioListData: FavRadioListData) {
        viewModelScope.launch(Dispatchers.IO) {
            repository.deleteIntoFavStattionDatatbase(favRadioListData)
        }
    }

    fun insertIntoSingleDatatbase(favRadioListData: FavRadioListData) {
        viewModelScope.launch(Dispatchers.IO) {
            repository.insertIntoSingleDatatbase(favRadioListData)
        }
    }


    fun updateIntoMainStattionDatatbase(mainRadioListData: MainRadioListData) {
        viewModelScope.launch(Dispatchers.IO) {
            repository.updateIntoMainStattionDatatbase(mainRadioListData)
        }
    }

    fun updateMainStationFromApi(mainRadioListData: MainRadioListData) {
        viewModelScope.launch(Dispatchers.IO) {
            repository.updateMainStationFromApi(mainRadioListData)
        }
    }

    fun insertIntoRecentStattionDatatbase(recentRadioListData: RecentRadioListData) {
        viewModelScope.launch(Dispatchers.IO) {
            repository.insertIntoRecentStattionDatatbase(recentRadioListData)
        }
    }

    fun deleteIntoRecentStattionDatatbase(recentRadioListData: RecentRadioListData) {
        viewModelScope.launch(Dispatchers.IO) {
            repository.deleteIntoRecentStattionDatatbase(recentRadioListData)
        }
    }
    fun deleteDataListCount(dataListCounts: DataListCounts) {
        viewModelScope.launch(Dispatchers.IO) {
            repository.deleteDataListCount(dataListCounts)
        }
    }


    /**
     * This returns the repository's LiveData as is and launches no work here. Each call gets
     * whatever object the repository builds for that query.
     */
    fun searchMainDatabase(searcgQuery: String): LiveData<List<MainRadioListData>> {
        return repository.searchMainDatabase(searcgQuery)
    }

    fun searchRecentDatabase(searcgQuery: String): LiveData<List<RecentRadioListData>> {
        return repository.searchRecentDatabase(searcgQuery)
    }

    fun searchFavtDatabase(searcgQuery: String): LiveData<List<FavRadioListData>> {
        return repository.searchFavtDatabase(searcgQuery)
    }

    //THE MEDIA METHOD BEGINS HERE

    fun isNetworkAvailable(): Boolean {
        val connectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // When there is no active network, the capabilities are null and control falls through
            // to return false.
            val activeNetwork =
                connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
            if (activeNetwork != null) {
                // This checks only the transport type, in the order cellular, Wi-Fi, Ethernet; the
                // first match logs its name and returns true. Other transports give false.
                return when {
                    activeNetwork.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> {
                        Log.i(
                            "Internet",
                            "NetworkCapabilities.TRANSPORT_CELLULAR"
                        ); true
                    }
                    activeNetwork.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> {
                        Log.i(
                            "Internet",
                            "NetworkCapabilities.TRANSPORT_WIFI"
                        ); true
                    }
                    activeNetwork.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> {
                        Log.i(
                            "Internet",
                            "NetworkCapabilities.TRANSPORT_ETHERNET"
                        ); true
                    }
                    else -> false
                }
            }
        } else {
            TODO("VERSION.SDK_INT < M")
        }
        return false
    }


    /**
     * Collecting a StateFlow never completes, so this job runs until it is cancelled or
     * viewModelScope is cleared. Each emission is handled in turn, and only the URL of the first
     * entry is ever used. The player is reset first, so a later emission can set a new source.
     */
    fun mediaPlayer(): Job = viewModelScope.launch(Dispatchers.IO) {
        if (allMainRadioListData != null) {
            allMainRadioListData.collect { l ->
                try {
                    if (l.size == 0) {
                        Log.i("TAAG", "No data found")
                    } else if (l.size != 0) {
                        // reset() puts the player back in the idle state, so setDataSource can be
                        // called again for a later emission.
                        mediaPlayer.reset()
                        mediaPlayer.setDataSource("${l.get(0).url}")
                        val audioBuilder = AudioAttributes.Builder()
                        audioBuilder.setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                        audioBuilder.setLegacyStreamType(AudioManager.STREAM_MUSIC)
                        val audioAttributes = audioBuilder.build()

                        mediaPlayer.setAudioAttributes(audioAttributes)

                        // MEDIA PLAYER START AND CALL STATE CHECK
                        mediaPlayer.prepareAsync()

                        // With looping on, the player restarts at the end of the data instead of
                        // completing.
                        mediaPlayer.isLooping = true
                        // The player starts in this callback, after prepareAsync finishes in the
                        // background.
                        mediaPlayer.setOnPreparedListener {
                            it.start()
                            it.start()
                            isPlayingg.value = true
                            Log.i("isPlayingg", "true")
                        }

                        // Returning true marks the error as handled, so the completion listener is
                        // not called. Error codes other than the two listed leave isPlayingg
                        // unchanged.
                        mediaPlayer.setOnErrorListener { mp, what, extra ->
                            when (what) {
                                MediaPlayer.MEDIA_ERROR_UNKNOWN -> isPlayingg.value =
                                    false
                                MediaPlayer.MEDIA_ERROR_SERVER_DIED -> isPlayingg.value = false
                            }
                            true
                        }
                    }
                } catch (e: java.lang.Exception) {
                    // setDataSource and the prepare steps can throw, for example on a malformed
                    // URL. The error is logged and the flag is posted, because this code runs on
                    // an IO thread.
                    Log.i("TAAGError", e.toString())
                    isPlayingg.postValue(false)
                }

            }
        }
    }


    //END MEDIAPLAYER METHOD

    fun onDestroy() {
        // This stops playback but keeps the view model usable, since stop() installs a new player.
        stop()
    }

    override fun onCleared() {
        super.onCleared()
        // After release the player must not be used again; the model is being discarded at this
        // point.
        mediaPlayer.release()
    }

    private fun stop() {
        // The player is paused and stopped before release, and then replaced, so the field never
        // holds a released player after this method.
        mediaPlayer.pause()
        mediaPlayer.stop()
        mediaPlayer.release()
        mediaPlayer = MediaPlayer()
    }

}

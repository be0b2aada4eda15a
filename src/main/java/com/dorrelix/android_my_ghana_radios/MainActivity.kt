package com.dorrelix.android_my_ghana_radios

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope

import com.google.android.gms.ads.MobileAds
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.UpdateAvailability
import com.startapp.sdk.adsbase.StartAppAd
import com.startapp.sdk.adsbase.StartAppSDK
import com.dorrelix.android_my_ghana_radios.entities.DataListCounts
import com.dorrelix.android_my_ghana_radios.entities.MainRadioListData
import com.dorrelix.android_my_ghana_radios.fragments.DashboardFragment
import com.dorrelix.android_my_ghana_radios.fragments.SplashFragment
import com.dorrelix.android_my_ghana_radios.viewmodels.RadioViewModels

import kotlin.random.Random

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class MainActivity : AppCompatActivity() {

    lateinit var _viewModelClass: RadioViewModels

    private var appUpdate: AppUpdateManager? = null
    private val REQUEST_CODE = 100
    private val resumeHandler = Handler(Looper.getMainLooper())

    /**
     * The ViewModel is resolved on first use, so it is only created once the activity exists, and
     * it is kept across configuration changes.
     */
    val viewModelClass: RadioViewModels by lazy {
        ViewModelProvider(this).get(RadioViewModels::class.java)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)


        //declaration for the updatesmanger for google play

        appUpdate = AppUpdateManagerFactory.create(this@MainActivity)


        //hiding the supportactionbar

        supportActionBar!!.hide()

        //disabling startsplash ads for background

        StartAppAd.disableSplash()

        //displaying startapp ads

        StartAppSDK.init(
            this@MainActivity,
            resources.getString(R.string.startapp_app_id),
            true
        )
        StartAppSDK.enableReturnAds(true)


        // The SDK is initialised with the app id before showAd is called.
        StartAppAd.showAd(this@MainActivity)
        MobileAds.initialize(this@MainActivity) {}



        //fetching data from the api




        if (viewModelClass.isNetworkAvailable()) {

            checkUpdate()

            try {

                //inserting into database

                insertIntoDatabase()
                lifecycleScope.launchWhenCreated {

                    // compareDatas starts 3 seconds after the initial fill is launched.
                    // launchWhenCreated pauses while the activity is below CREATED and is
                    // cancelled when it is destroyed.
                    delay(3000)
                    
                    //comparing api data and existing database

                    compareDatas()
                }


                // Replacing android.R.id.content puts the fragment over the whole content area,
                // above the inflated layout.
                supportFragmentManager
                    .beginTransaction()
                    .replace(android.R.id.content, SplashFragment())
                    .commit()

            } catch (e: Exception) {

            }

        } else {
            try {
                supportFragmentManager
                    .beginTransaction()
                    .replace(android.R.id.content, NoSignalWifiFragment())
                    .commit()
            } catch (e: Exception) {

            }
        }


    }

    override fun onResumeFragments() {
        super.onResumeFragments()

        // This runs 3 seconds after every fragment resume, on the main looper, unless the activity
        // is destroyed first.
        resumeHandler.postDelayed({
            val networkAvailable = try {
                viewModelClass.isNetworkAvailable()
            } catch (e: Exception) {
                Log.i("TAG", e.message.toString())
                // If the network check throws, this pass skips both the update check and the
                // navigation.
                return@postDelayed
            }

            try {

                if (networkAvailable) {


                    inProgresscheckUpdate()

                    // Back online on the no-signal screen, the dashboard takes its place.
                    if (supportFragmentManager.findFragmentById(android.R.id.content) is NoSignalWifiFragment)
                        supportFragmentManager
                            .beginTransaction()
                            .replace(android.R.id.content, DashboardFragment())
                            .commit()

                } else {
                    supportFragmentManager
                        .beginTransaction()
                        .replace(android.R.id.content, NoSignalWifiFragment())
                        .commit()
                }

            } catch (e: Exception) {
            }

        }, 3000)


    }

    override fun onDestroy() {
        super.onDestroy()
        resumeHandler.removeCallbacksAndMessages(null)
    }

    // Starts an immediate update when one is available.
    fun checkUpdate() {
        // appUpdate is created in onCreate before either update check can run. A failed info
        // request starts no flow.
        appUpdate!!.appUpdateInfo.addOnSuccessListener { appUpdateInfo ->
            if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE
                && appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)
            ) {
                // This runs only when an update exists and immediate mode is allowed. The outcome
                // comes back tagged with REQUEST_CODE.
                appUpdate!!.startUpdateFlowForResult(
                    appUpdateInfo,
                    AppUpdateType.IMMEDIATE,
                    this@MainActivity,
                    REQUEST_CODE
                )
            }
        }
    }


    // Resumes an immediate update that is already in progress.
    fun inProgresscheckUpdate() {
        appUpdate!!.appUpdateInfo.addOnSuccessListener { appUpdateInfo ->
            if (appUpdateInfo.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS) {
                // DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS marks an immediate update that was
                // started and then left. Relaunching the flow on resume returns the user to it.
                appUpdate!!.startUpdateFlowForResult(
                    appUpdateInfo,
                    AppUpdateType.IMMEDIATE,
                    this@MainActivity,
                    REQUEST_CODE
                )
            }


        }
    }


    fun insertIntoDatabase() {

        lifecycleScope.launchWhenStarted {

            // The observer fires on every change to the stored list, so the API list is inserted
            // only while the table reports empty.
            viewModelClass.queryListOfRadioData!!.observe(this@MainActivity) {

                //filling the database when it is empty

                if (it.size == 0) {
                    Log.i("isJustEmpty", "Empty")

                    viewModelClass.retrofitRadioList.asLiveData()
                        .observe(this@MainActivity) { list ->

                            for (ls in list) {


                                // bit is drawn fresh for each insert: nextInt(20, 255) yields 20
                                // to 254, so a row gets something like "87K".
                                val data = MainRadioListData(
                                    id = ls.id,
                                    name = ls.name,
                                    location = ls.location,
                                    url = ls.url,
                                    added = ls.added,
                                    playing = ls.playing,
                                    web = ls.web,
                                    logo = ls.logo,
                                    type = ls.type,
                                    listened = ls.listened,
                                    bit = "${Random.nextInt(20, 255)}K"
                                )
                                viewModelClass.insertIntoMainStattionDatatbase(data)

                                GlobalScope.launch(Dispatchers.IO) {
                                    delay(3000)

                                }
                            }


                        }
                }

            }

        }


    }

    suspend fun compareDatas() {
        try {
            // countlist[0] needs at least one counts row. An empty list throws, and the
            // surrounding catch ends the comparison.
            viewModelClass.queryDataListCounts.collect { countlist ->
                Log.i("compares","${countlist[0].count}")

                // Counts and rows are rewritten only when the stored count is below the number of
                // stations in the API list. Equal or larger counts leave everything as it is. This
                // collect runs inside the counts collector, which waits until it finishes.
                viewModelClass.retrofitRadioList.collect { list ->

                   if(countlist[0].count == list.size.toLong()){
                       Log.i("compares", "${countlist[0].count} ==yeah== ${list.size}")

                   }else if(countlist[0].count!! >= list.size){

                   }else{
                       Log.i("compares", "${countlist[0].count} ==<== ${list.size}")

                       // The count row is rewritten with the number of stations in the API list,
                       // as compared above. Id 0 lets Room number the new row, so the delete finds
                       // none and the newest row holds the count.
                       val counts = DataListCounts(0,viewModelClass._retrofitRadioList.value.size.toLong() )
                       viewModelClass.deleteDataListCount(counts)
                       delay(3000)
                       viewModelClass.insertDataListCounts(counts)
                       delay(3000)

                       viewModelClass._retrofitRadioList.collect { _list ->
                           for (data in _list){
                               //insert new data into room database
                               val mainData = MainRadioListData(
                                   id = data.id,
                                   name = data.name,
                                   location = data.location,
                                   url = data.url,
                                   added = data.added,
                                   playing = data.playing,
                                   web = data.web,
                                   logo = data.logo,
                                   type = data.type,
                                   listened = data.listened,
                                   bit = "${Random.nextInt(20, 255)}K"
                               )
                               viewModelClass.insertIntoMainStattionDatatbase(mainData)

                               GlobalScope.launch(Dispatchers.IO) {
                                   delay(3000)

                               }
                                updateRecyclerview()

                           }
                       }

                   }

                }


            }
        }catch (e: Exception){

        }




    }

    fun updateRecyclerview(): Job = lifecycleScope.launchWhenCreated {

        viewModelClass.retrofitRadioList.collect {


            for (data in it) {

                // The API item's columns, listened included, are written over the stored row's.
                // bit and type are not: the row keeps the bitrate drawn at its insert and its
                // favourite mark.
                val mainData = MainRadioListData(
                    id = data.id,
                    name = data.name,
                    location = data.location,
                    url = data.url,
                    added = data.added,
                    playing = data.playing,
                    web = data.web,
                    logo = data.logo,
                    listened = data.listened
                )

                viewModelClass.updateMainStationFromApi(mainData)

            }


        }


    }

    //Ensuring that the back press doesnt bring up the old fragment

    override fun onBackPressed() {
    }

}

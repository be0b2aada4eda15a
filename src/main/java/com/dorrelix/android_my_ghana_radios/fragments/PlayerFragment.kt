/*
 * Plays radio streams through one MediaPlayer field and places banner and interstitial ads around
 * the player screen. onViewCreated sets up the action bar and ads, and observes timer entries so
 * that a bottom-sheet player opens when an entry's time equals timeSets. It then collects the view
 * model's station-list flow three times for the list and header, and finally runs player(), which
 * collects the same flow again to wire the play, next and previous buttons. Every play path shares
 * mediaPlayer, the countdown job and the view model's name, which records the chosen station: a
 * list tap sets name and btnPlay plays it. stop() must run before a new data source is set,
 * because it swaps in a fresh Idle player, and onSaveInstanceState registers the timer observer,
 * the click handlers and another player() collection again.
 */
package com.dorrelix.android_my_ghana_radios.fragments

import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.media.AudioManager
import android.media.MediaPlayer
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.MobileAds
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.mopub.common.SdkInitializationListener
import com.mopub.mobileads.MoPubView
import com.startapp.sdk.adsbase.StartAppSDK
import com.dorrelix.android_my_ghana_radios.R
import com.dorrelix.android_my_ghana_radios.databinding.FragmentPlayerBinding
import com.dorrelix.android_my_ghana_radios.entities.NeutralRadioList
import com.dorrelix.android_my_ghana_radios.viewmodels.RadioViewModels
import com.unity3d.ads.UnityAds

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

/**
 * Owns a single mediaPlayer and a single countdown job for all its play paths (bottom sheet, list
 * play button, next, previous). Whatever stop() or the SERVER_DIED retry stores in mediaPlayer is
 * what every later handler uses.
 */
class PlayerFragment : Fragment() {
    /**
     * Set in onCreateView. Reading bind earlier throws UninitializedPropertyAccessException, and
     * it is never cleared, so it keeps the last inflated layout.
     */
    lateinit var _bind: FragmentPlayerBinding
    val bind get() = _bind
    private var moPubBanner: MoPubView? = null
    /**
     * Passed as the test-mode flag of UnityAds.initialize in onCreateView.
     */
    var testMode = false
    /**
     * The timer observers open the bottom sheet only for entries whose time equals this string
     * exactly. Nothing in this class assigns it.
     */
    var timeSets: String? = null
    /**
     * Scoped to the activity, so replacing this fragment with TImerFragment or AlarmListFragment
     * keeps the same RadioViewModels instance and its name and stationName values. It is created
     * on first use, and requireActivity() throws if the fragment is not attached at that moment.
     */
    val viewModelClass: RadioViewModels by lazy {
        ViewModelProvider(requireActivity())[RadioViewModels::class.java]
    }
    /**
     * Starts in the Idle state. stop() and the SERVER_DIED retry replace it, so handlers must read
     * the field each time rather than keep an old instance.
     */
    var mediaPlayer: MediaPlayer = MediaPlayer()
    /** The loading countdown of the stream being prepared; stop() and a prepared stream end it. */
    var countdown: Job? = null
    /**
     * Game id handed to UnityAds.initialize in onCreateView.
     */
    var unityGameID = "YOUR_UNITY_GAME_ID"
    var enableLoad = true
    var bannerId: String = "Banner_Android"
    /**
     * Placement id that loadInterstitiate shows.
     */
    var interstitial_Banner: String = "Interstitial_Android"
    /**
     * Inflates with the fragment's own layoutInflater, not the one passed in, and without a
     * parent. It then initializes Unity Ads, which happens again each time the view is recreated.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _bind = FragmentPlayerBinding.inflate(layoutInflater)


        UnityAds.initialize(requireActivity(),unityGameID,testMode)


        return bind.root

    }

    /**
     * Shows the interstitial at once when Unity Ads reports it is initialized. Otherwise it posts
     * one show attempt 5000 ms later, and that attempt is made whether or not initialization has
     * finished by then. The list collector calls this on every station-list emission that has
     * items.
     */
    fun loadInterstitiate(){

        try {

            if (UnityAds.isInitialized()) {
                UnityAds.show(requireActivity(),interstitial_Banner)
            } else {
                // Looper.myLooper()!! needs a thread with a Looper. Without one it throws, and the
                // empty catch swallows that, as it does any failure of show.
                Handler(Looper.myLooper()!!).postDelayed({
                    UnityAds.show(requireActivity(),interstitial_Banner)
                },5000)
            }
        }catch (e:Exception){

        }

    }

    /**
     * Runs in this order: action bar, ads, timer observer, three list collectors, button handlers,
     * then player(). The collectors only collect while the fragment is at least STARTED.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Enables onOptionsItemSelected for the home arrow. The casts and !! calls need an
        // AppCompatActivity host with a support action bar, otherwise they throw.
        setHasOptionsMenu(true)
        (activity as AppCompatActivity).supportActionBar!!.show()
        (activity as AppCompatActivity).supportActionBar!!.title = "Player"
        (activity as AppCompatActivity).supportActionBar!!.setDisplayHomeAsUpEnabled(true)

        // Starts the Mobile Ads SDK with an empty completion callback. The loadAd calls below are
        // made right away without waiting for that callback.
        MobileAds.initialize(requireContext()) {}
        val adView = AdView(requireContext())
        adView.adSize = AdSize.BANNER
        adView.adUnitId = "2131820734"


        // Both banners come from the layout and are loaded with the same AdRequest.
        val adr: AdView = view.findViewById(R.id.adViewp)
        val adView1: AdView = view.findViewById(R.id.adViewpp)
        val adRequest = AdRequest.Builder().build()

        adr.loadAd(adRequest)
        adView1.loadAd(adRequest)

        // Only adr gets a listener. When adr loads or opens, the two startAppBanner views are
        // hidden, and when it fails they are shown in its place. adView1's outcome changes nothing
        // here, and clicks and closes are ignored.
        adr.adListener = object : com.google.android.gms.ads.AdListener() {
            override fun onAdLoaded() {
                bind.startAppBannerPT.visibility = View.GONE
                bind.startAppBannerPd.visibility = View.GONE
            }

            override fun onAdFailedToLoad(adError: LoadAdError) {
                bind.startAppBannerPT.visibility = View.VISIBLE
                bind.startAppBannerPd.visibility = View.VISIBLE
            }

            override fun onAdOpened() {
                bind.startAppBannerPT.visibility = View.GONE
                bind.startAppBannerPd.visibility = View.GONE
            }

            override fun onAdClicked() {
            }

            override fun onAdClosed() {
            }
        }

        // Initializes the StartApp SDK with the given id and a true flag, after both banner
        // requests have already been sent.
        StartAppSDK.init(requireContext(),"2131820732", true);


        // queryTimerData!! throws if the view model holds null. On each emission, every timer
        // entry whose time equals timeSets opens its own new bottom sheet and posts a
        // notification. The observer ends when the view is destroyed, because it is tied to
        // viewLifecycleOwner.
        viewModelClass.queryTimerData!!.observe(viewLifecycleOwner) { timer ->
            timer.forEach { itt ->
                if (itt.time == timeSets){
                    // The observer already runs on the main thread, where runOnUiThread runs the
                    // block at once. Setting name here also makes the fragment's own play button
                    // pick this station.
                    requireActivity().runOnUiThread {
                        viewModelClass.name.value = itt.stationName
                        // A fresh sheet is made for each match. No field keeps a reference to it,
                        // so only its own listeners can hide it.
                        val bottomSheet = BottomSheetDialog(requireContext())
                        bottomSheet.setContentView(R.layout.activity_dialgue_toast)
                        // The size is in pixels, so how large the sheet looks changes with screen
                        // density.
                        bottomSheet.window!!.setLayout(600, 400)
                        // Back presses and outside taps don't close the sheet. The close_player
                        // button is its way out.
                        bottomSheet.setCancelable(false)
                        bottomSheet.findViewById<TextView>(R.id.station_title_name)!!
                            .setText(itt.stationName)
                        // Recolours the title in the fragment's layout, found through view, not
                        // the title on the sheet.
                        requireActivity().runOnUiThread {
                            view.findViewById<TextView>(R.id.station_title_name).setTextColor(
                                Color.parseColor("#3399CC")
                            )
                        }

                        // logo!! throws if the sheet layout lacks stationLogo. Glide loads
                        // itt.logo cropped to a circle.
                        val logo = bottomSheet.findViewById<ImageView>(R.id.stationLogo)
                        Glide.with(requireContext()).load(itt.logo)
                            .circleCrop().into(logo!!)

                        bottomSheet.show()
                        // Close shows the play button again and hides the sheet without dismissing
                        // it. It then calls onDestroy() directly, which runs stop(): the countdown
                        // ends and the player is released and replaced by a fresh Idle one.
                        bottomSheet.findViewById<ImageView>(R.id.close_player)!!.setOnClickListener {
                            bottomSheet.findViewById<ImageView>(R.id.btnPlayRadio)!!.visibility = View.VISIBLE
                            bottomSheet.hide()
                            onDestroy()
                        }

                        // Feedback dialog. Cancel does nothing, and Send Feedback opens the app's
                        // store page with ACTION_VIEW. startActivity throws
                        // ActivityNotFoundException if no app handles that intent.
                        bottomSheet.findViewById<ImageView>(R.id.btnEdit)!!.setOnClickListener {
                            val builder = AlertDialog.Builder(requireContext())
                            builder.setTitle("FeedBack")
                            builder.setMessage("Please let us know what you think about this app and rate us.")
                            builder.setNegativeButton("Cancel") { _, _ -> }
                            builder.setPositiveButton("Send Feedback") { _, _ ->
                                val openPlayStore =
                                    Intent(Intent.ACTION_VIEW).apply {
                                        data =
                                            Uri.parse("https://play.google.com/store/apps/details?id=${requireContext().packageName}")
                                    }
                                requireContext().startActivity(openPlayStore)
                            }
                            builder.show()
                        }
                        // Stop swaps the stop button for play and ends playback through
                        // onDestroy() and stop(). It works like close but leaves the sheet
                        // showing.
                        bottomSheet.findViewById<ImageView>(R.id.btnStopRadio)!!.setOnClickListener {
                            bottomSheet.findViewById<ImageView>(R.id.btnPlayRadio)!!.visibility = View.VISIBLE
                            bottomSheet.findViewById<ImageView>(R.id.btnStopRadio)!!.visibility = View.GONE
                            onDestroy()
                        }
                        // Each press posts the notification first. It then plays either in a
                        // WebView dialog or through mediaPlayer, depending on the station name.
                        bottomSheet.findViewById<ImageView>(R.id.btnPlayRadio)!!
                            .setOnClickListener {
                                BroadCasterNotification().notificationsAlert(
                                    requireContext(),
                                    null,
                                    itt.stationName
                                )
                                // A station whose name is the exact string "true" opens as a web
                                // page after a confirm dialog, and any other name goes through
                                // mediaPlayer below. The list's btnPlay makes the same test on the
                                // trimmed name.
                                if (itt.stationName == "true"){
                                    try{
                                        val adBuilder = AlertDialog.Builder(it.context)
                                        adBuilder.setTitle(itt.stationName.toString())
                                        adBuilder.setMessage("Please wait for it to finish, Streaming depends on the speed of your internet....")
                                        adBuilder.setPositiveButton("Continue"){ _: DialogInterface, _: Int ->
                                            val webDialog = Dialog(it.context, R.style.DialogTheme)
                                            webDialog.setContentView(R.layout.my_web_player_layout)
                                            val webView = webDialog.findViewById<WebView>(R.id.wbView)
                                            val webSettings = webView.settings
                                            webSettings.javaScriptEnabled = true
                                            webSettings.builtInZoomControls = false
                                            webSettings.setSupportZoom(false)
                                            webSettings.javaScriptCanOpenWindowsAutomatically = true
                                            webSettings.allowFileAccess = true
                                            webSettings.domStorageEnabled = true
                                            webView.loadUrl(itt.url.toString())
                                            webView.webViewClient = WebViewClient()
                                            webDialog.show()
                                        }

                                        adBuilder.show()
                                    }catch (e:Exception){
                                        Toast.makeText(it.context,e.toString(),Toast.LENGTH_LONG).show()
                                    }
                                }else{

                                    // The prepared listener hides this loading label again. An
                                    // error only changes its text and leaves it visible.
                                    bottomSheet.findViewById<TextView>(R.id.station_loading)!!
                                        .visibility = View.VISIBLE
                                    // Gives the stream 101 one-second ticks (100 down to 0
                                    // inclusive) on the main thread, which owns the sheet's views,
                                    // unless the stream is prepared or stopped first. At r == 0 the
                                    // label changes, and 2 s later, about 103 s after the press,
                                    // the play button stops accepting clicks.
                                    countdown?.cancel()
                                    countdown = GlobalScope.launch(Dispatchers.Main) {

                                        for (r in 100 downTo 0) {
                                            delay(1000)
                                            bottomSheet.findViewById<TextView>(R.id.station_loading)!!.text =
                                                "Station loading: $r"
                                            if (r == 0) {
                                                bottomSheet.findViewById<TextView>(R.id.station_loading)!!.text =
                                                    "Station not reachable."
                                                delay(2000)
                                                it.isClickable = false
                                            }
                                        }

                                    }

                                    // reset() makes the player Idle again, in case an earlier
                                    // tap is still preparing.
                                    mediaPlayer.reset()
                                    // After reset() the player is Idle, so setDataSource is
                                    // allowed here. itt.url.toString() turns a null url into the
                                    // text "null".
                                    mediaPlayer.setDataSource(itt.url.toString())
                                    mediaPlayer.setAudioStreamType(
                                        AudioManager.STREAM_MUSIC
                                    )
                                    // Preparation runs in the background, and its outcome comes
                                    // back through the prepared or error listener set just below.
                                    // Those listeners replace any that an earlier press set on the
                                    // same player.
                                    mediaPlayer.prepareAsync()
                                    mediaPlayer.isLooping = true
                                    // On success this ends the countdown, shows stop, and hides
                                    // play and the loading label. It also makes the play button
                                    // clickable again if a countdown that ran out had disabled it.
                                    mediaPlayer.setOnPreparedListener { mediaPlayer ->
                                        mediaPlayer.start()
                                        mediaPlayer.start()
                                        countdown?.cancel()

                                        bottomSheet.findViewById<ImageView>(R.id.btnStopRadio)!!.visibility =
                                            View.VISIBLE
                                        bottomSheet.findViewById<ImageView>(R.id.btnPlayRadio)!!.visibility =
                                            View.GONE

                                        bottomSheet.findViewById<TextView>(R.id.station_loading)!!
                                            .visibility = View.GONE

                                        it.isClickable = true
                                    }
                                    // Ends the countdown on any error. For MEDIA_ERROR_UNKNOWN and
                                    // SERVER_DIED the label asks the user to try again, while
                                    // other codes leave the last countdown text. Returning true
                                    // marks the error as handled, so MediaPlayer does not go on to
                                    // call an OnCompletionListener.
                                    mediaPlayer.setOnErrorListener { _: MediaPlayer?, `what`: Int, _: Int ->
                                        countdown?.cancel()
                                        when (`what`) {
                                            MediaPlayer.MEDIA_ERROR_UNKNOWN -> bottomSheet.findViewById<TextView>(
                                                R.id.station_loading
                                            )!!
                                                .text =
                                                "Station not available, Try again"
                                            MediaPlayer.MEDIA_ERROR_SERVER_DIED -> bottomSheet.findViewById<TextView>(
                                                R.id.station_loading
                                            )!!
                                                .text =
                                                "Station not available, Try again"
                                        }
                                        true
                                    }
                                }
                            }
                        // Stores the station's name in the view model's stationName for the timer
                        // screen, replaces the activity's whole content with TImerFragment, and
                        // hides the sheet. Playback is not stopped here, and the cast throws if
                        // the context is not an AppCompatActivity.
                        bottomSheet.findViewById<ImageView>(R.id.btnTimer)!!.setOnClickListener {
                            viewModelClass.stationName.value = itt.stationName.toString()
                            (context as AppCompatActivity).supportFragmentManager
                                .beginTransaction().replace(android.R.id.content, TImerFragment())
                                .commit()
                            bottomSheet.hide()
                        }

                        // Works like the timer button, but opens AlarmListFragment and leaves the
                        // view model untouched.
                        bottomSheet.findViewById<TextView>(R.id.alarm_list_img)!!.setOnClickListener {
                            (context as AppCompatActivity).supportFragmentManager
                                .beginTransaction().replace(
                                    android.R.id.content,
                                    AlarmListFragment()
                                ).commit()
                            bottomSheet.hide()
                        }

                        // Shares plain text that names the station and includes the app's store
                        // link, built from the running package name.
                        bottomSheet.findViewById<TextView>(R.id.shareapp)!!.setOnClickListener {
                            val sharein = Intent(Intent.ACTION_SEND)
                            sharein.putExtra(
                                Intent.EXTRA_TEXT,
                                "Try this new app, ${itt.stationName}" +
                                        "\nand stream all Ghana radio station for free\nUse this link\n${"https://play.google.com/store/apps/details?id=${requireContext().packageName}"}"
                            )
                            sharein.type = "text/plain"
                            // Sent without a chooser. It throws ActivityNotFoundException if no
                            // app accepts plain-text sends.
                            startActivity(sharein)
                        }
                    }
                    // Runs for each matching entry on every emission. The sheet's play button
                    // makes a separate call of its own when pressed.
                    BroadCasterNotification().notificationsAlert(
                        requireContext(),
                        null,
                        itt.stationName
                    )
                }
            }
        }
        // The header (title, logo, big image and the player buttons) follows the station played.
        lifecycleScope.launchWhenStarted {
            viewModelClass.allMainRadioListData.collect(StationListCollector(this@PlayerFragment, view))
        }
        // A separate collection of the same flow. launchWhenStarted suspends it while the fragment
        // is below STARTED and cancels it when the lifecycle is destroyed.
        lifecycleScope.launchWhenStarted {
            viewModelClass.allMainRadioListData.collect(BigImageCollector(view, this@PlayerFragment))
        }
        lifecycleScope.launchWhenStarted {
            // The third collection. On each emission it shows notFoundImage for a null or empty
            // list and hides it otherwise, then builds a new adapter from that list.
            viewModelClass.allMainRadioListData.collect{ stations->
                if (stations.isNullOrEmpty()){
                    view.findViewById<ImageView>(R.id.notFoundImage).visibility = View.VISIBLE
                }else{
                    view.findViewById<ImageView>(R.id.notFoundImage).visibility = View.GONE
                }
                // A new adapter is built for each emission, so its click listener and item count
                // match the latest list.
                val rAdapter = RadioListAdapterUi(stations)
                // A row tap only records the station in the view model. Playback starts when
                // btnPlay is pressed, and that handler looks up this name. A null row sets name to
                // null and shows a toast.
                rAdapter.setOnItemClickListener{mainRadioPlaylist->

                    viewModelClass.name.value = mainRadioPlaylist?.name

                    // Logs the tapped item, which prints "null" for a null row.
                    Log.i("Tag", mainRadioPlaylist.toString())


                    if (mainRadioPlaylist == null) {

                        Toast.makeText(
                            requireContext(),
                            "No station ",
                            Toast.LENGTH_SHORT
                        ).show()
                    }

                }


                // Every emission with at least one item requests an interstitial. Ads therefore
                // follow list updates, not user actions.
                if (rAdapter.isInitialized){

                    rAdapter.itemCount?.let {
                        if (it >0)
                            loadInterstitiate()
                    }

                }

                // The adapter is attached only when the list has items. After an empty emission,
                // the previous adapter and its rows stay in place while notFoundImage is shown.
                if (rAdapter.itemCount > 0) {
                    view.findViewById<RecyclerView>(R.id.recycler_view).apply {
                        layoutManager = LinearLayoutManager(
                            requireContext(),
                            LinearLayoutManager.VERTICAL,
                            false
                        )
                        adapter = rAdapter
                    }
                }
            }

        }


        // Opens the alarm list over the whole content and stops playback through onDestroy() and
        // stop().
        view.findViewById<TextView>(R.id.alarm_list_img).setOnClickListener {
                requireActivity().supportFragmentManager
                    .beginTransaction().replace(android.R.id.content, AlarmListFragment()).commit()
            onDestroy()
        }
        // Shares a generic invitation with the store link. The sheet's share button names the
        // station instead.
        view.findViewById<TextView>(R.id.shareapp).setOnClickListener {
            val sh = Intent(Intent.ACTION_SEND)
            sh.putExtra(
                Intent.EXTRA_TEXT,
                "Try this new app, Radio Station app\nand stream all radio station for free\nUse this link\n${"https://play.google.com/store/apps/details?id=${requireContext().packageName}"}"
            )
            sh.type = "text/plain"
            requireContext().startActivity(sh)

        }
        // Replaces the content with SendEmailFragment. Playback is not stopped.
        view.findViewById<ImageView>(R.id.btnEmail).setOnClickListener {
            requireActivity().supportFragmentManager
                .beginTransaction().replace(android.R.id.content, SendEmailFragment()).commit()
        }
        // The same feedback dialog as the sheet's edit button: Send Feedback opens the store page,
        // and Cancel does nothing.
        view.findViewById<ImageView>(R.id.btnEdit).setOnClickListener {
            val builder = AlertDialog.Builder(requireContext())
            builder.setTitle("FeedBack")
            builder.setMessage("Please let us know what you think about this app and rate us.")
            builder.setNegativeButton("Cancel") { _, _ -> }
            builder.setPositiveButton("Send Feedback") { _, _ ->
                val openPlayStore =
                    Intent(Intent.ACTION_VIEW).apply {
                        data =
                            Uri.parse("https://play.google.com/store/apps/details?id=${requireContext().packageName}")
                    }
                requireContext().startActivity(openPlayStore)
            }
            builder.show()
        }
        // Starts player() from GlobalScope on the IO dispatcher. player() only launches a
        // collection in lifecycleScope, which runs on the main thread and is cancelled with the
        // fragment, so its view work happens on main.
        GlobalScope.launch(Dispatchers.IO) {
            player(view)
        }

    }



    /**
     * The home arrow replaces the content with DashboardFragment and stops playback through
     * onDestroy() and stop(). The result of super is returned either way, and Fragment's version
     * returns false.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when(item.itemId){
            android.R.id.home->{
                requireActivity().supportFragmentManager
                    .beginTransaction().replace(android.R.id.content, DashboardFragment()).commit()
                onDestroy()
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Several click handlers also call this directly to stop playback, so stop() can run many
     * times. Each run releases the current player and leaves a fresh Idle one.
     */
    override fun onDestroy() {
        super.onDestroy()
        stop()
    }

    /**
     * Ends the loading countdown, pauses, stops and releases the current player, then puts a new
     * Idle instance in its place. A released MediaPlayer can't be reused, and the next
     * setDataSource needs a fresh one.
     */
    private fun stop() {
        countdown?.cancel()
        mediaPlayer.pause()
        mediaPlayer.stop()
        mediaPlayer.release()
        mediaPlayer = MediaPlayer()
    }

    /**
     * Launches one collection of the station list in lifecycleScope and returns at once, so the
     * try only covers starting it. Exceptions inside the collector or the click handlers are not
     * caught here. Each emission re-binds nextSong, previousSong and btnPlay to a snapshot of that
     * list.
     */
    suspend fun player(view: View) {
        try {
            lifecycleScope.launch {
                viewModelClass.allMainRadioListData.collect { list->
                    var count = 0
                    var position = 0
                    if (list.isNullOrEmpty()){
                        view.findViewById<ImageView>(R.id.notFoundImage).visibility = View.VISIBLE
                    }else{
                        view.findViewById<ImageView>(R.id.notFoundImage).visibility = View.GONE
                    }


                    // Copies the emitted list so the handlers index a fixed snapshot even if the
                    // flow emits again.
                    val mainRadioList: ArrayList<NeutralRadioList?> = list.toCollection(
                        ArrayList<NeutralRadioList?>()
                    )

                    // Next calls stop() first, then plays the station count places after the one
                    // named in the view model. Example: with the name at index 2, a first press
                    // gives count 1 and index 3, whose name is then posted. count keeps growing,
                    // so the following press adds 2 to the new index. A name that is not in the
                    // list gives index -1, so a first press plays index 0.
                    view.findViewById<TextView>(R.id.nextSong).setOnClickListener {
                        try {
                            stop()
                            count += 1
                            val songsList = ArrayList<String?>()
                            mainRadioList.forEach {
                                songsList.add(it?.name)
                            }
                            // Names are compared by equality, so when names repeat, indexOf picks
                            // the first match.
                            val sNameIndex = songsList.indexOf(viewModelClass.name.value)
                            position = sNameIndex.plus(count)
                            // null when the index is past the end of the list
                            val next = songsList.getOrNull(sNameIndex+count)
                            // Shows the next name before playback starts. Past the end of the list
                            // it shows empty text, then mainRadioList[position] throws and the
                            // catch shows "Error playing", with the old stream already stopped.
                            view.findViewById<TextView>(R.id.station_title_name).text = next
                            // postValue applies the name later on the main thread, so name.value
                            // still holds the old station right after this line.
                            viewModelClass.name.postValue(mainRadioList[position]?.name.toString())
                            view.findViewById<TextView>(R.id.station_title_name).text = next
                            // Sets the source on the fresh player that stop() left.
                            mediaPlayer.setDataSource(mainRadioList[position]?.url)
                            mediaPlayer.setAudioStreamType(
                                AudioManager.STREAM_MUSIC
                            )
                            // Next stays disabled until the prepared or error listener re-enables
                            // it, so a second press can't start while this stream is preparing.
                            view.findViewById<TextView>(R.id.nextSong).isEnabled = false
                            mediaPlayer.prepareAsync()
                            mediaPlayer.isLooping = true
                            // On success this shows pause, hides play and previous, re-enables
                            // next, posts a notification with the station name, and hides the
                            // progress bar.
                            mediaPlayer.setOnPreparedListener { mP: MediaPlayer ->
                                mP.start()
                                mP.start()
                                view.findViewById<ImageView>(R.id.btnPause).visibility =
                                    View.VISIBLE
                                view.findViewById<ImageView>(R.id.btnPlay).visibility =
                                    View.GONE
                                view.findViewById<TextView>(R.id.nextSong).isEnabled = true
                                view.findViewById<TextView>(R.id.previousSong).visibility =
                                    View.GONE
                                BroadCasterNotification().notificationsAlert(
                                    requireContext(),
                                    null,
                                    mainRadioList[position]?.name.toString()
                                )
                                view.findViewById<ProgressBar>(R.id.playproBar).visibility =
                                    View.GONE
                            }
                            // A stream that fails to prepare gives next back too.
                            mediaPlayer.setOnErrorListener { _, _, _ ->
                                view.findViewById<TextView>(R.id.nextSong).isEnabled = true
                                true
                            }
                        }catch (e: Exception){
                            Toast.makeText(view.context,"Error playing", Toast.LENGTH_SHORT).show()
                        }
                    }
                    // Previous works from the title on screen, not from the view model's name, so
                    // it follows whatever next or play last displayed.
                    view.findViewById<TextView>(R.id.previousSong).setOnClickListener {
                        try {
                            var currentSong = view.findViewById<TextView>(R.id.station_title_name).text
                            // first() throws NoSuchElementException when no station carries the
                            // shown title, and the catch reports that as "Error playing". A null
                            // id is treated as 1.
                            val currentSid = mainRadioList.first { it?.name == currentSong }!!.id
                            val sidInt: Int = currentSid ?: 1

                            // An id of 1 counts as the first station. Previous is hidden and next
                            // is shown, and playback is left unchanged.
                            if (sidInt == 1) {
                                view.findViewById<TextView>(R.id.previousSong).visibility = View.GONE
                                view.findViewById<TextView>(R.id.nextSong).visibility = View.VISIBLE
                            } else {
                                // stop() ends the current stream before the earlier station is
                                // loaded.
                                stop()
                                // The station listed before the one shown. Before the first one
                                // the index is -1, and the lookup below throws into "Error playing".
                                position = mainRadioList.indexOfFirst { it?.name == currentSong } - 1
                                currentSong = mainRadioList[position]?.name.toString()
                                view.findViewById<TextView>(R.id.station_title_name).text =
                                    currentSong.toString()
                                mediaPlayer.setDataSource(mainRadioList[position]?.url)
                                mediaPlayer.setAudioStreamType(
                                    AudioManager.STREAM_MUSIC
                                )
                                mediaPlayer.prepareAsync()
                                mediaPlayer.isLooping = true
                                // On success this shows and re-enables both next and previous,
                                // shows pause instead of play, posts a notification, and hides the
                                // progress bar.
                                mediaPlayer.setOnPreparedListener { mP: MediaPlayer ->
                                    mP.start()
                                    mP.start()
                                    view.findViewById<ImageView>(R.id.btnPause).visibility =
                                        View.VISIBLE
                                    view.findViewById<ImageView>(R.id.btnPlay).visibility =
                                        View.GONE
                                    view.findViewById<TextView>(R.id.nextSong).isEnabled = true
                                    view.findViewById<TextView>(R.id.previousSong).isEnabled = true
                                    view.findViewById<TextView>(R.id.previousSong).visibility =
                                        View.VISIBLE
                                    view.findViewById<TextView>(R.id.nextSong).visibility =
                                        View.VISIBLE
                                    BroadCasterNotification().notificationsAlert(
                                        requireContext(),
                                        null,
                                        mainRadioList.get(position)?.name.toString()
                                    )
                                    view.findViewById<ProgressBar>(R.id.playproBar).visibility =
                                        View.GONE
                                }
                            }
                        }catch (e: Exception){
                            Toast.makeText(view.context,"Error playing", Toast.LENGTH_SHORT).show()
                        }
                    }


                    view.findViewById<ImageView>(R.id.btnPlay)
                        .setOnClickListener(View.OnClickListener {
                            // The station chosen by a row tap, by the timer sheet, or by the next
                            // button's posted name.
                            val current = viewModelClass.name.value
                            // The station's 1-based position in the list, so position 1 reads
                            // mainRadioList[0]. With no station of the current name, as before one
                            // is chosen, a toast says so.
                            val station = mainRadioList.firstOrNull { it?.name == current }
                                ?: return@OnClickListener Toast.makeText(requireContext(), "No station ", Toast.LENGTH_SHORT).show()
                            val currentPosition = mainRadioList.indexOf(station) + 1
                            view.findViewById<TextView>(R.id.station_title_name).setText(
                                current.toString()
                            )

                            // For the trimmed name "true", the web player dialog opens with this
                            // station's url, the same way the sheet does it.
                            if (current.toString().trim() == "true") {
                                try {
                                    val adBuilder = AlertDialog.Builder(view.context)
                                    adBuilder.setTitle(current.toString())
                                    adBuilder.setMessage("Please wait for it to finish, Streaming depends on the speed of your internet....")
                                    adBuilder.setPositiveButton("Continue") { _: DialogInterface, _: Int ->
                                        val webDialog = Dialog(view.context, R.style.DialogTheme)
                                        webDialog.setContentView(R.layout.my_web_player_layout)
                                        val webView = webDialog.findViewById<WebView>(R.id.wbView)
                                        val webSettings = webView.settings
                                        webSettings.javaScriptEnabled = true
                                        webSettings.builtInZoomControls = false
                                        webSettings.setSupportZoom(false)
                                        webSettings.javaScriptCanOpenWindowsAutomatically = true
                                        webSettings.allowFileAccess = true
                                        webSettings.domStorageEnabled = true
                                        webView.loadUrl(
                                            mainRadioList[currentPosition - 1]?.url.toString()
                                        )
                                        webView.webViewClient = WebViewClient()
                                        webDialog.show()
                                    }

                                    adBuilder.show()
                                } catch (e: Exception) {
                                    Toast.makeText(view.context, e.toString(), Toast.LENGTH_LONG)
                                        .show()
                                }
                            } else {
                                // The progress bar stays visible until the stream is prepared, the
                                // watchdog runs out, or the SERVER_DIED branch hides it.
                                view.findViewById<ProgressBar>(R.id.playproBar).visibility =
                                    View.VISIBLE
                                // A fresh player, as the one playing or still preparing can't take
                                // a new source.
                                stop()
                                // The string template turns a null url into the text "null".
                                mediaPlayer.setDataSource("${mainRadioList[currentPosition - 1]?.url}")
                                mediaPlayer.setAudioStreamType(
                                    AudioManager.STREAM_MUSIC
                                )
                                mediaPlayer.prepareAsync()
                                mediaPlayer.isLooping = true
                                // Watchdog on the main thread. It has 16 iterations with a 1 s
                                // delay before each, so the i == 0 branch runs about 16 s after
                                // the press, unless the stream is prepared or stopped first.
                                countdown = GlobalScope.launch(Dispatchers.Main) {

                                    // stop() above has already cancelled the previous countdown,
                                    // so no earlier one is left running when this job replaces it.
                                    for (i in 15 downTo 0) {
                                        delay(1000)
                                        // On the last tick only the progress bar and a toast
                                        // change. The player keeps preparing and may still start
                                        // later.
                                        if (i == 0) {
                                            view.findViewById<ProgressBar>(R.id.playproBar).visibility =
                                                View.GONE
                                            Toast.makeText(
                                                view.context,
                                                "Please try again later.",
                                                Toast.LENGTH_SHORT
                                            ).show()
                                        }
                                    }


                                }
                                // Ends the watchdog, shows pause instead of play, shows and
                                // enables next and previous, posts a notification with the station
                                // name, and hides the progress bar.
                                mediaPlayer.setOnPreparedListener { mP: MediaPlayer ->
                                    mP.start()
                                    mP.start()
                                    countdown?.cancel()
                                    view.findViewById<ImageView>(R.id.btnPause).visibility =
                                        View.VISIBLE
                                    view.findViewById<ImageView>(R.id.btnPlay).visibility =
                                        View.GONE
                                    view.findViewById<TextView>(R.id.nextSong).isEnabled = true
                                    view.findViewById<TextView>(R.id.previousSong).isEnabled = true
                                    view.findViewById<TextView>(R.id.previousSong).visibility =
                                        View.VISIBLE
                                    view.findViewById<TextView>(R.id.nextSong).visibility =
                                        View.VISIBLE
                                    BroadCasterNotification().notificationsAlert(
                                        requireContext(),
                                        null,
                                        mainRadioList[currentPosition - 1]?.name.toString()
                                    )
                                    view.findViewById<ProgressBar>(R.id.playproBar).visibility =
                                        View.GONE
                                }
                                // Acts only on SERVER_DIED and UNSUPPORTED, and does nothing for
                                // other codes. Returning false lets MediaPlayer go on to call an
                                // OnCompletionListener if one is set.
                                mediaPlayer.setOnErrorListener { _: MediaPlayer?, w: Int, _: Int ->
                                    when (w) {
                                        MediaPlayer.MEDIA_ERROR_SERVER_DIED -> {
                                            // position is the index left by the last next or
                                            // previous press in this emission, not
                                            // currentPosition.
                                            if (position - 1 > mainRadioList.size) {
                                                view.findViewById<ProgressBar>(R.id.playproBar).visibility =
                                                    View.VISIBLE

                                                GlobalScope.launch(
                                                    Dispatchers.IO
                                                ) {
                                                    var i = 20
                                                    while (i > 0) {
                                                        viewModelClass.name.postValue(
                                                            mainRadioList[currentPosition - 1]?.name.toString()
                                                        )
                                                        view.findViewById<TextView>(R.id.station_title_name).text =
                                                            mainRadioList[currentPosition - 1]?.name.toString()
                                                        view.findViewById<TextView>(R.id.station_title_name).isClickable =
                                                            false
                                                        delay(300000)
                                                        i -= 1
                                                    }


                                                }
                                                mediaPlayer.setDataSource("Error")
                                                viewModelClass.name.postValue("")
                                                view.findViewById<TextView>(R.id.station_title_name).text =
                                                    mainRadioList[position]?.name.toString()

                                            }

                                            // Clears the current name and hides the progress bar,
                                            // next and previous, until a retry succeeds or another
                                            // play starts.
                                            viewModelClass.name.postValue("")
                                            view.findViewById<ProgressBar>(R.id.playproBar).visibility =
                                                View.GONE

                                            view.findViewById<TextView>(R.id.previousSong).visibility =
                                                View.GONE
                                            view.findViewById<TextView>(R.id.nextSong).visibility =
                                                View.GONE

                                            // Retry the station after a delay
                                            val handler = Handler(Looper.myLooper()!!)
                                            // The retry runs once, 8000 ms later, on the Looper of
                                            // the thread that delivered the error callback.
                                            handler.postDelayed({
                                                // Release the failed player and start again with a new one
                                                try {
                                                    mediaPlayer.release()
                                                    // A new player is needed for each data source
                                                    mediaPlayer =
                                                        MediaPlayer()
                                                    mediaPlayer.setAudioStreamType(
                                                        AudioManager.STREAM_MUSIC
                                                    )
                                                    mediaPlayer.setDataSource("${mainRadioList[currentPosition - 1]?.url}")
                                                    mediaPlayer.setAudioStreamType(
                                                        AudioManager.STREAM_MUSIC
                                                    )
                                                    mediaPlayer.prepareAsync()
                                                    // On success only the progress bar is hidden. Next,
                                                    // previous and the cleared name stay as the error
                                                    // branch left them.
                                                    mediaPlayer.setOnPreparedListener { player ->
                                                        player.start()
                                                        view.findViewById<ProgressBar>(R.id.playproBar).visibility =
                                                            View.GONE
                                                    }
                                                } catch (e: Exception) {
                                                    // Any exception from rebuilding or preparing the
                                                    // player shows this long toast, and no further retry
                                                    // is scheduled.
                                                    Toast.makeText(
                                                        view.context,
                                                        "We can't get change station at this time",
                                                        Toast.LENGTH_LONG
                                                    ).show()
                                                }
                                            }, 8000)
                                        }
                                        // Makes previous visible again and shows the numeric error
                                        // code in a long toast.
                                        MediaPlayer.MEDIA_ERROR_UNSUPPORTED -> {
                                            view.findViewById<TextView>(
                                                R.id.previousSong
                                            ).visibility =
                                                View.VISIBLE
                                            Toast.makeText(
                                                view.context,
                                                "MEDIA_ERROR_UNSUPPORTED-->$w",
                                                Toast.LENGTH_LONG
                                            ).show()
                                        }
                                    }
                                    false
                                }
                            }
                            // Observed with the view as owner, and each press replaces the
                            // observer of the press before. With no stored last station the
                            // current name is inserted, otherwise it is updated. name.value!!
                            // throws if the name is null.
                            viewModelClass.queryLastStation.removeObservers(viewLifecycleOwner)
                            viewModelClass.queryLastStation.observe(viewLifecycleOwner){station->
                                if (station.isNullOrEmpty()){
                                    if (current != null) {
                                        viewModelClass.lastStation(viewModelClass.name.value!!)
                                    }
                                }else{
                                    viewModelClass.updateLastStation(viewModelClass.name.value!!)
                                }

                            }
                        })
                }





            }
        }catch (e: java.lang.Exception){
            Log.i("Tag", e.message!!)
        }
    }

    /**
     * Builds a MoPub SdkInitializationListener whose completion callback does nothing.
     */
    private fun initSdkListener(): SdkInitializationListener {
        return SdkInitializationListener {}
    }
    /**
     * Runs each time state is saved. Its timer observer replaces the ones registered before, and it
     * re-sets the click handlers. In this copy the sheet's own title gets the colour.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // removeObservers drops every queryTimerData observer owned by viewLifecycleOwner,
        // including the one from onViewCreated. viewLifecycleOwner throws IllegalStateException if
        // the view is already gone when state is saved.
        viewModelClass.queryTimerData!!.removeObservers(viewLifecycleOwner)
        viewModelClass.queryTimerData!!.observe(viewLifecycleOwner) { timer ->
            timer.forEach { itt ->
                if (itt.time == timeSets){
                    requireActivity().runOnUiThread {
                        viewModelClass.name.value = itt.stationName
                        // From here the sheet is built as in onViewCreated's observer, and each
                        // handler below behaves like its counterpart there.
                        val bottomSheet = BottomSheetDialog(requireContext())
                        bottomSheet.setContentView(R.layout.activity_dialgue_toast)
                        bottomSheet.window!!.setLayout(600, 400)
                        bottomSheet.setCancelable(false)
                        requireActivity().runOnUiThread {
                            bottomSheet.findViewById<TextView>(R.id.station_title_name)!!.setTextColor(
                                Color.parseColor("#FAE903")
                            )
                        }
                        bottomSheet.findViewById<TextView>(R.id.station_title_name)!!
                            .setText(itt.stationName)

                        val logo = bottomSheet.findViewById<ImageView>(R.id.stationLogo)
                        Glide.with(requireContext()).load(itt.logo)
                            .circleCrop().into(logo!!)

                        bottomSheet.show()
                        // Close shows play, hides the sheet and stops playback through onDestroy()
                        // and stop().
                        bottomSheet.findViewById<ImageView>(R.id.close_player)!!.setOnClickListener {
                            bottomSheet.findViewById<ImageView>(R.id.btnPlayRadio)!!.visibility = View.VISIBLE
                            bottomSheet.hide()
                            onDestroy()
                        }

                        bottomSheet.findViewById<ImageView>(R.id.btnEdit)!!.setOnClickListener {
                            val builder = AlertDialog.Builder(requireContext())
                            builder.setTitle("FeedBack")
                            builder.setMessage("Please let us know what you think about this app and rate us.")
                            builder.setNegativeButton("Cancel") { _, _ -> }
                            builder.setPositiveButton("Send Feedback") { _, _ ->
                                val openPlayStore =
                                    Intent(Intent.ACTION_VIEW).apply {
                                        data =
                                            Uri.parse("https://play.google.com/store/apps/details?id=${requireContext().packageName}")
                                    }
                                requireContext().startActivity(openPlayStore)
                            }
                            builder.show()
                        }
                        // Stop swaps the buttons and ends playback through onDestroy() and stop(),
                        // leaving the sheet shown.
                        bottomSheet.findViewById<ImageView>(R.id.btnStopRadio)!!.setOnClickListener {
                            bottomSheet.findViewById<ImageView>(R.id.btnPlayRadio)!!.visibility = View.VISIBLE
                            bottomSheet.findViewById<ImageView>(R.id.btnStopRadio)!!.visibility = View.GONE
                            onDestroy()
                        }
                        bottomSheet.findViewById<ImageView>(R.id.btnPlayRadio)!!
                            .setOnClickListener {
                                BroadCasterNotification().notificationsAlert(
                                    requireContext(),
                                    null,
                                    itt.stationName
                                )
                                // Exact name "true" opens the web player dialog, and any other
                                // name streams through mediaPlayer with the 101-tick countdown.
                                if (itt.stationName == "true"){
                                    try{
                                        val adBuilder = AlertDialog.Builder(it.context)
                                        adBuilder.setTitle(itt.stationName.toString())
                                        adBuilder.setMessage("Please wait for it to finish, Streaming depends on the speed of your internet....")
                                        adBuilder.setPositiveButton("Continue"){ _: DialogInterface, _: Int ->
                                            val webDialog = Dialog(it.context, R.style.DialogTheme)
                                            webDialog.setContentView(R.layout.my_web_player_layout)
                                            val webView = webDialog.findViewById<WebView>(R.id.wbView)
                                            val webSettings = webView.settings
                                            webSettings.javaScriptEnabled = true
                                            webSettings.builtInZoomControls = false
                                            webSettings.setSupportZoom(false)
                                            webSettings.javaScriptCanOpenWindowsAutomatically = true
                                            webSettings.allowFileAccess = true
                                            webSettings.domStorageEnabled = true
                                            webView.loadUrl(itt.url.toString())
                                            webView.webViewClient = WebViewClient()
                                            webDialog.show()
                                        }

                                        adBuilder.show()
                                    }catch (e:Exception){
                                        Toast.makeText(it.context,e.toString(),Toast.LENGTH_LONG).show()
                                    }
                                }else{

                                    bottomSheet.findViewById<TextView>(R.id.station_loading)!!
                                        .visibility = View.VISIBLE
                                    // Cancels the countdown from any earlier press before starting
                                    // a new one, so only one job updates the label.
                                    countdown?.cancel()
                                    countdown = GlobalScope.launch(Dispatchers.Main) {

                                        for (r in 100 downTo 0) {
                                            delay(1000)
                                            bottomSheet.findViewById<TextView>(R.id.station_loading)!!.text =
                                                "Station loading: $r"
                                            if (r == 0) {
                                                bottomSheet.findViewById<TextView>(R.id.station_loading)!!.text =
                                                    "Station not reachable."
                                                delay(2000)
                                                it.isClickable = false
                                            }
                                        }

                                    }

                                    // reset() makes the player Idle again, in case an earlier
                                    // tap is still preparing.
                                    mediaPlayer.reset()
                                    mediaPlayer.setDataSource(itt.url.toString())
                                    mediaPlayer.setAudioStreamType(
                                        AudioManager.STREAM_MUSIC
                                    )
                                    mediaPlayer.prepareAsync()
                                    mediaPlayer.isLooping = true
                                    // On success this ends the countdown, shows stop, hides play
                                    // and the loading label, and makes the play button clickable
                                    // again.
                                    mediaPlayer.setOnPreparedListener { mP: MediaPlayer ->
                                        mP.start()
                                        mP.start()
                                        countdown?.cancel()

                                        bottomSheet.findViewById<ImageView>(R.id.btnStopRadio)!!.visibility =
                                            View.VISIBLE
                                        bottomSheet.findViewById<ImageView>(R.id.btnPlayRadio)!!.visibility =
                                            View.GONE

                                        bottomSheet.findViewById<TextView>(R.id.station_loading)!!
                                            .visibility = View.GONE

                                        it.isClickable = true
                                    }
                                    // Ends the countdown, sets the retry text for UNKNOWN and
                                    // SERVER_DIED, and returns true so no completion callback
                                    // follows.
                                    mediaPlayer.setOnErrorListener { _: MediaPlayer?, `what`: Int, _: Int ->
                                        countdown?.cancel()
                                        when (`what`) {
                                            MediaPlayer.MEDIA_ERROR_UNKNOWN -> bottomSheet.findViewById<TextView>(
                                                R.id.station_loading
                                            )!!
                                                .text =
                                                "Station not available, Try again"
                                            MediaPlayer.MEDIA_ERROR_SERVER_DIED -> bottomSheet.findViewById<TextView>(
                                                R.id.station_loading
                                            )!!
                                                .text =
                                                "Station not available, Try again"
                                        }
                                        true
                                    }
                                }
                            }
                        // Stores stationName, replaces the content with TImerFragment and hides
                        // the sheet, with playback left running.
                        bottomSheet.findViewById<ImageView>(R.id.btnTimer)!!.setOnClickListener {
                            viewModelClass.stationName.value = itt.stationName.toString()
                            (context as AppCompatActivity).supportFragmentManager
                                .beginTransaction().replace(android.R.id.content, TImerFragment())
                                .commit()
                            bottomSheet.hide()
                        }

                        bottomSheet.findViewById<TextView>(R.id.alarm_list_img)!!.setOnClickListener {
                            (context as AppCompatActivity).supportFragmentManager
                                .beginTransaction().replace(
                                    android.R.id.content,
                                    AlarmListFragment()
                                ).commit()
                            bottomSheet.hide()
                        }

                        // Shares the station name with the store link as plain text.
                        bottomSheet.findViewById<TextView>(R.id.shareapp)!!.setOnClickListener {
                            val sharein = Intent(Intent.ACTION_SEND)
                            sharein.putExtra(
                                Intent.EXTRA_TEXT,
                                "Try this new app, ${itt.stationName}" +
                                        "\nand stream all Ghana radio station for free\nUse this link\n${"https://play.google.com/store/apps/details?id=${requireContext().packageName}"}"
                            )
                            sharein.type = "text/plain"
                            startActivity(sharein)
                        }
                    }
                    // One notification per matching entry on every emission, as in onViewCreated.
                    BroadCasterNotification().notificationsAlert(
                        requireContext(),
                        null,
                        itt.stationName
                    )
                }
            }
        }

        // Re-sets the fragment's buttons through bind with the same actions as in onViewCreated.
        // setOnClickListener replaces the earlier listener on each view.
        bind.alarmListImg.setOnClickListener {
            requireActivity().supportFragmentManager
                .beginTransaction().replace(android.R.id.content, AlarmListFragment()).commit()
            onDestroy()
        }
        bind.shareapp.setOnClickListener {
            val sh = Intent(Intent.ACTION_SEND)
            sh.putExtra(
                Intent.EXTRA_TEXT,
                "Try this new app, Radio Station app\nand stream all radio station for free\nUse this link\n${"https://play.google.com/store/apps/details?id=${requireContext().packageName}"}"
            )
            sh.type = "text/plain"
            requireContext().startActivity(sh)

        }
        bind.btnEmail.setOnClickListener {
            requireActivity().supportFragmentManager
                .beginTransaction().replace(android.R.id.content, SendEmailFragment()).commit()
        }
        bind.btnEdit.setOnClickListener {
            val builder = AlertDialog.Builder(requireContext())
            builder.setTitle("FeedBack")
            builder.setMessage("Please let us know what you think about this app and rate us.")
            builder.setNegativeButton("Cancel") { _, _ -> }
            builder.setPositiveButton("Send Feedback") { _, _ ->
                val openPlayStore =
                    Intent(Intent.ACTION_VIEW).apply {
                        data =
                            Uri.parse("https://play.google.com/store/apps/details?id=${requireContext().packageName}")
                    }
                requireContext().startActivity(openPlayStore)
            }
            builder.show()
        }
        // Starts another player() collection on each save. All these collections bind the same
        // buttons, so the listeners from whichever emission ran last are the ones in effect.
        // requireView() throws IllegalStateException if the view is gone by the time this
        // coroutine runs.
        GlobalScope.launch(Dispatchers.IO){

            player(view = requireView())

        }
    }
}

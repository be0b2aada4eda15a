/*
 * Shows a mini radio player with ad banners and, for timer entries whose time equals timeSets, a
 * bottom sheet for that station. The timer list comes from the activity-scoped RadioViewModels,
 * and the sheet's buttons play, stop, share, send feedback, or open the timer and alarm screens.
 * Playback goes through the single mediaPlayer field, and each play tap routed to it resets, loads
 * and prepares it. While it prepares, the countdown job updates the sheet until the prepared
 * listener or stop() cancels it. onDestroy, also called directly by several buttons, runs stop(),
 * which releases the player and puts a fresh one in the field. player() collects the shared radio
 * list and passes each emission to RadioListCollector and then MiniPlayerFragmentPlayerCollector;
 * onSaveInstanceState swaps in a timer observer that also reports player errors.
 */
package com.dorrelix.android_my_ghana_radios.fragments

import android.app.Dialog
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
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope

import com.bumptech.glide.Glide
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.MobileAds
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.mopub.mobileads.MoPubView
import com.startapp.sdk.adsbase.StartAppSDK
import com.dorrelix.android_my_ghana_radios.R
import com.dorrelix.android_my_ghana_radios.databinding.FragmentMiniPlayerBinding
import com.dorrelix.android_my_ghana_radios.viewmodels.RadioViewModels
import com.unity3d.ads.UnityAds

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class MiniPlayerFragment : Fragment() {

    /**
     * Assigned in onCreateView; reading bind before that throws
     * UninitializedPropertyAccessException because the property is lateinit.
     */
    lateinit var _bind: FragmentMiniPlayerBinding
    val bind get() = _bind
    private var moPubBanner: MoPubView? = null
    /**
     * Passed to UnityAds.initialize as its test-mode flag.
     */
    var testMode: Boolean = false
    /**
     * Compared with == against each timer item's time; a bottom sheet is built only for items
     * equal to it.
     */
    var timeSets: String? = null
    /**
     * Scoped to the activity, so fragments of the same activity share this instance; the first
     * access needs the fragment attached, since requireActivity throws otherwise.
     */
    val viewModelClass: RadioViewModels by lazy {
        ViewModelProvider(
            requireActivity()
        ).get(RadioViewModels::class.java)
    }
    /**
     * The one player shared by every sheet's play and stop buttons; stop() replaces it, so
     * listeners set on an earlier instance are not carried over.
     */
    var mediaPlayer: MediaPlayer = MediaPlayer()
    /** The loading countdown of the stream being prepared; stop() and a prepared stream end it. */
    var countdown: Job? = null
    /**
     * Game id passed to UnityAds.initialize in onCreateView.
     */
    var unityGameID: String = "YOUR_UNITY_GAME_ID"
    var enableLoad: Boolean = true
    var bannerId = "Banner_Android"
    /**
     * Placement id that loadInterstitiate passes to UnityAds.show.
     */
    var interstitial_Banner = "Interstitial_Android"

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated with the fragment's own layoutInflater and no container, and stored before the
        // ad SDKs start so bind is usable in onViewCreated.
        _bind = FragmentMiniPlayerBinding.inflate(layoutInflater)
        MobileAds.initialize(requireContext()) {}
        UnityAds.initialize(requireActivity(), unityGameID, testMode)
        return bind.root
    }


    /**
     * Shows the Unity interstitial at once if the SDK reports it is initialized; otherwise posts
     * one more attempt 5000 ms later on the calling thread's looper, without checking
     * initialization again. The try only covers the immediate call and the posting, so anything
     * thrown by the delayed show runs outside it; Looper.myLooper()!! throws on a thread that has
     * no looper, and that exception is caught and dropped.
     */
    fun loadInterstitiate() {
        try {
            if (UnityAds.isInitialized()) {
                UnityAds.show(requireActivity(), interstitial_Banner)
            } else {
                Handler(Looper.myLooper()!!).postDelayed({
                    UnityAds.show(requireActivity(), interstitial_Banner)
                }, 5000)
            }

        } catch (e: Exception) {

        }

    }


    /**
     * Starts the StartApp SDK, loads the layout banner, registers the timer observer that builds
     * station sheets, wires the fragment's own buttons, and then starts collecting the radio list.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)



        // The StartApp id is read from string resources.
        StartAppSDK.init(requireContext(), getString(R.string.start_app_id), true)

        // Second Mobile Ads initialization; the first runs in onCreateView.
        MobileAds.initialize(requireContext()) {}


        val adView = AdView(requireContext())
        adView.setAdSize(AdSize.BANNER)
        adView.setAdUnitId(getString(R.string.adUnitId))



        // Banner declared in the layout; the AdListener below decides which of the two banners is
        // visible.
        val adView3 = view.findViewById<AdView>(R.id.adViewp)

        val adRequest = AdRequest.Builder().build()
        adView3.loadAd(adRequest)




        // The StartApp banner is a fallback: hidden when the AdMob banner loads or opens, shown
        // when it fails to load. Clicks and closes change nothing.
        adView3.adListener = object : AdListener() {
            override fun onAdLoaded() {
                bind.startAppBanner.visibility = View.GONE
            }
            override fun onAdFailedToLoad(adError: LoadAdError) {
                bind.startAppBanner.isVisible = true

            }
            override fun onAdOpened() {
                bind.startAppBanner.visibility = View.GONE
            }
            override fun onAdClicked() {}
            override fun onAdClosed() {}
        }








        // Each emission walks the whole list, and every item whose time matches timeSets builds
        // and shows a new sheet. With two matching items, two sheets open. The !! throws if
        // queryTimerData is null.
        viewModelClass.queryTimerData!!.observe(viewLifecycleOwner) { item ->

            item.forEach { itt ->


                if (itt.time == timeSets) {

                    // Observer callbacks already run on the main thread, so runOnUiThread executes
                    // this block immediately.
                    requireActivity().runOnUiThread {
                        // Publishes the matched station's name to the shared view model before the
                        // sheet is built.
                        viewModelClass.name.value = itt.stationName
                        val bottomSheet = BottomSheetDialog(requireContext())
                        bottomSheet.setContentView(R.layout.activity_dialgue_toast)
                        // Width and height are in pixels.
                        bottomSheet.window!!.setLayout(600, 400)
                        // Not cancelable, so back presses and outside taps leave it open; only its
                        // own buttons hide it.
                        bottomSheet.setCancelable(false)
                        val title = bottomSheet.findViewById<TextView>(R.id.station_title_name)
                        title!!.text = itt.stationName
                        requireActivity().runOnUiThread {
                            // This lookup goes through the fragment's view, not the sheet, so it
                            // colors the fragment's station_title_name.
                            view.findViewById<TextView>(R.id.station_title_name).setTextColor(Color.parseColor("#FAE903"))


                        }
                        val image = bottomSheet.findViewById<ImageView>(R.id.stationLogo)
                        // Loads the station logo into the sheet's image, cropped to a circle;
                        // image!! throws if the sheet layout has no stationLogo.
                        Glide.with(requireContext()).load(itt.logo).circleCrop().into(image!!)
                        bottomSheet.show()


                        // Restores the play button and hides the sheet. Calling onDestroy directly
                        // runs super.onDestroy and stop(), which releases the current player.
                        bottomSheet.findViewById<ImageView>(R.id.close_player)!!.setOnClickListener {
                            bottomSheet.findViewById<ImageView>(R.id.btnPlayRadio)!!.visibility =
                                View.VISIBLE
                            bottomSheet.hide()
                            onDestroy()
                        }



                        // Cancel only closes the dialog; Send Feedback opens this package's Play
                        // Store details page with ACTION_VIEW.
                        bottomSheet.findViewById<ImageView>(R.id.btnEdit)!!.setOnClickListener {
                            val builder = AlertDialog.Builder(requireContext())
                            builder.setTitle("FeedBack")
                            builder.setMessage("Please let us know what you think about this app and rate us.")
                            builder.setNegativeButton("Cancel") { _, _ ->
                            }

                            builder.setPositiveButton("Send Feedback") { _, _ ->
                                val intent = Intent(Intent.ACTION_VIEW)
                                intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + requireContext().packageName))
                                requireContext().startActivity(intent)

                            }

                            builder.show()

                        }

                        // Swaps the stop button back to play and releases the player through
                        // onDestroy.
                        bottomSheet.findViewById<ImageView>(R.id.btnStopRadio)!!.setOnClickListener {


                            bottomSheet.findViewById<ImageView>(R.id.btnPlayRadio)!!.isVisible = true

                            bottomSheet.findViewById<ImageView>(R.id.btnStopRadio)!!.isVisible = false
                            onDestroy()

                        }


                        // Every tap first posts a notification with the station name and no logo,
                        // whichever playback path follows.
                        bottomSheet.findViewById<ImageView>(R.id.btnPlayRadio)!!.setOnClickListener {

                            BroadCasterNotification().notificationsAlert(
                                requireContext(),
                                logo = null, itt.stationName
                            )

                            // A station whose name is the string "true" plays in a WebView dialog
                            // after a confirmation. Every other station goes through mediaPlayer.
                            if (itt.stationName == "true") {
                                try {
                                    val builder = AlertDialog.Builder(it.context)
                                    builder.setTitle("${itt.stationName}")
                                    builder.setMessage("Please wait for it to finish, Streaming depends on the speed of your internet....")
                                    builder.setPositiveButton("Continue") { _, _ ->
                                        val dialog = Dialog(it.context, R.style.DialogTheme)

                                        dialog.setContentView(R.layout.my_web_player_layout)
                                        val web = dialog.findViewById<WebView>(R.id.wbView)
                                        val webSettings = web.settings
                                        // The page gets JavaScript, automatic window opening, file
                                        // access and DOM storage, and has zoom turned off.
                                        webSettings.javaScriptEnabled = true
                                        webSettings.builtInZoomControls = false
                                        webSettings.setSupportZoom(false)
                                        webSettings.javaScriptCanOpenWindowsAutomatically =
                                            true
                                        webSettings.allowFileAccess = true
                                        webSettings.domStorageEnabled = true
                                        // The url is interpolated into a template, so a null url
                                        // loads the text "null".
                                        web.loadUrl("${itt.url}")
                                        web.webViewClient = WebViewClient()
                                        dialog.show()
                                    }

                                    builder.show()
                                } catch (e: Exception) {
                                    // Any exception from building the dialogs is shown as a long
                                    // toast with the exception text.
                                    Toast.makeText(it.context, e.toString(), Toast.LENGTH_LONG)
                                        .show()
                                }
                            } else {
                                // Shows the loading label that the countdown below updates.
                                bottomSheet.findViewById<TextView>(R.id.station_loading)!!.visibility =
                                    View.VISIBLE


                                // Countdown shown while the stream is being prepared, on the main
                                // thread, which owns the sheet's views
                                countdown?.cancel()
                                // Assigned right after cancelling the previous job, so one
                                // countdown at most is tracked per fragment. The job runs in
                                // GlobalScope, so only the cancels in the prepared listener and
                                // stop() end it early.
                                countdown = GlobalScope.launch(Dispatchers.Main) {
                                    // Runs 101 one-second steps, about 101 s, plus 2 s at zero,
                                    // unless the prepared listener or stop() cancels it first. At
                                    // i = 0 it shows "Station not reachable." and makes the play
                                    // button unclickable.
                                    for (i in 100 downTo 0) {
                                        // Delayed before each update, so "Station loading: 100"
                                        // first appears one second after the tap; until then the
                                        // label keeps its layout text.
                                        delay(1000)
                                        // The seconds left, for example "100" when i = 100.
                                        bottomSheet.findViewById<TextView>(R.id.station_loading)!!.text =
                                            "Station loading: $i"
                                        // Reached only after all 101 one-second steps, roughly 101
                                        // s after the tap.
                                        if (i == 0) {
                                            bottomSheet.findViewById<TextView>(R.id.station_loading)!!.text =
                                                "Station not reachable."
                                            delay(2000)
                                            // The play button is the listener's view; once
                                            // unclickable it stays so until a later prepared
                                            // callback sets it back.
                                            it.isClickable = false
                                        }
                                    }
                                }


                                // The order matters: setDataSource needs the Idle state that
                                // reset() gives, and prepareAsync needs the source set. The
                                // callbacks go through the player's event handler, so listeners
                                // set after prepareAsync still receive its events.
                                mediaPlayer.apply {
                                    // setDataSource is only valid while the player is Idle, so
                                    // reset() first, in case an earlier tap is still preparing.
                                    reset()
                                    // Interpolation turns a null url into "null", which
                                    // setDataSource rejects by throwing; no handler here catches
                                    // it.
                                    setDataSource("${itt.url}")
                                    setAudioStreamType(AudioManager.STREAM_MUSIC)
                                    prepareAsync()
                                    // Looping is set while preparation is still running and takes
                                    // effect once playback starts.
                                    isLooping = true

                                    // Runs once the stream is ready: starts playback, ends the
                                    // countdown, shows stop instead of play, hides the loading
                                    // label and makes the play button clickable again.
                                    setOnPreparedListener { player ->
                                        player.start()
                                        player.start()
                                        countdown?.cancel()

                                        bottomSheet.findViewById<ImageView>(R.id.btnStopRadio)!!.visibility =
                                            View.VISIBLE
                                        bottomSheet.findViewById<ImageView>(R.id.btnPlayRadio)!!.visibility =
                                            View.GONE
                                        bottomSheet.findViewById<TextView>(R.id.station_loading)!!.visibility =
                                            View.GONE
                                        it.isClickable = true
                                    }
                                }



                            }
                        }

                        // Stores the station name in the view model for the timer screen, then
                        // swaps the content view for TImerFragment. The cast throws
                        // ClassCastException if the context is not an AppCompatActivity.
                        bottomSheet.findViewById<ImageView>(R.id.btnTimer)!!.setOnClickListener {
                            viewModelClass.stationName.value = "${itt.stationName}"
                            (this@MiniPlayerFragment.context as AppCompatActivity)
                                .supportFragmentManager.beginTransaction()
                                .replace(android.R.id.content, TImerFragment()).commit()
                            bottomSheet.hide()
                        }


                        // Replaces the activity content with the alarm list and hides the sheet;
                        // the player keeps running.
                        bottomSheet.findViewById<TextView>(R.id.alarm_list_img)!!.setOnClickListener {
                            (this@MiniPlayerFragment.context as AppCompatActivity)
                                .supportFragmentManager.beginTransaction().replace(
                                    android.R.id.content,
                                    AlarmListFragment()
                                )
                                .commit()
                            bottomSheet.hide()
                        }


                        // Shares plain text naming the station, followed by this package's Play
                        // Store link.
                        bottomSheet.findViewById<TextView>(R.id.shareapp)!!.setOnClickListener {
                            val shareIntent = Intent(Intent.ACTION_SEND)
                            shareIntent.putExtra(
                                Intent.EXTRA_TEXT,
                                "Try this new app, ${itt.stationName}" + "\n" + "and stream all Ghana radio station for free" + "\nUse this link\nhttps://play.google.com/store/apps/details?id=" + requireContext().packageName
                            )
                            shareIntent.type = "text/plain"
                            startActivity(shareIntent)
                        }


                    }

                    // Posted for each matching item after the sheet block, which has already run
                    // because the observer is on the main thread.
                    BroadCasterNotification().notificationsAlert(
                        requireContext(),
                        logo = null, itt.stationName
                    )


                }

            }
        }

        //navigate to alarm list
        view.findViewById<TextView>(R.id.alarm_list_img).setOnClickListener {
            // Swaps to the alarm list and then stops playback through onDestroy.
            requireActivity().supportFragmentManager.beginTransaction()
                .replace(android.R.id.content, AlarmListFragment())
                .commit()
            onDestroy()
        }

        //share the app
        view.findViewById<TextView>(R.id.shareapp).setOnClickListener {
            // Same share flow as the sheet, with a generic app message instead of a station name.
            val shareIntent = Intent(Intent.ACTION_SEND)
            shareIntent.putExtra(
                Intent.EXTRA_TEXT,
                "Try this new app, Radio Station app" + "\n" + "and stream all radio station for free" + "\nUse this link\nhttps://play.google.com/store/apps/details?id=" + requireContext().packageName
            )
            shareIntent.type = "text/plain"
            requireContext().startActivity(shareIntent)
        }

        //email
        view.findViewById<ImageView>(R.id.btnEmail).setOnClickListener {
            // Replaces the activity content with SendEmailFragment without touching the player.
            requireActivity()
                .supportFragmentManager.beginTransaction().replace(
                    android.R.id.content,
                    SendEmailFragment()
                ).commit()
        }
        // Same feedback dialog as the sheet's edit button.
        view.findViewById<ImageView>(R.id.btnEdit).setOnClickListener {

            val builder = AlertDialog.Builder(requireContext())
            builder.setTitle("FeedBack")
            builder.setMessage("Please let us know what you think about this app and rate us.")
            builder.setNegativeButton("Cancel") { _, _ ->
            }

            builder.setPositiveButton("Send Feedback") { _, _ ->
                val intent = Intent(Intent.ACTION_VIEW)
                intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + requireContext().packageName))
                requireContext().startActivity(intent)

            }

            builder.show()

        }

        // player only registers a lifecycle-bound collector, so the IO dispatcher here just
        // performs that registration.
        GlobalScope.launch(Dispatchers.IO) {
            player(view)
        }


        // Each emission collected here calls player(view), which launches another collector of the
        // same flow while the fragment is started.
        lifecycleScope.launchWhenStarted {
            viewModelClass.allMainRadioListData.collect {

                player(view)

            }
        }


    }


    /**
     * Called by the framework and also directly by several button handlers; each call runs
     * super.onDestroy and then releases the player through stop().
     */
    override fun onDestroy() {
        super.onDestroy()
        stop()
    }


    /**
     * Ends the loading countdown, releases the current player and puts a new MediaPlayer in its
     * place. A released player can't be used again, so the next play tap needs this fresh instance
     * in the Idle state before setDataSource is called.
     */
    private fun stop() {
        // The countdown is cancelled first so it stops writing to the sheet once the player is
        // gone.
        countdown?.cancel()
        mediaPlayer.pause()
        mediaPlayer.stop()
        mediaPlayer.release()
        mediaPlayer = MediaPlayer()
    }


    /**
     * The call returns at once, because launchWhenStarted only schedules the collection. The try
     * therefore covers the launch itself, not errors thrown later while collecting.
     */
    suspend fun player(view: View) {
        try {
            // The collection runs only while the lifecycle is at least STARTED and is suspended
            // below that state.
            lifecycleScope.launchWhenStarted {
                viewModelClass.allMainRadioListData.collect {
                    // The open-player image is wired first, since it stops the player.
                    RadioListCollector(this@MiniPlayerFragment, view).emit(it)
                    // A new collector object is built for every emission, using the same fragment
                    // and root view as the radio list collector.
                    MiniPlayerFragmentPlayerCollector(this@MiniPlayerFragment, view).emit(it)
                }
            }
        } catch (e: Exception) {
            Log.i("Tag", e.message!!.toString())

        }


    }

    /**
     * Runs whenever the fragment saves state. It also re-registers the fragment's own button
     * listeners, which replace those set in onViewCreated because setOnClickListener keeps only
     * one listener.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The timer observers registered so far are replaced by this one, which repeats the sheet
        // setup from onViewCreated and adds an error listener and a close-mini-player button.
        viewModelClass.queryTimerData!!.removeObservers(viewLifecycleOwner)
        viewModelClass.queryTimerData!!.observe(viewLifecycleOwner) { item ->

            item.forEach { itt ->

                if (itt.time == timeSets) {


                    // Same sheet construction as in onViewCreated, except for the player error
                    // handling and the close-mini-player button.
                    requireActivity().runOnUiThread {
                        viewModelClass.name.value = itt.stationName
                        val bottomSheet = BottomSheetDialog(requireContext())
                        bottomSheet.setContentView(R.layout.activity_dialgue_toast)
                        bottomSheet.window!!.setLayout(600, 400)
                        bottomSheet.setCancelable(false)
                        val title = bottomSheet.findViewById<TextView>(R.id.station_title_name)
                        title!!.text = itt.stationName
                        requireActivity().runOnUiThread {
                            // Unlike the observer in onViewCreated, this colors the title inside
                            // the sheet, and the !! throws if the sheet has none.
                            bottomSheet.findViewById<TextView>(R.id.station_title_name)!!
                                .setTextColor(Color.parseColor("#FAE903"))


                        }
                        val image = bottomSheet.findViewById<ImageView>(R.id.stationLogo)
                        Glide.with(requireContext()).load(itt.logo).circleCrop().into(image!!)
                        bottomSheet.show()


                        bottomSheet.findViewById<ImageView>(R.id.close_player)!!.setOnClickListener {
                            bottomSheet.findViewById<ImageView>(R.id.btnPlayRadio)!!.visibility =
                                View.VISIBLE
                            bottomSheet.hide()
                            onDestroy()
                        }



                        bottomSheet.findViewById<ImageView>(R.id.btnEdit)!!.setOnClickListener {
                            val builder = AlertDialog.Builder(requireContext())
                            builder.setTitle("FeedBack")
                            builder.setMessage("Please let us know what you think about this app and rate us.")
                            builder.setNegativeButton("Cancel") { _, _ ->
                            }

                            builder.setPositiveButton("Send Feedback") { _, _ ->
                                val intent = Intent(Intent.ACTION_VIEW)
                                intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + requireContext().packageName))
                                requireContext().startActivity(intent)

                            }

                            builder.show()

                        }

                        // Exceptions from swapping the buttons or releasing the player are caught
                        // and dropped.
                        bottomSheet.findViewById<ImageView>(R.id.btnStopRadio)!!.setOnClickListener {

                            try {
                                bottomSheet.findViewById<ImageView>(R.id.btnPlayRadio)!!.isVisible = true

                                bottomSheet.findViewById<ImageView>(R.id.btnStopRadio)!!.isVisible = false
                                onDestroy()
                            } catch (e: Exception) {

                            }

                        }


                        bottomSheet.findViewById<ImageView>(R.id.btnPlayRadio)!!.setOnClickListener {

                            BroadCasterNotification().notificationsAlert(
                                requireContext(),
                                logo = null, itt.stationName
                            )

                            // Same split as before: the literal name "true" selects the WebView
                            // dialog.
                            if (itt.stationName == "true") {
                                try {
                                    val builder = AlertDialog.Builder(it.context)
                                    builder.setTitle("${itt.stationName}")
                                    builder.setMessage("Please wait for it to finish, Streaming depends on the speed of your internet....")
                                    builder.setPositiveButton("Continue") { _, _ ->
                                        val dialog = Dialog(it.context, R.style.DialogTheme)
                                        dialog.setContentView(R.layout.my_web_player_layout)
                                        val web2 = dialog.findViewById<WebView>(R.id.wbView)
                                        val webSettings = web2.settings
                                        webSettings.javaScriptEnabled = true
                                        webSettings.builtInZoomControls = false
                                        webSettings.setSupportZoom(false)
                                        webSettings.javaScriptCanOpenWindowsAutomatically =
                                            true
                                        webSettings.allowFileAccess = true
                                        webSettings.domStorageEnabled = true
                                        web2.loadUrl("${itt.url}")
                                        web2.webViewClient = WebViewClient()
                                        dialog.show()
                                    }

                                    builder.show()
                                } catch (e: Exception) {
                                    Toast.makeText(it.context, e.toString(), Toast.LENGTH_LONG)
                                        .show()
                                }
                            } else {
                                bottomSheet.findViewById<TextView>(R.id.station_loading)!!.visibility =
                                    View.VISIBLE


                                // Countdown shown while the stream is being prepared
                                countdown?.cancel()
                                // Replaces any running countdown, just as the handler in
                                // onViewCreated does.
                                countdown = GlobalScope.launch(Dispatchers.Main) {
                                    // Same 101-step countdown: about 101 s plus 2 s at zero,
                                    // unless it is cancelled first. At i = 0 the play button stops
                                    // taking clicks.
                                    for (i in 100 downTo 0) {
                                        delay(1000)
                                        bottomSheet.findViewById<TextView>(R.id.station_loading)!!.text =
                                            "Station loading: $i"
                                        if (i == 0) {
                                            bottomSheet.findViewById<TextView>(R.id.station_loading)!!.text =
                                                "Station not reachable."
                                            delay(2000)
                                            it.isClickable = false
                                        }
                                    }
                                }


                                // Same Idle-to-prepared sequence as in onViewCreated; reset() is
                                // needed because a previous tap may have left the player preparing
                                // or playing.
                                mediaPlayer.apply {
                                    reset()
                                    setDataSource("${itt.url}")
                                    setAudioStreamType(AudioManager.STREAM_MUSIC)
                                    prepareAsync()
                                    isLooping = true

                                    setOnPreparedListener { player ->
                                        player.start()
                                        player.start()
                                        countdown?.cancel()

                                        bottomSheet.findViewById<ImageView>(R.id.btnStopRadio)!!.visibility =
                                            View.VISIBLE
                                        bottomSheet.findViewById<ImageView>(R.id.btnPlayRadio)!!.visibility =
                                            View.GONE
                                        bottomSheet.findViewById<TextView>(R.id.station_loading)!!.visibility =
                                            View.GONE
                                        it.isClickable = true
                                    }
                                }
                                // Set on the current instance only, so it lasts until stop()
                                // replaces mediaPlayer. The countdown is cancelled for every
                                // error, but the label changes only for MEDIA_ERROR_SERVER_DIED
                                // and MEDIA_ERROR_UNKNOWN; other codes keep the last countdown
                                // text.
                                mediaPlayer.setOnErrorListener { _, what, _ ->
                                    countdown?.cancel()
                                    when (what) {
                                        MediaPlayer.MEDIA_ERROR_SERVER_DIED -> {
                                            bottomSheet.findViewById<TextView>(R.id.station_loading)!!.text =
                                                "Station not available, Try again"
                                        }
                                        MediaPlayer.MEDIA_ERROR_UNKNOWN -> {
                                            bottomSheet.findViewById<TextView>(R.id.station_loading)!!.text =
                                                "Station not available, Try again"
                                        }
                                    }

                                    // Returning true marks the error as handled, so MediaPlayer
                                    // does not go on to call an OnCompletionListener.
                                    true
                                }


                            }
                        }

                        bottomSheet.findViewById<ImageView>(R.id.btnTimer)!!.setOnClickListener {
                            viewModelClass.stationName.value = "${itt.stationName}"
                            (this@MiniPlayerFragment.context as AppCompatActivity)
                                .supportFragmentManager.beginTransaction()
                                .replace(android.R.id.content, TImerFragment()).commit()
                            bottomSheet.hide()
                        }


                        bottomSheet.findViewById<TextView>(R.id.alarm_list_img)!!.setOnClickListener {
                            (this@MiniPlayerFragment.context as AppCompatActivity)
                                .supportFragmentManager.beginTransaction().replace(
                                    android.R.id.content,
                                    AlarmListFragment()
                                )
                                .commit()
                            bottomSheet.hide()
                        }


                        bottomSheet.findViewById<TextView>(R.id.shareapp)!!.setOnClickListener {
                            val shareIntent = Intent(Intent.ACTION_SEND)
                            shareIntent.putExtra(
                                Intent.EXTRA_TEXT,
                                "Try this new app, ${itt.stationName}" + "\n" + "and stream all Ghana radio station for free" + "\nUse this link\nhttps://play.google.com/store/apps/details?id=" + requireContext().packageName
                            )
                            shareIntent.type = "text/plain"
                            startActivity(shareIntent)
                        }

                        // tryEmit sends an empty list without suspending, so player()'s collectors
                        // get an empty emission; the player is then released and a toast is shown.
                        bottomSheet.findViewById<ImageView>(R.id.btn_close_mini_player)!!
                            .setOnClickListener {
                                viewModelClass._allMainRadioListData.tryEmit(listOf())
                                onDestroy()
                                Toast.makeText(requireContext(), "Clicked", Toast.LENGTH_LONG)
                                    .show()
                            }

                    }

                    // Posted once per matching item, as in the observer from onViewCreated.
                    BroadCasterNotification().notificationsAlert(
                        requireContext(),
                        logo = null, itt.stationName
                    )

                }
            }
        }

        //navigate to alarm list
        bind.alarmListImg.setOnClickListener {
            // The binding field points to the same alarm_list_img view wired in onViewCreated;
            // this listener replaces that one and also stops the player after the swap.
            requireActivity().supportFragmentManager.beginTransaction().replace(
                android.R.id.content,
                AlarmListFragment()
            ).commit()
            onDestroy()

        }


        // Same generic share text as the listener it replaces.
        bind.shareapp.setOnClickListener {
            val shareIntent = Intent(Intent.ACTION_SEND)
            shareIntent.putExtra(
                Intent.EXTRA_TEXT,
                "Try this new app, Radio Station app" + "\n" + "and stream all radio station for free" + "\nUse this link\nhttps://play.google.com/store/apps/details?id=" + requireContext().packageName
            )
            shareIntent.type = "text/plain"
            requireContext().startActivity(shareIntent)
        }


        // Replaces the content with SendEmailFragment and leaves playback running.
        bind.btnEmail.setOnClickListener {
            requireActivity()
                .supportFragmentManager.beginTransaction()
                .replace(android.R.id.content, SendEmailFragment()).commit()
        }


        // Same feedback dialog, now attached through the binding.
        bind.btnEdit.setOnClickListener {

            val builder = AlertDialog.Builder(requireContext())
            builder.setTitle("FeedBack")
            builder.setMessage("Please let us know what you think about this app and rate us.")
            builder.setNegativeButton("Cancel") { _, _ ->
            }

            builder.setPositiveButton("Send Feedback") { _, _ ->
                val intent = Intent(Intent.ACTION_VIEW)
                intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + requireContext().packageName))
                requireContext().startActivity(intent)

            }

            builder.show()

        }


        // Registers one more player collector for the current view; requireView throws
        // IllegalStateException if the fragment has no view at that moment.
        GlobalScope.launch(Dispatchers.IO) {
            player(requireView())
        }
    }
}

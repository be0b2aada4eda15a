/*
 * Collects emitted lists of stations and drives the player screen for each station in turn. For
 * each one it resets the controls, posts a notification, shows the name and logo, and sets the
 * timer, play and stop listeners. A station whose web field is the string "true" plays in a
 * WebView dialog with a banner and interstitial ads once the user confirms. Any other station goes
 * to the fragment's shared MediaPlayer through prepareAsync, with a countdown coroutine stored in
 * fragment.countdown. The prepared and error listeners cancel that countdown and update the
 * loading text and buttons.
 */
package com.dorrelix.android_my_ghana_radios.fragments

import android.app.Dialog
import android.media.AudioManager
import android.media.MediaPlayer
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.dorrelix.android_my_ghana_radios.R
import com.dorrelix.android_my_ghana_radios.entities.NeutralRadioList
import com.unity3d.ads.UnityAds
import com.unity3d.services.banners.BannerView
import com.unity3d.services.banners.UnityBannerSize
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

/**
 * Every lookup goes through findViewById on this view, so it must be the fragment's inflated
 * layout holding all the ids used below.
 */
class StationListCollector(private val fragment:PlayerFragment, private val view: View): FlowCollector<List<NeutralRadioList>> {
    override suspend fun emit(value: List<NeutralRadioList>) {

        // Each station runs the whole sequence. Listeners set later replace earlier ones, so with
        // several stations the last one in the list ends up owning the buttons.
        for (station in value) {
            if (value.isEmpty()) {
                continue
            }

            //Clear text and Hide ImageView and Visible play Imageview
            fragment.requireActivity().runOnUiThread(ResetPlayerControls(fragment, view))

            fragment.onDestroy()
            fragment.requireActivity().runOnUiThread(HighlightTitleRunnable(view))

            // A fresh notification helper is made per station and alerts with that station's name.
            val notification = BroadCasterNotification()
            notification.notificationsAlert(fragment.requireContext(), stationName = station.name)

            val stationTittleName = view.findViewById<TextView>(R.id.station_title_name)
            val stationLogoImg = view.findViewById<ImageView>(R.id.stationLogo)
            val showBigHeaderImage = view.findViewById<ImageView>(R.id.bigImageView)

            stationTittleName.text = station.name.toString()
            // The same logo is loaded twice: circle-cropped for the small logo and uncropped for
            // the header. RESOURCE caches the decoded result on disk for later loads.
            Glide.with(fragment.requireContext())
                .load(station.logo)
                .circleCrop()
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .into(stationLogoImg)


            Glide.with(fragment.requireContext())
                .load(station.logo)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .into(showBigHeaderImage)

            //Show dialog to ask if want to set timer
            val imageButton = view.findViewById<ImageView>(R.id.btnTimer)
            // Replaced on every emission, so the timer button always refers to the current
            // station.
            imageButton.setOnClickListener(TitleClickListener(fragment, station, view))

            fragment.requireActivity().runOnUiThread(EnablePlayButtonRunnable(view))

            // This is a plain string compare, so null or any other value takes the MediaPlayer
            // branch.
            if (station.web == "true") {
                // The dialog is built inside runOnUiThread so the dialog work runs on the main
                // thread.
                fragment.requireActivity().runOnUiThread(Runnable {
                    try {
                        val dBuilder = AlertDialog.Builder(fragment.requireContext())
                        dBuilder.setTitle(station.name.toString())
                        dBuilder.setMessage("Please wait for it to finish, Streaming depends on the speed of your internet....")
                        // The WebView dialog and ads are created only when the user taps "Start
                        // playing"; dismissing the prompt plays nothing.
                        dBuilder.setPositiveButton("Start playing") { d, _ ->
                            dBuilder.setCancelable(true)
                            //Alert to laod web page into webview and show it to user, Also load ads too
                            val dialog = Dialog(fragment.requireContext(), R.style.DialogTheme)
                            // The content view must be set before findViewById, or wbView is not
                            // found.
                            dialog.setContentView(R.layout.my_web_player_layout)
                            val webView = dialog.findViewById<WebView>(R.id.wbView)
                            val webSettings = webView.settings
                            // Scripts may run and open windows, file access and DOM storage are
                            // on, and zoom is turned off.
                            webSettings.javaScriptEnabled = true
                            webSettings.builtInZoomControls = false
                            webSettings.setSupportZoom(false)
                            webSettings.javaScriptCanOpenWindowsAutomatically = true
                            webSettings.allowFileAccess = true
                            webSettings.domStorageEnabled = true
                            webView.loadUrl(station.url.toString())
                            // With a WebViewClient set, links the page navigates to load inside
                            // this WebView instead of an external browser.
                            webView.webViewClient = WebViewClient()

                            // UnityAds is initialized with the fragment's game ID and test mode
                            // each time the button is tapped.
                            UnityAds.initialize(fragment.requireActivity(), fragment.unityGameID, fragment.testMode)

                            // A 320 by 50 banner is loaded and added to the WebView's parent, so
                            // the layout must place wbView inside a ViewGroup.
                            val bannerView = BannerView(
                                fragment.requireActivity(),
                                fragment.bannerId,
                                UnityBannerSize(320, 50)
                            )

                            bannerView.load()
                            (webView.parent as ViewGroup).addView(bannerView)
                            dialog.show()
                            fragment.loadInterstitiate()
                            // The interstitial is shown only if UnityAds reports it ready;
                            // otherwise it is skipped.
                            if (UnityAds.isReady(fragment.interstitial_Banner)) {
                                UnityAds.show(
                                    fragment.requireActivity(),
                                    fragment.interstitial_Banner
                                )
                            }
                        }
                        dBuilder.show()
                    } catch (e: Exception) {
                        Log.i("TAG", e.toString())
                    }
                })

            } else {
                    // The loading label is made visible before the countdown starts writing into
                    // it.
                    fragment.requireActivity().runOnUiThread {
                        val stationLoadingTxt = view.findViewById<TextView>(R.id.station_loading)
                        stationLoadingTxt.visibility = View.VISIBLE
                    }
                    // On GlobalScope this countdown is not tied to the fragment's lifecycle. Each
                    // requireActivity() call sits in a try because it throws once the fragment is
                    // detached. A prepared stream, an error, stop or the next station ends it.
                    fragment.countdown = GlobalScope.launch {
                        // There are 101 steps, each after a one second delay. The label reads 100
                        // after about 1 s and 0 after about 101 s, which is when the unreachable
                        // path runs.
                        for (timer in 100 downTo 0) {
                            delay(1000)
                            try {
                                fragment.requireActivity().runOnUiThread {
                                    val stationLoadingTxt =
                                        view.findViewById<TextView>(R.id.station_loading)
                                    stationLoadingTxt.text = "Station loading: $timer"
                                }
                            } catch (e: Exception) {
                                Log.i("TAG", e.message.toString())
                            }
                            // When the count reaches 0 the label shows "Station not reachable.",
                            // and 2 s later the play button is disabled.
                            if (timer == 0) {
                                try {
                                    fragment.requireActivity().runOnUiThread {
                                        val stationLoadingTxt =
                                            view.findViewById<TextView>(R.id.station_loading)
                                        stationLoadingTxt.text = "Station not reachable."
                                    }
                                } catch (e: Exception) {
                                    Log.i("TAG", e.message.toString())
                                }
                                delay(2000)
                                try {
                                    fragment.requireActivity().runOnUiThread {
                                        val button =
                                            view.findViewById<ImageView>(R.id.btnPlayRadio)
                                        button.isEnabled = false
                                    }
                                } catch (e: Exception) {
                                    Log.i("TAG", e.message.toString())
                                }
                                break
                            }
                        }
                    }
                    // Any exception during player setup is ignored, so the countdown keeps running
                    // and ends by reporting the station unreachable.
                    try {
                        // prepareAsync returns at once; playback starts only in the
                        // OnPreparedListener below.
                        fragment.mediaPlayer.setDataSource(station.url.toString())
                        fragment.mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC)
                        fragment.mediaPlayer.prepareAsync()
                        fragment.mediaPlayer.isLooping = true
                        fragment.mediaPlayer.setOnPreparedListener {
                            it.start()
                            it.start()
                            // Cancelling here stops the countdown from overwriting the UI once the
                            // stream is ready.
                            fragment.countdown?.cancel()
                            // Swaps play for stop, hides the loading label and re-enables play in
                            // case the countdown had disabled it.
                            fragment.requireActivity().runOnUiThread {
                                val stopRadioPlay =
                                    view.findViewById<ImageView>(R.id.btnStopRadio)
                                stopRadioPlay.visibility = View.VISIBLE
                                val playRadioStation =
                                    view.findViewById<ImageView>(R.id.btnPlayRadio)
                                playRadioStation.visibility = View.GONE
                                val stationLoadingTxt =
                                    view.findViewById<TextView>(R.id.station_loading)
                                stationLoadingTxt.visibility = View.GONE
                                val button =
                                    view.findViewById<ImageView>(R.id.btnPlayRadio)
                                button.isEnabled = true
                            }
                        }

                        // Only the server-died and unknown codes change the label; other codes
                        // just cancel the countdown. Returning true marks the error as handled, so
                        // MediaPlayer does not go on to call its completion listener.
                        fragment.mediaPlayer.setOnErrorListener(MediaPlayer.OnErrorListener { mp, what, extra ->
                            fragment.countdown?.cancel()

                            when (what) {
                                MediaPlayer.MEDIA_ERROR_SERVER_DIED -> {
                                    val stationLoadingTxt =
                                        view.findViewById<TextView>(R.id.station_loading)
                                    stationLoadingTxt.text = "Station not available, Try again"
                                }

                                MediaPlayer.MEDIA_ERROR_UNKNOWN -> {
                                    val stationLoadingTxt =
                                        view.findViewById<TextView>(R.id.station_loading)
                                    stationLoadingTxt.text = "Station not available, Try again"
                                }
                            }
                            return@OnErrorListener true
                        })

                    } catch (e: Exception) {}
                //show interstitial ad
                fragment.loadInterstitiate()
                // This interstitial attempt happens right after preparation is started, whether or
                // not the stream later succeeds.
                if (UnityAds.isReady(fragment.interstitial_Banner)) {
                    UnityAds.show(fragment.requireActivity(), fragment.interstitial_Banner)
                }
            }
            // The play and stop listeners are set for both branches, after playback has been
            // started.
            val playImageView = view.findViewById<ImageView>(R.id.btnPlayRadio)
            playImageView.setOnClickListener(PlayButtonClickListener(fragment, station, view))

            val stopImageView = view.findViewById<ImageView>(R.id.btnStopRadio)
            stopImageView.setOnClickListener(StopButtonClickListener(fragment, view))

        }
    }
}

/*
 * Collects emitted lists of stations and, for each station, rebuilds the mini player around it: it
 * resets the buttons, shows the name and a round logo, and wires the timer, play, stop and close
 * buttons. A station whose web field is "true" plays in a dialog with a JavaScript-enabled WebView
 * and two banner ads, after the user confirms an alert. Any other station streams through the
 * fragment's mediaPlayer while a coroutine counts down. The countdown job stored on the fragment
 * links these paths: the player's prepared and error listeners cancel it. UI changes are posted
 * with runOnUiThread.
 */
package com.dorrelix.android_my_ghana_radios.fragments

import android.annotation.SuppressLint
import android.app.Dialog
import android.media.AudioManager
import android.media.MediaPlayer
import android.util.Log
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.MobileAds
import com.google.android.material.snackbar.Snackbar
import com.dorrelix.android_my_ghana_radios.R
import com.dorrelix.android_my_ghana_radios.entities.NeutralRadioList
import com.unity3d.ads.UnityAds
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

/**
 * Keeps one fragment and one root view for its whole life, so every findViewById in emit searches
 * that same view, and each emission rebinds the same widgets.
 */
class MiniPlayerFragmentPlayerCollector(private var fragment: MiniPlayerFragment, private var view: View) :
    FlowCollector<List<NeutralRadioList>> {
    /**
     * The lint warning is suppressed because the web dialog enables JavaScript. Items are handled
     * in list order, so when one emission holds several stations, each later one overwrites the
     * title, logo, listeners and player setup of the one before it. An empty list does nothing.
     */
    @SuppressLint("SetJavaScriptEnabled")
    override suspend fun emit(value: List<NeutralRadioList>) {
        for (item in value) {
            if (value.isNotEmpty()) {
                // The buttons are reset and the fragment's onDestroy is called before anything for
                // the new station is bound.
                fragment.requireActivity().runOnUiThread(ResetPlayerButtonsRunnable(fragment, view))
                fragment.onDestroy()
                fragment.requireActivity().runOnUiThread(StationTitleColorRunnable(view))
                // The notification receives item.name as it is, which may be null at this point.
                BroadCasterNotification().notificationsAlert(fragment.requireContext(), stationName = item.name)
                val name = view.findViewById<TextView>(R.id.station_title_name)
                val logo: ImageView = view.findViewById<ImageView>(R.id.stationLogo)
                // toString on a null name produces the text "null" rather than throwing.
                name.text = item.name.toString()
                // Glide crops the logo to a circle and caches the transformed result on disk, so
                // showing the same logo again can reuse the cropped image.
                Glide.with(fragment.requireContext()).load(item.logo).circleCrop()
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(logo)

                // The timer button sets the view model's webTimer flag. If the station has a name,
                // it replaces the whole activity content with the timer fragment; otherwise it
                // shows a snackbar. The cast requires the host to be an AppCompatActivity, or it
                // throws ClassCastException.
                view.findViewById<ImageView>(R.id.btnTimer).setOnClickListener {
                    fragment.requireActivity().runOnUiThread(StationTitleWhiteRunnable(view))
                    fragment.viewModelClass.webTimer.value = true
                    if (item.name != null) {
                        (fragment.context as AppCompatActivity).supportFragmentManager.beginTransaction()
                            .replace(android.R.id.content, TImerFragment()).commit()
                    } else {
                        fragment.requireActivity().runOnUiThread {
                            Snackbar.make(
                                view.findViewById(R.id.station_title_name),
                                "Start a station first", Snackbar.LENGTH_LONG
                            ).show()
                        }
                    }
                }

                // Play is enabled again here because a countdown for an earlier station may have
                // reached zero and disabled it.
                fragment.requireActivity().runOnUiThread {
                    view.findViewById<ImageView>(R.id.btnPlayRadio).isEnabled = true
                }
                // The flag is compared as a string, so only the exact value "true" selects the
                // WebView path. Null or any other value streams through mediaPlayer.
                if (item.web == "true") {
                    fragment.requireActivity().runOnUiThread {
                        // If building or showing the alert throws, the exception is logged and not
                        // passed out of the UI-thread block.
                        try {
                            val builder = AlertDialog.Builder(fragment.requireContext())
                            builder.setTitle(item.name.toString())
                            builder.setMessage("Please wait for it to finish, Streaming depends on the speed of your internet....")
                            // The dialog, WebView and ads are created only when the user presses
                            // Start playing, so leaving the alert any other way plays nothing.
                            builder.setNegativeButton("Start playing") { dialog, which ->
                                builder.setCancelable(true)
                                val webDialog = Dialog(fragment.requireContext(), R.style.DialogTheme)
                                webDialog.setContentView(R.layout.my_web_player_layout)
                                val webView = webDialog.findViewById<WebView>(R.id.wbView)
                                val webSettings = webView.settings
                                // JavaScript, DOM storage, file access and script-opened windows
                                // are enabled so the page can run its own player. Zoom is turned
                                // off.
                                webSettings.javaScriptEnabled = true
                                webSettings.builtInZoomControls = false
                                webSettings.setSupportZoom(false)
                                webSettings.javaScriptCanOpenWindowsAutomatically = true
                                webSettings.allowFileAccess = true
                                webSettings.domStorageEnabled = true
                                webView.loadUrl(item.url.toString())
                                // A plain WebViewClient keeps page navigation inside this WebView
                                // instead of passing links to an external browser.
                                webView.webViewClient = WebViewClient()
                                MobileAds.initialize(fragment.requireContext()) {}
                                val adView = AdView(fragment.requireContext())
                                adView.setAdSize(AdSize.BANNER)
                                adView.adUnitId = "2131820734"
                                // The top and bottom banners come from the dialog layout and load
                                // the same AdRequest.
                                val adViewTop = webDialog.findViewById<AdView>(R.id.adVieww)
                                val adViewBottom = webDialog.findViewById<AdView>(R.id.adViewww)
                                val adRequest = AdRequest.Builder().build()
                                adViewTop.loadAd(adRequest)
                                adViewBottom.loadAd(adRequest)

                                webDialog.show()
                                // After the dialog opens, an interstitial is requested. The Unity
                                // placement is shown only if it is already ready, so on a first
                                // attempt nothing may appear.
                                fragment.loadInterstitiate()
                                if (UnityAds.isReady(fragment.interstitial_Banner)) {
                                    UnityAds.show(
                                        fragment.requireActivity(),
                                        fragment.interstitial_Banner
                                    )
                                }
                            }
                            builder.show()
                        } catch (e: java.lang.Exception) {
                            Log.i("TAG", e.toString())
                        }
                    }

                } else {
                    // The loading label is made visible before the countdown begins writing to it.
                    fragment.requireActivity().runOnUiThread {
                        view.findViewById<TextView>(R.id.station_loading).visibility = View.VISIBLE
                    }
                    // Countdown shown while the stream is being prepared; the next station, stop,
                    // close, a prepared stream or an error ends it through fragment.countdown.
                    fragment.countdown = GlobalScope.launch {
                        // Each pass waits one second before writing, so the label reads 100 after
                        // one second and 0 after 101 seconds. At 0 the label switches to the
                        // unreachable message, then after two more seconds Play is disabled.
                        // Unless the job is cancelled, this takes about 103 seconds.
                        for (num in 100 downTo 0) {
                            delay(1000)
                            // requireActivity throws IllegalStateException once the fragment is
                            // detached. Each post is therefore wrapped: a failure is logged and
                            // the countdown carries on.
                            try {
                                fragment.requireActivity().runOnUiThread {
                                    view.findViewById<TextView>(R.id.station_loading).text =
                                        "Station loading: $num"
                                }
                            } catch (e: java.lang.Exception) {
                                Log.i("TAG", e.message.toString())
                            }
                            if (num == 0) {
                                try {
                                    fragment.requireActivity().runOnUiThread {
                                        view.findViewById<TextView>(R.id.station_loading).text =
                                            "Station not reachable."
                                    }
                                } catch (e: java.lang.Exception) {
                                    Log.i("TAG", e.message.toString())
                                }
                                delay(2000)
                                try {
                                    fragment.requireActivity().runOnUiThread {
                                        view.findViewById<ImageView>(R.id.btnPlayRadio).isEnabled =
                                            false
                                    }
                                } catch (e: java.lang.Exception) {
                                    Log.i("TAG", e.message.toString())
                                }

                                break
                            }
                        }
                    }

                    try {
                        // setDataSource is valid only while the player is idle. If any call in
                        // this block throws, the remaining listener setup is skipped silently, but
                        // the countdown keeps running and the ad code below still runs.
                        fragment.mediaPlayer.setDataSource(item.url.toString())
                        fragment.mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC)
                        // prepareAsync returns at once, and playback begins later in the prepared
                        // listener. Looping is set on the same player.
                        fragment.mediaPlayer.prepareAsync()
                        fragment.mediaPlayer.isLooping = true
                        // Once preparation finishes, playback starts and the countdown is
                        // cancelled. Stop then replaces Play, and the loading label is hidden.
                        fragment.mediaPlayer.setOnPreparedListener {
                            it.start()
                            it.start()
                            fragment.countdown?.cancel()
                            fragment.requireActivity().runOnUiThread {
                                view.findViewById<ImageView>(R.id.btnStopRadio).visibility = VISIBLE
                                view.findViewById<ImageView>(R.id.btnPlayRadio).visibility = GONE
                                view.findViewById<TextView>(R.id.station_loading).visibility = GONE
                                view.findViewById<ImageView>(R.id.btnPlayRadio).isEnabled = true
                            }
                        }

                        // Any error cancels the countdown. Only the server-died and unknown codes
                        // change the label; every other code leaves it as it was. Returning true
                        // marks the error as handled, so the player does not go on to call a
                        // completion listener.
                        fragment.mediaPlayer.setOnErrorListener { _, what, _ ->
                            fragment.countdown?.cancel()
                            when (what) {
                                MediaPlayer.MEDIA_ERROR_SERVER_DIED -> view.findViewById<TextView>(R.id.station_loading).text =
                                    "Station not available, Try again"
                                MediaPlayer.MEDIA_ERROR_NOT_VALID_FOR_PROGRESSIVE_PLAYBACK -> {}
                                MediaPlayer.MEDIA_ERROR_UNKNOWN -> view.findViewById<TextView>(R.id.station_loading).text =
                                    "Station not available, Try again"
                                MediaPlayer.MEDIA_ERROR_UNSUPPORTED -> {}
                                MediaPlayer.MEDIA_ERROR_TIMED_OUT -> {}
                                MediaPlayer.MEDIA_INFO_BAD_INTERLEAVING -> {}
                                MediaPlayer.MEDIA_INFO_BUFFERING_START -> {}
                                MediaPlayer.MEDIA_INFO_NOT_SEEKABLE -> {}
                                MediaPlayer.MEDIA_INFO_METADATA_UPDATE -> {}
                            }
                            true
                        }
                    } catch (e: Exception) {

                    }
                    // The interstitial request and the Unity readiness check run right after
                    // preparation is requested, whether or not the setup above succeeded.
                    fragment.loadInterstitiate()
                    if (UnityAds.isReady(fragment.interstitial_Banner)) {
                        UnityAds.show(fragment.requireActivity(), fragment.interstitial_Banner)
                    }
                }

                // The Play, Stop and close listeners are bound last and replaced for every item,
                // so after emit returns they act on the last station in the list.
                view.findViewById<ImageView>(R.id.btnPlayRadio).setOnClickListener(PlayRadioClickListener(fragment, item, view))

                view.findViewById<ImageView>(R.id.btnStopRadio).setOnClickListener(StopRadioClickListener(fragment, view))

                view.findViewById<ImageView>(R.id.btn_close_mini_player).setOnClickListener(MiniPlayerCloseClickListener(fragment))
            }
        }
    }

}

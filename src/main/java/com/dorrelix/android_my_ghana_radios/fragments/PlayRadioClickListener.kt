/*
 * Handles the Play button for one station, first disabling the button so it cannot be pressed
 * twice. Stations whose web flag is the string "true" get a confirmation prompt whose positive
 * button opens a WebView dialog with two banner ads, and closing the prompt re-enables Play. All
 * other stations go to the fragment's shared mediaPlayer, which is prepared asynchronously while a
 * countdown coroutine stored in fragment.countdown writes its progress to station_loading. The
 * prepared and error callbacks cancel that countdown. Both paths end by loading an interstitial
 * and showing it through UnityAds if it is ready.
 */
package com.dorrelix.android_my_ghana_radios.fragments

import android.app.Dialog
import android.media.AudioManager
import android.media.MediaPlayer
import android.util.Log
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AlertDialog

import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.MobileAds

import com.dorrelix.android_my_ghana_radios.R
import com.dorrelix.android_my_ghana_radios.entities.NeutralRadioList

import com.unity3d.ads.UnityAds

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class PlayRadioClickListener(private val fragment: MiniPlayerFragment, private val radio: NeutralRadioList, private val view: View) : View.OnClickListener{

    override fun onClick(p0: View?) {
        // A failure from requireActivity, which throws when the fragment is not attached, is
        // swallowed here, so the rest of the click still runs.
        try {
            fragment.requireActivity().runOnUiThread {
                view.findViewById<ImageView>(R.id.btnPlayRadio).isEnabled = false
            }
        } catch (e: Exception) {

        }
        // Web stations are played in a WebView dialog
        if (radio.web == "true") {
            // The flag is a String compared to "true", so any other value, null included, takes
            // the MediaPlayer branch below.
            try {
                val alertDialog = AlertDialog.Builder(fragment.requireContext())
                alertDialog.setTitle(radio.name.toString())
                alertDialog.setMessage("Please wait for it to finish, Streaming depends on the speed of your internet....")
                // Each press of the positive button builds a new Dialog. The prompt is dismissed
                // last, which fires the dismiss listener that re-enables Play.
                alertDialog.setPositiveButton("Start playing") { dialog, _ ->
                    val mydialog = Dialog(fragment.requireContext(), R.style.DialogTheme)
                    mydialog.setContentView(R.layout.my_web_player_layout)

                    val wbView = mydialog.findViewById<WebView>(R.id.wbView)
                    // These settings are applied before loadUrl, so the first page load already
                    // runs with JavaScript and DOM storage enabled.
                    wbView.settings.javaScriptEnabled = true
                    wbView.settings.builtInZoomControls = false
                    wbView.settings.setSupportZoom(false)
                    wbView.settings.javaScriptCanOpenWindowsAutomatically = true
                    wbView.settings.allowFileAccess = true
                    wbView.settings.domStorageEnabled = true
                    wbView.loadUrl(radio.url.toString())
                    // With a plain WebViewClient set, page navigation stays inside this WebView
                    // and is not handed to another app.
                    wbView.webViewClient = WebViewClient()

                    MobileAds.initialize(fragment.requireContext()) {}
                    val adView = AdView(fragment.requireContext())
                    adView.setAdSize(AdSize.BANNER)
                    adView.adUnitId = "2131820734"
                    val adViewTop = mydialog.findViewById<AdView>(R.id.adVieww)
                    val adViewBottom = mydialog.findViewById<AdView>(R.id.adViewww)
                    val adRequest = AdRequest.Builder().build()

                    adViewTop.loadAd(adRequest)
                    adViewBottom.loadAd(adRequest)

                    mydialog.show()
                    // The interstitial is shown only when UnityAds already reports the
                    // interstitial_Banner placement ready; otherwise nothing is shown this time.
                    fragment.loadInterstitiate()
                    if(UnityAds.isReady(fragment.interstitial_Banner)){
                        UnityAds.show(fragment.requireActivity(), fragment.interstitial_Banner)
                    }
                    dialog.dismiss()
                }

                // Play is taken again once the prompt closes, whether confirmed or not.
                alertDialog.setOnDismissListener {
                    view.findViewById<ImageView>(R.id.btnPlayRadio).isEnabled = true
                }
                alertDialog.show()
            } catch (e: Exception) {
                // Errors are only logged under the tag "TAG". If the prompt never appeared, its
                // dismiss listener does not run to re-enable Play.
                Log.i("TAG", "" + e.message)
            }

        } else {
            try {
                fragment.requireActivity().runOnUiThread {
                    view.findViewById<TextView>(R.id.station_loading).visibility = View.VISIBLE
                }
            } catch (e: java.lang.Exception) {

            }

            // Counts down from 100 to 0, one tick per second, so a station has about 100 s before
            // it is reported unreachable. The coroutine is not tied to the fragment, so each UI
            // update is guarded against requireActivity failing. A prepared stream, an error, stop
            // or the next station ends it, and it replaces any countdown still running.
            fragment.countdown?.cancel()
            fragment.countdown = GlobalScope.launch() {
                // The delay comes before each update, so "Station loading: 100" appears after one
                // second, and i == 0 is reached after about 101 seconds.
                for (i in 100 downTo 0) {
                    delay(1_000)
                    try {
                        fragment.requireActivity().runOnUiThread {
                             view.findViewById<TextView>(R.id.station_loading).text = "Station loading: $i"
                        }
                    } catch (e: Exception) {

                    }

                    // On the last tick the label switches to the unreachable message, and two
                    // seconds later Play is set disabled.
                    if (i == 0) {
                        try {
                            fragment.requireActivity().runOnUiThread {
                                 view.findViewById<TextView>(R.id.station_loading).text = "Station not reachable."
                            }
                        } catch (e: Exception) {

                        }
                        delay(2_000)
                        try {
                            fragment.requireActivity().runOnUiThread {
                                view.findViewById<ImageView>(R.id.btnPlayRadio).isEnabled = false
                            }
                        } catch (e: Exception) {

                        }
                    }
                }
            }
            // Other stations are streamed with the MediaPlayer
            try {

                    // This uses the fragment's shared player. If that player is not idle,
                    // setDataSource throws, and the empty catch below drops the error; the
                    // listeners are then never set and the countdown keeps running.
                    fragment.mediaPlayer.setDataSource(radio.url.toString())
                    fragment.mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC)
                    // prepareAsync returns at once. The prepared listener set below starts
                    // playback when the stream is ready.
                    fragment.mediaPlayer.prepareAsync()
                    fragment.mediaPlayer.isLooping = true
                    fragment.mediaPlayer.setOnPreparedListener { player ->
                        player.start()
                        player.start()
                        // Cancelling the countdown stops further label writes before the UI swaps
                        // Play for Stop and hides the loading label.
                        fragment.countdown?.cancel()
                        fragment.requireActivity().runOnUiThread {
                            view.findViewById<ImageView>(R.id.btnStopRadio).visibility = View.VISIBLE
                            view.findViewById<ImageView>(R.id.btnPlayRadio).visibility = View.GONE
                            view.findViewById<TextView>(R.id.station_loading).visibility = View.GONE
                            view.findViewById<ImageView>(R.id.btnPlayRadio).isEnabled =true
                        }
                    }
                // Returning true marks the error as handled, so MediaPlayer does not go on to call
                // an OnCompletionListener.
                fragment.mediaPlayer.setOnErrorListener { _, error_type, _ ->
                    fragment.countdown?.cancel()
                    // Only UNKNOWN and SERVER_DIED write a message. Other codes just stop the
                    // countdown and leave its last label showing.
                    when(error_type) {
                        MediaPlayer.MEDIA_ERROR_UNKNOWN -> {
                            view.findViewById<TextView>(R.id.station_loading).text = "Station not available, Try again"
                        }
                        MediaPlayer.MEDIA_ERROR_SERVER_DIED -> {
                            view.findViewById<TextView>(R.id.station_loading).text = "Station not available, Try again"
                        }
                        else -> {

                        }
                    }
                    true
                }



            } catch (e: java.lang.Exception) {

            }
            // This is the same interstitial step as in the web path, and it runs even when setting
            // up the player failed.
            fragment.loadInterstitiate()
            if(UnityAds.isReady(fragment.interstitial_Banner)){
                UnityAds.show(fragment.requireActivity(), fragment.interstitial_Banner)
            }
        }

    }

}

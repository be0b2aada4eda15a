/*
 * Starts one station when play is tapped, by one of two paths. A web station opens after a confirm
 * prompt in a WebView dialog with a Unity Ads banner. Any other station streams through the
 * fragment's shared MediaPlayer while a coroutine kept in fragment.countdown ticks a loading label
 * down, until the prepared callback cancels it and swaps play for stop. Each path then tries to
 * show the fragment's interstitial ad if one is ready.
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
import com.dorrelix.android_my_ghana_radios.R
import com.dorrelix.android_my_ghana_radios.entities.NeutralRadioList
import com.unity3d.ads.UnityAds
import com.unity3d.services.banners.BannerView
import com.unity3d.services.banners.UnityBannerSize
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class PlayButtonClickListener(
    private val fragment: PlayerFragment,
    private val station: NeutralRadioList,
    private val view: View
) : View.OnClickListener {
    /**
     * Play is disabled first so a second tap cannot start another stream while this one prepares;
     * the prepared listener, or for a web station the closing prompt, re-enables it.
     */
    override fun onClick(v: View?) {
        fragment.requireActivity().runOnUiThread {
            view.findViewById<ImageView>(R.id.btnPlayRadio).isEnabled =
                false
        }
        // The field is compared as text, so only the exact string "true" takes the web path; null,
        // "TRUE" or any other value falls through to the media player.
        if (station.web == "true") {
            try {
                val builder = AlertDialog.Builder(fragment.requireContext())
                builder.setTitle(
                    station.name.toString()
                )
                builder.setMessage(
                    "Please wait for it to finish, Streaming depends on the speed of your internet...."
                )
                // This lambda runs only when the user confirms; the dialog, WebView and ads are
                // all built inside it.
                builder.setPositiveButton(
                    "Start playing"
                ) { dialog, which ->
                    val myDialog = Dialog(
                        fragment.requireContext(),
                        R.style.DialogTheme
                    )
                    // The layout must hold a WebView with id wbView whose parent is a ViewGroup,
                    // since the banner is added to that parent below.
                    myDialog.setContentView(R.layout.my_web_player_layout)
                    val webView =
                        myDialog.findViewById<WebView>(R.id.wbView)
                    // setting whatever is wanted in the WebView
                    val webSettings = webView.settings
                    webSettings.javaScriptEnabled = true
                    webSettings.builtInZoomControls = false
                    webSettings.setSupportZoom(false)
                    webSettings.javaScriptCanOpenWindowsAutomatically = true
                    webSettings.allowFileAccess = true
                    webSettings.domStorageEnabled = true
                    webView.loadUrl(station.url.toString())
                    // A plain WebViewClient keeps pages the station opens inside this WebView
                    // rather than passing navigation to a browser app.
                    webView.webViewClient = WebViewClient()
                    UnityAds.initialize(
                        fragment.requireActivity(),
                        fragment.unityGameID
                    )
                    val banner = BannerView(
                        fragment.requireActivity(),
                        fragment.bannerId, UnityBannerSize(320, 50)
                    )
                    banner.load()
                    (webView.parent as ViewGroup).addView(banner)
                    myDialog.show()
                    // isReady only reports an ad already loaded, so an interstitial whose load
                    // starts on this call may only be shown on a later tap.
                    fragment.loadInterstitiate()
                    if (UnityAds.isReady(
                            fragment.interstitial_Banner
                        )
                    ) {
                        UnityAds.show(
                            fragment.requireActivity(),
                            fragment.interstitial_Banner
                        )
                    }
                }
                // Play is taken again once the prompt closes, whether confirmed or not.
                builder.setOnDismissListener {
                    view.findViewById<ImageView>(R.id.btnPlayRadio).isEnabled = true
                }
                // The web path ends here; it never touches mediaPlayer or countdown, so a stream
                // already playing is left as it is.
                builder.show()
            } catch (e: Exception) {
                // Failures while building or showing the prompt are only logged, under the tag
                // "TAG".
                Log.i(
                    "TAG",
                    e.message.toString()
                )
            }
        } else {
            fragment.requireActivity().runOnUiThread {
                view.findViewById<TextView>(R.id.station_loading).visibility =
                    View.VISIBLE
            }


            // Counts down once per second while the stream prepares, until the stream is prepared
            // or stopped. Once the fragment has left its activity, the ticks change nothing.
            fragment.countdown?.cancel()
            // The job runs in GlobalScope, bound to no lifecycle, so it is kept on the fragment
            // where the prepared listener can cancel it.
            fragment.countdown = GlobalScope.launch {
                // Each pass waits a second before writing, so the label reads 100 after one second
                // and 0 after about 101 seconds.
                for (i in 100 downTo 0) {
                    delay(1000)
                    fragment.activity?.runOnUiThread {
                        view.findViewById<TextView>(R.id.station_loading).text =
                            "Station loading: " + i
                    }

                    // On the final pass the label turns to an unreachable message and, two seconds
                    // later, play is disabled, after which the loop ends.
                    if (i == 0) {

                        fragment.activity?.runOnUiThread {
                            view.findViewById<TextView>(R.id.station_loading).text =
                                "Station not reachable."
                        }
                        delay(2000)


                        fragment.activity?.runOnUiThread {
                            view
                                .findViewById<ImageView>(R.id.btnPlayRadio).isEnabled =
                                false
                        }
                    }

                }
            }


            try {
                // MediaPlayer takes a data source only in its idle state; any exception here skips
                // the remaining setup and is ignored below.
                fragment.mediaPlayer.setDataSource(
                    station.url.toString()
                )
                fragment.mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC)
                // prepareAsync returns at once; the prepared event is posted through a Handler, so
                // it arrives after this click handler returns.
                fragment.mediaPlayer.prepareAsync()
                fragment.mediaPlayer.setOnPreparedListener(
                    MediaPlayer.OnPreparedListener { mp ->
                        mp.start()
                        mp.start()
                        // Cancelling here keeps the countdown from later showing the unreachable
                        // message or disabling play on a running stream.
                        fragment.countdown?.cancel()
                        fragment.requireActivity().runOnUiThread {
                            view
                                .findViewById<ImageView>(R.id.btnStopRadio).visibility =
                                View.VISIBLE
                            view
                                .findViewById<ImageView>(R.id.btnPlayRadio).visibility =
                                View.GONE
                            view
                                .findViewById<TextView>(R.id.station_loading).visibility =
                                View.GONE
                            view
                                .findViewById<ImageView>(R.id.btnPlayRadio).isEnabled =
                                true
                        }
                    }
                )
            } catch (e: Exception) {

            }
            fragment.loadInterstitiate()
            if (UnityAds.isReady(fragment.interstitial_Banner)) {
                UnityAds.show(
                    fragment.requireActivity(),
                    fragment.interstitial_Banner
                )
            }
        }

    }
}

/*
 * Shows radio stations in a RecyclerView with two row layouts: rows named "Java" use a separate
 * layout and get no binding, and every other row shows the station's logo, name and favourite
 * marker. Tapping a row's play area opens a bottom-sheet player. Web stations open in a WebView
 * dialog; other stations stream through the shared MediaPlayer while a countdown coroutine updates
 * a loading label. Each play adds the station to the recent list through the view model, and the
 * star button saves a favourite and marks the main row "F". The player and countdown are shared by
 * all rows, and stop() ends both and installs a fresh player.
 */
package com.dorrelix.android_my_ghana_radios.adapter

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.media.AudioManager
import android.media.MediaPlayer
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.CircularProgressDrawable
import com.bumptech.glide.Glide
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.snackbar.Snackbar
import com.dorrelix.android_my_ghana_radios.R
import com.dorrelix.android_my_ghana_radios.databinding.ActiviityStartioLayoutBinding
import com.dorrelix.android_my_ghana_radios.databinding.ActivityMainRecyclerviewSingleListItemBinding
import com.dorrelix.android_my_ghana_radios.entities.FavRadioListData
import com.dorrelix.android_my_ghana_radios.entities.MainRadioListData
import com.dorrelix.android_my_ghana_radios.entities.RecentRadioListData
import com.dorrelix.android_my_ghana_radios.fragments.AlarmListFragment
import com.dorrelix.android_my_ghana_radios.fragments.BroadCasterNotification
import com.dorrelix.android_my_ghana_radios.fragments.TImerFragment
import com.dorrelix.android_my_ghana_radios.viewmodels.RadioViewModels
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class TopAdapter(val context:Context, val mainRadioListData: List<MainRadioListData>, val lifecycleOwner: LifecycleOwner,val viewModelStoreOwner: ViewModelStoreOwner):RecyclerView.Adapter<RecyclerView.ViewHolder>(){
    /**
     * Created on first use from viewModelStoreOwner, so every holder of this adapter works with
     * the same RadioViewModels instance scoped to that owner.
     */
    val radioViewModel by lazy {
        ViewModelProvider(this.viewModelStoreOwner)[RadioViewModels::class.java]
    }
    val viewpool = RecyclerView.RecycledViewPool()
    /**
     * One player shared by every row; stop() releases it and assigns a new instance, so the next
     * stream begins on a player that has no data source yet.
     */
    var mediaPlayer : MediaPlayer = MediaPlayer()
    /** The loading countdown of the stream being prepared; stop() and a prepared stream end it. */
    var countdown: Job? = null
   /**
    * Holder for rows whose name is "Java"; it only keeps the inflated binding, and
    * onBindViewHolder puts no data into it.
    */
   inner class MyViewHolderTwo(val binding:ActiviityStartioLayoutBinding):RecyclerView.ViewHolder(binding.root){

    }
    inner class MyViewHolder(val binding: ActivityMainRecyclerviewSingleListItemBinding):RecyclerView.ViewHolder(binding.root){
        /**
         * Binds the item to the layout's data-binding variable, then loads the logo
         * circle-cropped, with a spinning progress drawable shown until the image arrives.
         */
        fun setData(mainRadioListData: MainRadioListData) {
            val progressDrawable = CircularProgressDrawable(context)
            progressDrawable.strokeWidth = 2f
            progressDrawable.centerRadius = 30f
            progressDrawable.start()

            binding.setMySingleListBinding(mainRadioListData)

            Glide.with(context)
                .load(mainRadioListData.logo)
                .placeholder(progressDrawable)
                .circleCrop()
                .into(binding.imageView5)
            // Type "F" shows the yellow star and hides the add-to-favourites icon; "N", null and
            // any other value show the icon and hide the star.
            if(mainRadioListData.type == "F"){
                binding.favouriteIcon.visibility = View.GONE
                binding.yellowStar.visibility = View.VISIBLE
            }else if (mainRadioListData.type == "N"){
                binding.favouriteIcon.visibility = View.VISIBLE
                binding.yellowStar.visibility = View.GONE
            }else{
                binding.favouriteIcon.visibility = View.VISIBLE
                binding.yellowStar.visibility = View.GONE
            }
        }

        /**
         * Only installs the click listener; nothing plays until the user taps, and each tap builds
         * a new bottom sheet with its own set of listeners.
         */
        fun play(mainRadioListData: MainRadioListData){
            binding.btnPlayWrapper.setOnClickListener {
                binding.txtName.setTextColor(Color.YELLOW)
                BroadCasterNotification().notificationsAlert(it.context, stationName = mainRadioListData.name)
                radioViewModel.name.value = mainRadioListData.name
                val bottomSheetDialog = BottomSheetDialog(binding.btnGreenPlay.context)
                bottomSheetDialog.setContentView(R.layout.activity_dialgue_toast)
                // The sheet window is fixed at 600 by 400 pixels, whatever the screen size.
                bottomSheetDialog.window!!.setLayout(600,400)
                // The sheet can't be dismissed by back or outside tap, so its own buttons must
                // dismiss it and stop playback.
                bottomSheetDialog.setCancelable(false)
                // A dim amount of 0 leaves the list behind the sheet undarkened.
                bottomSheetDialog.window!!.setDimAmount(0f)
                val stationTitleName = bottomSheetDialog.findViewById<TextView>(R.id.station_title_name)!!
                stationTitleName.text = mainRadioListData.name
                val imageLogo = bottomSheetDialog.findViewById<ImageView>(R.id.stationLogo)
                Glide.with(context)
                    .load(mainRadioListData.logo)
                    .circleCrop()
                    .into(imageLogo!!)
                bottomSheetDialog.show()
                val closeDialogue : ImageView = bottomSheetDialog.findViewById<ImageView>(R.id.close_player)!!
                closeDialogue.setOnClickListener {
                    binding.txtName.setTextColor(Color.WHITE)
                    // Restores the play view before dismissing, and onDestroy() then ends the
                    // countdown and any stream on the shared player.
                    bottomSheetDialog.findViewById<ImageView>(R.id.btnPlayRadio)!!.visibility = View.VISIBLE
                    bottomSheetDialog.dismiss()
                    onDestroy()
                }
                val btnFeedBack : ImageView = bottomSheetDialog.findViewById<ImageView>(R.id.btnEdit)!!
                btnFeedBack.setOnClickListener {
                    binding.txtName.setTextColor(Color.WHITE)
                    val builder: AlertDialog.Builder = AlertDialog.Builder(context)
                    builder.setTitle("FeedBack")
                    builder.setMessage("Please let us know what you think about this app and rate us.")
                    builder.setNegativeButton("Cancel") { _, _ -> }
                    builder.setPositiveButton("Send Feedback") { _, _ ->
                       val intent = Intent(Intent.ACTION_VIEW)
                        intent.data = Uri.parse("https://play.google.com/store/apps/details?id="+context.packageName)
                        context.startActivity(intent)
                    }
                    builder.show()
                    bottomSheetDialog.dismiss()
                    // The sheet is dismissed and playback stopped at once, while the feedback
                    // alert stays up; its positive button opens the store page built from this
                    // app's package name.
                    onDestroy()
                }
                val pauseRadio : ImageView = bottomSheetDialog.findViewById<ImageView>(R.id.btnStopRadio)!!
                pauseRadio.setOnClickListener {
                    // The play view was disabled when tapped; only this stop button enables it
                    // again, before swapping the stop view back to the play view.
                    bottomSheetDialog.findViewById<ImageView>(R.id.btnPlayRadio)!!.isEnabled = true
                    onDestroy()
                    bottomSheetDialog.findViewById<ImageView>(R.id.btnPlayRadio)!!.visibility = View.VISIBLE
                    bottomSheetDialog.findViewById<ImageView>(R.id.btnStopRadio)!!.visibility = View.GONE
                }
                val playRadioUrl : ImageView = bottomSheetDialog.findViewById<ImageView>(R.id.btnPlayRadio)!!
                playRadioUrl.setOnClickListener {
                    // isEnabled stays false until the stop button resets it; the prepared listener
                    // below only changes isClickable.
                    bottomSheetDialog.findViewById<ImageView>(R.id.btnPlayRadio)!!.isEnabled = false

                    // web is compared with the string "true"; any other value, null included,
                    // takes the MediaPlayer path.
                    if (mainRadioListData.web == "true") {
                        try {
                            val alertDialogBuilder = AlertDialog.Builder(it.context)
                            alertDialogBuilder.setTitle(mainRadioListData.name.toString())
                            alertDialogBuilder.setMessage("Please wait for it to finish, Streaming depends on the speed of your internet....")
                            alertDialogBuilder.setPositiveButton("Start playing") { _, _ ->
                                val myDialogs = Dialog(
                                    binding.btnGreenPlay.context, R.style.DialogTheme
                                )
                                // The station page opens in a full dialog themed by DialogTheme,
                                // with JavaScript, DOM storage and file access turned on and zoom
                                // turned off.
                                myDialogs.setContentView(R.layout.my_web_player_layout)
                                val myWebView: WebView =
                                    myDialogs.findViewById<WebView>(R.id.wbView)
                                val webSettings: WebSettings = myWebView.settings
                                webSettings.javaScriptEnabled = true
                                webSettings.builtInZoomControls = false
                                webSettings.setSupportZoom(false)
                                webSettings.javaScriptCanOpenWindowsAutomatically = true
                                webSettings.allowFileAccess = true
                                webSettings.domStorageEnabled = true
                                myWebView.loadUrl(mainRadioListData.url.toString())
                                // Setting a WebViewClient keeps link navigation inside this
                                // WebView instead of handing it to another app.
                                myWebView.webViewClient = WebViewClient()
                                // The web path passes bit as a ninth argument to the recent
                                // record, which the streaming path leaves out.
                                val mainRecentList = RecentRadioListData(
                                    mainRadioListData.id,
                                    mainRadioListData.name,
                                    mainRadioListData.location,
                                    mainRadioListData.url,
                                    mainRadioListData.added,
                                    mainRadioListData.playing,
                                    mainRadioListData.web, mainRadioListData.logo,
                                    mainRadioListData.bit)
                               // The recent entry is written only when the user presses "Start
                               // playing"; closing the alert any other way records nothing.
                               radioViewModel.insertIntoRecentStattionDatatbase(mainRecentList)
                                myDialogs.show()
                            }
                            alertDialogBuilder.show()
                        } catch (e: Exception) {
                            Toast.makeText(binding.btnGreenPlay.context, e.toString(), Toast.LENGTH_LONG).show()
                        }
                    } else {
                        bottomSheetDialog.findViewById<TextView>(R.id.station_loading)!!.visibility = View.VISIBLE
                        // One-second countdown from 100 on the main thread, which owns the sheet's
                        // views, while the stream prepares. If it reaches 0 before the stream is
                        // prepared or stopped, the loading text changes to "Station not
                        // reachable." and, after 2 more seconds, the play view stops taking clicks.
                        countdown?.cancel()
                        countdown = GlobalScope.launch(Dispatchers.Main) {
                            // Trace: the first label, "Station loading: 100", appears after 1
                            // second and 0 is reached after 101 seconds; the play view stops
                            // taking clicks about 103 seconds after the tap.
                            for (i in 100 downTo 0) {
                                delay(1000)
                                bottomSheetDialog.findViewById<TextView>(R.id.station_loading)!!.text = "Station loading: " + i
                                if (i==0){
                                    bottomSheetDialog.findViewById<TextView>(R.id.station_loading)!!.text = "Station not reachable."
                                    delay(2000)
                                    it.isClickable = false
                                }

                            }
                        }

                        // The data source is set on the shared player, and prepareAsync returns at
                        // once; playback waits for the prepared callback below.
                        mediaPlayer.setDataSource(mainRadioListData.url.toString())
                        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC)
                        mediaPlayer.prepareAsync()
                        // On prepared, the countdown is cancelled so it can no longer overwrite
                        // the label, the stop view replaces the play view, the loading text is
                        // hidden and the play view takes clicks again.
                        mediaPlayer.setOnPreparedListener { player ->
                            player.start()
                            player.start()
                            countdown?.cancel()
                            bottomSheetDialog.findViewById<ImageView>(R.id.btnStopRadio)!!.visibility = View.VISIBLE
                            bottomSheetDialog.findViewById<ImageView>(R.id.btnPlayRadio)!!.visibility = View.GONE
                            bottomSheetDialog.findViewById<TextView>(R.id.station_loading)!!.visibility = View.GONE
                            it.isClickable = true
                        }
                        val mainRecentList = RecentRadioListData(
                            mainRadioListData.id, mainRadioListData.name, mainRadioListData.location,
                            mainRadioListData.url, mainRadioListData.added, mainRadioListData.playing, mainRadioListData.web, mainRadioListData.logo
                        )
                        // This recent entry is written as soon as preparation starts, whether or
                        // not the stream is ever reached.
                        radioViewModel.insertIntoRecentStattionDatatbase(mainRecentList)
                    }
                }
                val setTimerAlarm : ImageView = bottomSheetDialog.findViewById<ImageView>(R.id.btnTimer)!!
                setTimerAlarm.setOnClickListener {
                    binding.txtName.setTextColor(Color.WHITE)
                    // Station name, URL, logo and webTimer are placed in the view model before the
                    // timer fragment is created, so they are already set when it starts.
                    radioViewModel.stationName.value = mainRadioListData.name.toString()
                    radioViewModel.urlTime.value  = mainRadioListData.url.toString()
                    radioViewModel.logoTimer.value  = mainRadioListData.logo.toString()
                    radioViewModel.webTimer.value  = true
                    (context as AppCompatActivity).supportFragmentManager.beginTransaction().replace(android.R.id.content, TImerFragment()).commit()
                    // Leaving for the timer screen closes the sheet and stops any playback.
                    bottomSheetDialog.dismiss()
                    onDestroy()
                }
                val alarmList : TextView = bottomSheetDialog.findViewById<TextView>(R.id.alarm_list_img)!!
                alarmList.setOnClickListener {
                    binding.txtName.setTextColor(Color.WHITE)
                    (context as AppCompatActivity).supportFragmentManager.beginTransaction().replace(android.R.id.content, AlarmListFragment()).commit()
                    // The alarm list fragment replaces the activity's whole content view; context
                    // must be an AppCompatActivity or the cast above throws.
                    bottomSheetDialog.dismiss()
                    onDestroy()
                }
                val shareApp: TextView = bottomSheetDialog.findViewById<TextView>(R.id.shareapp)!!
                // Shares a plain-text message naming the station plus the store link, then closes
                // the sheet and stops playback.
                shareApp.setOnClickListener {
                    binding.txtName.setTextColor(Color.WHITE)
                    val i = Intent(Intent.ACTION_SEND)
                    i.putExtra(Intent.EXTRA_TEXT,
                        "Try this new app, ${mainRadioListData.name}\nand stream all radio station for free\nUse this link\nhttps://play.google.com/store/apps/details?id=" + context.packageName)
                    i.type = "text/plain"
                    context.startActivity(i)
                    bottomSheetDialog.dismiss()
                    onDestroy()
                }

                // Every tap registers another observer bound to lifecycleOwner, each writing the
                // timer count into its own sheet's alarm label; the !! throws if queryTimerData is
                // null.
                radioViewModel.queryTimerData!!.observe(lifecycleOwner,{
                    bottomSheetDialog.findViewById<TextView>(R.id.alarm_list_img)!!.text = it.size.toString()
                })
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // viewType 0 comes from getItemViewType for "Java" rows; every other value gets the
        // station row layout.
        if(viewType == 0){
            val binding = ActiviityStartioLayoutBinding.inflate(LayoutInflater.from(parent.context),parent,false)
            return MyViewHolderTwo(binding)
        }else{
           val binding = ActivityMainRecyclerviewSingleListItemBinding.inflate(LayoutInflater.from(parent.context),parent,false)
            return MyViewHolder(binding)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Same "Java" test as getItemViewType, so the cast to MyViewHolder only runs on holders
        // created for station rows.
        if(mainRadioListData[position].name != "Java"){
            (holder as MyViewHolder).setData(mainRadioListData[position])
            holder.play(mainRadioListData[position])
            // Saves a favourite record and updates the main row with type "F"; this handler
            // doesn't change the icons itself, which follow the type field the next time setData
            // runs.
            holder.binding.favouriteIcon.setOnClickListener {
                val mainFavList = FavRadioListData(
                    mainRadioListData[position].id, mainRadioListData[position].name, mainRadioListData[position].location,
                    mainRadioListData[position].url, mainRadioListData[position].added, mainRadioListData[position].playing, mainRadioListData[position].web, mainRadioListData[position].logo
                )
                val mainRadioList = MainRadioListData(
                    mainRadioListData[position].id, mainRadioListData[position].name, mainRadioListData[position].location,
                    mainRadioListData[position].url, mainRadioListData[position].added, mainRadioListData[position].playing, mainRadioListData[position].web, mainRadioListData[position].logo,"F"
                )
                radioViewModel.insertIntoSingleDatatbase(mainFavList)
                radioViewModel.updateIntoMainStattionDatatbase(mainRadioList)
                    Snackbar.make(
                        holder.binding.imageView2, "Station successfully added to favourite stations",
                        Snackbar.LENGTH_SHORT
                    ).setBackgroundTint(it.resources.getColor(R.color.green)).show()
            }
        }
    }

    override fun getItemCount(): Int {
        // Counts every item, "Java" rows included, so positions line up with mainRadioListData.
        return mainRadioListData.size
    }
    /**
     * Called by every sheet button that closes the sheet or stops playback; it only delegates to
     * stop().
     */
    fun onDestroy() {
        stop()
    }
    private fun stop() {
        // The countdown is cancelled first so it can't update the sheet's views after the player
        // is gone; release() frees the player, and the fresh MediaPlayer is ready for the next
        // setDataSource.
        countdown?.cancel()
        mediaPlayer.pause()
        mediaPlayer.stop()
        mediaPlayer.release()
        mediaPlayer = MediaPlayer()
    }

    override fun getItemViewType(position: Int): Int {
        // Returns 0 for rows named "Java" and 1 for all others; onBindViewHolder relies on the
        // same test before casting.
        return if(mainRadioListData[position].name == "Java") 0 else 1
    }
}

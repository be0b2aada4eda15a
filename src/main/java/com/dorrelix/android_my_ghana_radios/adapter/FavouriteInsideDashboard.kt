/*
 * Shows the favourite stations in a RecyclerView on the dashboard and plays one when its green
 * button is tapped. The adapter inflates a row per entry of favRadioListData, and each ViewHolder
 * fills in the name, location, bit and logo. It also starts a collector on the shared
 * RadioViewModels flow that turns the row's name yellow when it matches the station being played.
 * A tap shows the mini player and emits that station into the same flow, so every visible row
 * recolours. The adapter's MediaPlayer is only stopped and released here, through onDestroy.
 */
package com.dorrelix.android_my_ghana_radios.adapter

import android.content.Context
import android.graphics.Color
import android.media.MediaPlayer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.CircularProgressDrawable
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.dorrelix.android_my_ghana_radios.R
import com.dorrelix.android_my_ghana_radios.entities.MainRadioListData
import com.dorrelix.android_my_ghana_radios.entities.NeutralRadioList
import com.dorrelix.android_my_ghana_radios.viewmodels.RadioViewModels
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collect

/**
 * Every row shares one RadioViewModels and uses lifecycleOwner to run its coroutines, so the rows'
 * collectors outlive any single ViewHolder binding.
 */
class FavouriteInsideDashboard( val context: Context,  private val favRadioListData: List<MainRadioListData>,val viewModelStoreOwner: ViewModelStoreOwner,val lifecycleOwner: LifecycleOwner) : RecyclerView.Adapter<FavouriteInsideDashboard.ViewHolder>(){
    var mediaPlayer : MediaPlayer = MediaPlayer()
    /**
     * Created on first use; ViewModelProvider gives back the instance already stored in
     * viewModelStoreOwner, so the rows see the same flows as other screens that use that owner.
     */
    val radioViewModel by lazy{
        ViewModelProvider(viewModelStoreOwner).get(RadioViewModels::class.java)
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // Passing parent with attachToRoot false gives the row its layout params, while
        // RecyclerView attaches it itself.
        val view_inf = LayoutInflater.from(context).inflate(R.layout.activity_favourite_list_item,parent,false)
        return ViewHolder(view_inf)
    }

    /**
     * setData runs before playFav, so the collector that playFav starts is the one left running
     * for the row.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val currentItem = favRadioListData[position]
        holder.setData(currentItem,position)
        holder.playFav(currentItem,position)
         holder.removeAStation(currentItem,position)
    }
    override fun getItemCount(): Int {

        return favRadioListData.size
    }
    inner class ViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
        /** The colour collector of the station this row shows now; a new bind or play replaces it. */
        var colors: Job? = null
        fun setData(favRadioListData: MainRadioListData, position: Int) {
            val img = itemView.findViewById<ImageView>(R.id.imageView2)
            val img_small = itemView.findViewById<ImageView>(R.id.fav_small_img)
            itemView.findViewById<TextView>(R.id.txt_name).text =  favRadioListData.name
            itemView.findViewById<TextView>(R.id.txt_location).text =  favRadioListData.location
            itemView.findViewById<TextView>(R.id.txt_bit).text =  favRadioListData.bit
            val favRadioCircularProgress =
                CircularProgressDrawable(this@FavouriteInsideDashboard.context)
            favRadioCircularProgress.strokeWidth = 2f
            favRadioCircularProgress.centerRadius = 30f
            favRadioCircularProgress.backgroundColor = context.getColor(R.color.red)
            favRadioCircularProgress.alpha = 255
            favRadioCircularProgress.start()
            // The same logo loads into both the large and the small image, and the music drawable
            // shows until each load finishes.
            Glide.with(img.context).load(favRadioListData.logo).placeholder(R.drawable.music)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(img)
            Glide.with(img.context).load(favRadioListData.logo).placeholder(R.drawable.music)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(img_small)
            // Highlight the station name when it matches the station currently emitted
            colors?.cancel()
            // launchWhenStarted pauses the collection while lifecycleOwner is below STARTED and
            // resumes it afterwards.
            colors = lifecycleOwner.lifecycleScope.launchWhenStarted {
                // Every bind starts this collector, scoped to lifecycleOwner rather than to this
                // holder, and stops the one of the station the row showed before.
                radioViewModel.allMainRadioListData.collect {
                    // The colour is set once per entry, so the last entry decides: if the list is
                    // [A, B] and the row shows A, the name turns yellow and then white.
                    for (i in it){
                        try {
                            if (i.name == favRadioListData.name){
                                itemView.findViewById<TextView>(R.id.txt_name).setTextColor(Color.parseColor("#FAE903"))
                            }else{
                                itemView.findViewById<TextView>(R.id.txt_name).setTextColor(Color.WHITE)
                            }
                        }catch (_: Exception){}
                    }
                }
            }
        }

        fun playFav(favRadioListData: MainRadioListData, position: Int) {

            // This repeats the colour collector from setData and takes its place, so each row
            // keeps one collector writing to its name view.
            colors?.cancel()
            colors = lifecycleOwner.lifecycleScope.launchWhenStarted {
                radioViewModel.allMainRadioListData.collect {
                    for (i in it){
                        try {
                            if (i.name == favRadioListData.name){
                                itemView.findViewById<TextView>(R.id.txt_name).setTextColor(Color.parseColor("#FAE903"))
                            }else{
                                itemView.findViewById<TextView>(R.id.txt_name).setTextColor(Color.WHITE)
                            }
                        }catch (_: Exception){}
                    }
                }
            }
            // A reused row view gets a new listener on each bind, which replaces the one for the
            // station it showed before.
            itemView.findViewById<ConstraintLayout>(R.id.btnGreenPlayfav).setOnClickListener {
                // Setting 1 here is the signal for the dashboard to show the mini player.
                radioViewModel.showMiniPlayerDashBoard.value = 1
                // The fields are copied in the order of the NeutralRadioList constructor, so
                // reordering either side would put values in the wrong properties.
                val neutralRadio = NeutralRadioList( favRadioListData.id ,
                favRadioListData.name,
                    favRadioListData.location,
                    favRadioListData.url,
                    favRadioListData.added,
                    favRadioListData.playing,
                    favRadioListData.web,
                    favRadioListData.logo,
                    favRadioListData.bit
                )
                // Emitting a one-item list means that every row's collector compares against this
                // station alone: the tapped row turns yellow and the others turn white.
                radioViewModel._allMainRadioListData.tryEmit(listOf(neutralRadio))
            }
        }

        fun removeAStation(favRadioListData: MainRadioListData, position: Int) {

        }
    }

    /**
     * stop releases the current player and makes a new one, and this line then releases that new
     * one, which leaves mediaPlayer released after the call.
     */
    fun onDestroy() {
        stop()
        mediaPlayer.release()
    }

    private fun stop() {
        mediaPlayer.pause()
        mediaPlayer.stop()
        mediaPlayer.release()
        // A fresh instance replaces the released one, so later calls on mediaPlayer do not hit a
        // released player, until onDestroy releases the fresh one too.
        mediaPlayer = MediaPlayer()
    }
}

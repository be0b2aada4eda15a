/*
 * Binds a list of recently played stations into RecyclerView rows, each showing the station name,
 * its logo through Glide and a random bitrate label. Each bind subscribes the row to the shared
 * view model's current-station list and paints the name yellow when it matches, white otherwise.
 * Tapping a row's play button raises the dashboard mini-player flag and publishes that station,
 * converted to NeutralRadioList, as the new current-station list, which every row's collector then
 * reacts to. The adapter also holds one MediaPlayer that onDestroy stops and releases.
 */
package com.dorrelix.android_my_ghana_radios.adapter

import android.content.Context
import android.graphics.Color
import android.media.MediaPlayer
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.CircularProgressDrawable
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.dorrelix.android_my_ghana_radios.R
import com.dorrelix.android_my_ghana_radios.databinding.ActivitySingleListItemBinding
import com.dorrelix.android_my_ghana_radios.entities.NeutralRadioList
import com.dorrelix.android_my_ghana_radios.entities.RecentRadioListData
import com.dorrelix.android_my_ghana_radios.viewmodels.RadioViewModels
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collect
import kotlin.random.Random

class RecentInsideDashBoard(val context: Context, private val favRadioListData: List<RecentRadioListData>, val viewModelStoreOwner: ViewModelStoreOwner, val lifecycleOwner: LifecycleOwner):
    RecyclerView.Adapter<RecentInsideDashBoard.ViewHolder>() {
        /**
         * Created in init; within this class only stop and onDestroy touch it.
         */
        var mediaPlayer: MediaPlayer

    /**
     * Lazy, so the provider is looked up on first use; it returns the instance stored in the
     * owner, so every row shares one RadioViewModels.
     */
    val radioViewModel by lazy {
        ViewModelProvider(viewModelStoreOwner).get(RadioViewModels::class.java)
    }
    init { mediaPlayer = MediaPlayer() }
    inner class ViewHolder(val binding: ActivitySingleListItemBinding):RecyclerView.ViewHolder(binding.root) {
        /** The colour collector of the station this row shows now; a new bind or play replaces it. */
        var colors: Job? = null
        fun setData(favRadioListData: RecentRadioListData, position: Int){
            binding.mySingleListBinding =favRadioListData
            // nextInt excludes the upper bound, so the label runs from Bits:20k to Bits:254k and
            // changes on every rebind of the same station.
            val byte = Random.nextInt(20, 255)
            binding.txtByte.text = "Bits:${byte}k"
            val circularProgressDrawable = CircularProgressDrawable(context)
            circularProgressDrawable.strokeWidth = 2f
            circularProgressDrawable.centerRadius =  30f
            circularProgressDrawable.setBackgroundColor(context.getColor(R.color.red))
            circularProgressDrawable.alpha = 255
            circularProgressDrawable.start()
            val txtName = binding.txtName
            val imageView2 = binding.imageView2
            val fullImageLink = favRadioListData.logo


            binding.txtName.text = favRadioListData.name

            // The music drawable shows until the logo loads; RESOURCE caches only the decoded
            // image on disk.
            Glide.with(txtName.context)
                .load(fullImageLink)
                .placeholder(R.drawable.music)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .into(imageView2)
            // Collection pauses while the owner is below STARTED and resumes when it starts again.
            // A recycled row stops the collector of its former station first.
            colors?.cancel()
            colors = lifecycleOwner.lifecycleScope.launchWhenStarted {
                radioViewModel.allMainRadioListData.collect {

                    // Every element overwrites the colour, so the last element of an emitted list
                    // decides; after a tap the list holds one station, so only that row turns
                    // yellow.
                    it.forEach {
                                if (it.name == favRadioListData.name) {
                        binding.txtName.setTextColor(Color.parseColor("#FAE903"))
                                }else{binding.txtName.setTextColor(Color.WHITE)}
                    }
                }
            }

        }
        /**
         * Runs right after setData, so the collector it starts replaces the one setData started;
         * the click listener is reattached on each bind, so a recycled row plays the station it
         * shows now.
         */
        fun PlayFav(favRadioListData: RecentRadioListData, position: Int){

            colors?.cancel()
            colors = lifecycleOwner.lifecycleScope.launchWhenStarted {
                radioViewModel.allMainRadioListData.collect {

                    it.forEach {
                        try {
                            if (it.name == favRadioListData.name) {
                                binding.txtName.setTextColor(Color.parseColor("#FAE903"))
                            }else{binding.txtName.setTextColor(Color.WHITE)}
                        }catch (e: Exception) {}
                    }
                }
            }
            val btnGreenPlayRecent = binding.btnGreenPlayRecent
            btnGreenPlayRecent.setOnClickListener {

                // The flag is set before the station is published.
                radioViewModel.showMiniPlayerDashBoard.value = 1
               // Fields are passed by position, so their order must match the NeutralRadioList
               // constructor.
               val favRadioListDataMain = NeutralRadioList(
                    favRadioListData.id,
                    favRadioListData.name,
                    favRadioListData.location,
                    favRadioListData.url,
                    favRadioListData.added,
                    favRadioListData. playing,
                    favRadioListData.web ,
                    favRadioListData.logo,
                    favRadioListData.bit
                )
                // tryEmit does not suspend inside the click handler; the one-item list reaches
                // every row's collector, which recolours the names.
                radioViewModel._allMainRadioListData.tryEmit(listOf(favRadioListDataMain))

            }

        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ViewHolder(
        ActivitySingleListItemBinding.inflate(LayoutInflater.from(parent.context),parent,false)
    )
    /**
     * setData runs first, then PlayFav, so the collector left running for the row is the one
     * PlayFav started.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.setData(favRadioListData[position], position)
        holder.PlayFav(favRadioListData[position], position)
    }

    override fun getItemCount() = favRadioListData.size
    /**
     * After this call the mediaPlayer field holds a released player and must not be used.
     */
    fun onDestroy() {
        stop()
        mediaPlayer.release()
    }
    /**
     * After release() this player cannot be reused, so a fresh MediaPlayer is assigned. onDestroy
     * releases that one too, so the field is not usable after it.
     */
    private fun stop() {
        mediaPlayer.pause()
        mediaPlayer.stop()
        mediaPlayer.release()
        mediaPlayer = MediaPlayer()
    }
}

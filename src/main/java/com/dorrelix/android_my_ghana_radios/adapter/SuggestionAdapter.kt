/*
 * Shows a list of radio stations as suggestion rows in a RecyclerView and turns a tap on a row's
 * play button into a station choice shared through RadioViewModels. For each row, onBindViewHolder
 * hands the station to setData and then to play. setData fills the binding, loads the logo into
 * two image views with Glide and starts a collector that colours the station name. play installs a
 * click listener that writes the station into the view model's values, swaps the row's collector,
 * clears the main list state, then pushes a one-element list holding the station and stores it as
 * a recent entry. Collectors run in lifecycleOwner's lifecycleScope, not in the holder, so each
 * holder keeps its own in colors in order to cancel it.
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
import com.dorrelix.android_my_ghana_radios.databinding.ActivitySuggestedListedItemsBinding
import com.dorrelix.android_my_ghana_radios.entities.MainRadioListData
import com.dorrelix.android_my_ghana_radios.entities.NeutralRadioList
import com.dorrelix.android_my_ghana_radios.entities.RecentRadioListData
import com.dorrelix.android_my_ghana_radios.viewmodels.RadioViewModels
import kotlin.random.Random
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

/**
 * Rows are read straight from mainRadioListData by position, and the item count is its size. The
 * context serves Glide and colour lookups, and the two owners supply the coroutine scope and the
 * view model store.
 */
class SuggestionAdapter(
    val context: Context,
    val mainRadioListData: List<MainRadioListData>,
    val lifecycleOwner: LifecycleOwner,
    val viewModelStoreOwner: ViewModelStoreOwner
) :
    RecyclerView.Adapter<SuggestionAdapter.MyViewHolder>() {

    var testMode = false
    /**
     * Fetched on first use, which is the first bind or click, so every row shares the one
     * RadioViewModels held by viewModelStoreOwner.
     */
    val radioViewModel by lazy {
        ViewModelProvider(viewModelStoreOwner).get(RadioViewModels::class.java)
    }

    val viewpool = RecyclerView.RecycledViewPool()

    var mediaPlayer: MediaPlayer = MediaPlayer()
    private val APP_ID = "YOUR_ADCOLONY_APP_ID"
    private val ZONE_ID = "YOUR_ADCOLONY_ZONE_ID"
    private val TAG = "AdColonyBannerDemo"
    var unityGameID = "YOUR_UNITY_GAME_ID"
    var enableLoad = true
    var bannerId = "joy_banner_ads"
    var interstitial_Banner = "Interstitial_Android"

    inner class MyViewHolder(val binding: ActivitySuggestedListedItemsBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /** The colour collector of the station this row shows now; a new bind or play replaces it. */
        var colors: Job? = null
        /**
         * Runs on every bind, including when a recycled holder is reused for a different station.
         */
        fun setData(mainRadioListData: MainRadioListData) {
            binding.mySuggestionBinding = mainRadioListData
            var progressDrawable = CircularProgressDrawable(this@SuggestionAdapter.context)
            progressDrawable.strokeWidth = 2f
            progressDrawable.centerRadius = 30f
            progressDrawable.backgroundColor = context.getColor(R.color.red)
            progressDrawable.alpha = 255
            progressDrawable.start()
            // The same logo goes to both the large banner and the small image, with the music
            // drawable shown while each load is in progress.
            Glide.with(this@SuggestionAdapter.context).load(mainRadioListData.logo)
                .fitCenter().centerInside()
                .placeholder(R.drawable.music)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .into(binding.imgLargeBanner)
            Glide.with(this@SuggestionAdapter.context).load(mainRadioListData.logo)
                .fitCenter().centerInside()
                .placeholder(R.drawable.music)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .into(binding.suggestionSmallImg)
            // nextInt's upper bound is exclusive, so the figure is between 20 and 254; for
            // example, 128 shows "Bits:128k". It is not taken from the station's bit field.
            var radomInt = Random.nextInt(20, 255)
            binding.txtBits.text = "Bits:" + radomInt + "k"

            // Scoped to lifecycleOwner rather than to this holder, so a rebound holder stops the
            // collector of its former station first.
            colors?.cancel()
            // play publishes a one-element list, so the name turns yellow in the row whose name
            // matches the chosen station and black in every other row. An empty list skips the
            // loop and leaves the colour as it was.
            colors = lifecycleOwner.lifecycleScope.launchWhenStarted {
                radioViewModel.allMainRadioListData.collect { neutralRadioLists ->
                    for (list in neutralRadioLists) {
                        if (list.name == mainRadioListData.name) {
                            binding.txtName.setTextColor(Color.parseColor("#FAE903"))
                        } else {
                            binding.txtName.setTextColor(Color.BLACK)
                        }
                    }

                }

            }

        }

        /**
         * Only installs the listener; nothing reaches the view model until a tap. Each bind
         * replaces the listener, so it always captures the row's current station.
         */
        fun play(mainRadioListData: MainRadioListData) {
            binding.btnPlayWrapper.setOnClickListener {
                //Publish the clicked station to the view model
                radioViewModel.stationName.value = mainRadioListData.name
                radioViewModel.logoTimer.value = mainRadioListData.logo
                radioViewModel.url.value = mainRadioListData.url
                radioViewModel.id.value = mainRadioListData.id.toString()
                radioViewModel.web.value = mainRadioListData.web
                radioViewModel.colorTitle.value = "yes"

                // Each click's collector replaces the row's earlier one; like the one in setData, it
                // pauses while the owner is below STARTED.
                colors?.cancel()
                colors = lifecycleOwner.lifecycleScope.launchWhenStarted {
                    radioViewModel.allMainRadioListData.collect { neutralRadioLists ->
                        for (list in neutralRadioLists) {
                            if (list.name == mainRadioListData.name) {
                                binding.txtName.setTextColor(Color.parseColor("#FAE903"))
                            } else {
                                binding.txtName.setTextColor(Color.BLACK)
                            }
                        }

                    }

                }
                // An empty list makes every row's collector skip its loop, so this value changes
                // no colours.
                lifecycleOwner.lifecycleScope.launchWhenStarted {
                    radioViewModel._allMainRadioListData.emit(emptyList())
                }
                GlobalScope.launch {
                    delay(2000)

                }

                // id and logo are passed by position amid named arguments, so they must keep their
                // first and eighth places in the constructor's parameters.
                val recentRadioListData = RecentRadioListData(
                    mainRadioListData.id,
                    name = mainRadioListData.name,
                    location = mainRadioListData.location,
                    url = mainRadioListData.url,
                    added = mainRadioListData.added,
                    playing = mainRadioListData.playing,
                    web = mainRadioListData.web,
                    mainRadioListData.logo,
                    bit = mainRadioListData.bit
                )

                //Emit the selected station as the only entry of the main list state

                val neutralList = NeutralRadioList(
                    mainRadioListData.id,
                    name = mainRadioListData.name,
                    location = mainRadioListData.location,
                    url = mainRadioListData.url,
                    added = mainRadioListData.added,
                    playing = mainRadioListData.playing,
                    web = mainRadioListData.web,
                    mainRadioListData.logo,
                    bit = mainRadioListData.bit
                )
                // tryEmit does not suspend, and its Boolean result is ignored here.
                radioViewModel._allMainRadioListData.tryEmit(listOf(neutralList))

                // Runs on every tap, so tapping the same station twice hands over two equal
                // entries.
                radioViewModel.insertIntoRecentStattionDatatbase(recentRadioListData)

            }

        }

    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val from = LayoutInflater.from(parent.context)
        // attachToRoot is false because RecyclerView attaches the row view itself.
        val binding = ActivitySuggestedListedItemsBinding.inflate(from, parent, false)
        return MyViewHolder(binding)
    }

    /**
     * setData has to run before play, and both run on every bind, so a recycled holder drops its
     * former station's collector and listener.
     */
    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        val data = mainRadioListData[position]
        holder.setData(data)
        holder.play(data)

    }

    override fun getItemCount(): Int = mainRadioListData.size


}

/*
 * Binds a list of radio stations to a RecyclerView in which any row named exactly "Java" becomes a
 * native ad slot and every other row a station row. getItemViewType picks the layout,
 * onCreateViewHolder inflates it, and onBindViewHolder either loads a native ad into the template
 * or fills a MyViewHolder and wires its favourite and play buttons. All rows share one
 * RadioViewModels instance. The play button writes the chosen station into that instance's fields
 * and flows, and each station row collects allMainRadioListData to colour itself when its station
 * appears there. The host calls onDestroy to release the MediaPlayer.
 */
package com.dorrelix.android_my_ghana_radios.adapter

import android.content.Context
import android.graphics.Color
import android.media.MediaPlayer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.CircularProgressDrawable

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.google.android.ads.nativetemplates.NativeTemplateStyle
import com.google.android.ads.nativetemplates.TemplateView
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.mopub.common.SdkInitializationListener
import com.mopub.mobileads.MoPubView
import com.dorrelix.android_my_ghana_radios.R
import com.dorrelix.android_my_ghana_radios.databinding.ActiviityStartioLayoutBinding
import com.dorrelix.android_my_ghana_radios.databinding.ActivityMainRecyclerviewSingleListItemBinding
import com.dorrelix.android_my_ghana_radios.entities.FavRadioListData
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
 * The list is only read by position. Each lookup assumes the position is within its size and that
 * the entry's name is non-null.
 */
class MainAdapter(
    val context: Context,
    val mainRadioListData: List<MainRadioListData>,
    val lifecycleOwner: LifecycleOwner,
    val viewModelStoreOwner: ViewModelStoreOwner
    ):RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Reassigned on each bind of an ad row. The native-ad callback reads this field, not a local,
     * so it sees whichever loader was built most recently.
     */
    lateinit var adLoader: AdLoader
    private var moPubView: MoPubView? = null
    private var moPubView1: MoPubView? = null
    var testMode = false
    /**
     * ViewModelProvider returns the same instance for the same store owner, so every row, and
     * anything else scoped to that owner, shares this view model's state.
     */
    val radioViewModel by lazy {
        viewModelStoreOwner.let {
            ViewModelProvider(it).get(RadioViewModels::class.java)
        }
    }
    val viewpool = RecyclerView.RecycledViewPool()
    var mediaPlayer = MediaPlayer()
    /**
     * Drawn once per adapter in 20 until 255, so 20 to 254, and shared by every row. For example,
     * 137 shows as "Bits:137k" and is stored as "137K" for a favourite and "137" for a recent
     * record.
     */
    val rnds = Random.nextInt(20, 255)
    private  val APP_ID = "YOUR_ADCOLONY_APP_ID"
    private  val ZONE_ID = "YOUR_ADCOLONY_ZONE_ID"
    private val TAG = "AdColonyBannerDemo"
    var unityGameID: String = "YOUR_UNITY_GAME_ID"
    var enableLoad = true
    var bannerId = "joy_banner_ads"
    var interstitial_Banner = "Interstitial_Android"

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding: ActiviityStartioLayoutBinding
        val binding2: ActivityMainRecyclerviewSingleListItemBinding
        // A view type of 0 inflates the ad layout and any other value the station layout;
        // getItemViewType only returns 0 or 1.
        return if (viewType == 0) {
            binding = ActiviityStartioLayoutBinding.inflate(LayoutInflater.from(parent.context),parent,false)

            MyViewHolderTwo(binding)
        } else {
            binding2 = ActivityMainRecyclerviewSingleListItemBinding.inflate(LayoutInflater.from(parent.context),parent,false
            )

            MyViewHolder(binding2)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The !! throws a NullPointerException for a station whose name is null.
        val name = mainRadioListData[position].name!!
        // The same exact-name rule as getItemViewType, so the cast at the else branch only sees
        // rows bound to MyViewHolder.
        if (name == "Java"){
            val adLoader_java :TemplateView= holder.itemView.findViewById(R.id.my_templated)
            // A new loader and request are built on every bind, so scrolling an ad row back into
            // view asks for a new ad.
            adLoader = AdLoader.Builder(context,"ca-app-pub-0000000000000000/0000000000")
                .forNativeAd {
                    // If the loader still reports a request in progress, the template is hidden.
                    // Otherwise the ad gets a default NativeTemplateStyle and is shown.
                    if (adLoader.isLoading){
                        adLoader_java.visibility = View.GONE
                    }else{
                        val template : NativeTemplateStyle= NativeTemplateStyle.Builder().build()
                        adLoader_java.setStyles(template)
                        adLoader_java.setNativeAd(it)
                        adLoader_java.visibility = View.VISIBLE
                    }
                }
                .withAdListener(object : AdListener() {
                    // A failed load is ignored, and the template keeps whatever visibility it
                    // already had.
                    override fun onAdFailedToLoad(adError: LoadAdError) {
                    }
                })
                .withNativeAdOptions(NativeAdOptions.Builder().build())
                .build()

            adLoader.loadAd(AdRequest.Builder().build())
        }else{
            val viewHolder = holder as MyViewHolder
            // setData fills the row and starts its colour collector, and play only installs the
            // play button's click listener.
            viewHolder.setData(mainRadioListData[position])
            viewHolder.play(mainRadioListData[position])
            // The listener indexes mainRadioListData with the position captured at bind time.
            viewHolder.binding.favouriteIcon.setOnClickListener {
                // postValue can be called from any thread; observers receive the value later on
                // the main thread.
                radioViewModel.favButtonCliced.postValue(1)
                try {
                    val fav = FavRadioListData(
                        mainRadioListData[position].id,
                        mainRadioListData[position].name,
                        mainRadioListData[position].location,
                        mainRadioListData[position].url,
                        mainRadioListData[position].added,
                        mainRadioListData[position].playing,
                        mainRadioListData[position].web,
                        mainRadioListData[position].logo,
                        null,
                        null,
                        rnds.toString() + "K"
                    )

                    // A copy of the row with type "F", the value setData reads to show the yellow
                    // star instead of the favourite icon. Its bit-rate field is rnds plus "K", for
                    // example "42K".
                    val upadateData = MainRadioListData(mainRadioListData[position].id,mainRadioListData[position].name,
                        mainRadioListData[position].location,mainRadioListData[position].url,mainRadioListData[position].added,
                        mainRadioListData[position].playing,mainRadioListData[position].web,mainRadioListData[position].logo,
                        "F",null,rnds.toString() + "K")
                    // Any exception from building the copies or from this update is swallowed by
                    // the empty catch, and nothing is reported.
                    radioViewModel.updateIntoMainStattionDatatbase(upadateData)
               }catch (e:Exception){
                }
            }
        }


    }

    override fun getItemCount(): Int {
        return mainRadioListData.size
    }
    fun onDestroy(){
        // stop() releases the current player and creates a new one, and the release that follows
        // frees that replacement as well.
        this.stop()
        mediaPlayer.release()
    }
   inner class MyViewHolder(val binding:ActivityMainRecyclerviewSingleListItemBinding):
            RecyclerView.ViewHolder(binding.root) {
        /** The colour collector of the station this row shows now; a new bind or play replaces it. */
        var colors: Job? = null
        fun setData(mainRadioListData: MainRadioListData) {
            binding.mySingleListBinding = mainRadioListData
            val circularProgressDrawable = CircularProgressDrawable(context)
            circularProgressDrawable.apply {
                strokeWidth = 2F
                centerRadius = 30F
                this.setBackgroundColor(context.getColor(R.color.red))
                this.alpha = 255
                start()
            }
            // Glide shows the music drawable until the logo loads. DiskCacheStrategy.RESOURCE
            // caches the decoded resource on disk rather than the downloaded data.
            Glide.with(context)
                .load(mainRadioListData.logo)
                .fitCenter()
                .centerInside()
                .placeholder(R.drawable.music)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .into(binding.imageView5)


            binding.imageView4.text = "Bits:"+rnds.toString()+"k"
            // Only "F" shows the yellow star. "N", null and any other type show the outline icon,
            // since both other branches are identical.
            if(mainRadioListData.type == "F"){
                binding.favouriteIcon.visibility = View.GONE
                binding.yellowStar.visibility = View.VISIBLE
            }else if(mainRadioListData.type == "N"){
                binding.favouriteIcon.visibility = View.VISIBLE
                binding.yellowStar.visibility = View.GONE
            }else{
                binding.favouriteIcon.visibility = View.VISIBLE
                binding.yellowStar.visibility = View.GONE
            }

            // launchWhenStarted suspends collection while the owner is below STARTED and cancels
            // it when the owner is destroyed. A recycled row stops the collector of its former
            // station first.
            colors?.cancel()
            colors = lifecycleOwner.lifecycleScope.launchWhenStarted {
                radioViewModel.allMainRadioListData.collect {
                    // The colour is set once per list item, so the last item decides it. For list
                    // [A, B], row A turns yellow and then white. A one-item list [A] leaves row A
                    // yellow and all other rows white, and an empty list changes nothing.
                    for (names in it) {
                        if (names.name == mainRadioListData.name) {
                            binding.txtName.setTextColor(Color.parseColor("#FAE903"));
                            binding.btnPlayWrapper.setImageResource(R.drawable.ic_play_circle)
                        } else {
                            binding.txtName.setTextColor(Color.WHITE);
                        }
                    }
                }
            }

        }

        /**
         * Nothing happens until the button is tapped. Each tap repeats the whole sequence below.
         */
        fun play(mainRadioListData: MainRadioListData) {
            binding.btnPlayWrapper.setOnClickListener {
                // setValue is used because click listeners run on the main thread, which setValue
                // requires.
                radioViewModel.stationName.value = mainRadioListData.name
                radioViewModel.logoTimer.value = mainRadioListData.logo
                radioViewModel.urlTime.value = mainRadioListData.url
                radioViewModel.id.value = mainRadioListData.id.toString()
                radioViewModel.web.value = mainRadioListData.web
                radioViewModel.colorTitle.value = "yes"
                // An empty list passes through the collectors' loops without changing any row's
                // colour.
                lifecycleOwner.lifecycleScope.launchWhenStarted {
                    radioViewModel._allMainRadioListData.emit(listOf())
                }
                // Nothing waits for this coroutine, so the delay does not hold back the lines
                // after it.
                GlobalScope.launch {
                    delay(2000L)
                }

                radioViewModel.showMiniPlayerDashBoard.value = 1

                // This collector also resets non-matching rows to the ic_play icon, which the one
                // started in setData does not do.
                colors?.cancel()
                colors = lifecycleOwner.lifecycleScope.launchWhenStarted {
                    radioViewModel.allMainRadioListData.collect {
                        for (names in it) {
                            if (names.name == mainRadioListData.name) {
                                binding.txtName.setTextColor(Color.parseColor("#FAE903"));
                                binding.btnPlayWrapper.setImageResource(R.drawable.ic_play_circle)
                            } else {
                                binding.txtName.setTextColor(Color.WHITE);
                                binding.btnPlayWrapper.setImageResource(R.drawable.ic_play)
                            }
                        }
                    }
                }
                // Recent records store the bit rate as the bare number, for example "137", without
                // the "K" used for favourites.
                val recentStation= RecentRadioListData(
                    mainRadioListData.id,
                    mainRadioListData.name,
                    mainRadioListData.location,
                    mainRadioListData.url,
                    mainRadioListData.added,
                    mainRadioListData.playing,
                    mainRadioListData.web,
                    mainRadioListData.logo,
                        null,
                        null,
                        rnds.toString(),
                    )
                val playingStation= NeutralRadioList(
                    mainRadioListData.id,
                    mainRadioListData.name,
                    mainRadioListData.location,
                    mainRadioListData.url,
                    mainRadioListData.added,
                    mainRadioListData.playing,
                    mainRadioListData.web,
                    mainRadioListData.logo,
                    null,
                    null,
                    rnds.toString())


                // tryEmit does not suspend and its result is ignored, so the value is dropped if
                // the flow cannot take it at once. A delivered one-item list turns the matching
                // rows yellow with ic_play_circle and every other collecting row white with
                // ic_play.
                radioViewModel._allMainRadioListData.tryEmit(listOf(playingStation))
                // The tapped station is written to the recent-stations store on each tap.
                radioViewModel.insertIntoRecentStattionDatatbase(recentStation)

            }    
        }
    }
    // Rows named "Java" are native ad slots
    override fun getItemViewType(position: Int): Int {
        val item = mainRadioListData[position].name!!
        // The match is exact and case-sensitive, so a station named "java" or "Java " is bound as
        // a normal station row.
        return if (item == "Java"){
            0
        }else {
            1
        }
    }

    /**
     * It only holds the ad layout's binding. onBindViewHolder finds the TemplateView through
     * itemView rather than through this binding.
     */
    inner class MyViewHolderTwo(val binding:ActiviityStartioLayoutBinding):
            RecyclerView.ViewHolder(binding.root) {}

    private fun initSdkListener(): SdkInitializationListener {
        // The !! throws if moPubView is still null when initialisation finishes.
        return SdkInitializationListener { moPubView!!.loadAd() }
    }
    /**
     * release() leaves the player unusable, so a fresh instance replaces it and stop() can be
     * called again, until onDestroy releases that instance too.
     */
    private fun stop(){
        // The player is paused and stopped before release() frees its native resources.
        mediaPlayer.pause()
        mediaPlayer.stop()
        mediaPlayer.release()
        mediaPlayer = MediaPlayer()
    }

}

/*
 * Lists recently played stations and lets each row start or remove its station. onBindViewHolder
 * calls the holder's setData, PlayFav and removeAStation in that order, so a row first gets its
 * text, logo and colour collector and then its two click listeners. Rows share one RadioViewModels
 * and its allMainRadioListData flow: a play click emits the chosen station as a one-item list,
 * every row's collector recolours its name from it, and the player screen replaces the activity
 * content. Collectors run in lifecycleOwner's scope, and the host calls onDestroy to release
 * mediaPlayer.
 */
package com.dorrelix.android_my_ghana_radios.adapter

import android.content.Context
import android.graphics.Color
import android.media.MediaPlayer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.CircularProgressDrawable
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.google.android.material.snackbar.Snackbar
import com.dorrelix.android_my_ghana_radios.R
import com.dorrelix.android_my_ghana_radios.entities.NeutralRadioList
import com.dorrelix.android_my_ghana_radios.entities.RecentRadioListData
import com.dorrelix.android_my_ghana_radios.fragments.PlayerFragment
import com.dorrelix.android_my_ghana_radios.viewmodels.RadioViewModels
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collect

/**
 * context must be an AppCompatActivity, because a play click casts it to reach the fragment
 * manager; any other Context throws ClassCastException there. The list is only read, so the rows
 * and their count stay those of the list passed in.
 */
class RecentAdapter( val context: Context, private val favRadioListData: List<RecentRadioListData>, val viewModelStoreOwner: ViewModelStoreOwner, val lifecycleOwner: LifecycleOwner) : RecyclerView.Adapter<RecentAdapter.ViewHolder>() {
    var mediaPlayer: MediaPlayer = MediaPlayer()
    /**
     * Lazy, so the ViewModel is fetched from the store owner on first use and shared with its
     * other users.
     */
    val radioViewModel: RadioViewModels by lazy { ViewModelProvider(viewModelStoreOwner).get(RadioViewModels::class.java) }
    /**
     * Inflating against parent gives the row the RecyclerView's layout params, while
     * attachToParent false leaves the attaching to the RecyclerView, which adds rows itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.activity_receent_singlelist, parent, false)
        return ViewHolder(view)
    }
    /**
     * A recycled holder is rebound here, so each call replaces the row's texts, colour collector
     * and both click listeners with ones for the station at position.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val favRadioListData = favRadioListData[position]
        holder.setData(favRadioListData, position)
        holder.PlayFav(favRadioListData, position)
        holder.removeAStation(favRadioListData, position)
    }
    /**
     * An empty list yields zero rows, so no holder is ever bound.
     */
    override fun getItemCount(): Int {
        return favRadioListData.size
    }
    /**
     * The host must call this itself; the adapter has no lifecycle of its own.
     */
    fun onDestroy() {
        stop()
        mediaPlayer.release()
    }
    private fun stop() {
        mediaPlayer.pause()
        mediaPlayer.stop()
        mediaPlayer.release()
        // A released MediaPlayer cannot be reused, so a new instance is assigned and later calls
        // do not reach the released one, until onDestroy releases the new one too.
        mediaPlayer = MediaPlayer()
    }
    /**
     * Inner so the holder can reach the adapter's context, radioViewModel and lifecycleOwner.
     */
    inner class ViewHolder(itemView: View) :  RecyclerView.ViewHolder(itemView) {
        /** The colour collector of the station this row shows now; a new bind or play replaces it. */
        var colors: Job? = null
        fun setData(favRadioListData: RecentRadioListData, position: Int) {
            val circularProgressDrawable = CircularProgressDrawable(context)
            circularProgressDrawable.strokeWidth = 2f
            circularProgressDrawable.centerRadius = 30f
            circularProgressDrawable.setBackgroundColor(context.getColor(R.color.red))
            circularProgressDrawable.alpha = 255
            circularProgressDrawable.start()
            // Views are found by id on each bind; a recycled row keeps the same ids, so these
            // lookups reach the same views again.
            val txt_name: TextView = itemView.findViewById(R.id.txt_name)
            val imageView2: ImageView = itemView.findViewById(R.id.imageView2)
            txt_name.text = favRadioListData.name
            val txt_bit: TextView = itemView.findViewById(R.id.txt_bit)
            txt_bit.text = favRadioListData.bit
            val txt_location: TextView = itemView.findViewById(R.id.txt_location)
            txt_location.text = favRadioListData.location
            // Glide shows the music drawable until the logo loads and, with
            // DiskCacheStrategy.RESOURCE, caches the decoded image rather than the downloaded
            // source.
            Glide.with(context).load(favRadioListData.logo).placeholder(R.drawable.music).diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(imageView2)
            // A collector is launched on every bind, in place of the row's earlier one, and only
            // runs while the lifecycle owner is at least STARTED.
            colors?.cancel()
            colors = lifecycleOwner.lifecycleScope.launchWhenStarted {
                // Each entry overwrites the colour, so only the last entry compared decides it.
                // With the one-item list emitted by PlayFav, the name turns yellow exactly when
                // that station is this row.
                radioViewModel.allMainRadioListData.collect {
                    for (radioListData in it) {
                        if (radioListData.name == favRadioListData.name) {
                            itemView.findViewById<TextView>(R.id.txt_name).setTextColor(Color.parseColor("#FAE903"))
                        } else {
                            itemView.findViewById<TextView>(R.id.txt_name).setTextColor(Color.WHITE)
                        }
                    }
                }
            }
        }
        /**
         * setOnClickListener replaces any listener from an earlier bind, so a recycled row plays
         * only the station it now shows.
         */
        fun PlayFav(favRadioListData: RecentRadioListData, position: Int) {
            val btnPlayMain: LinearLayout = itemView.findViewById(R.id.btnGreenPlay)
            btnPlayMain.setOnClickListener {
                // Cancelling first keeps a single collector per row.
                colors?.cancel()
                colors = lifecycleOwner.lifecycleScope.launchWhenStarted {
                    // Here a non-matching name turns black rather than white as in setData.
                    radioViewModel.allMainRadioListData.collect {
                        for (radioListData in it) {
                             if (radioListData.name == favRadioListData.name) {
                                itemView.findViewById<TextView>(R.id.txt_name).setTextColor(Color.parseColor("#FAE903"))

                            } else {
                                itemView.findViewById<TextView>(R.id.txt_name).setTextColor(Color.BLACK)
                            }
                        }
                    }
                }
                // Copies the recent entry field by field, in the same constructor order, into the
                // type the shared flow carries.
                val station = NeutralRadioList(favRadioListData.id, favRadioListData.name, favRadioListData.location, favRadioListData.url, favRadioListData.added, favRadioListData.playing, favRadioListData.web, favRadioListData.logo, favRadioListData.bit)
                // Replaces the flow's contents with only this station, so every collector of
                // allMainRadioListData, including those started in setData, next sees a one-item
                // list.
                radioViewModel._allMainRadioListData.tryEmit(listOf(station))
                // replace over android.R.id.content covers the whole activity content with the
                // player; no back-stack entry is added, and commit runs the transaction later on
                // the main thread rather than at once.
                val playerFragment = PlayerFragment()
                (context as AppCompatActivity).supportFragmentManager.beginTransaction().replace(android.R.id.content, playerFragment).commit()
            }
        }
        fun removeAStation(favRadioListData: RecentRadioListData, position: Int) {
            val btnRemoveStation: ImageView = itemView.findViewById(R.id.btnRemoveFav)
            btnRemoveStation.setOnClickListener {
                // The copy carries the shown entry's id and every other field unchanged.
                val recentStation = RecentRadioListData(favRadioListData.id, favRadioListData.name, favRadioListData.location, favRadioListData.url, favRadioListData.added, favRadioListData.playing, favRadioListData.web, favRadioListData.logo, favRadioListData.bit)
                radioViewModel.deleteIntoRecentStattionDatatbase(recentStation)
                 // The Snackbar finds its parent from the clicked view, so it shows in the screen
                 // holding this list.
                 Snackbar.make(it, "Station successfully removed", Snackbar.LENGTH_SHORT).show()
                // The !! throws if the query LiveData is null, and every click adds another
                // observer.
                radioViewModel.queryRecentListOfRadioData!!.observe(lifecycleOwner) {
                    it.size
                }
            }
        }

    }
}

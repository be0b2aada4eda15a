/*
 * Shows the favourite radio stations in a RecyclerView whose rows carry name, bitrate, location
 * and a Glide-loaded logo. Every row shares one RadioViewModels instance and collects its
 * allMainRadioListData flow to colour the station name. The play button emits the chosen station
 * as a one-element list to that flow, then swaps PlayerFragment into the activity's content. The
 * remove button writes a changed copy of the station back through the view model.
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
import com.dorrelix.android_my_ghana_radios.entities.MainRadioListData
import com.dorrelix.android_my_ghana_radios.entities.NeutralRadioList
import com.dorrelix.android_my_ghana_radios.fragments.PlayerFragment
import com.dorrelix.android_my_ghana_radios.viewmodels.RadioViewModels
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collect

/**
 * The context must be an AppCompatActivity, because play clicks cast it to one to reach its
 * fragment manager; lifecycleOwner scopes every row's collectors.
 */
class FavAdapter(val context: Context, private val favRadioListData: List<MainRadioListData>,val viewModelStoreOwner: ViewModelStoreOwner,val lifecycleOwner: LifecycleOwner) :
    RecyclerView.Adapter<FavAdapter.ViewHolder>(){
    /**
     * Only stop and onDestroy touch this player, and stop swaps in a new instance, which is why
     * the field is a var.
     */
    var mediaPlayer = MediaPlayer()
    val radioViewModel : RadioViewModels by lazy {
        // Built on first access; ViewModelProvider hands back the same instance for the same
        // owner, so every row and any other user of that owner share one view model.
        ViewModelProvider(viewModelStoreOwner)[RadioViewModels::class.java]
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.activity_receent_singlelist,parent,false)
        return ViewHolder(view)
    }
    /**
     * Each bind reattaches both click listeners; setOnClickListener replaces the old ones, so a
     * recycled row acts on its new station.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val currentItem = favRadioListData[position]
        holder.setData(currentItem,position)
        holder.PlayFav(currentItem,position)
        holder.removeAStation(currentItem,position)
    }

    /**
     * The remove button never edits this list, so the count only changes when a new list is given.
     */
    override fun getItemCount(): Int {
       return favRadioListData.size
    }
    /**
     * Inner, so rows read the adapter's context, view model and lifecycle owner.
     */
    inner class ViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
        /** The colour collector of the station this row shows now; a new bind or play replaces it. */
        var colors: Job? = null
        fun setData(favRadioListData: MainRadioListData, position: Int) {
            val progress = CircularProgressDrawable(context)
            progress.apply {
                strokeWidth = 2f
                centerRadius=30f
                setBackgroundColor(context.getColor(R.color.red))
                alpha=255
                start()
            }
            val imgLogo : ImageView = itemView.findViewById(R.id.imageView2)
            itemView.findViewById<TextView>(R.id.txt_name).setText(favRadioListData.name)
            itemView.findViewById<TextView>(R.id.txt_bit).setText(favRadioListData.bit)
            itemView.findViewById<TextView>(R.id.txt_location).setText(favRadioListData.location)
            // Shows the music drawable until the logo loads; RESOURCE caches only the decoded
            // result on disk.
            Glide.with(context).load(favRadioListData.logo).placeholder(R.drawable.music).diskCacheStrategy(
                DiskCacheStrategy.RESOURCE).into(imgLogo)
            // Each entry in the emitted list overwrites the colour, so only the last entry decides
            // whether this name is highlighted. An empty list leaves the colour unchanged.
            // Collection runs only while the owner is at least started. A recycled row stops the
            // collector of its former station first.
            colors?.cancel()
            colors = lifecycleOwner.lifecycleScope.launchWhenStarted {
                radioViewModel.allMainRadioListData.collect{ selectedStation->
                    for (mylist in selectedStation) {
                        if (mylist.name == favRadioListData.name) {
                            itemView.findViewById<TextView>(R.id.txt_name).setTextColor(Color.parseColor("#FAE903"))
                        } else {
                            itemView.findViewById<TextView>(R.id.txt_name).setTextColor(Color.WHITE)
                        }
                    }
                }
            }
        } //setData ends here
        fun PlayFav(favRadioListData: MainRadioListData,position: Int){
            val btnPlayFav  = itemView.findViewById<LinearLayout>(R.id.btnGreenPlay)
            btnPlayFav.setOnClickListener {
                  colors?.cancel()
                  // Same rule as in setData, except that names that don't match turn black here
                  // rather than white.
                  colors = lifecycleOwner.lifecycleScope.launchWhenStarted {
                      radioViewModel.allMainRadioListData.collect{ selectedStation->
                          for (mylist in selectedStation) {
                              if (mylist.name == favRadioListData.name) {
                                  itemView.findViewById<TextView>(R.id.txt_name).setTextColor(
                                      Color.parseColor("#FAE903"))
                              } else {
                                  itemView.findViewById<TextView>(R.id.txt_name)
                                      .setTextColor(Color.BLACK)
                              }
                          }
                      }
                  }
                // Copies the nine fields in order. Since the emitted list holds only this station,
                // every row's collector compares its own name to this one. If rows A, B and C are
                // visible and A is clicked, only A's name turns yellow.
                val listOfRadioSt = NeutralRadioList(
                     favRadioListData.id,
                     favRadioListData.name,
                     favRadioListData.location,
                     favRadioListData.url,
                     favRadioListData.added,
                     favRadioListData.playing,
                     favRadioListData.web,
                     favRadioListData.logo,
                     favRadioListData.bit)
                // publish the selected station for the player screen
                radioViewModel._allMainRadioListData.tryEmit(listOf(listOfRadioSt))
                (context as AppCompatActivity).supportFragmentManager.beginTransaction().replace(android.R.id.content, PlayerFragment()).commit()
            }
        }
        fun removeAStation(mainRadioListData: MainRadioListData, position: Int) {
            val btnRemove: ImageView = itemView.findViewById(R.id.btnRemoveFav)
            btnRemove.setOnClickListener {
                // A copy of the station with "N" in the argument after logo; bit is passed by
                // name.
                val listRadioSt = MainRadioListData(
                    mainRadioListData.id,
                    mainRadioListData.name,
                    mainRadioListData.location,
                    mainRadioListData.url,
                    mainRadioListData.added,
                    mainRadioListData.playing,
                    mainRadioListData.web,
                    mainRadioListData.logo,
                    "N",
                    bit = mainRadioListData.bit
                )
                // Writes through the view model only, so the row stays in this adapter's list
                // until a new list arrives.
                radioViewModel.updateIntoMainStattionDatatbase(listRadioSt)
                // The Snackbar attaches itself to a suitable parent found from the button.
                Snackbar.make(btnRemove, "Station successfully removed", Snackbar.LENGTH_SHORT).show()
                radioViewModel.queryRecentListOfRadioData!!.observe(lifecycleOwner) { listOfStation ->
                    val listCount = listOfStation.size
                }
            }
        }
    }
    // release the current player and replace it with a fresh one
    private fun stop(){
        // The order of calls is pause, then stop, then release. After release the old instance
        // can't be used again.
        mediaPlayer.pause()
        mediaPlayer.stop()
        mediaPlayer.release()
        mediaPlayer = MediaPlayer()
    }
    /**
     * The owner must call this during teardown. stop leaves a fresh player, and that player is
     * released here too.
     */
    fun onDestroy() {
        stop()
        mediaPlayer.release()
    }
}

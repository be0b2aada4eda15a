/*
 * Binds a fixed list of TimerData to alarm rows, each showing the station name, a circle-cropped
 * logo and a remove control. Tapping remove deletes that timer through the RadioViewModels of the
 * given store owner. It then replaces the activity's content with a new AlarmListFragment, so the
 * list is rebuilt from storage; the adapter's own list is never changed. The adapter owns its
 * MediaPlayer, and the host must call onDestroy to release it.
 */
package com.dorrelix.android_my_ghana_radios.adapter

import android.content.Context
import android.media.MediaPlayer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.dorrelix.android_my_ghana_radios.R
import com.dorrelix.android_my_ghana_radios.entities.TimerData
import com.dorrelix.android_my_ghana_radios.fragments.AlarmListFragment
import com.dorrelix.android_my_ghana_radios.viewmodels.RadioViewModels

class AlarmAdapter(
    val context: Context, private val timedata: List<TimerData>,
    val viewModelStoreOwner: ViewModelStoreOwner
) : RecyclerView.Adapter<AlarmAdapter.ViewHolder>() {
    var mediaPlayer: MediaPlayer = MediaPlayer()
    /**
     * Lazy, so the provider is first consulted on the first remove tap.
     */
    val radioViewModel: RadioViewModels by lazy {
        ViewModelProvider(viewModelStoreOwner).get(
            RadioViewModels::class.java
        )
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun setData(timerData: TimerData, position: Int) {
            val logo = itemView.findViewById<ImageView>(R.id.imageView2)
            val name = itemView.findViewById<TextView>(R.id.txt_name)
            name.text = timerData.stationName
            Glide.with(name.context)
                .load(timerData.logo)
                .circleCrop()
                .into(logo)
        }

        fun removeThisAlarm(timedata: TimerData, position: Int) {
            val turnedOff = itemView.findViewById<TextView>(R.id.txt_remove_alarm)
            turnedOff.setOnClickListener {
                // Room deletes by primary key, so the id copied from timedata selects the row; the
                // other copied fields do not affect the match.
                val timerData = TimerData(
                    timedata.id, timedata.stationName, timedata.time,
                    timedata.on_off, timedata.url, timedata.logo,
                    timedata.web
                )
                // The delete goes through the view model, and the fragment swap follows at once
                // without a back-stack entry.
                radioViewModel.deleteTImerDatatbase(timerData)
                (context as AppCompatActivity).supportFragmentManager.beginTransaction().replace(
                    android.R.id.content,
                    AlarmListFragment()
                )
                    .commit()
            }
        }
    }

    /**
     * Passing false leaves attaching the inflated row to RecyclerView.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(context)
                .inflate(R.layout.fragment_alarm_list, parent, false)
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val data = timedata[position]
        holder.setData(data, position)
        // The click listener is set again on every bind, so a recycled row removes the timer now
        // at its position.
        holder.removeThisAlarm(data, position)
    }

    override fun getItemCount(): Int {
        return timedata.size
    }

    /**
     * stop() already releases and replaces the player, and this then releases the replacement, so
     * the field is left holding a released player.
     */
    fun onDestroy() {
        stop()
        mediaPlayer.release()
    }

    /**
     * Releasing and then creating a new instance leaves the field holding a new idle player after
     * each stop.
     */
    private fun stop() {
        mediaPlayer.pause()
        mediaPlayer.stop()
        mediaPlayer.release()
        mediaPlayer = MediaPlayer()
    }


}

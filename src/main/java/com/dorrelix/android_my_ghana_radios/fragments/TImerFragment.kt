/*
 * Lets the user store an alarm time for the station named by the first entry of
 * allMainRadioListData, or remove that station's stored entry, through the activity-scoped
 * RadioViewModels. onCreateView wires everything up: observers copy the station's URL, logo and
 * web flag into fields, and a notice appears when queryTimerData already holds the station. Adding
 * requires a picked time. Both adding and removing end by replacing the content with
 * DashboardFragment.
 */
package com.dorrelix.android_my_ghana_radios.fragments

import android.app.TimePickerDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.google.android.material.snackbar.Snackbar
import com.dorrelix.android_my_ghana_radios.databinding.FragmentTImerBinding
import com.dorrelix.android_my_ghana_radios.entities.TimerData
import com.dorrelix.android_my_ghana_radios.viewmodels.RadioViewModels
import java.text.SimpleDateFormat
import java.util.Calendar
import kotlinx.coroutines.flow.collect

class TImerFragment : Fragment() {
    lateinit var _bind: FragmentTImerBinding
    val bind get() = _bind
    val viewModelClass by lazy {
        ViewModelProvider(requireActivity())[RadioViewModels::class.java]
    }
    /**
     * Holds the picked time as an "HH:mm" string and stays null until the picker returns, which is
     * what the add button checks.
     */
    var timeSets: String? = null
    var logoTimer: String? = null
    var urlTime: String? = null
    var stationName: String? = null
    /**
     * These fields are filled asynchronously by observers, so a button press reads whatever value
     * arrived last, or null if none has.
     */
    var webTimer: Boolean? = null
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _bind = FragmentTImerBinding.inflate(layoutInflater)

        // The collection runs while the fragment is started and is suspended otherwise;
        // stationName always takes index 0 of each emitted list.
        lifecycleScope.launchWhenStarted {
            viewModelClass.allMainRadioListData.collect { event ->
                bind.alarmBtnStationName.text = event[0].name
                stationName = event[0].name
            }
        }

        viewModelClass.urlTime.observe(viewLifecycleOwner) {
            urlTime = it
        }

        viewModelClass.logoTimer.observe(viewLifecycleOwner) {
            logoTimer = it
        }

        viewModelClass.webTimer.observe(viewLifecycleOwner) {
            // A null webTimer value throws here instead of being stored.
            webTimer = it!!
        }

        viewModelClass.queryTimerData!!.observe(
            viewLifecycleOwner
        ) { timerData ->
            timerData.forEach {
                // Compares against stationName as it stands when the list arrives, so the result
                // depends on whether the name has already been collected.
                if (it.stationName == stationName) {
                    bind.notify.visibility = View.VISIBLE
                    bind.notify.text = "Station already added to alarm list"
                }
            }
        }

        bind.alarmTxtShowTime.setOnClickListener {
            // Starts at the current time, which also seeds the picker's initial hour and minute.
            val calendar = Calendar.getInstance()
            val timeListener =
                TimePickerDialog.OnTimeSetListener { view, hourOfDay, minute ->
                    calendar[Calendar.HOUR_OF_DAY] = hourOfDay
                    calendar[Calendar.MINUTE] = minute
                    // The picker runs in 24-hour mode, so hour 19 and minute 5 give "19:05", shown
                    // on the button and kept in timeSets.
                    bind.alarmTxtShowTime.text =
                        SimpleDateFormat("HH:mm").format(calendar.time)
                    timeSets =
                        SimpleDateFormat("HH:mm").format(calendar.time)

                }
            TimePickerDialog(
                requireContext(),
                timeListener,
                calendar[Calendar.HOUR_OF_DAY],
                calendar[Calendar.MINUTE],
                true
            ).show()
        }

        bind.closeTimer.setOnClickListener {
            requireActivity().supportFragmentManager.beginTransaction()
                .replace(android.R.id.content, DashboardFragment())
                .commit()
        }
        bind.btnTurnAlarm.setOnClickListener {
            if (timeSets == null) {
                Snackbar.make(bind.btnTurnAlarm, "You must choose time", Snackbar.LENGTH_LONG)
                    .show()
            } else {

                // Built with id 0 and on_off 1; the station fields may still be null if their
                // sources have not emitted.
                val timerData = TimerData(
                    0,
                    stationName,
                    timeSets!!,
                    1,
                    urlTime,
                    logoTimer,
                    webTimer
                )
                viewModelClass.insertIntoTimer(timerData)
                requireActivity().supportFragmentManager.beginTransaction()
                    .replace(android.R.id.content, DashboardFragment())
                    .commit()
                // Commit only schedules the replace, so the Snackbar is made while btnTurnAlarm is
                // still attached.
                Snackbar.make(bind.btnTurnAlarm, "Station added to Alarm", Snackbar.LENGTH_LONG)
                    .show()
            }
        }


        bind.btnTurnAlarmOff.setOnClickListener {
            // Each click registers another observer on queryTimerData. The not-found message shows
            // only when no stored entry has this station's name.
            viewModelClass.queryTimerData!!.observe(
                viewLifecycleOwner
            ) { timerData ->
                val notAdded = timerData.none { t -> t.stationName == stationName }
                // With an empty list this loop runs zero times and no message appears; when
                // notAdded is true, the not-found Snackbar is made once per stored entry.
                timerData.forEach {
                    if (notAdded) {
                        Snackbar.make(
                            bind.btnTurnAlarmOff,
                            "This $stationName not found, You havn't added this station yet.",
                            Snackbar.LENGTH_SHORT
                        ).show()
                    } else {
                        if (it.stationName == stationName) {
                            // Copies every field of the matched entry, including its id, into the
                            // object handed to the delete call.
                            val timerDataDelete =
                                TimerData(
                                    it.id,
                                    it.stationName,
                                    it.time,
                                    it.on_off,
                                    it.url,
                                    it.logo,
                                    it.web
                                )
                            viewModelClass.deleteTImerDatatbase(timerDataDelete)

                            bind.notify.visibility = View.GONE
                            Snackbar.make(
                                bind.btnTurnAlarmOff,
                                "Station removed",
                                Snackbar.LENGTH_LONG
                            ).show()
                            // Returns to the dashboard once the matching entry has been passed for
                            // deletion.
                            requireActivity().supportFragmentManager.beginTransaction()
                                .replace(android.R.id.content, DashboardFragment())
                                .commit()
                        }
                    }
                }


            }

        }


        return bind.root
    }

    /**
     * Turns off only the up arrow on the activity's support action bar; the !! throws if there is
     * none.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        (activity as AppCompatActivity).supportActionBar!!.setDisplayHomeAsUpEnabled(false)
        super.onViewCreated(view, savedInstanceState)
    }
}

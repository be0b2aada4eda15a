/*
 * Shows a splash screen with the action bar hidden. If the activity-scoped RadioViewModels reports
 * a network, it counts a label down once per second and then replaces the activity's content with
 * DashboardFragment. Otherwise it reveals the no-internet text, and the retry text starts
 * MainActivity again. The countdown runs in GlobalScope, so it is not tied to the fragment's
 * lifecycle. Each UI step inside it is wrapped so that an exception is only logged.
 */
package com.dorrelix.android_my_ghana_radios.fragments

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.dorrelix.android_my_ghana_radios.MainActivity
import com.dorrelix.android_my_ghana_radios.R
import com.dorrelix.android_my_ghana_radios.databinding.FragmentSplashBinding
import com.dorrelix.android_my_ghana_radios.viewmodels.RadioViewModels
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class SplashFragment : Fragment() {
    lateinit var _bind: FragmentSplashBinding
    val bind get() = _bind
    /**
     * Taken from the activity's ViewModelProvider, so every fragment of the same activity that
     * asks for RadioViewModels gets this instance.
     */
    val radioModelClass by lazy {
        ViewModelProvider(requireActivity())[RadioViewModels::class.java]
    }
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?

    ): View {
        // This is the only place _bind is set, so bind must not be read before onCreateView runs.
        _bind = FragmentSplashBinding.inflate(layoutInflater)
        return bind.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setHasOptionsMenu(false)
        (activity as AppCompatActivity).supportActionBar!!.hide()
        super.onViewCreated(view, savedInstanceState)
        setHasOptionsMenu(false)

        bind.txtRetry.setOnClickListener {
            startActivity(Intent(requireContext(), MainActivity::class.java))
        }

        try {
            if (radioModelClass.isNetworkAvailable()) {
                try {
                    // Count down from 40 to 0 once per second, then open the dashboard
                    GlobalScope.launch {
                        var loading = 40
                        delay(1000)
                        while (true){
                            try {
                                // Copied to a val because the Runnable runs later on the UI
                                // thread, possibly after loading has been decremented, and the
                                // label must show this pass's value.
                                val current = loading
                                requireActivity().runOnUiThread(Runnable {
                                    view.findViewById<TextView>(R.id.textViewLoading).text =
                                        "Loading Dashboard \n" + current + "%"
                                })
                            }
                            catch (e:Exception){
                               Log.i("TAG", e.message.toString())
                            }
                            // Reached on the 41st pass, about 41 seconds after launch, right after
                            // the label has shown 0.
                            if (loading == 0) {
                                try {
                                    requireActivity().supportFragmentManager.beginTransaction()
                                        .replace(android.R.id.content, DashboardFragment())
                                        .commit()
                                }catch (e:Exception){
                                    Log.i("TAG", e.message.toString())
                                }
                            }
                            loading -= 1
                            // After the replace pass, loading is -1, so the loop exits before
                            // another delay and the transaction is committed once.
                            if (loading < 0)break
                            delay(1000)

                        }
                    }
                }catch (e:Exception){
                    Log.i("TAG", e.message.toString())
                }

            } else {
                // No countdown starts here, so the screen stays until retry is tapped.
                bind.txtInternet.visibility = View.VISIBLE
            }
        }catch (e:Exception){
            Log.i("error", e.toString())
        }

    }
}

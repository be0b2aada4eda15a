/*
 * Runs the home screen of the radio app: a list of stored stations, favourite and recent counters,
 * a scrolling title, a mini-player bar and a row of header tabs. Almost all state comes from the
 * activity-scoped RadioViewModels, which is read through LiveData observers and lifecycleScope
 * collectors started in onViewCreated. The network is checked once in onViewCreated: with a
 * connection the observers and handlers are wired, and without one NoSignalWifiFragment replaces
 * the screen after three seconds. Search text from the toolbar SearchView or the country dialog
 * goes through searchQuery, which swaps the RecyclerView's adapter. Every navigation replaces
 * android.R.id.content with another fragment.
 */
package com.dorrelix.android_my_ghana_radios.fragments

import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.media.MediaPlayer
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.asFlow
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.gms.ads.MobileAds
import com.google.android.material.snackbar.Snackbar
import com.dorrelix.android_my_ghana_radios.NoSignalWifiFragment
import com.dorrelix.android_my_ghana_radios.R
import com.dorrelix.android_my_ghana_radios.adapter.MainAdapter
import com.dorrelix.android_my_ghana_radios.databinding.FragmentDashboardBinding
import com.dorrelix.android_my_ghana_radios.entities.FavRadioListData
import com.dorrelix.android_my_ghana_radios.entities.MainRadioListData
import com.dorrelix.android_my_ghana_radios.entities.RecentRadioListData
import com.dorrelix.android_my_ghana_radios.model.AppVersion
import com.dorrelix.android_my_ghana_radios.singleton.Singleton
import com.dorrelix.android_my_ghana_radios.useCases.GetMainDatabaseFromViewModel
import com.dorrelix.android_my_ghana_radios.viewmodels.RadioViewModels
import kotlin.random.Random
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Is the SearchView listener itself, which onCreateOptionsMenu registers, so every keystroke and
 * submit lands in searchQuery.
 */
class DashboardFragment : Fragment(), SearchView.OnQueryTextListener {
    /**
     * Reads the lateinit binding set in onCreateView. Touching it before then throws
     * UninitializedPropertyAccessException, and after the view is gone it still returns the old
     * binding.
     */
    val bind: FragmentDashboardBinding get() = _bind
    lateinit var _bind: FragmentDashboardBinding
   /**
    * Built in onCreateView from the activity. getMainRadioListStored reads the main list through
    * it rather than through viewModelClass.
    */
   lateinit var getMainDatabaseFromViewModel: GetMainDatabaseFromViewModel
    lateinit var r_Switch: Spinner
    var testMode = false
    val retrofitData: MutableList<MainRadioListData> = ArrayList()
    val dataBaseData: MutableList<MainRadioListData> = ArrayList()

    /**
     * Scoped to the activity, so other fragments of the same activity share this instance and its
     * LiveData. lazy delays requireActivity until first use, which must come after the fragment is
     * attached.
     */
    val viewModelClass: RadioViewModels by lazy {
        ViewModelProvider(requireActivity()).get(
            RadioViewModels::class.java
        )
    }
    /**
     * Scoped to this fragment, so it is a different instance from viewModelClass and holds none of
     * its state.
     */
    val viewmodel: RadioViewModels by viewModels()

    /**
     * Declared var because stop() swaps in a new MediaPlayer after releasing the old one.
     */
    var mediaPlayer: MediaPlayer = MediaPlayer()
    /** The rows of the latest search, the only search still observed. */
    private var searchResults: LiveData<List<MainRadioListData>>? = null
    var data: MutableList<FavRadioListData> = ArrayList()
    var data2: MutableList<MainRadioListData> = ArrayList()
    private val APP_ID = "ADCOLONY_APP_ID"
    private val ZONE_ID = "ADCOLONY_ZONE_ID"
    private val TAG = "AdColonyBannerDemo"
    var unityGameID = "UNITY_GAME_ID"
    var enableLoad = true
    var bannerId = "Banner_Android"
    var interstitial_Banner = "Interstitial_Android"
    /**
     * Picked once per fragment instance from 20 up to 254, since the upper bound of nextInt is
     * exclusive.
     */
    val rnds = Random.nextInt(20, 255)

    /**
     * Builds the binding and starts the ads SDK before any view logic runs. onViewCreated relies
     * on both _bind and getMainDatabaseFromViewModel being set here.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflates with the fragment's own layoutInflater and no parent, so the root is not
        // attached here. The fragment manager attaches the returned view.
        _bind= FragmentDashboardBinding.inflate(layoutInflater)
        // Runs on every view creation, including each time a new DashboardFragment is swapped in
        // by swipe-to-refresh.
        MobileAds.initialize(requireContext()) {}
        getMainDatabaseFromViewModel= GetMainDatabaseFromViewModel(requireActivity())


        return bind.root
    }


    /**
     * Everything below depends on one network check. Online, it starts the list, counter and title
     * observers and wires the six header tabs. Offline, it only schedules the switch to the
     * no-signal screen.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Without this call the fragment's onCreateOptionsMenu is never invoked, so the search
        // menu would not appear.
        setHasOptionsMenu(true)
        (activity as AppCompatActivity).supportActionBar!!.show()
        (activity as AppCompatActivity).supportActionBar!!.title = "Home"
        (activity as AppCompatActivity).supportActionBar!!.setDisplayHomeAsUpEnabled(false)


        // Checked only once, here. Losing the connection later does not re-run this branch.
        if (viewModelClass.isNetworkAvailable()){
            // getMainRadioListStored is a suspend function, but it only launches a further
            // launchWhenStarted coroutine, so this outer coroutine finishes at once.
            lifecycleScope.launchWhenCreated {
                getMainRadioListStored(view)
            }


            // The favourite and recent helpers write the same counters and icons as the collectors
            // further down, so each label shows whichever source emitted last.
            getFavouriteStored(view)
            getRecentStored(view)
            getAppverion()
            swipeToRefresh(view)


            // The title only changes when the list is non-empty. An empty emission leaves the
            // previous text in place.
            viewModelClass.getAllMainRadioListData().asLiveData().observe(viewLifecycleOwner) {
                val size = it.size
                if (size != 0) {
                    try{
                        // Copies the root view's current visibility rather than a fixed constant.
                        bind.margueeTitle.visibility = view.visibility
                        bind.txtMaqueee
                            .apply {
                                text =  "Enjoy listening to "+it[0].name.toString()

                                // A TextView only scrolls its marquee while selected. For example,
                                // if the first row is named "Joy", the title reads "Enjoy
                                // listening to Joy" and keeps scrolling.
                                isSelected = true
                            }}catch (e:java.lang.Exception)
                    {}

                }

            }

            // A value of 1 shows the bottom bar. null or any other number hides it.
            viewModelClass.showMiniPlayerDashBoard.observe(viewLifecycleOwner){
                if(it !=null && it ==1)
                {
                    try {
                        bind.bottomAppBar.visibility = View.VISIBLE
                    }catch (e:java.lang.Exception){}

                }
                else
                {   try {
                    bind.bottomAppBar.visibility = View.GONE
                }catch (e:java.lang.Exception){}

                }
            }
           // The list title stays hidden until the first emission of the main list, where
           // getMainRadioListStored sets it visible.
           view.findViewById<LinearLayout>(R.id.title_radio_list).visibility = View.GONE

            //get fav
            lifecycleScope.launchWhenStarted {
                // The !! throws if the ViewModel has not created this LiveData yet. Each emission
                // counts the rows whose isSelected is false.
                viewModelClass.querySingleListOfRadioData!!.asFlow().collect {
                    val visibleList: ArrayList<MainRadioListData> = ArrayList()
                    for (i in it) {
                        if (!i.isSelected)
                        {
                            visibleList.add(i)
                        }
                    }
                    // For example, 5 rows with 2 selected writes "3".
                    bind.txtfavSize.text =  visibleList.size.toString()
                }

            }
            //getRecent
            lifecycleScope.launchWhenStarted {
                // For example, 4 rows of which 1 has isPlaying set writes "1".
                viewModelClass.queryListOfRadioData!!.asFlow().collect {
                    val recentList: ArrayList<MainRadioListData> = ArrayList()
                    for (i in it) {
                        if (i.isPlaying)
                        {
                            recentList.add(i)
                        }
                    }
                    // Counts rows with isPlaying set. getRecentStored also writes txtrecsize
                    // from a different source, so the label shows whichever source emitted last.
                    bind.txtrecsize.text =  recentList.size.toString()
                }
            }

            try {
                // Both tiles replace the activity's whole content area with the target fragment.
                // Any exception while setting the listeners is dropped.
                bind.favLy.setOnClickListener() {
                    requireActivity().supportFragmentManager.beginTransaction()
                        .replace(
                            android.R.id.content,
                            FavFragment()
                        ).commit()
                }
                bind.recLy.setOnClickListener() {
                    requireActivity().supportFragmentManager.beginTransaction()
                        .replace(
                            android.R.id.content,
                            RecentFragment()
                        ).commit()
                }
            }
            catch (e:java.lang.Exception){}

            //get fav for use with tint
            lifecycleScope.launchWhenStarted {
                // Greys the favourites icon when no unselected rows remain and turns it yellow
                // otherwise. compoundDrawables[0] is the left drawable, so the layout must give
                // favTxt one or setTint fails on null.
                viewModelClass.querySingleListOfRadioData!!.asFlow().collect {
                    val visibleList: ArrayList<MainRadioListData> = ArrayList()
                    for (i in it) {
                        if (!i.isSelected)
                        {
                            visibleList.add(i)
                        }
                    }
                    if (visibleList.size.equals(0)) {
                       // getFavouriteStored tints the fav_txt view from the same source, so the
                       // last emission decides the colour.
                       bind.favTxt.compoundDrawables[0].setTint(
                            resources.getColor(
                                R.color.light_font
                            )
                        )
                    } else {
                        bind.favTxt.compoundDrawables[0].setTint(
                            resources.getColor(
                                R.color.yellow_bar_progress
                            )
                        )
                    }

                }

            }

            // Each of the six header tabs follows one pattern: all six labels and icons are reset
            // to grey, then the tapped one is turned yellow. A new tab must be added to every
            // handler so that only one stays highlighted.
            bind.favTxt.setOnClickListener {
               bind.topTxt.setTextColor(Color.LTGRAY)
               bind.favTxt.setTextColor(Color.LTGRAY)
               bind.txtTopLocation.setTextColor(Color.LTGRAY)
               bind.txtTopRating.setTextColor(Color.LTGRAY)
               bind.txtTopShare.setTextColor(Color.LTGRAY)
               bind.txtRecent.setTextColor(Color.LTGRAY)


               // Overrides the grey set a few lines above, so the tapped tab ends up yellow.
               bind.favTxt.setTextColor(Color.YELLOW)



                bind.favTxt.compoundDrawables[0].setTint(
                    resources.getColor(
                        R.color.yellow_bar_progress
                    )
                )
              bind.topTxt.compoundDrawables[0].setTint(
                    resources.getColor(
                        R.color.light_font
                    )
                )
              bind.txtTopLocation.compoundDrawables[0].setTint(
                    resources.getColor(
                        R.color.light_font
                    )
                )
              bind.txtTopRating.compoundDrawables[0].setTint(
                    resources.getColor(
                        R.color.light_font
                    )
                )
              bind.txtTopShare.compoundDrawables[0].setTint(
                    resources.getColor(
                        R.color.light_font
                    )
                )
              bind.txtRecent.compoundDrawables[0].setTint(
                    resources.getColor(
                        R.color.light_font
                    )
                )

                // The transaction runs in a GlobalScope coroutine, which is not tied to this
                // fragment's lifecycle. If the fragment is already detached, requireActivity
                // throws and the catch drops the error.
                GlobalScope.launch {
                    try {
                        requireActivity().supportFragmentManager.beginTransaction()
                            .replace(android.R.id.content, FavFragment()).commit()
                    } catch (e: java.lang.Exception) {}
                }

            }
            // Highlights the recent tab, then opens RecentFragment the same way the favourites tab
            // opens FavFragment.
            bind.txtRecent.setOnClickListener() {
               bind.topTxt.setTextColor(Color.LTGRAY)
               bind.favTxt.setTextColor(Color.LTGRAY)
               bind.txtTopLocation.setTextColor(Color.LTGRAY)
               bind.txtTopShare.setTextColor(Color.LTGRAY)
               bind.txtTopRating.setTextColor(Color.LTGRAY)
               bind.txtRecent.setTextColor(Color.YELLOW)


              bind.favTxt.compoundDrawables[0].setTint(
                    resources.getColor(
                        R.color.light_font
                    )
                )
              bind.topTxt.compoundDrawables[0].setTint(
                    resources.getColor(
                        R.color.light_font
                    )
                )
              bind.txtTopLocation.compoundDrawables[0].setTint(
                    resources.getColor(
                        R.color.light_font
                    )
                )
              bind.txtTopRating.compoundDrawables[0].setTint(
                    resources.getColor(
                        R.color.light_font
                    )
                )
              bind.txtTopShare.compoundDrawables[0].setTint(
                    resources.getColor(
                        R.color.light_font
                    )
                )
              bind.txtRecent.compoundDrawables[0].setTint(
                    resources.getColor(
                        R.color.yellow_bar_progress
                    )
                )
                GlobalScope.launch {
                    try {
                        requireActivity().supportFragmentManager.beginTransaction()
                            .replace(android.R.id.content, RecentFragment()).commit()
                    } catch (e: java.lang.Exception) {}
                }

            }
            // Highlights the rating tab and asks for feedback in a dialog. Cancel just closes it,
            // and the positive button opens the app's store page.
            bind.txtTopRating.setOnClickListener {
                bind.topTxt.setTextColor(Color.LTGRAY)
                bind.favTxt.setTextColor(Color.LTGRAY)
                bind.txtTopLocation.setTextColor(Color.LTGRAY)
                bind.txtTopShare.setTextColor(Color.LTGRAY)
                bind.txtRecent.setTextColor(Color.LTGRAY)
                bind.txtTopRating.setTextColor(Color.YELLOW)


                bind.favTxt.compoundDrawables[0].setTint(
                    resources.getColor(
                        R.color.light_font
                    )
                )
                bind.topTxt.compoundDrawables[0].setTint(
                    resources.getColor(
                        R.color.light_font
                    )
                )
                bind.txtTopLocation.compoundDrawables[0].setTint(
                    resources.getColor(
                        R.color.light_font
                    )
                )
                bind.txtTopRating.compoundDrawables[0].setTint(
                    resources.getColor(
                        R.color.yellow_bar_progress
                    )
                )
                bind.txtTopShare.compoundDrawables[0].setTint(
                    resources.getColor(
                        R.color.light_font
                    )
                )
                bind.txtRecent.compoundDrawables[0].setTint(
                    resources.getColor(
                        R.color.light_font
                    )
                )

                //create alert dialog
                val alertDialog = AlertDialog.Builder(requireContext())
                alertDialog.setTitle("FeedBack")
                alertDialog.setMessage("Please let us know what you think about this app and rate us.")
                alertDialog.setNegativeButton("Cancel") { dialog, id ->


                }
                // The link is built from the running package name; for example, a package "a.b"
                // opens ".../details?id=a.b".
                alertDialog.setPositiveButton("Send Feedback") { dialog, id ->
                    val intent = Intent(Intent.ACTION_VIEW).apply {

                        data =
                            Uri.parse("https://play.google.com/store/apps/details?id=" + requireContext().packageName)
                    }
                    requireContext().startActivity(intent)

                }
                alertDialog.show()
            }
            // Highlights the location tab and asks for a country name in a dialog with a blank
            // hint.
            bind.txtTopLocation.setOnClickListener {
                bind.topTxt.setTextColor(Color.LTGRAY)
                bind.favTxt.setTextColor(Color.LTGRAY)
                bind.txtTopShare.setTextColor(Color.LTGRAY)
                bind.txtRecent.setTextColor(Color.LTGRAY)
                bind.txtTopRating.setTextColor(Color.LTGRAY)

                bind.txtTopLocation.setTextColor(Color.YELLOW)


                bind.favTxt.compoundDrawables[0].setTint(
                    resources.getColor(
                        R.color.light_font
                    )
                )
                bind.topTxt.compoundDrawables[0].setTint(
                    resources.getColor(
                        R.color.light_font
                    )
                )
                bind.txtTopLocation.compoundDrawables[0].setTint(
                    resources.getColor(
                        R.color.yellow_bar_progress
                    )
                )
                bind.txtTopRating.compoundDrawables[0].setTint(
                    resources.getColor(
                        R.color.light_font
                    )
                )
                bind.txtTopShare.compoundDrawables[0].setTint(
                    resources.getColor(
                        R.color.light_font
                    )
                )
                bind.txtRecent.compoundDrawables[0].setTint(
                    resources.getColor(
                        R.color.light_font
                    )
                )

                //create alert dialog
                val countryInput = EditText(requireContext())
                countryInput.hint = ""
                val dialogs = AlertDialog.Builder(requireContext())
                dialogs.setTitle("Enter Your Country")
                dialogs.setView(countryInput)
                // The typed text goes to searchQuery unchanged, so it filters the same list as the
                // toolbar search.
                dialogs.setPositiveButton("Search") { dialog: DialogInterface, id: Int ->
                    val country = countryInput.text.toString()

                    searchQuery(country)

                    dialog.dismiss()

                }
                dialogs.show()
            }
            // Highlights the share tab and sends a plain-text message that contains the store link
            // for this package.
            bind.txtTopShare.setOnClickListener {
                bind.topTxt.setTextColor(Color.LTGRAY)
                bind.favTxt.setTextColor(Color.LTGRAY)
                bind.txtTopShare.setTextColor(Color.YELLOW)
                bind.txtRecent.setTextColor(Color.LTGRAY)
                bind.txtTopRating.setTextColor(Color.LTGRAY)

                bind.txtTopLocation.setTextColor(Color.LTGRAY)


                bind.favTxt.compoundDrawables[0].setTint(
                    resources.getColor(
                        R.color.light_font
                    )
                )
                bind.topTxt.compoundDrawables[0].setTint(
                    resources.getColor(
                        R.color.light_font
                    )
                )
                bind.txtTopLocation.compoundDrawables[0].setTint(
                    resources.getColor(
                        R.color.light_font
                    )
                )
                bind.txtTopRating.compoundDrawables[0].setTint(
                    resources.getColor(
                        R.color.light_font
                    )
                )
                bind.txtTopShare.compoundDrawables[0].setTint(
                    resources.getColor(
                        R.color.yellow_bar_progress
                    )
                )
                bind.txtRecent.compoundDrawables[0].setTint(
                    resources.getColor(
                        R.color.light_font
                    )
                )
                //share app
                val intent = (Intent(Intent.ACTION_SEND).apply {
                    putExtra(
                        Intent.EXTRA_TEXT,
                        "Try this new radio app\nand stream all Ghana radio station for free\nUse this link\nhttps://play.google.com/store/apps/details?id=" + requireContext().packageName
                    )
                    type = "text/plain"
                })
                // Starts the send intent directly, with no chooser wrapper, so the system picks or
                // asks for the target app.
                startActivity(intent)

            }

        }
        else
        {
            // The delay runs in GlobalScope, so it continues even if the user leaves the screen
            // first. requireActivity then throws and the catch drops it.
            GlobalScope.launch {
                delay(3000)
                try{
                    requireActivity().supportFragmentManager.beginTransaction()
                        .replace(android.R.id.content, NoSignalWifiFragment()).commit()
                }catch (e:java.lang.Exception){}

            }
        }


    }
    /**
     * Runs only because setHasOptionsMenu(true) was called in onViewCreated.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.mymenu, menu)
        val item = menu.findItem(R.id.searchQuery)
        // The cast requires the searchQuery menu item to declare a SearchView action view.
        // Otherwise it throws here.
        val searchView = item.actionView as SearchView
        searchView.isSubmitButtonEnabled = true
        searchView.setOnQueryTextListener(this)

        super.onCreateOptionsMenu(menu, inflater)
    }

    /**
     * Only the setting item is handled here, by replacing the content area with SettingFragment.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.setting) {
            requireActivity().supportFragmentManager.beginTransaction()
                .replace(
                    android.R.id.content,
                    SettingFragment()
                ).commit()
        }
        // Returns the superclass result even after handling the setting item.
        return super.onOptionsItemSelected(item)
    }

    /**
     * A null query is ignored, and true marks the submit as handled so the SearchView does no
     * default action.
     */
    override fun onQueryTextSubmit(query: String?): Boolean {
        if (query != null) {
            searchQuery(query)
        }
        return true
    }

    /**
     * Searches on every text change, so typing "abc" runs three searches and the last one's
     * results stay shown.
     */
    override fun onQueryTextChange(query: String?): Boolean {
        if (query != null) {

           searchQuery(query)
        }
       return true

    }

    /**
     * Starts a new search observer and builds a fresh adapter for each result. Its observer and
     * the main-list observer both set the same RecyclerView's adapter, so a later main-list
     * emission replaces the search results.
     */
    fun searchQuery(query:String)
    {
        // For example, "joy" becomes "%joy%".
        var search="%$query%"
        // The previous search stops updating the list, so its rows can't replace these.
        searchResults?.removeObservers(requireActivity())
        // Observed with the activity as owner, so the observer outlives this fragment's view. That
        // is why removal above uses the same owner.
        searchResults = viewModelClass.searchMainDatabase(search)
        searchResults!!
            .observe(requireActivity())
            {
                try {
                    val manager = LinearLayoutManager(requireContext())
                    manager.orientation = LinearLayoutManager.VERTICAL
                    manager.stackFromEnd = false
                    bind.mainRecyclerview.layoutManager = manager
                    // Lists results top to bottom, unlike the reversed layout in
                    // getMainRadioListStored. The cast assumes the emitted List is mutable at
                    // runtime.
                    val mOnline = MainAdapter(requireContext(),it as MutableList<MainRadioListData>,requireActivity(),requireActivity())
                    bind.mainRecyclerview.adapter = mOnline

                    // A zero change duration stops rows from cross-fading when they update. The !!
                    // requires the RecyclerView to have an item animator.
                    bind.mainRecyclerview.itemAnimator!!.changeDuration = 0
                    bind.mainRecyclerview.isNestedScrollingEnabled = false

                }catch (e:java.lang.Exception){}




            }
    }
    override fun onDestroy() {
        super.onDestroy()
        // Stops and releases the player whenever the fragment is destroyed, whether or not
        // anything was playing, then releases the fresh one that stop() leaves.
        stop()
        mediaPlayer.release()
    }
    //method to call to stop music
    private fun stop(){
        // After release the old player cannot be used again, so the field is replaced with a new,
        // unprepared player.
        mediaPlayer.pause()
        mediaPlayer.stop()
        mediaPlayer.release()
        mediaPlayer = MediaPlayer()
    }


    /**
     * On pull, with a connection, it asks the ViewModel to fetch online data and swaps in a
     * brand-new DashboardFragment, which re-runs every setup step. Without a connection it only
     * shows a snackbar.
     */
    fun swipeToRefresh(view: View)
    {
        view.findViewById<SwipeRefreshLayout>(R.id.swipeLayout).setOnRefreshListener {

            try{
                if(viewModelClass.isNetworkAvailable())
                {
                    // The fetch call returns before the new fragment is committed. The new screen
                    // then picks up fresh data through its observers whenever the ViewModel emits
                    // it.
                    viewModelClass.fetchRetrofitonlineData()
                    requireActivity().supportFragmentManager.beginTransaction()
                        .replace(android.R.id.content, DashboardFragment()).commit()
                }
                else
                {
                    Snackbar.make(bind.favLy, "Check your ineternet Connection", Snackbar.LENGTH_LONG).show()
                }

            }catch (e:java.lang.Exception){}



            // Always clears the spinner, whatever happened above. The listener already runs on the
            // main thread, so runOnUiThread executes the block at once.
            try{
                requireActivity().runOnUiThread {
                    view.findViewById<SwipeRefreshLayout>(R.id.swipeLayout).isRefreshing = false
                }
            }catch (e:java.lang.Exception){}



        }
    }


    /**
     * Marked suspend but suspends nothing: it launches a launchWhenStarted coroutine that observes
     * the main list with the view's lifecycle. Each emission rebuilds the layout manager and
     * adapter.
     */
    suspend fun getMainRadioListStored(view: View?)
    {
        // The observer is registered once the fragment is started and is removed when the view is
        // destroyed.
        lifecycleScope.launchWhenStarted {
            getMainDatabaseFromViewModel.getMainRadioListViewModel().asLiveData().observe(viewLifecycleOwner)
            {
                Log.i("ghh",it.toString())
                // The third argument reverses the layout, so the first row sits at the bottom. For
                // example, rows A, B, C show as C, B, A from top to bottom.
                val manager = LinearLayoutManager(requireContext(),LinearLayoutManager.VERTICAL,true)
                view?.findViewById<RecyclerView>(R.id.mainRecyclerview)!!.layoutManager = manager
                val mOnline = MainAdapter(requireContext(),it as MutableList<MainRadioListData>,requireActivity(),requireActivity())
                view?.findViewById<RecyclerView>(R.id.mainRecyclerview)!!.adapter = mOnline

                view?.findViewById<RecyclerView>(R.id.mainRecyclerview)!!.itemAnimator!!.changeDuration = 0
                view?.findViewById<RecyclerView>(R.id.mainRecyclerview)!!.isNestedScrollingEnabled = false
                view?.findViewById<RecyclerView>(R.id.mainRecyclerview)!!.setHasFixedSize(true)
                view?.findViewById<RecyclerView>(R.id.mainRecyclerview)!!.setItemViewCacheSize(20)
                view?.findViewById<RecyclerView>(R.id.mainRecyclerview)!!.isDrawingCacheEnabled = true
                view?.findViewById<RecyclerView>(R.id.mainRecyclerview)!!.drawingCacheQuality = View.DRAWING_CACHE_QUALITY_HIGH

                // Shows the list heading that onViewCreated hid. The !! throws if the view or the
                // heading is missing.
                view?.findViewById<LinearLayout>(R.id.title_radio_list)!!.visibility = View.VISIBLE


            }
        }
    }

    /**
     * Counts unselected favourites and writes the count to txtfavSize. It passes the filtered list
     * to FavouriteBannerCollector and tints the fav_txt icon by whether that list is empty.
     */
    fun getFavouriteStored(view: View)
    {
        // The try covers only the launch call. Code inside the coroutine runs later, outside this
        // catch.
        try {
            //get fav
            lifecycleScope.launchWhenStarted {
                viewModelClass.querySingleListOfRadioData!!.asFlow().collect() { list ->


                    val visibleList: ArrayList<MainRadioListData> = ArrayList()
                    for (i in list) {
                        if (!i.isSelected)
                        {
                            visibleList.add(i)
                        }
                    }
                    view.findViewById<TextView>(R.id.txtfavSize).text =
                        visibleList.size.toString()
                    // Receives the filtered list, so rows with isSelected set are never passed on.
                    FavouriteBannerCollector(view, this@DashboardFragment).emit(visibleList)
                    if (visibleList.size.equals(0)) {
                        view.findViewById<TextView>(R.id.fav_txt).compoundDrawables[0].setTint(
                            requireActivity().resources.getColor(
                                R.color.light_font
                            )
                        )
                    } else {
                        view.findViewById<TextView>(R.id.fav_txt).compoundDrawables[0].setTint(
                            resources.getColor(
                                R.color.yellow_bar_progress
                            )
                        )
                    }
                }

            }

        } catch (e: Exception) {
            Log.i("TAG", e.message.toString())
        }

    }

    /**
     * Reads a Flow directly, so no asFlow is needed here. It counts rows with isPlaying set, then
     * tints the recents icon grey for zero and yellow otherwise.
     */
    fun getRecentStored(view: View)
    {
        try {

        lifecycleScope.launchWhenStarted {
            // The !! throws inside the coroutine if the ViewModel has not built this Flow, outside
            // the reach of the surrounding catch.
            viewModelClass.queryRecentDashboardListOfRadioData!!.collect() {

                val recentList: ArrayList<RecentRadioListData> = ArrayList()
                for (i in it) {
                    if (i.isPlaying)
                    {
                        recentList.add(i)
                    }
                }
                view.findViewById<TextView>(R.id.txtrecsize).text =
                    recentList.size.toString()
                // Unlike the favourites path, this is given the full emitted list rather than only
                // the rows counted above.
                RecentBannerCollector(view, this@DashboardFragment).emit(it)

                if (recentList.size.equals(0)) {
                    view.findViewById<TextView>(R.id.recents_txt).compoundDrawables[0].setTint(
                        resources.getColor(
                            R.color.light_font
                        )
                    )
                } else {
                    view.findViewById<TextView>(R.id.recents_txt).compoundDrawables[0].setTint(
                        resources.getColor(
                            R.color.yellow_bar_progress
                        )
                    )
                }
            }
        }
        }catch (e:Exception)
        {
            Log.i("TAG", e.message.toString())
        }

    }




    /**
     * Asks the remote API for version records asynchronously. Any record outside the accepted
     * versions replaces the whole screen with AppversionFragment.
     */
    fun getAppverion() {
        val radioApi = Singleton.getRetrofitApi()
        radioApi.getAppVersion()
            .enqueue(object : Callback<List<AppVersion>> {
                override fun onResponse(
                    call: Call<List<AppVersion>>, response: Response<List<AppVersion>>
                ) {


                    // Read before the success check. On a failed status the body is left unused.
                    val myrep = response.body()

                    if (response.isSuccessful) {
                        // Each record is checked on its own. For example, a response [7, 9]
                        // triggers one replacement, and two outdated records commit two
                        // replacements, the last one winning.
                        for (sm in myrep!!) {

                            // any version other than 7 or 8 is outdated
                            if(sm.version != 7 && sm.version != 8)
                            {
                                try {
                                    requireActivity().supportFragmentManager.beginTransaction()
                                        .replace(
                                            android.R.id.content,
                                            AppversionFragment()
                                        ).commit()
                                }catch (e:java.lang.Exception)
                                {}

                            }
                        }
                    }

                }

                // A network failure leaves the dashboard as it is.
                override fun onFailure(call: Call<List<AppVersion>>, t: Throwable) {

                }

            })
    }

    /**
     * Online, each call launches three more collectors with empty bodies. These live on
     * lifecycleScope until the fragment itself is destroyed, and the method then re-binds the
     * favourites and recents tiles. Offline, it replaces the screen with NoSignalWifiFragment.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        if (viewModelClass.isNetworkAvailable()){
            // Starts at once, unlike the two launchWhenStarted collectors below, which wait for
            // the started state.
            lifecycleScope.launch {


                viewModelClass.queryListOfRadioData!!.asFlow().collect() {

                }
            }//getFav
            // Subscribes to the same favourites source as the dashboard counter but ignores each
            // list.
            lifecycleScope.launchWhenStarted {
                viewModelClass.querySingleListOfRadioData!!.asFlow().collect()
                { list ->



                }
            }
            //getRecent
            lifecycleScope.launchWhenStarted {
                viewModelClass.queryListOfRadioData!!.asFlow().collect {

                }
            }

            // Sets the same navigation listeners as onViewCreated. Any exception, such as a
            // detached activity, is dropped.
            try{
                requireActivity().runOnUiThread {
                    bind.favLy.setOnClickListener() {
                        requireActivity().supportFragmentManager.beginTransaction()
                            .replace(
                                android.R.id.content,
                                FavFragment()
                            ).commit()
                    }
                }
                requireActivity().runOnUiThread{
                    bind.recLy.setOnClickListener() {
                        requireActivity().supportFragmentManager.beginTransaction()
                            .replace(
                                android.R.id.content,
                                RecentFragment()
                            ).commit()
                    }
                }


            }catch (e:java.lang.Exception){}

        }
        else
        {
            // state is already being saved here, so a plain commit would throw
            requireActivity().supportFragmentManager.beginTransaction()
                .replace(android.R.id.content, NoSignalWifiFragment()).commitAllowingStateLoss()
        }

    }

}

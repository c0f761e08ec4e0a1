/*
 * Shows a bottom sheet where the user enters start and finish route addresses, searches for them,
 * and picks results. Text typed into either field is debounced. Depending on the app mode, it is
 * then sent as a search action through the activity-scoped MainScreenViewModel. Results come back
 * through that view model's listAddresses LiveData into the list adapter. The isSearchStartRoute
 * flag records which field is active. It starts from the fragment argument, flips with focus
 * changes, and decides which searches run and which field a tapped result fills. Views are bound
 * in onCreateView, before onViewCreated wires observers, listeners and the delayed keyboard
 * request.
 */
package com.quatedor.mt.client.ui.search_address

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.Selection
import android.text.Spannable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.textfield.TextInputLayout
import com.quatedor.mt.client.App
import com.quatedor.mt.client.R
import com.quatedor.mt.client.domen.model.Address
import com.quatedor.mt.client.domen.model.zones_points.FixedPoint
import com.quatedor.mt.client.ui.main_screen.MainScreenAction
import com.quatedor.mt.client.ui.main_screen.MainScreenViewModel
import com.quatedor.mt.client.ui.search_address.list_addresses.ListAddressesAdapter
import com.quatedor.mt.client.ui.search_address.list_fixed_points.ListFixedPointsAdapter
import com.quatedor.mt.client.util.APP_MODE
import com.quatedor.mt.client.util.Constants
import com.quatedor.mt.client.util.ui_util.textChanges
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * Hilt injection entry point. The view model comes from the hosting activity, so startAddress,
 * finishAddress and listAddresses outlive this sheet and are shared with the main screen.
 */
@AndroidEntryPoint
class SearchBottomSheetFragment : Hilt_SearchBottomSheetFragment() {

    private lateinit var finishRouteEditText: EditText
    private lateinit var finishRouteEditTextLayout: TextInputLayout
    private lateinit var startRouteEditText: EditText
    private lateinit var goToMapFinishPoint: TextView
    private lateinit var goToMapStartPoint: TextView
    private lateinit var clearFinishAddress: ImageView
    private lateinit var clearStartAddress: ImageView
    private lateinit var listAddresses: RecyclerView
    private lateinit var listFixedPoints: RecyclerView
    private lateinit var loaderStartAddress: ProgressBar
    private lateinit var loaderFinishAddress: ProgressBar
    private lateinit var rootView: View
    /**
     * True while the start field is the active one. The argument sets it first and the focus
     * listeners change it later. In CHELNOK and INTERCITY modes it gates which field's typing
     * triggers a search, and it decides which field a tapped result fills.
     */
    private var isSearchStartRoute = false
    /**
     * Remembers the last non-final address tapped once. A second tap on an address with the same
     * text saves it instead of only filling the field.
     */
    private var lastClickedAddress: Address? = null
    /**
     * The watcher that keeps the finish zone prefix in the finish field, if one is attached.
     */
    private var finishZoneWatcher: TextWatcher? = null

    /**
     * Scoped to the activity rather than this fragment, so actions posted here are handled by
     * whatever observes uiAction on the main screen.
     */
    private val mainScreenViewModel by activityViewModels<MainScreenViewModel>()
    /**
     * Posts on the main thread. Its pending callbacks are cleared in dismiss and onCancel, so the
     * delayed keyboard request does not run after the sheet closes.
     */
    private val handler = Handler(Looper.getMainLooper())

    companion object {
        // The key string must match the one read in onCreate. A missing argument reads back as
        // false, which means the finish field is active.
        @JvmStatic
        fun newInstance(isSearchStartRoute: Boolean) =
            SearchBottomSheetFragment().apply {
                arguments = Bundle().apply {
                    putBoolean("IS_SEARCH_START_ROUTE", isSearchStartRoute)
                }
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // Bundle.getBoolean returns false when the key is absent.
            isSearchStartRoute = it.getBoolean("IS_SEARCH_START_ROUTE")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        rootView = inflater.inflate(R.layout.enter_finish_route_full, container, false)
        // Binds every lateinit view. It must run before the click listener below and before
        // anything in onViewCreated touches a view.
        initViews()
        setClickListenerForGoToMapFinishPoint()
        // In corporate mode the fixed-point history is loaded up front. The focus and text
        // handlers fall back to it when a query is shorter than three characters.
        if (App.instance!!.appModeWrapper.appMode == APP_MODE.MODE_CORPORATE_TAXI) {
            mainScreenViewModel.loadCorpFixedPointsHistory()
        }
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initListAddressesAdapter()
        initListFixedPoints()
        setScreenHeight()
        subscribeFinishAddress()
        subscribeStartAddress()
        subscribeUiState()
        setClickClearStartOrFinishAddress()
        setClickEnterStartRouteInMap()

        // Focus and the keyboard are requested 300 ms later. The focus listeners registered
        // further down are therefore already attached when requestFocus fires them, so the initial
        // field gets its search, colour and button setup.
        handler.postDelayed({
            isSearchStartRoute.apply {
                if (this) {
                    showSoftKeyboard(startRouteEditText)
                } else {
                    showSoftKeyboard(finishRouteEditText)
                }

            }
        }, 300L)

        // Both pipelines collect in lifecycleScope, the fragment's lifecycle rather than the
        // view's, so they keep collecting until the fragment itself is destroyed.
        setFocusChangeListenerForStartRouteEditText()
        setFocusChangeListenerForFinishRouteEditText()


    }

    override fun dismiss() {
        // Resets the view model's search flags before the dialog closes, so the main screen no
        // longer treats an address search as in progress.
        mainScreenViewModel.isSearchFinishAddress = false
        mainScreenViewModel.isSearchStartAddress = false
        handler.removeCallbacksAndMessages(null)
        super.dismiss()
    }

    override fun onCancel(dialog: DialogInterface) {
        // Only pending handler callbacks are removed on this path; the view model flags are reset
        // in dismiss.
        super.onCancel(dialog)
        handler.removeCallbacksAndMessages(null)
    }

    private fun subscribeUiState() {
        // None hides both loaders. Each loading state shows only its own loader and leaves the
        // other as it was.
        mainScreenViewModel.uiStateSearchBottomFragment.observe(viewLifecycleOwner) { state ->
            when (state) {
                is SearchBottomSheetState.None -> {
                    showOrHideViewAlphaAnimation(loaderStartAddress, false)
                    showOrHideViewAlphaAnimation(loaderFinishAddress, false)
                }
                is SearchBottomSheetState.LoadingStartAddress -> {
                    showOrHideViewAlphaAnimation(loaderStartAddress, true)
                }
                is SearchBottomSheetState.LoadingFinishAddress -> {
                    showOrHideViewAlphaAnimation(loaderFinishAddress, true)
                }
            }
        }
    }

    private fun showSoftKeyboard(view: View) {
        // requestFocus returns false when the view cannot take focus. The isAdded check keeps
        // requireActivity from throwing once the fragment is detached.
        if (view.requestFocus() && isAdded) {
            val imm: InputMethodManager =
                requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
        }
    }

    private fun initViews() {
        finishRouteEditText = rootView.findViewById(R.id.route_finish_edit_text)
        finishRouteEditTextLayout = rootView.findViewById(R.id.route_finish_edit_text_layout)
        startRouteEditText = rootView.findViewById(R.id.route_start_edit_text)
        goToMapStartPoint = rootView.findViewById(R.id.map_for_start_route)
        goToMapFinishPoint = rootView.findViewById(R.id.map_for_finish_route)
        clearFinishAddress = rootView.findViewById(R.id.clear_finish_address)
        clearStartAddress = rootView.findViewById(R.id.clear_start_address)
        listAddresses = rootView.findViewById(R.id.list_addresses)
        listFixedPoints = rootView.findViewById(R.id.list_fixed_points)
        loaderStartAddress = rootView.findViewById(R.id.loader_start_address)
        loaderFinishAddress = rootView.findViewById(R.id.loader_finish_address)
    }

    private fun setScreenHeight() {
        val displayMetrics = requireContext().resources.displayMetrics
        // Sizes the sheet to 90 % of the screen height. For example, with a 2000 px tall display
        // both the root height and maxHeight become 1800 px.
        rootView.layoutParams.height = (displayMetrics.heightPixels * 0.90).toInt()
        (dialog as? BottomSheetDialog)?.behavior?.run {
            this.state = BottomSheetBehavior.STATE_EXPANDED
            this.maxHeight = (displayMetrics.heightPixels * 0.90).toInt()
            this.isFitToContents = true

            this.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                override fun onStateChanged(bottomSheet: View, newState: Int) {
                    // Any drag of the sheet hides the keyboard, but only if an input method
                    // currently has an active editor.
                    if (newState == BottomSheetBehavior.STATE_DRAGGING) { // При любом состояниии DRAGGING (т.е. пользователь двигает окошко клавиатуры закрываем)
                        if (checkKeyboardIsOpen()) {
                            hideKeyboard(rootView)
                        }

                    }
                }

                override fun onSlide(bottomSheet: View, slideOffset: Float) {

                }
            })

        }
    }

    private fun subscribeFinishAddress() {
        // Each emission first detaches the previous prefix watcher, so at most one watcher is
        // attached at a time. A new watcher is added only while the app has a finish zone.
        mainScreenViewModel.finishAddress.observe(viewLifecycleOwner) {
            val finishZone = App.instance!!.appModeWrapper.finishZone
            finishZoneWatcher?.let { finishRouteEditText.removeTextChangedListener(it) }
            finishZoneWatcher = null
            if (finishZone != null) {
                // The prefix is a formatted string resource filled with the zone name. The text
                // must start with it for as long as the watcher is attached.
                val zonePrefix = requireContext().resources.getString(
                    R.string.finish_route_formater,
                    finishZone.name
                )
                finishRouteEditText.setText(zonePrefix)
                // Moves the cursor to the end so typing continues after the prefix.
                Selection.setSelection(finishRouteEditText.text as Spannable, finishRouteEditText.text.length)
                val watcher = object : TextWatcher {
                    override fun beforeTextChanged(
                        s: CharSequence?,
                        start: Int,
                        count: Int,
                        after: Int
                    ) {
                    }

                    override fun onTextChanged(
                        s: CharSequence?,
                        start: Int,
                        before: Int,
                        count: Int
                    ) {
                    }

                    override fun afterTextChanged(s: Editable?) {
                        // Restores the prefix when an edit removes any part of it. The setText
                        // here fires this watcher again, but the new text starts with the prefix,
                        // so it stops after one round.
                        if (!s.toString().startsWith(zonePrefix)) {
                            finishRouteEditText.setText(zonePrefix)
                            Selection.setSelection(
                                finishRouteEditText.text as Spannable,
                                finishRouteEditText.text.length
                            )
                        }
                    }

                }
                finishRouteEditText.addTextChangedListener(watcher)
                finishZoneWatcher = watcher
                // The hint is cleared because the field never shows empty text while the prefix is
                // enforced.
                finishRouteEditText.hint = ""

            }
            // A null finish address empties the field, which the debounced pipeline then sees as a
            // short query.
            if (it != null) {
                finishRouteEditText.setText(it.address)
            } else {
                finishRouteEditText.setText("")
            }
        }
    }

    private fun subscribeStartAddress() {
        // Mirrors the finish observer for the start field, without any zone prefix.
        mainScreenViewModel.startAddress.observe(viewLifecycleOwner) {
            if (it != null) {
                startRouteEditText.setText(it.address)
            } else {
                startRouteEditText.setText("")
            }
        }
    }

    private fun setFocusChangeListenerForFinishRouteEditText() {
        // Each text change is passed on only after 500 ms without further typing, so each pause
        // produces at most one search.
        finishRouteEditText.textChanges()
            .debounce(500)
            .onEach {

                // Trimming decides the length test. For example, "  ab " becomes "ab" (length 2)
                // and searches nothing, while "abc" (length 3) searches.
                val term = it.toString().trim()

                if (term.length > 2) {
                    when (App.instance!!.appModeWrapper.appMode) {

                        APP_MODE.MODE_CHELNOK,
                        APP_MODE.MODE_INTERCITY -> {
                            // In CHELNOK and INTERCITY modes, finish-field typing searches only
                            // while the finish field is the active one. Corporate mode searches
                            // fixed points regardless of the flag.
                            if (!isSearchStartRoute) {
                                searchAddresses(false, term)
                            }
                        }
                        APP_MODE.MODE_CORPORATE_TAXI -> {
                            searchFixedPoints(false, term)
                        }
                        else -> {}
                    }
                } else {
                    when (App.instance!!.appModeWrapper.appMode) {
                        APP_MODE.MODE_CHELNOK -> {

                        }
                        APP_MODE.MODE_INTERCITY -> {

                        }
                        APP_MODE.MODE_CORPORATE_TAXI -> {
                            // Скидываем на список из истории фикс точек
                            mainScreenViewModel.listAddresses.value = mainScreenViewModel.corpFixedPointAddressesHistory
                        }
                        else -> {}
                    }
                }

                // The debounced value may arrive after focus has moved to the other field, so the
                // clear icon is updated only if this field still has focus.
                if (finishRouteEditText.isFocused) {
                    val showClearButton = term.isNotEmpty()
                    // Показываем крестик очистки строки инпута
                    showOrHideViewAlphaAnimation(clearFinishAddress, showClearButton)
                }
            }
            .distinctUntilChanged()
            .launchIn(lifecycleScope)

        // On gaining focus, this makes the finish field the active one, starts any search the mode
        // needs and swaps the visible buttons. On losing focus, it marks text that differs from
        // the confirmed address.
        finishRouteEditText.setOnFocusChangeListener { _, hasFokus: Boolean ->
            val newQuery = finishRouteEditText.text.toString().trim()
            if (hasFokus) {
                // При получении фокуса строкой ввода конечной точки маршрута
                finishRouteEditText.setTextColor(resources.getColor(R.color.black, null))
                // When focus moves here from the start field in INTERCITY mode, the list is
                // emptied and a search runs with the current text at any length, even empty.
                // INTERCITY has no branch in the length check below.
                if (isSearchStartRoute) {
                    if (App.instance!!.appModeWrapper.appMode == APP_MODE.MODE_INTERCITY) {
                        // во время работы по межгороду ищем здедсь еще только срабаываем загрузку адресов
                        mainScreenViewModel.listAddresses.value = emptyList()
                        searchAddresses(false, newQuery)
                    }
                }

                // The flag is switched only after the check above, so that check still sees which
                // field was active before.
                isSearchStartRoute = false
                if (newQuery.length > 2) {
                    when (App.instance!!.appModeWrapper.appMode) {

                        APP_MODE.MODE_CHELNOK -> {
                            searchAddresses(false, newQuery)
                        }
                        APP_MODE.MODE_CORPORATE_TAXI -> {
                            searchFixedPoints(false, newQuery)
                        }
                        else -> {}
                    }
                } else {
                    when (App.instance!!.appModeWrapper.appMode) {
                        APP_MODE.MODE_CHELNOK -> {

                        }
                        APP_MODE.MODE_INTERCITY -> {

                        }
                        APP_MODE.MODE_CORPORATE_TAXI -> {
                            // Скидываем на список из истории фикс точек
                            mainScreenViewModel.listAddresses.value = mainScreenViewModel.corpFixedPointAddressesHistory
                        }
                        else -> {}
                    }
                }

                // Only the finish field's map shortcut stays visible. The start field's map
                // shortcut and clear icon are hidden.
                showOrHideViewAlphaAnimation(goToMapFinishPoint)
                showOrHideViewAlphaAnimation(goToMapStartPoint, false)
                showOrHideViewAlphaAnimation(clearStartAddress, false)

                val finishRouteAddressIsNotEmpty = finishRouteEditText.text.toString().isNotEmpty()
                showOrHideViewAlphaAnimation(clearFinishAddress, finishRouteAddressIsNotEmpty)
            } else {
                // Text that does not match the view model's finish address turns red. When no
                // address is set, the comparison is against null, so any text, even an empty one,
                // turns red.
                if (newQuery != mainScreenViewModel.finishAddress.value?.address) {
                    finishRouteEditText.setTextColor(
                        requireContext().resources.getColor(
                            R.color.red,
                            null
                        )
                    )
                }
            }
        }
    }

    private fun setFocusChangeListenerForStartRouteEditText() {
        // Same debounced pipeline as the finish field, but searches run as start-address searches
        // and are gated on isSearchStartRoute being true.
        startRouteEditText.textChanges()
            .debounce(500)
            .onEach {

                val term = it.toString().trim()
                if (term.length > 2) {
                    when (App.instance!!.appModeWrapper.appMode) {

                        APP_MODE.MODE_CHELNOK,
                        APP_MODE.MODE_INTERCITY -> {
                            if (isSearchStartRoute) {
                                searchAddresses(true, term)
                            }
                        }
                        APP_MODE.MODE_CORPORATE_TAXI -> {
                            searchFixedPoints(true, term)
                        }
                        else -> {}
                    }
                } else {
                    when (App.instance!!.appModeWrapper.appMode) {
                        APP_MODE.MODE_CHELNOK -> {

                        }
                        APP_MODE.MODE_INTERCITY -> {

                        }
                        // Short typed queries in corporate mode fall back to the fixed-point
                        // history, as in the finish field.
                        APP_MODE.MODE_CORPORATE_TAXI -> {
                            // Скидываем на список из истории фикс точек
                            mainScreenViewModel.listAddresses.value = mainScreenViewModel.corpFixedPointAddressesHistory
                        }
                        else -> {}
                    }
                }

                if (startRouteEditText.isFocused) {
                    val showClearButton = term.isNotEmpty()
                    // Показываем крестик очистки строки инпута
                    showOrHideViewAlphaAnimation(clearStartAddress, showClearButton)


                }
            }
            .distinctUntilChanged()
            .launchIn(lifecycleScope)

        // Mirrors the finish field's focus listener, with the start and finish roles swapped.
        startRouteEditText.setOnFocusChangeListener { _, hasFokus: Boolean ->
            val newQuery = startRouteEditText.text.toString().trim()
            if (hasFokus) {
                // In INTERCITY mode, switching from the finish field empties the list and searches
                // start addresses with the current text, whatever its length.
                if (!isSearchStartRoute) {
                    if (App.instance!!.appModeWrapper.appMode == APP_MODE.MODE_INTERCITY) {
                        // во время работы по межгороду здедсь еще только срабаываем загрузку адресов
                        mainScreenViewModel.listAddresses.value = emptyList()
                        searchAddresses(true, newQuery)
                    }
                }
                startRouteEditText.setTextColor(resources.getColor(R.color.black, null))
                isSearchStartRoute = true
                if (newQuery.length > 2) {
                    when (App.instance!!.appModeWrapper.appMode) {

                        APP_MODE.MODE_CHELNOK -> {
                            searchAddresses(true, newQuery)
                        }
                        APP_MODE.MODE_CORPORATE_TAXI -> {
                            searchFixedPoints(true, newQuery)
                        }
                        else -> {}
                    }
                } else {
                    when (App.instance!!.appModeWrapper.appMode) {
                        APP_MODE.MODE_CHELNOK -> {

                        }
                        APP_MODE.MODE_INTERCITY -> {

                        }
                        // On focus with a short query, corporate mode clears the list here rather
                        // than showing history. Later debounced typing still falls back to
                        // history.
                        APP_MODE.MODE_CORPORATE_TAXI -> {
                            // Очищаем список адресов
                            mainScreenViewModel.listAddresses.value = emptyList()
                        }
                        else -> {}
                    }
                }
                showOrHideViewAlphaAnimation(goToMapStartPoint)
                showOrHideViewAlphaAnimation(goToMapFinishPoint, false)
                showOrHideViewAlphaAnimation(clearFinishAddress, false)

                val startRouteAddressIsNotEmpty = newQuery.isNotEmpty()
                showOrHideViewAlphaAnimation(clearStartAddress, startRouteAddressIsNotEmpty)
            } else {
                if (newQuery != mainScreenViewModel.startAddress.value?.address) {
                    startRouteEditText.setTextColor(
                        requireContext().resources.getColor(
                            R.color.red,
                            null
                        )
                    )
                }
            }
        }
    }

    private fun searchFixedPoints(isSearchStartAddresses: Boolean, query: String) {
        // The search itself is handled by whoever observes uiAction. Because postValue is used,
        // only the latest of several values posted before the main thread runs is delivered.
        mainScreenViewModel.uiAction.postValue(
            MainScreenAction.SearchFixedPointsByName(
                isSearchStartAddresses,
                query
            )
        )

    }

    private fun searchAddresses(isSearchStartAddresses: Boolean, query: String) {
        // When no current position is known, 0.0, 0.0 is sent as the search coordinates.
        val lastLocation = App.instance?.liveDataCurrentPosition?.value?.lastLocation
        mainScreenViewModel.uiAction.postValue(
            MainScreenAction.SearchAddresses(
                isSearchStartAddresses,
                lastLocation?.latitude ?: 0.0,
                lastLocation?.longitude ?: 0.0,
                query
            )
        )
    }

    private fun initListFixedPoints() {
        val listFixedPointsAdapter =
            ListFixedPointsAdapter(object : ListFixedPointsAdapter.FixPointClickListener {
                // Tapping a fixed point asks the main screen to build a route to it. This fragment
                // does not dismiss itself here.
                override fun clickItemListener(fixPoint: FixedPoint) {
                    mainScreenViewModel.uiAction.postValue(
                        MainScreenAction.MakeRouteToFixPoint(fixPoint)
                    )
                }
            })

        val staggeredGridLayoutManager =
            StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.HORIZONTAL)
        listFixedPoints.adapter = listFixedPointsAdapter
        listFixedPoints.layoutManager = staggeredGridLayoutManager
        // The grid is shown only in CHELNOK mode and only when the app holds at least one fixed
        // point; otherwise it is hidden.
        if (App.instance!!.appModeWrapper.appMode == APP_MODE.MODE_CHELNOK) {
            val fixedPoints = App.instance!!.chelnokFixedPoints

            if (fixedPoints.isEmpty()) {
                listFixedPoints.visibility = View.GONE
            } else {
                listFixedPoints.visibility = View.VISIBLE
                // The adapter receives a mutable copy of the app's list.
                listFixedPointsAdapter.listFixedPoints = fixedPoints.toMutableList()
            }
        } else {
            listFixedPoints.visibility = View.GONE
            return
        }
    }

    private fun initListAddressesAdapter() {
        val listAddressesAdapter =
            ListAddressesAdapter(object : ListAddressesAdapter.AddressClickListener {
                override fun clickItemListener(address: Address) {

                    // A final address is saved on the first tap. The save action carries this
                    // fragment and which field was active.
                    if (address.isFinal) {
                        mainScreenViewModel.uiAction.postValue(
                            MainScreenAction.SaveAddressClicked(
                                address,
                                this@SearchBottomSheetFragment,
                                isSearchStartRoute
                            )
                        )

                    } else if (lastClickedAddress?.address == address.address) {
                        // A second tap on an address whose text equals the previous tap also saves
                        // it.
                        mainScreenViewModel.uiAction.postValue(
                            MainScreenAction.SaveAddressClicked(
                                address,
                                this@SearchBottomSheetFragment,
                                isSearchStartRoute
                            )
                        )

                    } else {
                        // A first tap on a non-final address only fills the active field and puts
                        // the cursor at its end. The user must tap it again to save.
                        lastClickedAddress = address
                        if (isSearchStartRoute) {
                            startRouteEditText.setText(address.address)
                            startRouteEditText.setSelection(address.address.length)
                            if (App.instance!!.appModeWrapper.appMode == APP_MODE.MODE_CORPORATE_TAXI) {
                                // In corporate mode the address is also written to the view model.
                                // The startAddress observer then sets the same text into the field
                                // again.
                                mainScreenViewModel.startAddress.value = address
                            }
                        } else {
                            finishRouteEditText.setText(address.address)
                            finishRouteEditText.setSelection(address.address.length)
                            if (App.instance!!.appModeWrapper.appMode == APP_MODE.MODE_CORPORATE_TAXI) {
                                // Same as for the start field: in corporate mode the finishAddress
                                // observer sets the text again and reapplies the zone prefix
                                // handling.
                                mainScreenViewModel.finishAddress.value = address
                            }
                        }

                    }
                }

            })

        listAddresses.adapter = listAddressesAdapter
        listAddresses.itemAnimator = DefaultItemAnimator()
        listAddresses.layoutManager = LinearLayoutManager(requireContext())

        // Each emission replaces the adapter's list with a mutable copy. The observation stops
        // with the view lifecycle.
        mainScreenViewModel.listAddresses.observe(viewLifecycleOwner) {
            listAddressesAdapter.listAddresses = it.toMutableList()
        }
    }

    /**
     * Showing sets VISIBLE when the animation starts and fades to full opacity. Hiding fades to
     * zero and sets GONE at the end, so hidden views take no layout space.
     */
    private fun showOrHideViewAlphaAnimation(view: View, isShow: Boolean = true) {
        view.animate()
            .alpha(if (isShow) 1f else 0f)
            .setDuration(Constants.ALPHA_ANIMATION_DURATION)
            .withEndAction {
                if (!isShow) {
                    view.visibility = View.GONE
                }
            }
            .withStartAction {
                if (isShow) {
                    view.visibility = View.VISIBLE
                }
            }
            .start()
    }

    private fun setClickListenerForGoToMapFinishPoint() {
        // The sheet is dismissed first, which resets the search flags, and then the main screen is
        // asked to pick the finish point on the map.
        goToMapFinishPoint.setOnClickListener {
            dismiss()
            mainScreenViewModel.uiAction.postValue(MainScreenAction.SearchFinishInMap)

        }
    }

    private fun setClickClearStartOrFinishAddress() {
        clearStartAddress.setOnClickListener {
            // The start field is cleared locally, and the debounced pipeline reacts to the empty
            // text. The finish field is instead cleared through the view model, which reaches the
            // field via the finishAddress observer.
            startRouteEditText.setText("")
        }
        clearFinishAddress.setOnClickListener {
            mainScreenViewModel.uiAction.postValue(MainScreenAction.ClearFinishAddress)
        }
    }

    private fun setClickEnterStartRouteInMap() {
        goToMapStartPoint.setOnClickListener {
            // Unlike the finish shortcut, this one does not dismiss the sheet itself.
            mainScreenViewModel.uiAction.postValue(MainScreenAction.SearchStartInMap)
        }
    }

    /*
    * Проверяем открыта ли у пользователя клавиатура
    * */
    private fun checkKeyboardIsOpen(): Boolean {
        val imm: InputMethodManager =
            requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // isAcceptingText is true when the input method currently has an active text editor. It is
        // used here as the sign that the keyboard is open.
        return imm.isAcceptingText
    }


    /*
    * Метод для сокрытия клавиатуры
    * */
    private fun hideKeyboard(view: View) {
        val imm: InputMethodManager =
            view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Uses the root view's window token with no flags, so the keyboard hides whichever field
        // holds focus.
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

}

/**
 * Holds the same key string as the literal used in newInstance and onCreate.
 */
private const val IS_SEARCH_START_ROUTE = "IS_SEARCH_START_ROUTE"

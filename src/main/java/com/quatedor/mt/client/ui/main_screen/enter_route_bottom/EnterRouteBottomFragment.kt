/*
 * Renders the bottom route-entry panel of the main screen from the shared MainScreenViewModel's
 * uiState. Each Data state decides the panel's visibility, which app-mode buttons and favorite
 * addresses appear, and what the "where" card says and does. It can also show an invalid-zone
 * message instead. User taps become MainScreenAction values posted to uiAction. The profile and
 * debt are cached from the activity and App LiveData: the profile gates intercity buttons, and a
 * positive debt makes route taps show the debt screen. On resume the fragment asks the view model
 * for a last order to open, stopping once one has been opened, and it can start the Play review
 * flow when created with that flag.
 */
package com.quatedor.mt.client.ui.main_screen.enter_route_bottom

import android.net.Uri
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.github.twocoffeesoneteam.glidetovectoryou.GlideToVectorYou
import com.google.android.play.core.review.ReviewManagerFactory
import com.quatedor.mt.client.App
import com.quatedor.mt.client.R
import com.quatedor.mt.client.databinding.EnterFinishBottomFragmentBinding
import com.quatedor.mt.client.domen.model.AppModeButtonInfo
import com.quatedor.mt.client.domen.model.UserProfile
import com.quatedor.mt.client.domen.model.addresses.Address
import com.quatedor.mt.client.domen.model.order.OrdersHistoryList
import com.quatedor.mt.client.domen.model.zones_points.FixedPoint
import com.quatedor.mt.client.domen.model.zones_points.GeoZone
import com.quatedor.mt.client.ui.debt_screen.DebtScreenFragment
import com.quatedor.mt.client.ui.main.MainActivity
import com.quatedor.mt.client.ui.main_screen.MainScreenAction
import com.quatedor.mt.client.ui.main_screen.MainScreenState
import com.quatedor.mt.client.ui.main_screen.MainScreenViewModel
import com.quatedor.mt.client.ui.main_screen.enter_route_bottom.favorite_address_adapter.FavoriteAddressAdapter
import com.quatedor.mt.client.ui.search_address.SearchBottomSheetFragment
import com.quatedor.mt.client.util.APP_MODE
import com.quatedor.mt.client.util.AddressType
import com.quatedor.mt.client.util.AppModeButtonType
import com.quatedor.mt.client.util.ConverterTime
import com.quatedor.mt.client.util.CorpType
import com.quatedor.mt.client.util.DebouncedOnClickListener
import dagger.hilt.android.AndroidEntryPoint
import java.text.SimpleDateFormat
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.properties.Delegates

@AndroidEntryPoint
class EnterRouteBottomFragment :
    Hilt_EnterRouteBottomFragment(R.layout.enter_finish_bottom_fragment) {

    /**
     * Scoped to the hosting activity through activityViewModels, so the states observed and
     * actions posted here belong to the same instance the activity and its other fragments use.
     */
    private val mainScreenViewModel: MainScreenViewModel by activityViewModels()

    /**
     * Assigned in setDisplayMetricsData. Delegates.notNull throws if it is read before that
     * assignment in onViewCreated.
     */
    private var dp by Delegates.notNull<Float>()

    /**
     * Result of the latest checkOrderHistory lookup. It is reset to null once the order has been
     * opened.
     */
    private var lastOrderNeedShowed: OrdersHistoryList.HistoricalOrder? = null

    /**
     * Starts true so the first onResume runs the last-order lookup. After an order has been opened
     * it becomes false, and later resumes of this instance skip the lookup.
     */
    private var isCheckNeedOrderShowed = true

    private var debt = "0"

    /**
     * Assigned in onCreateView. Every render and listener method reads it, so none of them may run
     * before the view exists.
     */
    private lateinit var binding: EnterFinishBottomFragmentBinding

    private val appModeButtonsAdapter = AppModeButtonsAdapter()
    /**
     * The first callback builds a route to the tapped favorite address; the second opens the
     * favorite-address screen.
     */
    private val favoriteAddressesAdapter = FavoriteAddressAdapter(
        { address -> makeRouteToFavoriteAddress(address) },
        { openFavoriteAddressFragment() }
    )

    /**
     * Captured in onViewCreated; setButtonContainerMargin uses its density to turn dp margins into
     * pixels.
     */
    private lateinit var display: DisplayMetrics

    /**
     * Most recent profile emitted by the activity. It is null until the first emission, and
     * handleDefaultState then treats intercity as disabled.
     */
    private var userProfile: UserProfile? = null

    companion object {
        private const val IS_OPEN_RATING = "IS_OPEN_RATING"
        /**
         * Puts the flag into the arguments bundle so it survives fragment recreation.
         * onViewCreated reads it back to decide whether to start the review flow.
         */
        fun newInstance(isOpenRatingGp: Boolean) =
            EnterRouteBottomFragment().apply {
                arguments = Bundle().apply {
                    putBoolean(IS_OPEN_RATING, isOpenRatingGp)
                }
            }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = EnterFinishBottomFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs first because state renders later compute the button margin from the captured
        // density.
        setDisplayMetricsData()

        // Registers this fragment as the view model's current fragment, launched on the main
        // dispatcher within the fragment's lifecycleScope.
        lifecycleScope.launch(Dispatchers.Main) {
            mainScreenViewModel.setCurrentFragment(this@EnterRouteBottomFragment)
        }

        subscribeMainScreenState()
        setClickListenerForFaqCard()

        // A missing argument reads as false, so the review flow starts only for newInstance(true).
        if (arguments?.getBoolean(IS_OPEN_RATING, false) == true) {
            requestReviewFlow()
        }

        subscribeDebtData()
        subscribeProfile()
        initAppModeRecyclerView()
        initFavoriteAddressRecyclerView()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume; the flag inside stops further lookups once an order has been
        // shown.
        openLastOrderScreenIfNeeded()
    }

    /**
     * Only caches the profile and does not re-render. A profile change takes effect on the next
     * uiState emission.
     */
    private fun subscribeProfile() {
        (requireActivity() as MainActivity).profile.observe(viewLifecycleOwner) { profile ->
            userProfile = profile
        }
    }

    /**
     * Horizontal, non-reversed list of favorite addresses.
     */
    private fun initFavoriteAddressRecyclerView() = with(binding.enterRouteSmall) {
        favoriteAddressesContainer.adapter = favoriteAddressesAdapter
        favoriteAddressesContainer.layoutManager =
            LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
    }

    private fun initAppModeRecyclerView() = with(binding.enterRouteSmall) {
        appModeButtonsContainer.adapter = appModeButtonsAdapter
        appModeButtonsContainer.layoutManager =
            LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
        // Bridges adapter events to the fragment. A button tap is passed to changeAppModeByType,
        // and icon strings are parsed as URIs and loaded into the ImageView through
        // GlideToVectorYou.
        appModeButtonsAdapter.appModeButtonItemListener = object : AppModeButtonItemListener {
            override fun setOnClickListener(
                startZoneId: String?,
                finishZoneId: String?,
                buttonType: AppModeButtonType,
            ) {
                changeAppModeByType(buttonType, startZoneId, finishZoneId)
            }

            override fun loadImage(imageView: ImageView, displayImage: String?) {
                val uri = Uri.parse(displayImage)
                GlideToVectorYou.justLoadImage(activity, uri, imageView)
            }
        }
    }

    /**
     * Maps a button type to a ChangeMode action posted with postValue. Only the intercity button
     * forwards its start and finish zone ids. Both corporate buttons post MODE_CORPORATE_TAXI and
     * differ only in the corpType they store first.
     */
    private fun changeAppModeByType(
        buttonType: AppModeButtonType,
        startZoneId: String?,
        finishZoneId: String?,
    ) {
        when (buttonType) {
            AppModeButtonType.BUTTON_CHELNOK -> {
                mainScreenViewModel.uiAction.postValue(
                    MainScreenAction.ChangeMode(
                        null,
                        null,
                        APP_MODE.MODE_CHELNOK
                    )
                )
            }
            AppModeButtonType.BUTTON_INTERCITY -> {
                mainScreenViewModel.uiAction.postValue(
                    MainScreenAction.ChangeMode(
                        startZoneId,
                        finishZoneId,
                        APP_MODE.MODE_INTERCITY
                    )
                )
            }
            AppModeButtonType.BUTTON_CORP_CARGO -> {
                // The ChangeMode action carries no corp type, so cargo versus taxi is written to
                // the shared appModeWrapper before the action is posted.
                App.instance!!.appModeWrapper.corpType = CorpType.CORP_CARGO
                mainScreenViewModel.uiAction.postValue(
                    MainScreenAction.ChangeMode(
                        null,
                        null,
                        APP_MODE.MODE_CORPORATE_TAXI
                    )
                )
            }
            AppModeButtonType.BUTTON_CORP_TAXI -> {
                App.instance!!.appModeWrapper.corpType = CorpType.CORP_TAXI
                mainScreenViewModel.uiAction.postValue(
                    MainScreenAction.ChangeMode(
                        null,
                        null,
                        APP_MODE.MODE_CORPORATE_TAXI
                    )
                )
            }
        }
    }


    /**
     * The lookup runs on the IO dispatcher and the result is handled back on main. The flag and
     * isResumed are re-checked after the suspension because the fragment may have paused, or an
     * earlier launch may already have opened the order. For example, two quick resumes start two
     * lookups; the first to finish opens the order and clears the flag, so the second does
     * nothing.
     */
    private fun openLastOrderScreenIfNeeded() {

        if (isCheckNeedOrderShowed) {
            lifecycleScope.launch(Dispatchers.Main) {
                lastOrderNeedShowed = withContext(Dispatchers.IO) {
                    mainScreenViewModel.checkOrderHistory()
                }
                val order = lastOrderNeedShowed
                if (order != null && isCheckNeedOrderShowed && isResumed) {
                    mainScreenViewModel.openLastOrderScreen(order)
                    clearFlagsForCheckLastOrderStatus()
                }
            }
        }
    }

    /**
     * Clearing both fields stops all future last-order lookups for this fragment instance.
     */
    private fun clearFlagsForCheckLastOrderStatus() {
        lastOrderNeedShowed = null
        isCheckNeedOrderShowed = false
    }

    /**
     * A null emission is stored as "0.0", which hasDebt reads as no debt. If App.instance is null,
     * nothing is observed and debt keeps its initial "0".
     */
    private fun subscribeDebtData() {
        App.instance?.debt?.observe(viewLifecycleOwner) {
            debt = it ?: "0.0"
        }
    }


    /**
     * Uses the Play In-App Review API: requests a ReviewInfo, then launches the review flow with
     * it. isAdded is checked again inside the async callback because requireActivity throws once
     * the fragment is detached. The completion listener is empty, so the flow's outcome is not
     * used.
     */
    private fun requestReviewFlow() {
        if (isAdded) {
            val manager = ReviewManagerFactory.create(requireActivity())
            val request = manager.requestReviewFlow()

            request.addOnCompleteListener {
                if (it.isSuccessful) {
                    val reviewInfo = it.result
                    if (isAdded) {
                        val flow = manager.launchReviewFlow(requireActivity(), reviewInfo)
                        flow.addOnCompleteListener {
                        }
                    }
                }
            }
        }
    }

    private fun subscribeMainScreenState() {
        // Only Data states are rendered; any other state type leaves the panel as it is.
        mainScreenViewModel.uiState.observe(viewLifecycleOwner) {
            if (it is MainScreenState.Data) {
                handleDataState(it)
            }
        }
    }

    private fun handleDataState(stateData: MainScreenState.Data) {
        // isSearchFinishInMap selects the map-picking layout; otherwise the full default rendering
        // runs.
        when (stateData.isSearchFinishInMap) {
            true -> handleIsSearchFinishInMapState(stateData)
            false -> {
                handleDefaultState(stateData)
            }
        }
    }

    /**
     * While the finish point is being picked on the map, the panel is hidden. The exception is an
     * invalid zone: then the panel shows only the invalid-zone message, with the mode buttons
     * hidden.
     */
    private fun handleIsSearchFinishInMapState(stateData: MainScreenState.Data) {
        when {
            stateData.zoneCauseNotValid != null -> {
                binding.root.isVisible = true
                binding.enterRouteSmall.appModeButtonsContainer.isVisible = false
                renderStateZoneNotValid(stateData)
            }
            else -> {
                binding.root.isVisible = false
            }
        }
    }

    /**
     * Steps run in a fixed order: root visibility, mode buttons, favorites, then either the
     * invalid-zone block or the normal content. Intercity counts as visible only when the state
     * has intercity button info and the profile enables intercity.
     */
    private fun handleDefaultState(stateData: MainScreenState.Data) {

        // A missing profile or appConfig counts as intercity disabled.
        val isEnableIntercity = userProfile?.appConfig?.isEnableIntercity ?: false

        val isPolygonVisible = stateData.polygon != null

        val isIntercityVisible =
            stateData.intercityButtonInfo.isNotEmpty() && isEnableIntercity

        // Reads corporate zones from the App singleton rather than from the state. A null list
        // counts as empty.
        val isListZonesCorpNotEmpty =
            App.instance!!.listZonesCorp?.common?.isNotEmpty() ?: false

        setRootVisibility(
            stateData.appMode,
            isPolygonVisible,
            isIntercityVisible,
            isListZonesCorpNotEmpty
        )

        setAppModeButtonContentAndVisibility(
            stateData,
            isEnableIntercity
        )

        setFavoriteAddressesContentAndVisibility(
            stateData.favoriteAddresses,
            stateData.appMode,
            stateData.polygon,
            stateData.zoneCauseNotValid
        )

        if (stateData.zoneCauseNotValid != null) {
            renderStateZoneNotValid(stateData)
        } else {
            handleDefaultViewState(stateData)
        }
    }

    private fun setFavoriteAddressesContentAndVisibility(
        favoriteAddresses: List<Address>,
        appMode: APP_MODE?,
        polygon: GeoZone.Polygon?,
        zoneCauseNotValid: String?,
    ) {
        setContentFavoriteAddress(favoriteAddresses)
        // Content is assigned before visibility, so the list is current whenever the row appears.
        setVisibilityFavoriteAddress(appMode, polygon, zoneCauseNotValid)
    }

    private fun setVisibilityFavoriteAddress(
        appMode: APP_MODE?,
        polygon: GeoZone.Polygon?,
        zoneCauseNotValid: String?
    ) {
        // The row appears only in MODE_CHELNOK, inside a polygon, and with a valid zone.
        binding.enterRouteSmall.favoriteAddressesContainer.isVisible =
            appMode == APP_MODE.MODE_CHELNOK && polygon != null && zoneCauseNotValid == null
    }

    private fun setContentFavoriteAddress(favoriteAddresses: List<Address>) {
        val newList = excludeWorkEmptyAddress(favoriteAddresses)
        // List equality compares element by element. An equal list is not reassigned to the
        // adapter, so repeated state emissions with the same addresses leave it alone.
        if (favoriteAddressesAdapter.listFavoriteAddress == newList) {
            return
        }
        favoriteAddressesAdapter.listFavoriteAddress = newList
    }

    /**
     * Removes only WORK entries whose address text is empty; every other type stays even when
     * empty. Example: [HOME "A", WORK ""] becomes [HOME "A"].
     */
    private fun excludeWorkEmptyAddress(favoriteAddresses: List<Address>): List<Address> {
        return favoriteAddresses.filter { address ->
            val isWorkTypeEmptyAddress = address.type == AddressType.WORK && address.address.isEmpty()
            !isWorkTypeEmptyAddress
        }
    }

    private fun setRootVisibility(
        appMode: APP_MODE?,
        isPolygonVisible: Boolean,
        isIntercityVisible: Boolean,
        isListZonesCorpNotEmpty: Boolean,
    ) = with(binding) {

        // In MODE_CHELNOK any one of polygon, intercity buttons or corporate zones shows the
        // panel. Every other mode, including null, needs a polygon. Example: MODE_CHELNOK with no
        // polygon but corporate zones present gives a visible panel.
        root.isVisible = when (appMode) {
            APP_MODE.MODE_CHELNOK -> {
                isPolygonVisible || isIntercityVisible || isListZonesCorpNotEmpty
            }
            else -> {
               isPolygonVisible
            }
        }
    }

    private fun setAppModeButtonContentAndVisibility(
        stateData: MainScreenState.Data,
        isEnableIntercity: Boolean,
    ) {
        // Visibility is set first, then the list content. A missing city gives an empty city name.
        setAppModeButtonsVisibility(
            stateData.hasCorpZones,
            stateData.intercityButtonInfo,
            stateData.appMode,
            isEnableIntercity,
            stateData.polygon,
            stateData.zoneCauseNotValid,
        )

        val cityName = stateData.selectCity?.cityName ?: ""
        setContentAppModeButtons(
            cityName,
            stateData.hasCorpZones,
            stateData.intercityButtonInfo,
            stateData.polygon,
            stateData.intercityPolygon,
            stateData.zoneCauseNotValid,
            isEnableIntercity,
        )
    }

    /**
     * Hides the invalid-zone block first, since this path runs only for a valid zone. Then the
     * route text, info banner, corporate cards, hint, margin, cards and where-card click are
     * refreshed from the state.
     */
    private fun handleDefaultViewState(stateData: MainScreenState.Data) = with(binding.enterRouteSmall) {

        linearZoneNoValid.isVisible = false

        when {
            // isNotEmpty together with size <= 1 means exactly one fixed point. With zero or two
            // or more, the finish address or the hint is shown instead.
            stateData.listFixedPoints.isNotEmpty() && stateData.listFixedPoints.size <= 1 -> {
                val fixedPoint = stateData.listFixedPoints.first()
                fetchFixPointState(fixedPoint)
            }
            else -> {
                fetchFinishAddress(
                    stateData.finishAddress
                )
            }
        }
        setVisibleInfo(stateData.appMode, stateData.promos)
        setupCorpButtons(stateData.hasCorpZones, stateData.polygon)
        updateVisibilityTextPersonalDealsHint(stateData.hasCorpZones, stateData.appMode)
        setButtonContainerMargin(stateData.polygon)
        setVisibleMainContent(stateData.polygon)
        setClickListenerForEnterFinishRoute(stateData)
    }


    private fun setContentAppModeButtons(
        cityName: String,
        hasCorpZones: Boolean,
        intercityButtonInfo: List<AppModeButtonInfo>,
        polygon: GeoZone.Polygon?,
        intercityPolygon: GeoZone.Polygon?,
        zoneCauseNotValid: String?,
        isEnableIntercity: Boolean
    ) {

        // Builds the base list, then reorders or filters it by the first matching case below.
        var appModeButtons = getAppModeButtonInfo(
            intercityButtonInfo.toMutableList(),
            hasCorpZones,
            zoneCauseNotValid,
            isEnableIntercity
        )

        when {
            !hasCorpZones && polygon == null && isEnableIntercity && intercityButtonInfo.isNotEmpty() -> {
                // sortedBy on a Boolean puts false before true and is stable, so BUTTON_CHELNOK
                // moves to the end and the rest keep their order. Example: [CHELNOK, INTERCITY]
                // becomes [INTERCITY, CHELNOK].
                appModeButtons = appModeButtons.sortedBy { it.buttonType == AppModeButtonType.BUTTON_CHELNOK }
            }
            polygon != null && zoneCauseNotValid != null -> {
                // Same stable sort, moving BUTTON_INTERCITY entries behind the corporate ones.
                appModeButtons = appModeButtons.sortedBy { it.buttonType == AppModeButtonType.BUTTON_INTERCITY }
            }
            polygon != null  -> {
                // Inside a valid polygon only intercity buttons remain. Example: [CHELNOK,
                // CORP_TAXI, CORP_CARGO, INTERCITY] becomes [INTERCITY].
                appModeButtons =
                    appModeButtons.filter { it.buttonType == AppModeButtonType.BUTTON_INTERCITY }
            }
        }

        // The polygons and city name are handed to the adapter before its button list is replaced.
        appModeButtonsAdapter.currentIntercityPolygon = intercityPolygon
        appModeButtonsAdapter.currentChelnokPolygon = polygon
        appModeButtonsAdapter.currentCityName = cityName
        appModeButtonsAdapter.listAppModeButtonInfo = appModeButtons
    }

    /**
     * Builds the list in a fixed order. BUTTON_CHELNOK comes first when the zone is valid, then
     * CORP_TAXI and CORP_CARGO when corporate zones exist, then the given intercity entries when
     * intercity is enabled. Example: valid zone, corporate zones, intercity disabled gives
     * [CHELNOK, CORP_TAXI, CORP_CARGO].
     */
    private fun getAppModeButtonInfo(
        intercityButtonInfo: MutableList<AppModeButtonInfo>,
        hasCorpZones: Boolean,
        zoneCauseNotValid: String?,
        isEnableIntercity: Boolean,
    ): List<AppModeButtonInfo> {
        val appModeButtons = mutableListOf<AppModeButtonInfo>()

        if (zoneCauseNotValid == null) {
            appModeButtons.add(
                AppModeButtonInfo(AppModeButtonType.BUTTON_CHELNOK)
            )
        }

        if (hasCorpZones) {
            appModeButtons.add(
                AppModeButtonInfo(AppModeButtonType.BUTTON_CORP_TAXI)
            )

            appModeButtons.add(
                AppModeButtonInfo(AppModeButtonType.BUTTON_CORP_CARGO)
            )
        }

        if (isEnableIntercity) {
            appModeButtons.addAll(intercityButtonInfo)
        }

        return appModeButtons
    }

    private fun setAppModeButtonsVisibility(
        hasCorpZones: Boolean,
        appModeButtonInfo: List<AppModeButtonInfo>,
        appMode: APP_MODE?,
        isEnableIntercity: Boolean,
        polygon: GeoZone.Polygon?,
        zoneCauseNotValid: String?,
    ) {

        // The first matching branch wins. Any mode other than MODE_CHELNOK hides the row.
        // Otherwise the row shows for corporate zones outside a polygon, for enabled intercity
        // buttons, or for an invalid zone. Example: MODE_CHELNOK inside a polygon, without
        // corporate zones, intercity disabled and a valid zone hides the row.
        binding.enterRouteSmall.appModeButtonsContainer.isVisible =
            when {
                appMode != APP_MODE.MODE_CHELNOK -> {
                    false
                }
                hasCorpZones && polygon == null -> {
                    true
                }
                appModeButtonInfo.isNotEmpty() && isEnableIntercity -> {
                    true
                }
                zoneCauseNotValid != null -> {
                    true
                }
                else -> {
                    false
                }
            }
    }

    private fun setupCorpButtons(hasCorpZones: Boolean, polygon: GeoZone.Polygon?) {
        binding.enterRouteSmall.apply {
            // Checks the global appModeWrapper mode rather than the state's appMode. The card
            // shows only with corporate zones and a polygon.
            flCorporateTaxiAndDelivery.isVisible =
                hasCorpZones && App.instance?.appModeWrapper?.appMode == APP_MODE.MODE_CHELNOK && polygon != null

            // These cards do the same as the corporate buttons in changeAppModeByType. The
            // listeners are reassigned on every default render.
            layoutCorporateButtons.corpCargoCard.setOnClickListener {
                App.instance!!.appModeWrapper.corpType = CorpType.CORP_CARGO
                mainScreenViewModel.uiAction.postValue(
                    MainScreenAction.ChangeMode(null, null, APP_MODE.MODE_CORPORATE_TAXI)
                )
            }

            layoutCorporateButtons.corpTaxiCard.setOnClickListener {
                App.instance!!.appModeWrapper.corpType = CorpType.CORP_TAXI
                mainScreenViewModel.uiAction.postValue(
                    MainScreenAction.ChangeMode(null, null, APP_MODE.MODE_CORPORATE_TAXI)
                )
            }
        }
    }


    private fun updateVisibilityTextPersonalDealsHint(
        hasCorpZones: Boolean,
        appMode: APP_MODE?,
    ) {
        // The hint appears exactly when corporate zones exist in MODE_CHELNOK.
        binding.enterRouteSmall.tvOnPersonalDeals.isVisible =
            hasCorpZones && appMode == APP_MODE.MODE_CHELNOK
    }


    private fun setVisibleMainContent(polygon: GeoZone.Polygon?) {

        // The FAQ card needs both a non-empty URL from the activity and a polygon.
        val faqUrl = (requireActivity() as MainActivity).faqInfoUrl ?: ""

        setupWhereCard(polygon)

        binding.enterRouteSmall.faqCard.isVisible =
            faqUrl.isNotEmpty() && polygon != null

    }

    private fun setButtonContainerMargin(polygon: GeoZone.Polygon?) {
        val lp = binding.enterRouteSmall.appModeButtonsContainer.layoutParams as LinearLayout.LayoutParams
        // Uses the larger top margin when there is no polygon and the smaller one inside a
        // polygon.
        val margin = if (polygon == null) {
            MAX_MARGIN_TOP
        } else {
            MIN_MARGIN_TOP
        }
        // Converts dp to pixels with the density, and toInt truncates. Example: 10 dp at density
        // 2.75 gives 27 px.
        lp.setMargins(0, (margin * display.density).toInt(), 0, 0)
        binding.enterRouteSmall.appModeButtonsContainer.layoutParams = lp
    }


    /**
     * The card is visible only with a polygon. Its color and icon follow the global appModeWrapper
     * mode and corpType, not the state.
     */
    private fun setupWhereCard(polygon: GeoZone.Polygon?) = with(binding) {
        enterRouteSmall.whereCard.isVisible =
            polygon != null

        val appMode = App.instance?.appModeWrapper?.appMode
        val corpType = App.instance?.appModeWrapper?.corpType

        setBackgroundCard(appMode)
        setImageCard(appMode, corpType)
    }

    /**
     * MODE_CHELNOK shows the point image; any other mode, including null, shows the mode image.
     * Intercity gets its icon, and corporate gets the taxi icon for CORP_TAXI and the cargo icon
     * for any other corp type, including null. Other modes set no drawable, so the image keeps the
     * one it had.
     */
    private fun setImageCard(
        selectedAppMode: APP_MODE?,
        selectedCorpType: CorpType?,
    ) {
        binding.enterRouteSmall.pointImage.isVisible =
            selectedAppMode == APP_MODE.MODE_CHELNOK
        binding.enterRouteSmall.appModeImage.isVisible =
            selectedAppMode != APP_MODE.MODE_CHELNOK

        val resDrawable: Int? = when (selectedAppMode) {
            APP_MODE.MODE_INTERCITY -> {
                R.drawable.intercity_small_icon
            }
            APP_MODE.MODE_CORPORATE_TAXI -> {
                when (selectedCorpType) {
                    CorpType.CORP_TAXI -> R.drawable.corp_taxi_icon
                    else -> R.drawable.corp_cargo_icon
                }
            }
            else -> null
        }

        resDrawable?.let {
            binding.enterRouteSmall.appModeImage.setImageDrawable(
                ResourcesCompat.getDrawable(
                    resources,
                    it,
                    null
                )
            )
        }
    }


    private fun setBackgroundCard(selectedAppMode: APP_MODE?) = with(binding) {
        // Intercity and corporate modes get their own colors; every other mode, including null,
        // gets the gray one.
        val colorRes: Int = when (selectedAppMode) {
            APP_MODE.MODE_INTERCITY -> R.color.teal_300
            APP_MODE.MODE_CORPORATE_TAXI -> R.color.corp_light_blue
            else -> R.color.gray_500
        }

        enterRouteSmall.whereCard.setCardBackgroundColor(
            ResourcesCompat.getColor(
                enterRouteSmall.whereCard.resources,
                colorRes,
                null
            )
        )
    }

    /**
     * The banner shows only in MODE_CHELNOK with a non-empty title, taken from stateData.promos.
     * Showing it also hides the subtitle and swaps the root background.
     */
    private fun setVisibleInfo(
        appMode: APP_MODE?,
        title: String?,
    ) = when (appMode) {
        APP_MODE.MODE_CHELNOK -> {
            if (!title.isNullOrEmpty()) {
                binding.infoTitle.text = title
                binding.infoSubtitle.isVisible = false
                binding.infoContainer.isVisible = true
                binding.routeToSmallRoot.background = ResourcesCompat.getDrawable(
                    resources,
                    R.drawable.background_first_order,
                    null
                )
            } else {
                binding.infoContainer.isVisible = false
            }
        }
        else -> {
            binding.infoContainer.isVisible = false
        }
    }

    private fun fetchFixPointState(fixedPoint: FixedPoint) {
        binding.enterRouteSmall.routeEditText.text = fixedPoint.name
        binding.enterRouteSmall.routeEditText.isSelected = true
    }

    /**
     * Title and subtitle are chosen from the cause string. An unrecognized cause leaves both empty
     * but still shows the block. Rendering the block also hides the corporate, FAQ and where
     * cards.
     */
    private fun renderStateZoneNotValid(state: MainScreenState.Data) {

        val title = when (state.zoneCauseNotValid) {
            "ZONE_INTERCITY_NOT_VALID_CAUSE_START_SEARCH" -> {
                getString(R.string.geozone_intercity_set_start_point)
            }
            "ZONE_NOT_VALID_IS_TECHNICAL_WORKS_CAUSE" -> {
                (requireActivity() as MainActivity).technicalZoneSubtitle
            }
            "ZONE_NOT_VALID_TIME_CAUSE" -> {
                // Start and end are converted with the zone's time zone and formatted as hours and
                // minutes. A range is shown only when both come out non-empty; if either is
                // missing, the unknown-hours text is used. Example: start "08:00" with a null end
                // gives the unknown text.
                val sdf = SimpleDateFormat("HH:mm")
                val startZoneWork = ConverterTime.convertStringTime(
                    state.zone?.startWork,
                    state.zone?.timeZone
                )?.let { sdf.format(it) }
                val endZoneWork = ConverterTime.convertStringTime(
                    state.zone?.endWork,
                    state.zone?.timeZone
                )?.let { sdf.format(it) }

                if (!endZoneWork.isNullOrEmpty()) {
                    if (!startZoneWork.isNullOrEmpty()) {
                        getString(R.string.geozone_work_time, startZoneWork, endZoneWork)
                    } else {
                        getString(R.string.geozone_work_time_unknown)
                    }
                } else {
                    getString(R.string.geozone_work_time_unknown)
                }
            }
            else -> ""
        }

        val subtitle = when (state.zoneCauseNotValid) {
            "ZONE_INTERCITY_NOT_VALID_CAUSE_START_SEARCH" -> {
                getString(R.string.geozone_intercity_start_point)
            }
            "ZONE_NOT_VALID_IS_TECHNICAL_WORKS_CAUSE" -> {
                (requireActivity() as MainActivity).technicalZoneTitle
            }
            "ZONE_NOT_VALID_TIME_CAUSE" -> {
                getString(R.string.geozone_work_time_title)
            }
            else -> ""
        }


        binding.enterRouteSmall.apply {
            // The two text views are looked up inside the invalid-zone container by id.
            linearZoneNoValid.findViewById<AppCompatTextView>(R.id.text_zone_not_valid).text =
                title
            linearZoneNoValid.findViewById<AppCompatTextView>(R.id.title_zone_not_valid).text =
                subtitle
            linearZoneNoValid.isVisible = true
            flCorporateTaxiAndDelivery.isVisible = false
            faqCard.isVisible = false
            whereCard.isVisible = false
        }
    }

    /**
     * Shows the finish address when present. Otherwise it shows a hint chosen by the global
     * corpType: the delivery hint for CORP_CARGO, the general hint for anything else. This Address
     * type is not the one used for favorites.
     */
    private fun fetchFinishAddress(address: com.quatedor.mt.client.domen.model.Address?) {
        binding.enterRouteSmall.routeEditText.apply {
            if (address != null) {
                text = address.address
                isSelected = true
            } else {
                val hint =
                    if (App.instance!!.appModeWrapper.corpType == CorpType.CORP_CARGO) {
                        getString(R.string.finish_route_corp_delivery_edit_text_hint)
                    } else {
                        getString(R.string.finish_route_edit_text_hint)
                    }
                text = hint
            }
        }
    }

    private fun setDisplayMetricsData() {
        // Reads metrics from the fragment's context, so it must run while the fragment is
        // attached.
        display = requireContext().resources.displayMetrics
        dp = display.density
    }

    /**
     * Replaces the where card's listener on each default render. With exactly one fixed point, a
     * tap routes to that point, captured from this state. With any other count, a tap opens the
     * search sheet. Both debounce taps by 500 ms and open the debt screen instead while debt is
     * positive. A state with an invalid zone sets no listener here.
     */
    private fun setClickListenerForEnterFinishRoute(state: MainScreenState) {

        if (state is MainScreenState.Data) {
            when {
                state.zoneCauseNotValid == null && state.listFixedPoints.size == 1 -> {
                    binding.enterRouteSmall.whereCard.setOnClickListener(object :
                        DebouncedOnClickListener(500) {
                        override fun onDebouncedClick(v: View) {
                            if (hasDebt()) {
                                DebtScreenFragment.newInstance()
                                    .show(requireActivity().supportFragmentManager, DEBT)
                                return
                            }
                            mainScreenViewModel.uiAction.postValue(
                                MainScreenAction.MakeRouteToFixPoint(
                                    state.listFixedPoints.first()
                                )
                            )
                        }
                    })
                }
                state.zoneCauseNotValid == null -> {
                    binding.enterRouteSmall.whereCard.setOnClickListener(object :
                        DebouncedOnClickListener(500) {
                        override fun onDebouncedClick(v: View) {
                            if (hasDebt()) {
                                DebtScreenFragment.newInstance()
                                    .show(requireActivity().supportFragmentManager, DEBT)
                                return
                            }
                            SearchBottomSheetFragment.newInstance(false)
                                .show(requireActivity().supportFragmentManager, SEARCH)
                        }
                    })

                }
            }
        }
    }

    /**
     * Parses the cached debt text. "0.0" gives false and "12.5" gives true.
     */
    private fun hasDebt() = debt.toDouble() > 0.0

    /**
     * The URL is read at tap time rather than at setup, so a URL that arrives later is still used.
     * An empty URL makes the tap do nothing.
     */
    private fun setClickListenerForFaqCard() {
        binding.enterRouteSmall.faqCard.setOnClickListener(object :
            DebouncedOnClickListener(500) {
            override fun onDebouncedClick(v: View) {
                val faqUrl = (requireActivity() as MainActivity).faqInfoUrl ?: ""

                if (faqUrl.isNotEmpty() ) {
                    mainScreenViewModel.uiAction.postValue(
                        MainScreenAction.OpenLinkInCustomTabs(faqUrl)
                    )
                }
            }
        })
    }

    private fun makeRouteToFavoriteAddress(address: Address) {
        // Routing is left to whatever observes uiAction; the fragment only posts the chosen
        // address.
        mainScreenViewModel.uiAction.postValue(
            MainScreenAction.MakeRouteToFavoriteAddress(address)
        )
    }

    private fun openFavoriteAddressFragment() {
        // Forwarded to the view model, which opens the favorite-address screen.
        mainScreenViewModel.openFavoriteAddressFragment()
    }

}

/*
 * Shows the routes found for a corporate cargo request, lets the user pick one before a countdown
 * ends, and places the order. The activity-scoped MainScreenViewModel supplies the found routes,
 * which go to this fragment's own view model as an action; its uiState then drives renderState,
 * which fills the route list, the progress-style order button and the dialogs. A text view inside
 * that button paints its label in two colors, split where the progress reaches, and the view
 * model's millisecond timer feeds that progress. The cargo title and counts arrive as arguments
 * from newInstance, and order values are written to a private preferences file.
 */
package com.quatedor.mt.client.ui.corp_cargo_select_route

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.quatedor.mt.client.App
import com.quatedor.mt.client.R
import com.quatedor.mt.client.databinding.FragmentSelectRouteCorpCargoBinding
import com.quatedor.mt.client.domen.Failure
import com.quatedor.mt.client.domen.model.FoundRoutesModel
import com.quatedor.mt.client.domen.model.order.ActiveOrderInfo
import com.quatedor.mt.client.ui.main.MainActivity
import com.quatedor.mt.client.ui.main_screen.MainScreenAction
import com.quatedor.mt.client.ui.main_screen.MainScreenViewModel
import com.quatedor.mt.client.ui.route_details.ListRoutesAdapter
import com.quatedor.mt.client.util.ALERT_ROUTES_LIST_EMPTY
import com.quatedor.mt.client.util.CONFIRM_FIND_ROUTE_RETRY
import com.quatedor.mt.client.util.ConfirmBottomDialogFragment
import com.quatedor.mt.client.util.ConvertPixelsAndDpUtils
import com.quatedor.mt.client.util.CorpType
import com.quatedor.mt.client.util.ProgressButtonUtils
import com.quatedor.mt.client.util.ShowAlertWorker
import com.quatedor.mt.client.util.addHorizontalPaddingToDrawable
import com.quatedor.mt.client.util.getCargoTypeIconId
import com.quatedor.mt.client.util.getScaledDrawable
import com.quatedor.mt.client.util.makeDrawableBlackAndWhite
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Newinstance, onCreateView and the preferences calls spell these same strings as literals, so a
 * renamed key must change in both places.
 */
private const val ROUTE_SHARED_NAME = "ROUTE_SHARED_NAME"
private const val CANCEL_TIME_KEY = "CANCEL_TIME_KEY"
private const val DOCUMENTS_COUNT_KEY = "DOCUMENTS_COUNT_KEY"
private const val CARGOES_COUNT_KEY = "CARGOES_COUNT_KEY"
private const val PASSENGERS_COUNT_KEY = "PASSENGERS_COUNT_KEY"
private const val CARGO_TYPE_TITLE_KEY = "CARGO_TYPE_TITLE_KEY"

@AndroidEntryPoint
class CorpCargoSelectRouteFragment :
    Hilt_CorpCargoSelectRouteFragment(R.layout.fragment_select_route_corp_cargo) {

    /**
     * These stay null until onCreateView reads the arguments; readers fall back to "" or 0.
     */
    private var cargoTypeTitle: String? = null
    private var passengersCount: Int? = null
    private var documentsCount: Int? = null
    private var cargoCount: Int? = null

    private val mainScreenViewModel by activityViewModels<MainScreenViewModel>()
    private val viewModel by viewModels<CorpCargoSelectRouteViewModel>()

    /**
     * Holds the last successful search result and is cleared when the selection time runs out.
     */
    private var foundRoutesModel: FoundRoutesModel? = null
    private lateinit var showAlertWorker: ShowAlertWorker

    lateinit var binding: FragmentSelectRouteCorpCargoBinding

    private lateinit var shared: SharedPreferences
    private lateinit var editor: SharedPreferences.Editor

    private var textViewInProgressBar: TextView? = null

    /**
     * The adapter asks checkRouteIsSelected to mark the chosen row, gets an empty string from the
     * second lambda and reports taps to selectNewRoute.
     */
    private val listRoutesAdapter = ListRoutesAdapter(
        ::checkRouteIsSelected,
        { "" },
        ::selectNewRoute
    )

    val progressButtonUtils = ProgressButtonUtils()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Missing arguments leave the fields null, and missing keys give "" or 0.
        arguments?.let {
            cargoTypeTitle = it.getString("CARGO_TYPE_TITLE_KEY", "")
            passengersCount = it.getInt("PASSENGERS_COUNT_KEY", 0)
            cargoCount = it.getInt("CARGOES_COUNT_KEY", 0)
            documentsCount = it.getInt("DOCUMENTS_COUNT_KEY", 0)
        }
        binding = FragmentSelectRouteCorpCargoBinding.inflate(inflater, container, false)
        // The progress text view must exist before initProgressButton, which passes it on; if it
        // were built later, null would be passed.
        addTextViewInProgressBar()
        initProgressButton()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initShowAlertWorker()
        lifecycleScope.launch(Dispatchers.Main) {
            mainScreenViewModel.setCurrentFragment(this@CorpCargoSelectRouteFragment)
        }
        // The action only queues the found routes here; the view model handles it once uiState is
        // observed below.
        mainScreenViewModel.foundRoutesModel?.let {
            viewModel.uiAction.value = SelectRouteScreenAction.SetFoundRoutes(it)
        }
        initRoutesRecyclerView()
        // Preferences are set up before observing uiState because renderFoundRoutes can reach
        // saveCancelFreeTime, which needs editor.
        initSharedPreferences()

        viewModel.uiState.observe(viewLifecycleOwner, this::renderState)
        populateCargoType()
        setupCargoPlusPassengerIcons()
    }

    override fun onDestroy() {
        // Asks the view model to stop the selection countdown so that it doesn't keep ticking
        // after the fragment is gone.
        viewModel.uiAction.value = SelectRouteScreenAction.CancelTimer
        super.onDestroy()
    }

    private fun initShowAlertWorker() {
        showAlertWorker = ShowAlertWorker(requireActivity())
    }

    private fun populateCargoType() {
        binding.cargoTypeCard.tvCargoType.text = cargoTypeTitle
    }

    /**
     * Sends each screen state to one handler; GoToOrderScreen calls openOrderScreenFragment
     * without a model.
     */
    private fun renderState(state: SelectRouteScreenState) {
        when (state) {
            is SelectRouteScreenState.None -> setScreenStateNone()
            is SelectRouteScreenState.LoadingRouteSearch -> renderStateLoadingRouteSearch()
            is SelectRouteScreenState.LoadingMakeOrder -> setStateLoadingMakeOrder()
            is SelectRouteScreenState.SuccessSearchRoutes -> stateSuccessSearchRoutes(state)
            is SelectRouteScreenState.FailedSearchRoutes -> stateFailedSearchRoutes(state)
            is SelectRouteScreenState.RoutesListIsEmpty -> showAlertRouteNotFound()
            is SelectRouteScreenState.ProfileError -> setScreenStateError(state)
            is SelectRouteScreenState.GoToOrderScreen -> openOrderScreenFragment()
            is SelectRouteScreenState.EndTimeForSelectRoute -> openBottomDialogFragmentEndTime()
        }
    }

    /**
     * Runs when the countdown ends: it drops the stored result, resets the screen on a later
     * main-thread dispatch, and shows the retry dialog, whose button only closes it. It then asks
     * the view model to open the cargo details screen.
     */
    private fun openBottomDialogFragmentEndTime() {
        foundRoutesModel = null
        lifecycleScope.launch(Dispatchers.Main) {
            setScreenStateNone()
        }
        val confirmBottom = ConfirmBottomDialogFragment.newInstance(CONFIRM_FIND_ROUTE_RETRY)
        confirmBottom.setListener(object : ConfirmBottomDialogFragment.ClickButtonListener {
            override fun click() {
                confirmBottom.dialog?.cancel()
            }
        })
        confirmBottom.show(requireActivity().supportFragmentManager, "end_time")
        viewModel.uiAction.postValue(SelectRouteScreenAction.OpenCorpCargoDetails)
    }

    /**
     * While the order is being placed, the activity shows loading and the route list stops taking
     * clicks.
     */
    private fun setStateLoadingMakeOrder() {
        mainScreenViewModel.setIsLoading(true)
        progressButtonUtils.stateProgressButton.postValue(ProgressButtonUtils.ProgressButtonState.Loading)
        binding.listRoutes.isClickable = false
    }

    private fun renderStateLoadingRouteSearch() {
        progressButtonUtils.stateProgressButton.postValue(ProgressButtonUtils.ProgressButtonState.Loading)
        hideListRoutes()
    }

    /**
     * PaymentError shows a local alert, and every other failure goes to MainActivity; for
     * PaymentError the view model also opens cargo details.
     */
    private fun setScreenStateError(state: SelectRouteScreenState.ProfileError) {
        when (state.failure) {
            is Failure.PhoneBanned -> (requireActivity() as MainActivity).setScreenStateError(state.failure)
            is Failure.PaymentError -> showAlertWorker.showAlertError(state.failure)
            else -> (requireActivity() as MainActivity).setScreenStateError(state.failure)
        }
    }

    private fun showAlertRouteNotFound() {
        lifecycleScope.launch(Dispatchers.Main) {
            setScreenStateNone()
        }
        ConfirmBottomDialogFragment.newInstance(ALERT_ROUTES_LIST_EMPTY)
            .show(requireActivity().supportFragmentManager, "route_not_found")
    }

    /**
     * Resets the button from Loading back to None and re-enables the progress bar before the error
     * alert appears.
     */
    private fun stateFailedSearchRoutes(state: SelectRouteScreenState.FailedSearchRoutes) {
        mainScreenViewModel.setIsLoading(false)
        progressButtonUtils.stateProgressButton.postValue(ProgressButtonUtils.ProgressButtonState.None)
        binding.findRouteProgressBar.isEnabled = true
        showAlertWorker.showAlertError(state.failure)
    }

    /**
     * The timer is subscribed first so the button progress follows the countdown from the start;
     * the routes are copied into a new ArrayList for the adapter.
     */
    private fun stateSuccessSearchRoutes(state: SelectRouteScreenState.SuccessSearchRoutes) {
        state.timerLiveData?.let {
            subscribeTimer(it)
        }
        setListRoutesForRecycler(ArrayList(state.foundRoutesModel.listRoutes))
        renderFoundRoutes(state)
    }

    /**
     * Compares against the view model's selected route, so it stays false for every row until a
     * route is selected.
     */
    fun checkRouteIsSelected(orderId: String) = viewModel.selectedRoute.value?.orderRequestId == orderId

    fun selectNewRoute(orderId: String) {
        // Taps are ignored while an order is being placed, so the selection can't change under the
        // request.
        if (viewModel.uiState.value is SelectRouteScreenState.LoadingMakeOrder) return
        lifecycleScope.launch(Dispatchers.Main) {
            viewModel.selectNewRoute(orderId)
            listRoutesAdapter.notifyDataSetChanged()
        }
    }

    private fun setListRoutesForRecycler(listRoutes: List<FoundRoutesModel.Route>) {
        listRoutesAdapter.listRoutes = listRoutes
        binding.listRoutes.visibility = View.VISIBLE
    }

    private fun initRoutesRecyclerView() {
        binding.listRoutes.layoutManager = LinearLayoutManager(requireContext())
        binding.listRoutes.adapter = listRoutesAdapter
    }

    /**
     * Hiding also empties the adapter list, so stale routes can't be tapped while a new search
     * loads.
     */
    private fun hideListRoutes() {
        binding.listRoutes.visibility = View.GONE
        listRoutesAdapter.listRoutes = arrayListOf()
    }

    private fun addTextViewInProgressBar() {
        initTextViewInProgressBar()
        addTextViewInProgressBarInConstraint()
        setConstraintParamsForTextViewInProgressBar()
    }

    @SuppressLint("ResourceType")
    private fun initTextViewInProgressBar() {
        // Draws the label twice with clipped canvases: white over the filled part of the bar and
        // the primary color over the rest. The split is width × progress / max; for example, width
        // 400 with progress 30000 of max 60000 gives 200.
        textViewInProgressBar = object : AppCompatTextView(requireContext()) {
            override fun draw(canvas: Canvas) {
                val darkColor = requireContext().resources.getColor(R.color.new_primary, null)
                canvas.save()

                // white text over the filled part of the progress bar
                super.setTextColor(Color.WHITE)
                super.setBackgroundColor(Color.TRANSPARENT)
                val right = (width.toDouble() * binding.findRouteProgressBar.progress /
                        binding.findRouteProgressBar.max).toInt()
                canvas.clipRect(Rect(0, 0, right, height))
                super.draw(canvas)
                canvas.restore()
                canvas.save()

                // primary-colored text over the rest
                super.setTextColor(darkColor)
                super.setBackgroundColor(Color.TRANSPARENT)
                val left = (width.toDouble() * binding.findRouteProgressBar.progress /
                        binding.findRouteProgressBar.max).toInt()
                canvas.clipRect(Rect(left, 0, width, height))
                super.draw(canvas)
                canvas.restore()
            }
        }.apply {
            // A fixed id is needed because the ConstraintSet below connects the view by id.
            id = -1707320337
            elevation = 2f
            textSize = 16f
            gravity = Gravity.CENTER
        }
    }

    private fun initProgressButton() {
        progressButtonUtils.initViews(
            requireContext(),
            binding.findRouteButton,
            binding.findRouteProgressBar,
            binding.loadingProgressBar,
            viewLifecycleOwner,
            textViewInProgressBar,
            binding.timerTextView,
            null,
            ::makeOrder
        )
    }

    private fun addTextViewInProgressBarInConstraint() {
        // Index 0 puts the text view first among the button's children, so later children draw
        // over it.
        binding.findRouteButton.addView(
            textViewInProgressBar,
            0,
            ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.MATCH_PARENT,
                ConstraintLayout.LayoutParams.MATCH_PARENT
            )
        )
    }

    /**
     * The set is cloned after addView so it includes the new child; top, bottom and end follow the
     * button, while start follows etaWaitTextView.
     */
    private fun setConstraintParamsForTextViewInProgressBar() {
        textViewInProgressBar?.let { textView ->
            val constraintSet = ConstraintSet()
            constraintSet.clone(binding.findRouteButton)
            constraintSet.connect(
                textView.id, ConstraintSet.TOP,
                binding.findRouteButton.id, ConstraintSet.TOP, 0
            )
            constraintSet.connect(
                textView.id, ConstraintSet.BOTTOM,
                binding.findRouteButton.id, ConstraintSet.BOTTOM, 0
            )
            constraintSet.connect(
                textView.id, ConstraintSet.START,
                binding.etaWaitTextView.id, ConstraintSet.START, 0
            )
            constraintSet.connect(
                textView.id, ConstraintSet.END,
                binding.findRouteButton.id, ConstraintSet.END, 0
            )
            constraintSet.applyTo(binding.findRouteButton)
        }
    }

    /**
     * Returns the screen to its starting look: no routes, a freshly wired button and the
     * PaymentMethodNotSelected button state.
     */
    private fun setScreenStateNone() {
        hideListRoutes()
        initProgressButton()
        setStateForProgressButton()
    }

    /**
     * Each tick posts the remaining milliseconds; null counts as 0, and the value updates the
     * button progress against the max set in renderFoundRoutes.
     */
    private fun subscribeTimer(timerLiveData: MutableLiveData<Int>) {
        timerLiveData.observe(viewLifecycleOwner) {
            lifecycleScope.launch(Dispatchers.Main) {
                progressButtonUtils.updateProgress(it ?: 0, true)
            }
        }
    }

    private fun setStateForProgressButton() {
        progressButtonUtils.stateProgressButton.postValue(ProgressButtonUtils.ProgressButtonState.PaymentMethodNotSelected)
    }

    private fun setMaxValueForProgressButton(max: Int) {
        progressButtonUtils.setMaxProgress(max)
    }

    /**
     * Also serves as the progress button's callback; a missing push id is sent as an empty string.
     */
    fun makeOrder() {
        val pushId = (requireActivity() as MainActivity).pushId
        viewModel.uiAction.postValue(SelectRouteScreenAction.MakeOrder(pushId ?: ""))
    }

    private fun saveCancelFreeTime(time: Int) {
        editor.putInt("CANCEL_TIME_KEY", time).apply()
    }

    /**
     * The max is requestExpiry × 1000 so it is in the same milliseconds the countdown sends; for
     * example, 90 gives 90000. A click places the order and saves the cancel-free minutes only
     * when a route is selected.
     */
    private fun renderFoundRoutes(state: SelectRouteScreenState.SuccessSearchRoutes) {
        setMaxValueForProgressButton(state.foundRoutesModel.requestExpiry * 1000)
        foundRoutesModel = state.foundRoutesModel
        progressButtonUtils.stateProgressButton.postValue(ProgressButtonUtils.ProgressButtonState.None)
        progressButtonUtils.setClickListener {
            if (viewModel.selectedRoute.value != null) {
                makeOrder()
                saveCancelFreeTime(state.foundRoutesModel.cancelFreeTimeMinutes)
            }
        }
    }

    /**
     * The parameter shadows the field, and renderState passes nothing, so from there only the
     * order id is saved before the activity's view model reports success.
     */
    private fun openOrderScreenFragment(foundRoutesModel: FoundRoutesModel? = null) {
        saveOrderId()
        foundRoutesModel?.let {
            saveCancelFreeTime(it.cancelFreeTimeMinutes)
        }
        mainScreenViewModel.uiAction.postValue(MainScreenAction.SuccessCreateOrder)
    }

    private fun saveOrderId() {
        // Posts null when no route is selected, otherwise ActiveOrderInfo with the route's order
        // request id.
        mainScreenViewModel.activeOrderInfo.postValue(viewModel.selectedRoute.value?.orderRequestId?.let {
            ActiveOrderInfo(
                it
            )
        })
    }

    private fun initSharedPreferences() {
        shared = requireActivity().getSharedPreferences("ROUTE_SHARED_NAME", Context.MODE_PRIVATE)
        editor = shared.edit()
    }

    /**
     * Runs only in CORP_CARGO mode: the cargo icon goes on the left, and when passengers exist a
     * gray person icon goes on the right, with the plus-passenger text and 5dp padding; otherwise
     * the text and padding are cleared.
     */
    private fun setupCargoPlusPassengerIcons() {
        val corpType = App.instance!!.appModeWrapper.corpType
        if (corpType != CorpType.CORP_CARGO) return

        val passengerIcon = getPassengerIconDrawable()
        binding.cargoTypeCard.tvCargoPlusPassengers.apply {
            if (passengerIcon == null) {
                text = ""
                compoundDrawablePadding = 0
            } else {
                text = getString(R.string.plus_passenger)
                compoundDrawablePadding =
                    ConvertPixelsAndDpUtils.convertDpToPixel(requireContext(), 5f).toInt()
            }
            setCompoundDrawablesWithIntrinsicBounds(
                /* left = */ getAlignedCargoDrawable(),
                /* top = */ null,
                /* right = */ passengerIcon,
                /* bottom = */ null
            )
        }
    }

    /**
     * Returns null when passengersCount is null or zero, which removes the right-hand icon.
     */
    private fun getPassengerIconDrawable(): Drawable? {
        var img: Drawable? = null
        if ((passengersCount ?: 0) > 0) {
            img = ResourcesCompat.getDrawable(resources, R.drawable.ic_human, null)
            img?.setTint(ResourcesCompat.getColor(resources, R.color.color_gray, null))
        }
        return img
    }

    /**
     * Picks the icon from the document and cargo counts, scales it with size 24f, pads its bitmap
     * horizontally, wraps it as a BitmapDrawable and makes it grayscale. A null at any step gives
     * no left icon.
     */
    private fun getAlignedCargoDrawable(): Drawable? {
        return ResourcesCompat.getDrawable(
            resources, getCargoTypeIconId(
                documentsCount ?: 0,
                cargoCount ?: 0
            ), null
        )?.let { getScaledDrawable(requireContext(), it, 24f) }
            ?.bitmap
            ?.let { addHorizontalPaddingToDrawable(requireContext(), it) }
            ?.run { BitmapDrawable(resources, this) }
            ?.also { makeDrawableBlackAndWhite(it) }
    }

    companion object {
        @JvmStatic
        fun newInstance(
            cargoAndPassengersData: CargoAndPassengersData
        ) = CorpCargoSelectRouteFragment().apply {
            // These keys are the ones onCreateView reads back.
            arguments = Bundle().apply {
                putString("CARGO_TYPE_TITLE_KEY", cargoAndPassengersData.cargoTypeTitle)
                putInt("PASSENGERS_COUNT_KEY", cargoAndPassengersData.passengersCount)
                putInt("DOCUMENTS_COUNT_KEY", cargoAndPassengersData.documentsCount)
                putInt("CARGOES_COUNT_KEY", cargoAndPassengersData.cargoesCount)
            }
        }
    }
}

/*
 * Shows the list of found routes on a fragment, lets the user pick a route and payment method, and
 * books an order through a progress button that also counts down the request time. onViewCreated
 * feeds route and payment-method LiveData from RouteSelectionViewModel back into that same view
 * model. The view model then emits a RouteSelectionState, which renderViewState pushes into the
 * adapter, the progress button and the description text. Failures and the end of the countdown
 * show an alert or hand off to the view model, then post CancelSelectRoute to the activity-scoped
 * MainScreenViewModel. The view binding is only valid between onCreateView and onDestroyView.
 */
package com.quatedor.mt.client.ui.route_selection

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import com.quatedor.mt.client.R
import com.quatedor.mt.client.databinding.FragmentRouteSelectionScreenBinding
import com.quatedor.mt.client.domen.Failure
import com.quatedor.mt.client.domen.model.FoundRoutesModel
import com.quatedor.mt.client.domen.model.interfaces_markers.PaymentMethodItem
import com.quatedor.mt.client.ui.main.MainActivity
import com.quatedor.mt.client.ui.main_screen.MainScreenAction
import com.quatedor.mt.client.ui.main_screen.MainScreenViewModel
import com.quatedor.mt.client.ui.route_selection.adapter.RouteSelectionAdapter
import com.quatedor.mt.client.util.ProgressButtonUtils
import com.quatedor.mt.client.util.ShowAlertWorker
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@AndroidEntryPoint
class RouteSelectionScreen : Hilt_RouteSelectionScreen(R.layout.fragment_route_selection_screen) {

    /**
     * Shared with the activity; this screen uses it to register itself as the current fragment and
     * to post cancel actions.
     */
    private val mainViewModel: MainScreenViewModel by activityViewModels()

    private val viewModel: RouteSelectionViewModel by viewModels()

    /**
     * Throws if read outside the view lifecycle, because _binding is set in onCreateView and
     * cleared in onDestroyView.
     */
    private val binding get() = _binding!!

    private var _binding: FragmentRouteSelectionScreenBinding? = null

    /**
     * Lives as long as the fragment, not the view. A click does not change the selection locally:
     * it goes to the view model and comes back through setSelectedRoute.
     */
    private val routeSelectionAdapter = RouteSelectionAdapter { selectNewRoute(it) }

    private lateinit var showAlertWorker: ShowAlertWorker

    private val progressButtonUtils = ProgressButtonUtils()

    /**
     * Built in code and inserted into the button. It must exist before initProgressButton runs,
     * because that call receives it.
     */
    private var textViewInProgressBar: TextView? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentRouteSelectionScreenBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Order matters here. showAlertWorker is created before state is observed, because
        // renderViewState can use it. The text view is added before initProgressButton receives
        // it.
        mainViewModel.setCurrentFragment(this)
        initShowAlertWorker()
        collectViewState()
        collectRoutes()
        collectPaymentsMethod()
        initRecyclerView()
        addTextViewInProgressBar()
        initProgressButton()
        collectPushId()
    }

    private fun collectPushId() {
        // Passes an empty string when the activity has no push id.
        viewModel.savePushId((requireActivity() as MainActivity).pushId ?: "")
    }

    private fun collectPaymentsMethod() {
        lifecycleScope.launch(Dispatchers.Main) {
            // Each emission is stored back into the view model, which then reflects it in
            // viewState.
            viewModel.collectPaymentMethods().observe(viewLifecycleOwner) {
                viewModel.setPaymentMethods(it)
            }
        }
    }

    private fun collectRoutes() {
        lifecycleScope.launch(Dispatchers.Main) {
            // When collectRoutes returns null nothing is observed, and null route values are
            // skipped.
            viewModel.collectRoutes()?.observe(viewLifecycleOwner) {
                if (it != null) viewModel.setRoutes(it)
            }
        }
    }

    private fun initRecyclerView() {
        binding.selectRouteContainer.layoutManager = LinearLayoutManager(requireContext())
        binding.selectRouteContainer.adapter = routeSelectionAdapter
    }

    private fun initShowAlertWorker() {
        showAlertWorker = ShowAlertWorker(requireActivity())
    }

    private fun collectViewState() {
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                // Registered with viewLifecycleOwner, so states reach renderViewState only while
                // the view is at least started.
                viewModel.viewState.observe(viewLifecycleOwner) {
                    renderViewState(it)
                }
            }
        }
    }

    /**
     * Adapter data is set before the selection and payment method. The progress maximum is set
     * before the progress value, so the value is measured against the current maximum. Failures
     * are handled last.
     */
    private fun renderViewState(state: RouteSelectionState) {
        setListRoutesToAdapter(state.listRoutes)
        setSelectedRoute(state.selectedRoute)
        setPaymentMethod(state.selectedPaymentMethodItem)
        setMaxProgressBar(state.requestExpiry)
        setFreeCancelMinutes(state.freeCancelTime)
        setProgressInProgressBar(state.progress)
        timeExpiryEnd(state.isTimeExpiryEnd)
        showFailure(state.failure, state.selectedPaymentMethodItem)
    }

    private fun setFreeCancelMinutes(
        freeCancelTime: String?
    ) {
        setVisibilityFreeCancelMinutes(freeCancelTime)
        val textFreeCancelMinutes = getTextFreeCancelMinutes(freeCancelTime)
        binding.routeSelectionDescription.text = textFreeCancelMinutes
    }

    private fun setVisibilityFreeCancelMinutes(freeCancelTime: String?) {
        binding.routeSelectionDescription.apply {
            // Hidden for null, empty or "0". For example, "5" makes the description visible, while
            // "0" hides it.
            visibility = if (freeCancelTime.isNullOrEmpty() || freeCancelTime == "0")
                View.GONE else View.VISIBLE
        }
    }

    private fun getTextFreeCancelMinutes(freeCancelTime: String?): String {
        return getString(R.string.free_cancel_description, freeCancelTime)
    }

    private fun showFailure(failure: Failure?, selectedPaymentMethodItem: PaymentMethodItem? = null) {
        // A null failure means there is nothing to report.
        failure ?: return
        // Card and payment errors go to the view model together with the selected method. Every
        // other failure is shown as an alert and then marked as shown. Both paths end by asking
        // the main screen to cancel route selection.
        if (failure == Failure.CardRequiredError || failure == Failure.PaymentError)
            viewModel.showPaymentError(selectedPaymentMethodItem)
        else
            showAlertWorker.showAlertError(failure).also { viewModel.failureShowed() }
        mainViewModel.uiAction.postValue(MainScreenAction.CancelSelectRoute)
    }

    private fun timeExpiryEnd(timeExpiryEnd: Boolean) {
        // Acts only when the countdown has ended.
        timeExpiryEnd.takeIf { it }?.run {
            showAlertWorker.showAlertError(Failure.TimeExpiryEnd).also {
                viewModel.failureShowed()
            }
            mainViewModel.uiAction.postValue(MainScreenAction.CancelSelectRoute)
        }
    }

    private fun setProgressInProgressBar(progress: Int) {
        // A progress of 0 is ignored, so the bar keeps its last non-zero value.
        if (progress == 0) return
        progressButtonUtils.updateProgress(progress, true)
    }

    private fun setMaxProgressBar(requestExpiry: Int) {
        // The maximum is reset only when ProgressButtonUtils reports that it differs.
        if (progressButtonUtils.isNeedChangeMaxProgress(requestExpiry))
            progressButtonUtils.setMaxProgress(requestExpiry)
    }

    private fun setPaymentMethod(selectedPaymentMethodItem: PaymentMethodItem?) {
        // Assigns only when the value differs by equals, so repeated states do not trigger the
        // adapter setter again.
        if (routeSelectionAdapter.paymentMethod == selectedPaymentMethodItem) {
            return
        }
        routeSelectionAdapter.paymentMethod = selectedPaymentMethodItem
    }

    private fun setSelectedRoute(selectedRoute: FoundRoutesModel.Route?) {
        if (routeSelectionAdapter.selectedRoute == selectedRoute)
            return
        routeSelectionAdapter.selectedRoute = selectedRoute
    }

    private fun setListRoutesToAdapter(listRoutes: List<FoundRoutesModel.Route>) {
        // Compared by list content. The adapter receives a new mutable copy rather than the list
        // held in the state.
        if (isDifferentRoutes(routeSelectionAdapter.listRoutes, listRoutes)) {
            routeSelectionAdapter.listRoutes =
                listRoutes.toMutableList()
        }
    }

    private fun isDifferentRoutes(
        oldRoutes: List<FoundRoutesModel.Route>,
        newRoutes: List<FoundRoutesModel.Route>
    ): Boolean {
        return (oldRoutes != newRoutes)
    }

    private fun selectNewRoute(selectedRoute: FoundRoutesModel.Route) {
        viewModel.setNewSelectedRoute(selectedRoute)
    }

    private fun bookOrder() {
        // The button switches to Loading before the booking request is made.
        progressButtonUtils.stateProgressButton.postValue(ProgressButtonUtils.ProgressButtonState.Loading)
        viewModel.bookOrder()
    }

    private fun initProgressButton() {
        // The trailing lambda is the button's click action, which starts booking.
        progressButtonUtils.initViews(
            requireContext(),
            binding.createOrderButton,
            binding.routeSelectionProgressBar,
            binding.loadingProgressBar,
            viewLifecycleOwner,
            textViewInProgressBar,
            binding.timerTextView,
            null
        ) { bookOrder() }
    }

    private fun addTextViewInProgressBar() {
        initTextViewInProgressBar()
        addTextViewInProgressBarInConstraint()
        setConstraintParamsForTextViewInProgressBar()
    }

    private fun initTextViewInProgressBar() {
        // Text is drawn twice: white over the filled part of the progress bar, primary colour over the rest
        textViewInProgressBar = object : AppCompatTextView(requireContext()) {
            // The split point is width * progress / max. For example, width 300, progress 40 and
            // max 120 give 100: white text on x 0–100 and primary-coloured text on x 100–300.
            override fun draw(canvas: Canvas) {
                val color = requireContext().resources.getColor(R.color.new_primary, null)
                canvas.save()
                setTextColor(Color.WHITE)
                setBackgroundColor(Color.TRANSPARENT)
                canvas.clipRect(
                    Rect(
                        0,
                        0,
                        (width.toDouble() * binding.routeSelectionProgressBar.progress / binding.routeSelectionProgressBar.max).toInt(),
                        height
                    )
                )
                super.draw(canvas)
                canvas.restore()
                canvas.save()
                setTextColor(color)
                setBackgroundColor(Color.TRANSPARENT)
                canvas.clipRect(
                    Rect(
                        (width.toDouble() * binding.routeSelectionProgressBar.progress / binding.routeSelectionProgressBar.max).toInt(),
                        0,
                        width,
                        height
                    )
                )
                super.draw(canvas)
                canvas.restore()
            }
        }.also { textView ->
            textView.id = -1707320337
            // The elevation draws it above button children that have a lower elevation.
            textView.elevation = 2f
            textView.textSize = 16f
            textView.gravity = Gravity.CENTER
        }
    }

    private fun addTextViewInProgressBarInConstraint() {
        // Inserted as the button's first child, with MATCH_PARENT in both directions to fill it.
        binding.createOrderButton.addView(
            textViewInProgressBar, 0, ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.MATCH_PARENT,
                ConstraintLayout.LayoutParams.MATCH_PARENT
            )
        )
    }

    private fun setConstraintParamsForTextViewInProgressBar() {
        // Cloning copies the button's existing child constraints first, so applying the set keeps
        // them. Top, bottom and end are then tied to the button.
        textViewInProgressBar?.let { textView ->
            ConstraintSet().also { constraintSet ->
                constraintSet.clone(binding.createOrderButton)
                constraintSet.connect(
                    textView.id,
                    ConstraintSet.TOP,
                    binding.createOrderButton.id,
                    ConstraintSet.TOP,
                    0
                )
                constraintSet.connect(
                    textView.id,
                    ConstraintSet.BOTTOM,
                    binding.createOrderButton.id,
                    ConstraintSet.BOTTOM,
                    0
                )
                constraintSet.connect(
                    textView.id,
                    ConstraintSet.END,
                    binding.createOrderButton.id,
                    ConstraintSet.END,
                    0
                )
                // Writes the constraints back into the children's layout params.
                constraintSet.applyTo(binding.createOrderButton)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view references. The adapter and progressButtonUtils belong to the fragment
        // and remain.
        _binding = null
    }

    companion object {

        /**
         * Creates the fragment with no arguments.
         */
        fun newInstance() = RouteSelectionScreen()

    }
}

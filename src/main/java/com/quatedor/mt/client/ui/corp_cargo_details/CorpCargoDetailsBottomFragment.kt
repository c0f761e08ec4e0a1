/*
 * Shows cargo details for a corporate order and drives them through two view models: start and
 * finish addresses are read from the activity-scoped MainScreenViewModel, and user actions go to
 * CorpCargoDetailsViewModel as values of its uiAction LiveData. Setup follows a fixed order:
 * register with the main screen model, hand over the cargo-type JSON held by MainActivity, observe
 * uiState, request an ETA, and then wire up the list, the passenger toggle and the find-route
 * button. Each state emission redraws the checkbox, cargo types, cost, wait time, errors and
 * loading look. Found routes are written back into MainScreenViewModel, which then gets its first
 * route selected.
 */
package com.quatedor.mt.client.ui.corp_cargo_details

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.quatedor.mt.client.App
import com.quatedor.mt.client.R
import com.quatedor.mt.client.databinding.FragmentCorpCargoDetailsBinding
import com.quatedor.mt.client.domen.Failure
import com.quatedor.mt.client.domen.model.FoundRoutesModel
import com.quatedor.mt.client.ui.main.MainActivity
import com.quatedor.mt.client.ui.main_screen.MainScreenViewModel
import com.quatedor.mt.client.util.Constants
import com.quatedor.mt.client.util.DebouncedOnClickListener
import com.quatedor.mt.client.util.ShowAlertWorker
import com.quatedor.mt.client.util.StringUtils
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ru.alneria.sdk.coordinates.GeoPoint

@AndroidEntryPoint
class CorpCargoDetailsBottomFragment :
    Hilt_CorpCargoDetailsBottomFragment(R.layout.fragment_corp_cargo_details) {

    private val mainScreenViewModel: MainScreenViewModel by activityViewModels()
    private val viewModel by viewModels<CorpCargoDetailsViewModel>()
    private lateinit var binding: FragmentCorpCargoDetailsBinding
    /**
     * viewModel is a lazy delegate, so this lambda only touches it when an item is picked, long
     * after the fragment is created.
     */
    private val onCargoTypeSelected: (cargoType: CargoType) -> Unit = {

        viewModel.uiAction.value = CorpCargoDetailsScreenAction.SelectCargoType(it)
    }

    /**
     * The adapter is a fragment field rather than part of the binding. renderState rewrites its
     * cargo types, selection and cost on every emission.
     */
    private val cargoTypesAdapter = CargoTypesAdapter(onCargoTypeSelected)

    private lateinit var showAlertWorker: ShowAlertWorker

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentCorpCargoDetailsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initShowAlertWorker()

        // This runs in the fragment's lifecycleScope, so it is cancelled if the fragment is
        // destroyed first. Dispatchers.Main queues it, so it runs after onViewCreated returns.
        lifecycleScope.launch(Dispatchers.Main) {
            mainScreenViewModel.setCurrentFragment(this@CorpCargoDetailsBottomFragment)
        }

        // The safe cast means a host other than MainActivity, or a null string, sends no
        // PassCargoTypeJsonString action.
        val docsAndCargoTypesJsonString =
            (activity as? MainActivity)?.getDocsAndCargoTypesJsonString()
        if (docsAndCargoTypesJsonString != null)
            viewModel.uiAction.value =
                CorpCargoDetailsScreenAction.PassCargoTypeJsonString(docsAndCargoTypesJsonString)

        // Observing with viewLifecycleOwner stops renderState once the view is destroyed, so the
        // binding is not touched after that.
        viewModel.uiState.observe(viewLifecycleOwner, ::renderState)

        // loadEta uses postValue, unlike the value writes above. Its action is delivered on a
        // later main-thread pass, and if several posts land before delivery, only the last one is
        // kept.
        loadEta()

        initCargoTypesRecyclerView()
        initPlaceForPassengerLayout()
        populateSenderInfo()
        populateReceiverInfo()

        setOrderButtonClickListener()
    }

    private fun initShowAlertWorker() {
        showAlertWorker = ShowAlertWorker(requireActivity())
    }

    private fun populateSenderInfo() {

        // A null profile or phone still ends as empty text because of orEmpty on the formatted
        // result.
        val userProfile = (requireActivity() as MainActivity).profile.value
        val phoneFormatted = StringUtils.formatPhoneNumber(userProfile?.phone)
        with(binding.cargoSenderLayout) {
            tvSenderPhone.text = phoneFormatted.orEmpty()

            val startAddress = mainScreenViewModel.startAddress.value
            tvStartAddress.text = startAddress?.address.orEmpty()
        }
    }

    private fun populateReceiverInfo() {
        val endAddress = mainScreenViewModel.finishAddress.value
        binding.cargoReceiverLayout.tvFinishAddress.text = endAddress?.address.orEmpty()
    }

    private fun initPlaceForPassengerLayout() {
        with(binding.placeForPassengerLayout) {
            // Taps within CLICK_DEBOUNCE_DURATION of the previous one are ignored. The checkbox is
            // not flipped here; it follows isPlaceForPassengerSelected in renderState.
            root.setOnClickListener(object : DebouncedOnClickListener(Constants.CLICK_DEBOUNCE_DURATION) {
                override fun onDebouncedClick(v: View) {
                    viewModel.uiAction.postValue(CorpCargoDetailsScreenAction.TogglePlaceForPassenger)
                }
            })
        }
    }

    private fun initCargoTypesRecyclerView() {
        with(binding.rvCargoTypes) {
            adapter = cargoTypesAdapter
            layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        }
    }

    private fun setOrderButtonClickListener() {
        binding.cargoFindRouteLayout.btnFindRoute.setOnClickListener(object :
            DebouncedOnClickListener(Constants.CLICK_DEBOUNCE_DURATION) {
            override fun onDebouncedClick(v: View) {

                val startAddress = mainScreenViewModel.startAddress.value
                val finishAddress = mainScreenViewModel.finishAddress.value

                // If either address is missing, the tap does nothing and shows no message.
                if (startAddress == null || finishAddress == null) return

                viewModel.uiAction.value =
                    CorpCargoDetailsScreenAction.FindRoutes(
                        startAddress = startAddress.address,
                        startLat = startAddress.latitude,
                        startLon = startAddress.longitude,
                        finishAddress = finishAddress.address,
                        finishLat = finishAddress.latitude,
                        finishLon = finishAddress.longitude,
                        paymentMethod = null,
                        currentLocation = GeoPoint(
                            App.instance!!.liveDataCurrentPosition.value?.lastLocation?.latitude ?: 0.0,
                            App.instance!!.liveDataCurrentPosition.value?.lastLocation?.longitude ?: 0.0
                        ),
                        pushId = (requireActivity() as MainActivity).pushId ?: ""
                    )
            }
        })
    }

    private fun loadEta() {
        val startAddress = mainScreenViewModel.startAddress.value
        val finishAddress = mainScreenViewModel.finishAddress.value

        // The same guard applies here: without both addresses, no LoadEta action is sent.
        if (startAddress == null || finishAddress == null) return

        viewModel.uiAction.postValue(
            CorpCargoDetailsScreenAction.LoadEta(
                startLat = startAddress.latitude,
                startLon = startAddress.longitude,
                finishLat = finishAddress.latitude,
                finishLon = finishAddress.longitude,
                paymentMethod = null
            )
        )
    }


    private fun renderState(state: CorpCargoDetailsScreenState) {

        binding.placeForPassengerLayout.cbPlaceForPassenger.isChecked =
            state.isPlaceForPassengerSelected

        // The full list is replaced on every emission, even when it has not changed.
        cargoTypesAdapter.cargoTypes = state.cargoTypes

        val selectedCargoType = state.selectedCargoType
        // A null selection leaves the adapter's previous selection in place instead of clearing
        // it.
        if (selectedCargoType != null)
            cargoTypesAdapter.selectItem(selectedCargoType)

        with(state) {

            populateEtaWaitTime(etaWaitTimeMinutes)
            // Cost is set only when isLoading is false or null, so while a load is pending the old
            // cost stays on screen.
            if (isLoading != true) cargoTypesAdapter.setCost(etaCost)
            fetchError(failure)
            handleLoading(isLoading)
            saveFoundRoutesModelInMainScreenViewModel(foundRoutesModel)
        }
    }

    private fun saveFoundRoutesModelInMainScreenViewModel(foundRoutesModel: FoundRoutesModel?) {
        // The model is stored even when it is null.
        mainScreenViewModel.foundRoutesModel = foundRoutesModel

        // Only the first route is chosen. A null model, a null list or an empty list all lead to
        // selectNewRoute(null).
        val newRoute = foundRoutesModel?.listRoutes?.firstOrNull()
        mainScreenViewModel.selectNewRoute(newRoute)
    }

    private fun handleLoading(isLoading: Boolean?) {

        with(binding.cargoFindRouteLayout) {
            when (isLoading) {
                true -> {
                    btnFindRoute.isEnabled = false
                    shimmerFindRouteButton.showShimmer(true)
                }
                false -> {
                    btnFindRoute.isEnabled = true
                    shimmerFindRouteButton.hideShimmer()
                }
                // Unknown loading state leaves the button as it is
                null -> Unit
            }
        }
    }

    private fun fetchError(failure: Failure?) {
        // renderState reaches this for every state with a non-null failure. Posting FailureShowed
        // after the alert lets the view model drop the failure.
        if (failure == null) return
        showAlertWorker.showAlertError(failure)
        viewModel.uiAction.postValue(CorpCargoDetailsScreenAction.FailureShowed)
    }

    private fun populateEtaWaitTime(etaWaitTimeMinutes: Int?) {
        with(binding.cargoFindRouteLayout.etaWaitTextView) {

            // Null hides the label. For example, 7 is shown as the eta_time_wait string formatted
            // with 7.
            if (etaWaitTimeMinutes == null) {
                visibility = View.GONE

            } else {
                text = resources.getString(R.string.eta_time_wait, etaWaitTimeMinutes)
                visibility = View.VISIBLE
            }
        }
    }

    companion object {

        @JvmStatic
        fun newInstance(): CorpCargoDetailsBottomFragment {
            // An empty Bundle is set, so the fragment takes no arguments and reads everything from
            // the view models and the activity.
            return CorpCargoDetailsBottomFragment().apply {
                arguments = Bundle()
            }
        }
    }
}

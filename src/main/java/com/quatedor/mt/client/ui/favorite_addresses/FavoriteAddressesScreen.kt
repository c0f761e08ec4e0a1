/*
 * Fragment that shows the user's favorite addresses and mirrors a view model's state onto the
 * screen. Once the view exists, it observes the view model's viewState and renders each emission
 * as a one-time error alert, the adapter's address list and the look of the add-new card. Every
 * button tap and list-item click is forwarded to the view model, which owns all decisions. The
 * binding and previousIsLimitReached are tied to the view's lifetime, and onDestroyView resets
 * both.
 */
package com.quatedor.mt.client.ui.favorite_addresses

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import com.quatedor.mt.client.R
import com.quatedor.mt.client.databinding.FragmentFavoriteAddressesScreenBinding
import com.quatedor.mt.client.domen.Failure
import com.quatedor.mt.client.domen.model.addresses.Address
import com.quatedor.mt.client.ui.favorite_addresses.recycler.FavoriteAddressesAdapter
import com.quatedor.mt.client.util.Constants
import com.quatedor.mt.client.util.DebouncedOnClickListener
import com.quatedor.mt.client.util.ShowAlertWorker
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

@AndroidEntryPoint
class FavoriteAddressesScreen : Hilt_FavoriteAddressesScreen(R.layout.fragment_favorite_addresses_screen) {

    private val viewModel: FavoriteAddressesViewModel by viewModels()
    private lateinit var showAlertWorker: ShowAlertWorker
    /**
     * Last limit flag applied to the views; it starts false, so on a fresh view the add-new card
     * is restyled only when a state reports the limit as reached.
     */
    private var previousIsLimitReached = false
    /**
     * Created with the fragment rather than the view, so it keeps its list across view recreation;
     * each item's edit click goes to the view model.
     */
    private val favoriteAddressesAdapter = FavoriteAddressesAdapter { viewModel.onEditAddressClick(it) }
    private var _binding: FragmentFavoriteAddressesScreenBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws
     * because _binding is null.
     */
    private val binding: FragmentFavoriteAddressesScreenBinding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentFavoriteAddressesScreenBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        collectViewState()
        initShowAlertWorker()
        initRecyclerView()
        setBackButtonClickListener()
        setReadyButtonClickListener()
        setAddNewAddressClickListener()
    }

    private fun initRecyclerView() {
        binding.rvAddresses.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = favoriteAddressesAdapter
        }
    }

    private fun initShowAlertWorker() {
        showAlertWorker = ShowAlertWorker(requireActivity())
    }

    private fun collectViewState() {
        viewLifecycleOwner.lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.CREATED) {
                // Observing with viewLifecycleOwner stops delivery once the view is destroyed, so
                // renderViewState never touches a cleared binding.
                viewModel.viewState.observe(viewLifecycleOwner) {
                    renderViewState(it)
                }
            }
        }
    }

    /**
     * Each state is rendered in full: the failure first, then the list, then the limit styling.
     */
    fun renderViewState(state: FavoriteAddressesState) {
        showFailure(state.failure)
        updateAddressesList(state.addresses)
        handleReachedLimit(state.isLimitReached)
    }

    private fun handleReachedLimit(isLimitReached: Boolean) {
        val binding = binding
        // Views are changed only when the flag flips; for example false then true disables the
        // card, hides the plus icon, switches to the card background colour and the max-reached
        // text, while a later true is skipped.
        if (previousIsLimitReached != isLimitReached) {
            binding.addNewFavAddress.isEnabled = !isLimitReached
            binding.ivPlusIcon.isVisible = !isLimitReached
            setAddNewButtonBackground(isLimitReached)
            setAddNewButtonText(isLimitReached)
            previousIsLimitReached = isLimitReached
        }
    }

    private fun setAddNewButtonBackground(isLimitReached: Boolean) {
        val color =
            if (isLimitReached) R.color.card_background else R.color.purple_100
        binding.addNewFavAddress.setCardBackgroundColor(
            ResourcesCompat.getColor(resources, color, null)
        )
    }

    private fun setAddNewButtonText(isLimitReached: Boolean) {
        val text = if (isLimitReached) R.string.max_address_number_achieved else R.string.add_new
        binding.tvAddNew.text = getString(text)
    }

    private fun updateAddressesList(addresses: List<Address>) {
        favoriteAddressesAdapter.addresses = addresses
    }

    /**
     * A null failure draws nothing; a shown failure is reported back so the view model can clear
     * it and later states do not repeat the alert.
     */
    private fun showFailure(failure: Failure?) {
        failure?.let {
            showAlertWorker.showAlertError(failure)
            viewModel.failureShowed()
        }
    }

    private fun setBackButtonClickListener() {
        binding.backButton.setOnClickListener { viewModel.closeFavoriteScreen() }
    }

    private fun setReadyButtonClickListener() {
        binding.readyButton.setOnClickListener { viewModel.closeFavoriteScreen() }
    }

    private fun setAddNewAddressClickListener() {
        // Taps closer together than Constants.CLICK_DEBOUNCE_DURATION are dropped, so one gesture
        // triggers a single add-new request.
        binding.addNewFavAddress.setOnClickListener(object : DebouncedOnClickListener(Constants.CLICK_DEBOUNCE_DURATION) {
            override fun onDebouncedClick(v: View) {
                viewModel.onAddNewAddressClick()
            }

        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
        // Reset so that after the view is recreated, a reached limit is applied again to the
        // freshly inflated views.
        previousIsLimitReached = false
    }

    fun onFoundAddressFromMap() {
        viewModel.onFoundAddressFromMap()
    }

    companion object {
        fun newInstance() = FavoriteAddressesScreen()
    }

}

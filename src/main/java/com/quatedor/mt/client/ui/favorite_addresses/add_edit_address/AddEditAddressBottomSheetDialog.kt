/*
 * Shows a bottom sheet where the user adds, edits or removes a favorite address. Each edit to the
 * address field goes to the view model at once, and after a 500 ms pause in typing it also starts
 * a search whose results fill a list; tapping a result hands that address back to the view model.
 * The whole UI is redrawn from one AddEditAddressState observed as LiveData. Edit texts are
 * written only when the state differs from what is on screen, so the text watchers are not
 * re-triggered by their own echo. The sheet dismisses itself on a successful operation, on any
 * non-search failure, on going to the map, or when dragged down to collapsed.
 */
package com.quatedor.mt.client.ui.favorite_addresses.add_edit_address

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.Selection
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.quatedor.mt.client.R
import com.quatedor.mt.client.databinding.FragmentAddEditFavouriteAddressBinding
import com.quatedor.mt.client.domen.Failure
import com.quatedor.mt.client.domen.model.Address
import com.quatedor.mt.client.domen.model.addresses.Address as FavoriteAddress
import com.quatedor.mt.client.ui.search_address.list_addresses.ListAddressesAdapter
import com.quatedor.mt.client.util.AddressType
import com.quatedor.mt.client.util.Constants
import com.quatedor.mt.client.util.DebouncedOnClickListener
import com.quatedor.mt.client.util.ui_util.textChanges
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

@AndroidEntryPoint
class AddEditAddressBottomSheetDialog : Hilt_AddEditAddressBottomSheetDialog() {

    /**
     * Scoped to this fragment through viewModels(), so it lives as long as the fragment, not just
     * its view.
     */
    private val viewModel: AddEditAddressViewModel by viewModels()

    /**
     * Read only by setAddressNameListener, which uses it to decide whether the name watcher is
     * attached.
     */
    private var addressType: AddressType? = null

    private var _binding: FragmentAddEditFavouriteAddressBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; outside that window the !! throws.
     */
    private val binding get() = _binding!!

    /**
     * Built when the fragment is constructed, but its click handler uses binding, so clicks are
     * handled only while the view exists. The keyboard is hidden before the chosen result is
     * passed on.
     */
    private val searchResultsAdapter = ListAddressesAdapter(
        object : ListAddressesAdapter.AddressClickListener {
            override fun clickItemListener(address: Address) {
                binding.root.hideKeyboard()
                viewModel.onSearchResultClick(address)
            }
        }
    )

    /**
     * Reads the whole field text rather than the changed span. It also fires for programmatic
     * setText calls from showAddress and the clear button, so the view model sees every change,
     * including clearing.
     */
    private val updateAddressTextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
        override fun afterTextChanged(s: Editable?) {
            viewModel.onAddressTextChanged(binding.etAddress.text.toString())
        }
    }

    /**
     * Same pattern for the name field. It is attached only through setAddressNameListener.
     */
    private val updateAddressNameWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
        override fun afterTextChanged(s: Editable?) {
            viewModel.onAddressNameChanged(binding.etAddressName.text.toString())
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentAddEditFavouriteAddressBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Views, listeners and watchers are all wired before the state is observed and before
     * getTempAddress asks the view model for the address. That way the first rendered state finds
     * everything in place.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setScreenHeight()
        initSearchResultsList()
        setAddressTextListeners()
        setClearAddressClickListener()
        setAddressNameListener()
        setClearAddressNameClickListener()
        setAddOrSaveButtonClickListener()
        setRemoveAddressClickListener()
        setGoToMapClickListener()
        collectViewState()
        viewModel.getTempAddress()

    }

    private fun setClearAddressNameClickListener() {
        // setText("") fires updateAddressNameWatcher when it is attached, so the view model also
        // receives the empty name.
        binding.clearAddressName.setOnClickListener(object : DebouncedOnClickListener(Constants.CLICK_DEBOUNCE_DURATION){
            override fun onDebouncedClick(v: View) {
                binding.etAddressName.setText("")
            }
        })
    }

    /**
     * The view model is told first, because dismiss() ends this sheet.
     */
    private fun setGoToMapClickListener() {
        binding.goToMap.setOnClickListener(object : DebouncedOnClickListener(Constants.CLICK_DEBOUNCE_DURATION){
            override fun onDebouncedClick(v: View) {
                viewModel.onGoToMapClick()
                dismiss()
            }
        })
    }

    /**
     * Uses 90% of the screen height for both the root height and the sheet's max height; for
     * example, 2000 px gives 1800. The cast is skipped when the dialog is missing or not a
     * BottomSheetDialog. Reaching STATE_COLLAPSED is treated as the user dragging the sheet away:
     * the keyboard is closed first so it does not stay up, then the sheet is dismissed.
     */
    private fun setScreenHeight() {
        val displayMetrics = requireContext().resources.displayMetrics
        binding.root.layoutParams.height = (displayMetrics.heightPixels * 0.9).toInt()
        val bottomSheetDialog = dialog as? BottomSheetDialog
        bottomSheetDialog?.behavior?.apply {
            state = BottomSheetBehavior.STATE_EXPANDED
            maxHeight = (displayMetrics.heightPixels * 0.9).toInt()
            isFitToContents = true
            addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                override fun onStateChanged(bottomSheet: View, newState: Int) {
                    if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
                        if (checkKeyboardIsOpen()) {
                            binding.root.hideKeyboard()
                        }
                        dismiss()
                    }
                }

                override fun onSlide(bottomSheet: View, slideOffset: Float) = Unit
            })
        }
    }

    /**
     * isAcceptingText is true while some view is connected to the input method as a text editor,
     * and this code takes that to mean the keyboard is open.
     */
    private fun checkKeyboardIsOpen(): Boolean {
        return (requireActivity()
            .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
            .isAcceptingText
    }

    /**
     * Hides the soft keyboard using this view's window token, with no flags.
     */
    private fun View.hideKeyboard() {
        (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
            .hideSoftInputFromWindow(windowToken, 0)
    }

    /**
     * The watcher is attached unless addressType is HOME or WORK. Those types show a fixed label
     * in tvAddressName instead of a typed name.
     */
    private fun setAddressNameListener() {
        if (addressType != AddressType.HOME && addressType != AddressType.WORK) {
            binding.etAddressName.addTextChangedListener(updateAddressNameWatcher)
        }
    }

    /**
     * For other types, tvAddressName is INVISIBLE rather than GONE, so it keeps its space in the
     * layout while the editor is shown.
     */
    private fun configAddressName(address: FavoriteAddress) {
        when (address.type) {
            AddressType.HOME, AddressType.WORK -> {
                binding.tvAddressName.visibility = View.VISIBLE
                binding.etAddressName.visibility = View.GONE
            }
            else -> {
                binding.tvAddressName.visibility = View.INVISIBLE
                binding.etAddressName.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Any type other than HOME or WORK gets the generic icon.
     */
    private fun setAddressTypeIcon(address: FavoriteAddress) {
        val icon = when (address.type) {
            AddressType.HOME -> R.drawable.home_address
            AddressType.WORK -> R.drawable.work_address
            else -> R.drawable.other_address
        }

        binding.ivAddressType.setImageDrawable(
            ResourcesCompat.getDrawable(resources, icon, null)
        )
    }


    private fun initSearchResultsList() {
        binding.rvAddresses.apply {
            adapter = searchResultsAdapter
            itemAnimator = DefaultItemAnimator()
            layoutManager = LinearLayoutManager(requireContext())
        }
    }

    /**
     * The observer is bound to viewLifecycleOwner, so rendering stops when the view is destroyed
     * and binding is cleared.
     */
    private fun collectViewState() {
        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModel.viewState.observe(viewLifecycleOwner) { viewState ->
                    renderViewState(viewState)
                }
            }
        }
    }

    /**
     * Text color and failure handling run first. On success the sheet closes and return skips all
     * further rendering. When currentAddress is null, only the address text and the search results
     * are drawn.
     */
    private fun renderViewState(state: AddEditAddressState) {
        setAddressEditTextColor(state.failure)
        state.failure?.let { handleFailure(it) }
        state.currentAddress?.let {
            if (state.isOperationSuccess) {
                dismiss()
                return
            } else {
                setAddressTypeIcon(it)
                configAddressName(it)
                showAddressName(it)
                setDeleteButtonVisibility(state)
                setDeleteButtonEnable(state)
                setAddEditButtonEnable(state)
                setAddOrSaveButtonText(state.currentAddress)
                setClearAddressVisibility(state.currentAddressText)
                setClearAddressNameVisibility(it)
                showSearchProgress(state.isSearching)
                showShimmerIfLoading(state.isLoading)
                setErrorOutOfZoneVisibility(state.isOutOfZone)
            }
        }
        showAddress(state)
        showSearchResults(state.searchResults)
    }

    /**
     * A search failure only turns the text red and keeps the sheet open. Any other failure is
     * passed to the view model and closes the sheet.
     */
    private fun handleFailure(failure: Failure) {
        if (failure !is Failure.SearchAddressFailure) {
            viewModel.onError(failure)
            dismiss()
        }
    }

    /**
     * The text is red only for SearchAddressFailure; it is black for any other failure and for
     * null.
     */
    private fun setAddressEditTextColor(failure: Failure?) {
        val colorId = getTextColorBySearchResult(failure !is Failure.SearchAddressFailure)
        binding.etAddress.setTextColor(ResourcesCompat.getColor(resources, colorId, null))
    }

    private fun setAddOrSaveButtonText(address: FavoriteAddress?) {
        val textId = getAddOrSaveButtonTextId(address)
        binding.addOrSaveButton.text = getString(textId)
    }

    /**
     * A null id means a new address and gives "add". Example: an id of "" gives "save", yet
     * setDeleteButtonVisibility hides the remove button for that same empty id.
     */
    private fun getAddOrSaveButtonTextId(address: FavoriteAddress?): Int {
        return if (address?.addressId == null) R.string.add else R.string.save
    }

    private fun setErrorOutOfZoneVisibility(isOutOfZone: Boolean) {
        binding.tvError.visibility = if (isOutOfZone) View.VISIBLE else View.GONE
    }

    private fun showShimmerIfLoading(isLoading: Boolean) {
        val shimmerFrameLayout = binding.shimmer
        if (isLoading) {
            shimmerFrameLayout.showShimmer(true)
        } else {
            shimmerFrameLayout.hideShimmer()
        }
    }

    private fun showSearchProgress(isSearching: Boolean) {
        binding.pbSearching.visibility = if (isSearching) View.VISIBLE else View.GONE
    }

    private fun setClearAddressClickListener() {
        binding.clearAddress.setOnClickListener(object : DebouncedOnClickListener(Constants.CLICK_DEBOUNCE_DURATION) {
            override fun onDebouncedClick(v: View) {
                binding.etAddress.setText("")
            }
        })
    }

    /**
     * Whitespace counts as text here, so "  " still shows the clear button.
     */
    private fun setClearAddressVisibility(currentAddressText: String) {
        binding.clearAddress.visibility = if (currentAddressText.isNotEmpty()) {
            View.VISIBLE
        } else View.GONE
    }

    /**
     * The button shows only for OTHER addresses with a non-empty name. Every other type hides it,
     * including types outside HOME and WORK.
     */
    private fun setClearAddressNameVisibility(currentAddress: FavoriteAddress) {
        binding.clearAddressName.visibility = when (currentAddress.type) {
            AddressType.OTHER -> {
                if (currentAddress.name.isEmpty()) {
                    View.GONE
                } else {
                    View.VISIBLE
                }
            }
            else -> {
                View.GONE
            }
        }
    }

    /**
     * All five conditions must hold. Example: a loaded, in-zone address with typed text "   "
     * stays disabled, because that text is blank.
     */
    private fun setAddEditButtonEnable(state: AddEditAddressState) {
        binding.addOrSaveButton.isEnabled = state.isInsertedAddress &&
                !state.currentAddress?.address.isNullOrBlank() &&
                !state.currentAddressText.isBlank() &&
                !state.isLoading && !state.isOutOfZone
    }

    private fun setDeleteButtonVisibility(state: AddEditAddressState) {
        binding.removeButton.visibility = if (state.currentAddress?.addressId?.isNotEmpty() == true) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    /**
     * Keeps the remove button from being pressed while an operation is loading.
     */
    private fun setDeleteButtonEnable(state: AddEditAddressState) {
        binding.removeButton.isEnabled = !state.isLoading
    }

    /**
     * The early return avoids a setText that would move the cursor and fire
     * updateAddressTextWatcher and textChanges again. The cursor is moved to the end only for an
     * inserted address.
     */
    private fun showAddress(state: AddEditAddressState) {
        val etAddress = binding.etAddress
        if (state.currentAddressText == etAddress.text.toString()) return
        etAddress.setText(state.currentAddressText)
        if (state.isInsertedAddress) {
            Selection.setSelection(etAddress.text, etAddress.text.length)
        }
    }

    /**
     * The name editor is rewritten only when it differs, for the same reason: so its watcher does
     * not echo the value back.
     */
    private fun showAddressName(address: FavoriteAddress) {
        when (address.type) {
            AddressType.HOME -> {
                binding.tvAddressName.setText(getString(R.string.address_type_home))
            }
            AddressType.WORK -> {
                binding.tvAddressName.setText(getString(R.string.address_type_work))
            }
            else -> {
                val newAddressName = address.name
                val currentNameInEditText = binding.etAddressName.text.toString()
                if (newAddressName != currentNameInEditText) {
                    binding.etAddressName.setText(newAddressName)
                }
            }
        }
    }

    /**
     * Compares the lists by equality and skips reassigning the adapter when the results are
     * unchanged.
     */
    private fun showSearchResults(searchResults: List<Address>) {
        if (searchResultsAdapter.listAddresses != searchResults) {
            searchResultsAdapter.listAddresses = searchResults
        }
    }

    /**
     * There are two paths. The watcher forwards every change immediately. The flow waits 500 ms of
     * quiet, so typing "abc" quickly yields one search for "abc". onEach runs before
     * distinctUntilChanged, so a repeated identical query still reaches searchAddressTextChanged.
     * The flow runs in the fragment's lifecycleScope, and onViewCreated ignores the returned Job.
     */
    private fun setAddressTextListeners(): Job {
        val etAddress = binding.etAddress
        etAddress.addTextChangedListener(updateAddressTextWatcher)
        return etAddress.textChanges()
            .debounce(500L)
            .onEach { query -> viewModel.searchAddressTextChanged(query.toString()) }
            .distinctUntilChanged()
            .launchIn(lifecycleScope)
    }

    private fun setAddOrSaveButtonClickListener() {
        binding.addOrSaveButton.setOnClickListener(object : DebouncedOnClickListener(Constants.CLICK_DEBOUNCE_DURATION) {
            override fun onDebouncedClick(v: View) {
                viewModel.onAddButtonClick()
            }
        })
    }

    private fun setRemoveAddressClickListener() {
        binding.removeButton.setOnClickListener(object : DebouncedOnClickListener(Constants.CLICK_DEBOUNCE_DURATION) {
            override fun onDebouncedClick(v: View) {
                viewModel.onRemoveAddressClick()
            }
        })
    }

    /**
     * After this, any binding access throws until a new view is created.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /**
     * Maps a valid search to black and an invalid one to red.
     */
    private fun getTextColorBySearchResult(isSearchValid: Boolean): Int {
        return when (isSearchValid) {
            true -> R.color.black
            else -> R.color.red
        }
    }

    /**
     * Takes no arguments; the address to edit comes from the view model through getTempAddress.
     */
    companion object {
        @JvmStatic
        fun newInstance(): AddEditAddressBottomSheetDialog = AddEditAddressBottomSheetDialog()
    }
}

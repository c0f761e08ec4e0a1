/*
 * Shows a new corporate rate offer as a dialog and redraws its title, body text and two buttons
 * from each state its view model emits. onCreateView inflates the binding and clears the window
 * background, and onViewCreated then starts observing uiState, so the binding is assigned before
 * any observer callback runs. Each state passes through four setters in turn, and each setter
 * branches on None, Loading or Data and, for the last two, on isActivatedRate. Button clicks
 * either dismiss the dialog or post an action to the view model's uiAction.
 */
package com.quatedor.mt.client.ui.corporate_rate

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.quatedor.mt.client.R
import com.quatedor.mt.client.databinding.FragmentNewCorporateRateDialogBinding
import com.quatedor.mt.client.ui.corporate_rate.NewCorporateRateDialogState.Data
import com.quatedor.mt.client.ui.corporate_rate.NewCorporateRateDialogState.Loading
import com.quatedor.mt.client.ui.corporate_rate.NewCorporateRateDialogState.None
import com.quatedor.mt.client.util.Constants
import com.quatedor.mt.client.util.DebouncedOnClickListener
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class NewCorporateRateDialogFragment : Hilt_NewCorporateRateDialogFragment() {

    /**
     * Assigned in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: FragmentNewCorporateRateDialogBinding

    /**
     * Scoped to this fragment through viewModels, so the same instance and its state survive
     * configuration changes.
     */
    private val newCorporateRateViewModel by viewModels<NewCorporateRateDialogViewModel>()

    companion object {

        fun newInstance(): NewCorporateRateDialogFragment = NewCorporateRateDialogFragment()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentNewCorporateRateDialogBinding.inflate(inflater, container, false)
        // The safe calls skip this when the fragment has no dialog or window; otherwise the layout
        // alone supplies the visible background.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        subscribeViewModelState()
    }

    private fun subscribeViewModelState() {
        // Observing with viewLifecycleOwner removes the observer when the view is destroyed, so
        // callbacks never write to a binding whose view is gone.
        newCorporateRateViewModel.uiState.observe(viewLifecycleOwner) { state ->

            setStateScreenTitle(state)

            setStateScreenContent(state)

            setStateNextButton(state)

            setStateSkipButton(state)
        }
    }

    private fun setStateScreenContent(state: NewCorporateRateDialogState) {

        // Data and Loading choose the body text by isActivatedRate. For example, Loading with
        // isActivatedRate true already shows the second text while the button shimmers. None
        // always shows the first text.
        if (state is Data) {
            binding.content.text = requireContext().resources.getString(
                when (state.isActivatedRate) {
                    false -> R.string.new_corporate_rate_content_first
                    true -> R.string.new_corporate_rate_content_second
                }
            )
        } else if (state is Loading) {
            binding.content.text = requireContext().resources.getString(
                when (state.isActivatedRate) {
                    false -> R.string.new_corporate_rate_content_first
                    true -> R.string.new_corporate_rate_content_second
                }
            )
        } else if (state is None) {
            binding.content.text = requireContext().resources.getString(R.string.new_corporate_rate_content_first)
        }
    }

    /**
     * Same mapping as the body text: false gives the offer title, true the congratulations title,
     * and None the offer title.
     */
    private fun setStateScreenTitle(state: NewCorporateRateDialogState) {
        if (state is Data) {
            binding.title.text = requireContext().resources.getString(
                when (state.isActivatedRate) {
                    false -> R.string.new_corporate_rate_title
                    true -> R.string.congratulations
                }
            )
        } else if (state is Loading) {
            binding.title.text = requireContext().resources.getString(
                when (state.isActivatedRate) {
                    false -> R.string.new_corporate_rate_title
                    true -> R.string.congratulations
                }
            )
        } else if (state is None) {
            binding.title.text = requireContext().resources.getString(R.string.new_corporate_rate_title)
        }
    }

    private fun setStateNextButton(state: NewCorporateRateDialogState) {
        if (state is Data) {
            // Stops the shimmer and re-enables the button that the Loading branch disabled.
            binding.materialButtonFrame.hideShimmer()

            binding.materialButton.isClickable = true
            binding.materialButton.isEnabled = true

            // Once the rate is active, the main button only closes the dialog.
            if (state.isActivatedRate) {

                binding.materialButton.text =
                    requireContext().resources.getString(R.string.plug_in_and_go)

                binding.materialButton.setOnClickListener {
                    dialog?.dismiss()
                }

            } else {

                binding.materialButton.text = requireContext().resources.getString(R.string.plug_in)

                // The lambda captures this Data emission and sends the tariffId of the first list
                // entry. first() throws NoSuchElementException if listCorporateRate is empty.
                // postValue hands the action to the main thread asynchronously.
                binding.materialButton.setOnClickListener {
                    newCorporateRateViewModel.uiAction
                        .postValue(
                            NewCorporateRateDialogAction.SelectCorporateRate(
                                state.listCorporateRate.first().tariffId
                            )
                        )
                }
            }
        } else if (state is Loading) {

            // Keeps the label of the pending outcome visible while the button is disabled under a
            // shimmer.
            binding.materialButton.text = requireContext().resources.getString(
                when (state.isActivatedRate) {
                    false -> R.string.plug_in
                    true -> R.string.plug_in_and_go
                }
            )

            binding.materialButton.isClickable = false
            binding.materialButton.isEnabled = false

            binding.materialButtonFrame.showShimmer(true)
        } else if (state is None) {

            // No listener is attached here, so the button keeps whatever listener an earlier Data
            // state set, or none.
            binding.materialButton.isClickable = true
            binding.materialButton.isEnabled = true

            binding.materialButtonFrame.hideShimmer()

            binding.materialButton.text =
                requireContext().resources.getString(R.string.plug_in)
        }
    }

    private fun setStateSkipButton(state: NewCorporateRateDialogState) {
        if (state is Data) {

            binding.skipButton.isClickable = true

            // Active rate: the secondary button offers the payment methods screen instead of
            // postponing.
            if (state.isActivatedRate) {
                binding.skipButton.text =
                    requireContext().resources.getString(R.string.go_to_payment_methods)

                // Debounced by Constants.CLICK_DEBOUNCE_DURATION so repeated taps within that
                // window trigger one click.
                binding.skipButton.setOnClickListener(object : DebouncedOnClickListener(Constants.CLICK_DEBOUNCE_DURATION) {
                    override fun onDebouncedClick(v: View) {
                        // The action is posted before dismissing, so the view model receives it
                        // even though the dialog closes right away.
                        newCorporateRateViewModel.uiAction
                            .postValue(NewCorporateRateDialogAction.OpenPaymentMethodScreen)
                        dialog?.dismiss()
                    }
                })

            } else {
                binding.skipButton.text =
                    requireContext().resources.getString(R.string.look_later)

                binding.skipButton.setOnClickListener(object : DebouncedOnClickListener(Constants.CLICK_DEBOUNCE_DURATION) {
                    override fun onDebouncedClick(v: View) {
                        dialog?.dismiss()
                    }
                })
            }
        } else if (state is Loading) {
            // Only clickability is turned off here. The listener set by an earlier state stays
            // attached and works again when a later state re-enables it.
            binding.skipButton.isClickable = false

            binding.skipButton.text = requireContext().resources.getString(
                when (state.isActivatedRate) {
                    false -> R.string.look_later
                    true -> R.string.go_to_payment_methods
                }
            )
        } else if (state is None) {

            binding.skipButton.isClickable = true

            // None gives the secondary button the plain dismiss behaviour with the postpone label.
            binding.skipButton.setOnClickListener(object : DebouncedOnClickListener(Constants.CLICK_DEBOUNCE_DURATION) {
                override fun onDebouncedClick(v: View) {
                    dialog?.dismiss()
                }
            })

            binding.skipButton.text =
                requireContext().resources.getString(R.string.look_later)
        }
    }
}

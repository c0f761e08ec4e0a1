/*
 * Shows a dialog saying the chosen time is available only in the other tariff, with two buttons:
 * keep the current tariff or switch. The comfort and business costs come in through the arguments
 * bundle built by newInstance and are read in onCreate. Labels and the price are chosen from the
 * tariffCategory of the activity-scoped MainScreenViewModel. The change-tariff callback works only
 * if setListener is called on the same instance before the user taps.
 */
package com.quatedor.mt.client.ui.route_details.intercity.date_time_slots

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import com.quatedor.mt.client.R
import com.quatedor.mt.client.databinding.FragmentTimeAvailableInOtherTariffDialogBinding
import com.quatedor.mt.client.ui.main_screen.MainScreenViewModel
import com.quatedor.mt.client.util.TariffCategory
import dagger.hilt.android.AndroidEntryPoint

private const val COMFORT_COST_KEY = "COMFORT_COST_KEY"
private const val BUSINESS_COST_KEY = "BUSINESS_COST_KEY"

@AndroidEntryPoint
class TimeAvailableInOtherTariffDialog : Hilt_TimeAvailableInOtherTariffDialog(
  R.layout.fragment_time_available_in_other_tariff_dialog
) {
  private val mainScreenViewModel: MainScreenViewModel by activityViewModels()
  private lateinit var binding: FragmentTimeAvailableInOtherTariffDialogBinding
  private var clickButtonListenerChangeTariff: ClickButtonListenerChangeTariff? = null

  /**
   * Start as empty strings, but onCreate replaces them with getString results, which are null when
   * a key is absent.
   */
  private var comfortCost: String? = ""
  private var businessCost: String? = ""

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setStyle(
      STYLE_NORMAL,
      R.style.DialogStyle
    )
    arguments?.let {
      comfortCost = it.getString(COMFORT_COST_KEY)
      businessCost = it.getString(BUSINESS_COST_KEY)
    }
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    binding = FragmentTimeAvailableInOtherTariffDialogBinding.inflate(inflater, container, false)
    return binding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    populateTVText()
    populateButtonText()
    populateCost()

    setOnClickListenerKeepTariff()
    setOnClickListenerChangeTariff()
  }

  private fun populateCost() {
    // Shows the price of the other tariff: business when the current one is comfort. Any other
    // category falls into the else branch and is treated as business, so comfort's price is shown.
    binding.tvTripWillCost.text = if (mainScreenViewModel.tariffCategory == TariffCategory.TARIFF_COMFORT) {
      getString(R.string.tripp_will_cost, businessCost)
    } else {
      getString(R.string.tripp_will_cost, comfortCost)
    }
  }

  private fun populateTVText() {
    // Names the tariff the time is available in, so it mirrors populateCost.
    binding.tvThisTimeAvailableInOtherTariff.text = if (mainScreenViewModel.tariffCategory == TariffCategory.TARIFF_COMFORT) {
      getString(R.string.this_time_available_only_in_tariff, getString(R.string.tariff_business))
    } else {
      getString(R.string.this_time_available_only_in_tariff, getString(R.string.tariff_comfort))
    }
  }

  private fun populateButtonText() {
    // The keep button names the current tariff, the opposite of the two texts above.
    binding.keepTariffButton.text = if (mainScreenViewModel.tariffCategory == TariffCategory.TARIFF_COMFORT) {
      getString(R.string.keep_tariff, getString(R.string.tariff_comfort))
    } else {
      getString(R.string.keep_tariff, getString(R.string.tariff_business))
    }
  }

  private fun setOnClickListenerKeepTariff() {
    binding.keepTariffButton.setOnClickListener {
      dialog?.cancel()
    }
  }

  private fun setOnClickListenerChangeTariff() {
    binding.changeTariffButton.setOnClickListener {
      // The listener runs before the dialog closes. If no listener was set, the tap only closes
      // the dialog.
      clickButtonListenerChangeTariff?.onClick()
      dialog?.cancel()
    }
  }

  fun setListener(listener: ClickButtonListenerChangeTariff) {
    clickButtonListenerChangeTariff = listener
  }

  interface ClickButtonListenerChangeTariff {
    fun onClick()
  }

  companion object {
    const val TAG = "TimeAvailableInOtherTariffDialog"

    @JvmStatic
    fun newInstance(comfortCost: String, businessCost: String): TimeAvailableInOtherTariffDialog =
      TimeAvailableInOtherTariffDialog().apply {
        arguments =
          bundleOf(
            COMFORT_COST_KEY to comfortCost,
            BUSINESS_COST_KEY to businessCost
          )
      }
  }
}

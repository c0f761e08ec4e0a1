/*
 * Shows a dialog that asks the user to pay a debt with one of their saved cards. Card payment
 * methods from DebtViewModel fill a horizontal list with the default card preselected. Confirm
 * sends PayDebt with the selected card's id through uiAction, and uiState answers with the
 * formatted debt text, a failure or a close request. A failure turns the button back on and stores
 * the failing card's id in errorID, which the adapter's showError callback uses to paint that card
 * red. Adding a card first checks the profile email held by MainActivity; without one the dialog
 * asks for the email screen and dismisses itself.
 */
package com.quatedor.mt.client.ui.debt_screen

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.quatedor.mt.client.R
import com.quatedor.mt.client.databinding.FragmentDebtBinding
import com.quatedor.mt.client.domen.Failure
import com.quatedor.mt.client.domen.model.UserProfile
import com.quatedor.mt.client.domen.model.payment_methods.Card
import com.quatedor.mt.client.ui.main.MainActivity
import com.quatedor.mt.client.ui.main_screen.MainScreenViewModel
import com.quatedor.mt.client.util.ALERT_IS_PAYMENT_METHOD
import com.quatedor.mt.client.util.ConfirmBottomDialogFragment
import com.quatedor.mt.client.util.Constants
import com.quatedor.mt.client.util.DebouncedOnClickListener
import com.quatedor.mt.client.util.YandexMetricaProfilesAndEvents
import dagger.hilt.android.AndroidEntryPoint
import java.math.RoundingMode
import java.text.DecimalFormat

@AndroidEntryPoint
class DebtScreenFragment :
    Hilt_DebtScreenFragment(R.layout.fragment_debt) {

    private lateinit var binding: FragmentDebtBinding
    private val mainScreenViewModel: MainScreenViewModel by activityViewModels()
    private val debtViewModel: DebtViewModel by viewModels()
    private val adapterPaymentMethodList = DebtAdapter()
    /**
     * Card id of the last payment that failed with UserPaymentError or DataIsNotValid; showError
     * compares each card against it.
     */
    private var errorID = ""
    /**
     * Latest profile emitted by MainActivity; stays null until the first emission, and the
     * add-card check treats null like a missing email.
     */
    private var profile: UserProfile? = null


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentDebtBinding.inflate(inflater, container, false)
        return binding.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The profile subscription comes first so the email check has a value as early as
        // possible. SetScreenText reads listCard, which may still be empty at that point;
        // setEnableBuyButton corrects the button when the cards arrive.
        subscribeProfile()
        debtViewModel.uiState.observe(viewLifecycleOwner, this::renderState)
        initPaymentMethodList()
        subscribePaymentMethods()
        setClickListenerAddPaymentMethod()
        setClickConfirmButton()
    }

    private fun subscribeProfile() {
        (requireActivity() as MainActivity).profile.observe(viewLifecycleOwner) { profile ->
            this.profile = profile
        }
    }

    private fun setClickConfirmButton() {
        binding.debtConfirmButton.setOnClickListener {
            // Disabling the button and starting the shimmer blocks repeated taps until
            // SetScreenText or fetchFailure turns it back on.
            binding.debtConfirmButton.isEnabled = false
            if (!binding.shimmerBuyButton.isShimmerStarted) {
                binding.shimmerBuyButton.showShimmer(true)
            }
            // Only the first selected card is used; if no card is default and none was picked,
            // nothing is sent and the button is restored at once.
            val select = adapterPaymentMethodList.listCard.firstOrNull { it.isSelect }
            if (select != null) {
                debtViewModel.uiAction.value =
                    DebtScreenAction.PayDebt(select.cardId)
            } else {
                binding.debtConfirmButton.isEnabled = true
                binding.shimmerBuyButton.hideShimmer()
            }
        }
    }

    private fun setClickListenerAddPaymentMethod() {
        binding.debtAddCard.setOnClickListener(object : DebouncedOnClickListener(Constants.CLICK_DEBOUNCE_DURATION) {
            override fun onDebouncedClick(v: View) {
                YandexMetricaProfilesAndEvents().sendCreateCard()
                val email = profile?.email
                // isNullOrEmpty also catches a profile that has not arrived yet, which routes the
                // user to the email screen too.
                if (email.isNullOrEmpty()) {
                    debtViewModel.uiAction.postValue(DebtScreenAction.OpenSetEmailScreen)
                    this@DebtScreenFragment.dismiss()
                } else debtViewModel.uiAction.postValue(DebtScreenAction.AddPaymentMethod)
            }
        })
    }


    private fun renderState(state: DebtScreenState) {
        when (state) {
            is DebtScreenState.SetScreenText -> {
                // CEILING rounds up to two decimals, so a debt of 12.341 shows as "12.35" and 12.0
                // shows as "12".
                val decFormat = DecimalFormat("#.##")
                decFormat.roundingMode = RoundingMode.CEILING
                val debtString = decFormat.format(state.debt.toDouble())
                setText(debtString)
                binding.shimmerBuyButton.hideShimmer()
                // Payment stays possible only while at least one card is listed.
                binding.debtConfirmButton.isEnabled = adapterPaymentMethodList.listCard.isNotEmpty()
                // setOnClickListener replaces the listener set in onViewCreated, so only one
                // listener stays attached.
                setClickConfirmButton()
            }

            is DebtScreenState.FetchError -> {
                fetchFailure(state.failure, state.cardID)
            }

            is DebtScreenState.CloseDebtFragment -> {
                this.dismiss()
            }
            else -> {}
        }
    }

    private fun fetchFailure(failure: Failure, cardID: String?) {
        // Clears the loading state started by the confirm click whatever the failure is; failures
        // not listed below only get this reset.
        if (binding.shimmerBuyButton.isShimmerStarted) {
            binding.shimmerBuyButton.hideShimmer()
        }
        binding.debtConfirmButton.isEnabled = true
        binding.debtErrorSubtitle.isClickable = true
        when (failure) {
            is Failure.NetworkConnection -> {
                (requireActivity() as MainActivity).showInternetErrorPanel {}
            }

            is Failure.PaymentMethodLimitError -> {
                setScreenErrorLimit()
            }

            is Failure.UserPaymentError -> {
                // A null cardID keeps the previous errorID, so an earlier failed card stays
                // marked.
                if (cardID != null) {
                    errorID = cardID
                }
                // Redraws every item so each card is compared again against the new errorID.
                adapterPaymentMethodList.notifyDataSetChanged()
            }

            is Failure.DataIsNotValid -> {
                if (cardID != null) {
                    errorID = cardID
                }
                adapterPaymentMethodList.notifyDataSetChanged()
            }

            else -> {
            }
        }
    }

    private fun setScreenErrorLimit() {
        // Shows the payment-method alert on the activity's fragment manager, tagged with this
        // fragment's tag.
        ConfirmBottomDialogFragment.newInstance(ALERT_IS_PAYMENT_METHOD)
            .show(requireActivity().supportFragmentManager, this.tag)
    }

    private fun setText(debt: String) {
        // The same formatted debt string fills both the title and the button label format strings.
        binding.debtErrorTitle.text = (requireContext().resources?.getString(R.string.title_debt, debt))
        binding.debtConfirmButton.text = (requireContext().resources?.getString(R.string.confirm_debt_button, debt))
    }

    private fun subscribePaymentMethods() {
        debtViewModel.listPaymentMethods.observe(viewLifecycleOwner) { wrapper ->
            if (wrapper != null) {
                // Only Card entries are shown; other payment method types are dropped.
                val list = wrapper.listPaymentMethods.filterIsInstance<Card>()
                    .toMutableList()
                list.forEach {
                    // Each emission resets the selection to the default card, so a card the user
                    // picked by hand is lost when the list is observed again.
                    it.isSelect = it.isDefault
                }
                setEnableBuyButton(list.isEmpty())
                adapterPaymentMethodList.listCard = list
            }
        }
    }

    private fun setEnableBuyButton(isListCardEmpty: Boolean) {
        when (isListCardEmpty) {
            true -> {
                // An empty list greys the button and disables it; a non-empty list gives it the
                // primary tint and enables it.
                binding.debtConfirmButton.backgroundTintList =
                    resources.getColorStateList(R.color.gray_500, null)
            }

            false -> {
                binding.debtConfirmButton.backgroundTintList =
                    resources.getColorStateList(R.color.new_primary, null)
            }
        }
        binding.debtConfirmButton.isEnabled = !isListCardEmpty
    }

    private fun initPaymentMethodList() {
        binding.debtPaymentMethodContainer.adapter = adapterPaymentMethodList
        binding.debtPaymentMethodContainer.layoutManager =
            LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
        adapterPaymentMethodList.paymentItemListener = object :
            DebtAdapter.PaymentItemListener {
            override fun showError(cardID: String, paymentMethodPan: TextView) {
                // A matching card gets a red number and a red error subtitle. Other cards go back
                // to black, but the subtitle keeps its error text.
                if (errorID == cardID) {
                    paymentMethodPan.setTextColor(resources.getColor(R.color.red, null))
                    binding.debtErrorSubtitle.text = getString(R.string.debt_payment_error)
                    binding.debtErrorSubtitle.setTextColor(
                        resources.getColor(
                            R.color.red,
                            null
                        )
                    )
                } else paymentMethodPan.setTextColor(resources.getColor(R.color.black, null))
            }
        }
    }



    companion object {
        @JvmStatic
        fun newInstance() = DebtScreenFragment().apply {
            // The bundle is empty, so the fragment takes no arguments.
            arguments = Bundle().apply {

            }
        }
    }
}

/*
 * Shows the user's payment methods and a debt or add-card button, either as a standalone screen
 * with a back button or inside a bottom sheet. Options from newInstance are read in onCreate.
 * onViewCreated then sets up the views, wires the list adapter's callbacks, observes the view
 * model's uiState and posts the LoadPaymentMethod and CheckDebt actions. User gestures such as
 * select, delete, add card and open debt become PaymentScreenAction values sent to the view
 * model's uiAction. Results come back through uiState, the listPaymentMethods LiveData and the
 * app-wide debt LiveData.
 */
package com.quatedor.mt.client.ui.payment_screens

import android.annotation.SuppressLint
import android.os.Bundle
import android.transition.TransitionInflater
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.quatedor.mt.client.App
import com.quatedor.mt.client.R
import com.quatedor.mt.client.databinding.FragmentPaymentMethodScreenBinding
import com.quatedor.mt.client.domen.Failure
import com.quatedor.mt.client.domen.model.UserProfile
import com.quatedor.mt.client.ui.main.MainActivity
import com.quatedor.mt.client.ui.main_screen.MainScreenViewModel
import com.quatedor.mt.client.ui.payment_screens.payment_list.PaymentMethodRecycler
import com.quatedor.mt.client.util.APP_MODE
import com.quatedor.mt.client.util.ALERT_IS_PAYMENT_METHOD
import com.quatedor.mt.client.util.CONFIRM_DELETE_PAYMENT_METHOD
import com.quatedor.mt.client.util.ConfirmBottomDialogFragment
import com.quatedor.mt.client.util.YandexMetricaProfilesAndEvents
import dagger.hilt.android.AndroidEntryPoint
import java.math.RoundingMode
import java.text.DecimalFormat
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@AndroidEntryPoint
class PaymentMethodScreenFragment :
    Hilt_PaymentMethodScreenFragment(R.layout.fragment_payment_method_screen)  {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // These keys must match the ones written in newInstance. Without arguments both fields
        // keep their defaults, false and null, so the screen shows standalone and no card is
        // marked in error.
        arguments?.let {
            isOpenInBottomSheet = it.getBoolean("IS_OPEN_IN_BOTTOM_SHEET_KEY")
            paymentError = it.getString("IS_PAYMENT_METHOD_ERROR")
        }
        // Any incoming shared-element transition uses R.transition.transition.
        sharedElementEnterTransition = TransitionInflater.from(requireContext())
            .inflateTransition(
                R.transition.transition
            )
    }


    companion object {

        /**
         * The options go into the arguments bundle rather than constructor parameters, so they
         * survive the system recreating the fragment. error is the card id that showError later
         * compares against.
         */
        @JvmStatic
        fun newInstance(isOpenInBottomSheet: Boolean, error: String?) =
            PaymentMethodScreenFragment().apply {
                arguments = Bundle().apply {
                    putBoolean("IS_OPEN_IN_BOTTOM_SHEET_KEY", isOpenInBottomSheet)
                    putString("IS_PAYMENT_METHOD_ERROR", error)
                }
            }
    }

    /**
     * This is assigned in onCreateView, so touching it before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: FragmentPaymentMethodScreenBinding

    private var isOpenInBottomSheet: Boolean = false
    /**
     * This holds the card id whose row is drawn in error colors. It is compared with each row's id
     * in the adapter's showError callback.
     */
    private var paymentError: String? = null

    /**
     * This view model is scoped to the hosting activity and is shared with it. The one on the next
     * line is scoped to this fragment only.
     */
    val mainScreenViewModel: MainScreenViewModel by activityViewModels()
    val paymentScreenViewModel: PaymentMethodScreenViewModel by viewModels()
    private val adapterPaymentMethodList: PaymentMethodRecycler = PaymentMethodRecycler()
    var debt: LiveData<Double> = MutableLiveData()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        binding = FragmentPaymentMethodScreenBinding.inflate(inflater, container, false)
        return binding.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The views are configured before the state observer is attached, so the first rendered
        // state lands on a ready view.
        setVisibleButtonBack()
        setBackgroundRoot()
        setAddPaymentMethod()
        initPaymentMethodList()
        setButtonBack()
        // The observer is tied to viewLifecycleOwner, so it stops when the view is destroyed even
        // if the fragment stays on the back stack.
        paymentScreenViewModel.uiState.observe(viewLifecycleOwner) {
            renderState(it)
        }
        // This requests the payment methods and a debt check. The actions are handled by the view
        // model, not in this fragment.
        paymentScreenViewModel.uiAction.postValue(
            PaymentScreenAction.LoadPaymentMethod
            )
        paymentScreenViewModel.uiAction.postValue(
            PaymentScreenAction.CheckDebt
        )

        subscribePaymentMethods()
        subscribeDebtData()

    }

    private fun subscribeDebtData() {
        App.instance?.let { app ->
            app.debt?.observe(viewLifecycleOwner) { debt ->
                try {
                    setDebtButtonText(debt)
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }
        }
    }

    private fun setVisibleButtonBack() {
        // GONE removes the back button from layout entirely in bottom-sheet mode.
        binding.btnBack.visibility = if (isOpenInBottomSheet) View.GONE else View.VISIBLE
    }

    private fun setBackgroundRoot() {
        // Bottom-sheet mode uses the light sheet drawable. Otherwise the white color resource is
        // loaded as a drawable, which gives a plain colored background.
        if (isOpenInBottomSheet) binding.root.background = requireContext().resources.getDrawable(R.drawable.background_bottom_sheet_light, null)
        else binding.root.background = requireContext().resources.getDrawable(R.color.white, null)
    }

    private fun renderState(state: PaymentMethodScreenState) {
        // Each state is rendered in a main-dispatcher coroutine in lifecycleScope, so rendering is
        // dropped if the fragment is destroyed first.
        lifecycleScope.launch(Dispatchers.Main) {
            when (state) {
                is PaymentMethodScreenState.Loading -> {
                    setStateScreenLoading(state.isLoading)
                }
                is PaymentMethodScreenState.Error -> {
                    setStateScreenError(state)
                }

                is PaymentMethodScreenState.SaveUserProfile -> {
                    saveUserProfile(state.profile)
                }

                is PaymentMethodScreenState.SuccessLoadUrl -> {
                    // A loaded URL is sent straight back to the view model as OpenCustomTabs, and
                    // the spinner is hidden because loading has finished.
                    paymentScreenViewModel.uiAction.postValue(
                        PaymentScreenAction.OpenCustomTabs(state.url)
                        )
                    setStateScreenLoading(false)
                }

                is PaymentScreenAction.SetDebtButtonText -> {
                    try {
                        setDebtButtonText(state.debt)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                else -> {}
            }
        }
    }

    @SuppressLint("StringFormatInvalid")
    fun setDebtButtonText(debt: String?) {
        if (debt != null && debt.toDouble() > 0) {
            binding.debt.visibility = View.VISIBLE
            // The pattern "#.##" keeps at most two decimals, and CEILING rounds up. So 12.341
            // becomes "12.35" and 12.3 stays "12.3". Separators follow the default locale.
            val df = DecimalFormat("#.##")
            df.roundingMode = RoundingMode.CEILING
            binding.debtText.text =
                requireContext().resources.getString(R.string.payed_debt, df.format(debt.toDouble()))
            binding.debt.setOnClickListener {
                // Unlike the postValue calls elsewhere, this sets the value synchronously, so it
                // must run on the main thread, as click listeners do.
                paymentScreenViewModel.uiAction.value = PaymentScreenAction.OpenDebtFragment
            }
        } else {
            binding.debt.visibility = View.GONE
            binding.debtText.text = requireContext().resources.getString(R.string.link_card)
            // With no debt, the add-card click handler is reinstalled on doneBtn.
            setAddPaymentMethod()
        }
    }

    /**
     * The spinner is hidden and the profile is handed to the host. The cast throws
     * ClassCastException if the host is not MainActivity.
     */
    fun saveUserProfile(profile: UserProfile) {
        setStateScreenLoading(false)
        (requireActivity() as MainActivity).saveProfile(profile)
    }

    private fun initPaymentMethodList() {
        binding.paymentMethodList.apply {
            adapter = adapterPaymentMethodList
            layoutManager = LinearLayoutManager(requireContext())
        }

        // The adapter calls back into these methods. Each one sends an action to the view model,
        // except showError, which styles the row's views directly.
        adapterPaymentMethodList.paymentItemListener = object : PaymentMethodRecycler.PaymentItemListener{
            override fun selectNewPaymentMethod(paymentType: String, paymentId: String?) {
                paymentScreenViewModel.uiAction.postValue(
                    PaymentScreenAction.SelectNewCard(paymentType, paymentId)
                )
            }

            override fun deleteCard(cardId: String, position: Int) {

                // Deletion waits for confirmation. Only the dialog's click posts
                // DeletePaymentMethod, and the dialog is then cancelled.
                ConfirmBottomDialogFragment.newInstance(CONFIRM_DELETE_PAYMENT_METHOD).also {
                    it.setListener(object : ConfirmBottomDialogFragment.ClickButtonListener{
                        override fun click() {
                            paymentScreenViewModel.uiAction.postValue(
                                PaymentScreenAction.DeletePaymentMethod(cardId)
                            )
                            it.dialog?.cancel()
                        }
                    })
                    it.show(requireActivity().supportFragmentManager, "confirm_delete_payment_method")
                }
            }

            override fun showError(
                cardID: String,
                paymentMethodError: TextView,
                paymentMethodPan: TextView
            ) {
                // A row is marked only when its id equals the error id from newInstance. With a
                // null paymentError, no row matches.
                if (paymentError == cardID){
                    paymentMethodError.visibility = View.VISIBLE
                    paymentMethodPan.setTextColor(resources.getColor(R.color.red, null))
                } else {
                    paymentMethodError.visibility = View.GONE
                    paymentMethodPan.setTextColor(resources.getColor(R.color.black, null))
                }
            }
        }
    }

    /**
     * While loading, doneBtn is disabled, so the add action cannot start again until loading ends.
     */
    fun setStateScreenLoading(isLoading: Boolean) {
        binding.loadingPanel.visibility = if (isLoading) View.VISIBLE else View.GONE
        binding.doneBtn.isEnabled = !isLoading
    }

    /**
     * Every error clears the loading state and re-enables the button. Only network and
     * payment-method-limit failures get extra UI.
     */
    fun setStateScreenError(errorState: PaymentMethodScreenState.Error) {
        binding.loadingPanel.visibility =
            View.GONE
        binding.doneBtn.isEnabled = true
        when (errorState.error) {
            is Failure.NetworkConnection -> {
                (requireActivity() as MainActivity).showInternetErrorPanel {
                }
            }
            is Failure.PaymentMethodLimitError -> {
                setScreenErrorLimit()
            }
            else -> {
            }
        }
    }

    private fun setScreenErrorLimit() {
        // The limit alert is shown using this fragment's own tag as the dialog tag.
        ConfirmBottomDialogFragment.newInstance(ALERT_IS_PAYMENT_METHOD).also {
            it.show(requireActivity().supportFragmentManager, tag)
        }
    }



    private fun setButtonBack() {
        binding.btnBack.setOnClickListener {
            // Popping the activity's back stack only leaves this screen if it was added to that
            // stack.
            requireActivity().supportFragmentManager.popBackStack()
        }
    }

    private fun setAddPaymentMethod() {
        binding.doneBtn.setOnClickListener {
            // The profile is read from the activity when the button is tapped, so an email set
            // later is picked up on the next tap.
            val profile = (requireActivity() as MainActivity).profile.value
            // With a null profile or a null email, the email screen is posted rather than
            // AddNewPaymentMethod.
            if (profile?.email.isNullOrEmpty()) {
                paymentScreenViewModel.uiAction.postValue(PaymentScreenAction.OpenSetEmailScreen)
            } else {
                paymentScreenViewModel.uiAction.postValue(PaymentScreenAction.AddNewPaymentMethod)
            }
            YandexMetricaProfilesAndEvents().sendAppendCard()

            paymentScreenViewModel.uiAction.postValue(
                    if ((requireActivity() as MainActivity).profile.value?.email
                            .isNullOrEmpty()
                    ) {
                        PaymentScreenAction.OpenSetEmailScreen
                    } else {
                        PaymentScreenAction.AddNewPaymentMethod
                    }
                )

        }
    }

    private fun subscribePaymentMethods() {
        // The list is filtered by app mode. Intercity keeps only "CARD" entries and corporate taxi
        // keeps only "CONTRACT" entries. MODE_CHELNOK, or any other or null mode, keeps every
        // entry. A null list becomes an empty list.
        paymentScreenViewModel.listPaymentMethods.observe(viewLifecycleOwner) {
            when (App.instance?.appModeWrapper?.appMode) {
                APP_MODE.MODE_CHELNOK -> {
                    adapterPaymentMethodList.listPaymentMethod = it?.listPaymentMethods?.toMutableList() ?: mutableListOf()
                }
                APP_MODE.MODE_INTERCITY -> {
                    // For example, a list with one CARD item and one CONTRACT item shows only the
                    // CARD item here, and only the CONTRACT item in corporate mode.
                    adapterPaymentMethodList.listPaymentMethod = it?.listPaymentMethods?.filter { listPaymentMethod ->
                            listPaymentMethod.paymentMethodType == "CARD"
                        }?.toMutableList() ?: mutableListOf()
                }
                APP_MODE.MODE_CORPORATE_TAXI -> {
                    adapterPaymentMethodList.listPaymentMethod = it?.listPaymentMethods?.filter { listPaymentMethod ->
                            listPaymentMethod.paymentMethodType == "CONTRACT"
                        }?.toMutableList() ?: mutableListOf()
                }
                else -> {
                    adapterPaymentMethodList.listPaymentMethod = it?.listPaymentMethods?.toMutableList() ?: mutableListOf()
                }
            }
        }
    }
}

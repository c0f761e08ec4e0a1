/*
 * Runs a bottom-sheet dialog where the user picks how many adults, kids and babies ride, capped by
 * a maximum passed in by the caller. The starting counts, the maximum and a Parcelable listener
 * travel through the fragment arguments and are handed to PassengersViewModel in onCreate. In
 * onViewCreated the fragment observes the view model's count and button-enabled LiveData and
 * forwards each plus, minus and done click back to it. The view model owns all counting and limit
 * logic, while this class only renders its state and picks which rows are visible from the app
 * mode.
 */
package com.quatedor.mt.client.ui.route_details.passengers

import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.cardview.widget.CardView
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.viewModels
import com.quatedor.mt.client.App
import com.quatedor.mt.client.R
import com.quatedor.mt.client.databinding.FragmentPassengersBottomBinding
import com.quatedor.mt.client.util.APP_MODE
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class PassengersBottomFragment : Hilt_PassengersBottomFragment() {
    /**
     * Assigned in onCreateView, so every subscriber and click listener below must run no earlier
     * than onViewCreated.
     */
    private lateinit var binding: FragmentPassengersBottomBinding
    /**
     * Scoped to this fragment by the viewModels() delegate; Hilt's generated base class supplies
     * the injection.
     */
    private val passengersViewModel: PassengersViewModel by viewModels()

    companion object {
        // Adults default to 1, kids and babies to 0, while maxPassengersCount has no default and
        // must always be given.
        @JvmStatic
        fun newInstance(
            passengersCountListener: PassengersCountListener,
            adultsCount: Int = 1,
            kidsCount: Int = 0,
            babiesCount: Int = 0,
            maxPassengersCount: Int
        ) = PassengersBottomFragment().apply {
            // Each key must match the one read in onCreate; a missing int key reads back as 0 and
            // a missing listener as null.
            this.arguments = Bundle().apply {
                putParcelable("LISTENER_FOR_ENTER_PASSENGERS_KEY", passengersCountListener)
                putInt("ADULTS_COUNT_KEY", adultsCount)
                putInt("KIDS_COUNT_KEY", kidsCount)
                putInt("BABIES_COUNT_KEY", babiesCount)
                putInt("MAX_COUNT_KEY", maxPassengersCount)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The dialog style only applies if set before the dialog is built, which is why it is done
        // here and not in onViewCreated.
        setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme)

        // Without arguments the view model is never seeded; when the fragment is recreated, the
        // saved arguments seed it again with the original values.
        arguments?.let {
            passengersViewModel.setPassengersData(
                it.getInt("ADULTS_COUNT_KEY"),
                it.getInt("KIDS_COUNT_KEY"),
                it.getInt("BABIES_COUNT_KEY"),
                it.getInt("MAX_COUNT_KEY"),
                it.getParcelable("LISTENER_FOR_ENTER_PASSENGERS_KEY")
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment framework adds the returned root to the
        // container itself.
        binding = FragmentPassengersBottomBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both the dialog window and the root are made transparent, so only the layout's own drawn
        // shapes show.
        dialog?.window?.setBackgroundDrawableResource(android.R.color.transparent)
        binding.root.setBackgroundColor(resources.getColor(R.color.transparent, null))

        // Observers bound to viewLifecycleOwner get values only once the view is started, so the
        // first values arrive after every click listener here is set.
        subscribeAdultPassengersCount()
        subscribeIsPlusAdultBtnEnable()
        subscribeIsMinusAdultBtnEnable()
        setClickListenerAdultMinusButton()
        setClickListenerAdultPlusButton()

        subscribeKidsPassengersCount()
        subscribeIsPlusKidsBtnEnable()
        subscribeIsMinusKidsBtnEnable()
        setClickListenerKidsPlusButton()
        setClickListenerKidsMinusButton()

        subscribeBabyPassengersCount()
        subscribeIsMinusBabyBtnEnable()
        subscribeIsPlusBabyBtnEnable()
        setClickListenerBabyPlusButton()
        setClickListenerBabyMinusButton()

        setClickListenerForDoneButton()
        // Runs last; it sets visibility from the mode without reading any count.
        handleAppMode()
    }

    private fun handleAppMode() {
        val appMode = App.instance?.appModeWrapper?.appMode
        // Kept as the text when appMode is null or the corporate taxi mode, though the latter
        // hides the description.
        var desctiptionId = R.string.kids_gift_text

        // A null appMode leaves every container's visibility as the layout declares it.
        when (appMode) {
            APP_MODE.MODE_CHELNOK -> {
                binding.babiesInfoContainer.visibility = View.GONE
                binding.kidsInfoContainer.visibility = View.VISIBLE
                desctiptionId = R.string.kids_gift_text
                binding.description.visibility = View.VISIBLE
            }
            APP_MODE.MODE_INTERCITY -> {
                binding.babiesInfoContainer.visibility = View.VISIBLE
                binding.kidsInfoContainer.visibility = View.VISIBLE
                desctiptionId = R.string.kids_and_baby_gift_text
                binding.description.visibility = View.VISIBLE
            }
            // desctiptionId is left unchanged here, so the hidden description still gets the
            // default text below.
            APP_MODE.MODE_CORPORATE_TAXI -> {
                binding.kidsInfoContainer.visibility = View.GONE
                binding.babiesInfoContainer.visibility = View.GONE
                binding.description.visibility = View.GONE
            }
            null -> {}
        }

        // Assigned in every branch, including null, so the view never keeps the layout's own text.
        binding.description.text = getString(desctiptionId)
    }

    /**
     * Each enabled-state observer passes the boolean to setStateButton with its own button, icon
     * and PLUS or MINUS case.
     */
    private fun subscribeIsPlusBabyBtnEnable() {
        passengersViewModel.isPlusBabyEnable
            .observe(viewLifecycleOwner) { isEnable ->
                setStateButton(
                    isEnable,
                    PlusOrMinus.PLUS,
                    binding.babyPlusButton,
                    binding.babyPlusButtonIcon,
                    resources
                )
            }
    }

    private fun subscribeIsMinusBabyBtnEnable() {
        passengersViewModel.isMinusBabyEnable
            .observe(viewLifecycleOwner) { isEnable ->
                setStateButton(
                    isEnable,
                    PlusOrMinus.MINUS,
                    binding.babyMinusButton,
                    binding.babyMinusButtonIcon,
                    resources
                )
            }
    }

    private fun subscribeIsPlusAdultBtnEnable() {
        passengersViewModel.isPlusAdultEnable
            .observe(viewLifecycleOwner) { isEnable ->
                setStateButton(
                    isEnable,
                    PlusOrMinus.PLUS,
                    binding.adultPlusButton,
                    binding.adultPlusButtonIcon,
                    resources
                )
            }
    }

    private fun subscribeIsMinusAdultBtnEnable() {
        passengersViewModel.isMinusAdultEnable
            .observe(viewLifecycleOwner) { isEnable ->
                setStateButton(
                    isEnable,
                    PlusOrMinus.MINUS,
                    binding.adultMinusButton,
                    binding.adultMinusButtonIcon,
                    resources
                )
            }
    }

    private fun subscribeAdultPassengersCount() {
        passengersViewModel.adultPassengersLiveData.observe(viewLifecycleOwner) { count ->
            binding.adultPassengersCount.text = count.toString()
        }
    }

    private fun subscribeKidsPassengersCount() {
        passengersViewModel.kidsPassengersLiveData.observe(viewLifecycleOwner) { count ->
            binding.kidsPassengersCount.text = count.toString()
            // A kids change re-checks the island, which depends on both kids and babies.
            setKidsIslandVisibility()
        }
    }

    private fun subscribeIsPlusKidsBtnEnable() {
        passengersViewModel.isPlusKidsEnable
            .observe(viewLifecycleOwner) { isEnable ->
                setStateButton(
                    isEnable,
                    PlusOrMinus.PLUS,
                    binding.kidsPlusButton,
                    binding.kidsPlusButtonIcon,
                    resources
                )
            }
    }

    private fun subscribeIsMinusKidsBtnEnable() {
        passengersViewModel.isMinusKidsEnable
            .observe(viewLifecycleOwner) { isEnable ->
                setStateButton(
                    isEnable,
                    PlusOrMinus.MINUS,
                    binding.kidsMinusButton,
                    binding.kidsMinusButtonIcon,
                    resources
                )
            }
    }

    private fun subscribeBabyPassengersCount() {
        passengersViewModel.babyPassengersLiveData.observe(viewLifecycleOwner) { count ->
            binding.babyPassengersCount.text = count.toString()
            // A baby change re-checks the island for the same reason.
            setKidsIslandVisibility()
        }
    }

    private fun setClickListenerAdultPlusButton() {
        // Clicks only notify the view model; the shown number changes when the matching LiveData
        // emits.
        binding.adultPlusButton.setOnClickListener {
            passengersViewModel.onAdultPlusClick()
        }
    }

    private fun setClickListenerAdultMinusButton() {
        binding.adultMinusButton.setOnClickListener {
            passengersViewModel.onAdultMinusClick()
        }
    }

    private fun setClickListenerKidsMinusButton() {
        binding.kidsMinusButton.setOnClickListener {
            passengersViewModel.onKidsMinusClick()
        }
    }

    private fun setClickListenerKidsPlusButton() {
        binding.kidsPlusButton.setOnClickListener {
            passengersViewModel.onKidsPlusClick()
        }
    }

    private fun setClickListenerBabyPlusButton() {
        binding.babyPlusButton.setOnClickListener {
            passengersViewModel.onBabyPlusClick()
        }
    }

    private fun setClickListenerBabyMinusButton() {
        binding.babyMinusButton.setOnClickListener {
            passengersViewModel.onBabyMinusClick()
        }
    }

    private fun setClickListenerForDoneButton() {
        // The view model is notified first and the dialog closed second, so onDoneClick runs while
        // the fragment is still attached.
        binding.doneBtn.setOnClickListener {
            passengersViewModel.onDoneClick()
            dismiss()
        }
    }

    // In the Chelnok mode the island is shown once any kid or baby is selected
    private fun setKidsIslandVisibility() {
        // Outside MODE_CHELNOK nothing changes, and the island keeps whatever visibility the
        // layout declares.
        val appMode = App.instance?.appModeWrapper?.appMode
        if (appMode == APP_MODE.MODE_CHELNOK) {
            // Both counts are read from the LiveData values and not from the observed one, so one
            // emission sees the other count too. For example, kids 0 and babies 1 shows the
            // island, while 0 and 0 hides it.
            val kidsCount = passengersViewModel.kidsPassengersLiveData.value ?: 0
            val babyCount = passengersViewModel.babyPassengersLiveData.value ?: 0
            if (kidsCount > 0 || babyCount > 0) {
                binding.passengerIsland.visibility = View.VISIBLE
            } else {
                binding.passengerIsland.visibility = View.GONE
            }
        }
    }

    /**
     * Maps one boolean to a tint, an icon and clickability. For example, enable false with MINUS
     * gives the gray_500 tint, the ic_minus icon and a button that cannot be clicked.
     */
    private fun setStateButton(
        enable: Boolean,
        state: PlusOrMinus,
        btn: CardView,
        img: ImageView,
        resources: Resources
    ) {
        val background = if (enable) R.color.gray_800 else R.color.gray_500
        val minusIcon = if (enable) R.drawable.ic_minus_white else R.drawable.ic_minus
        val plusIcon = if (enable) R.drawable.ic_plus_white else R.drawable.ic_plus

        // setOnClickListener makes a view clickable, so this setting holds only because the
        // LiveData values are delivered after the listeners are attached.
        btn.isClickable = enable
        btn.backgroundTintList = ResourcesCompat.getColorStateList(resources, background, null)

        // Only one of the two icons worked out above is applied, picked by the PLUS or MINUS case.
        when (state) {
            PlusOrMinus.PLUS -> img.setImageResource(plusIcon)
            PlusOrMinus.MINUS -> img.setImageResource(minusIcon)
        }
    }
}

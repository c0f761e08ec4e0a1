/*
 * Shows the onboarding pager with text-less tab indicators, a next button and a skip button. Next
 * moves forward one page until the last page; there, next and skip both finish onboarding.
 * Finishing writes a false flag to shared preferences. It then puts MainScreenFragment into the
 * main host container, unless that is already the last fragment. A page transformer, run while
 * pages scroll, restyles the next button when the last page is current.
 */
package com.quatedor.mt.client.ui.onboarding_screen

import android.content.Context.MODE_PRIVATE
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.google.android.material.tabs.TabLayoutMediator
import com.quatedor.mt.client.R
import com.quatedor.mt.client.databinding.FragmentOnboardingScreenBinding
import com.quatedor.mt.client.ui.main_screen.MainScreenFragment

class OnboardingScreenFragment : Fragment(R.layout.fragment_onboarding_screen) {

    private lateinit var binding: FragmentOnboardingScreenBinding
    private lateinit var onboardingPageAdapter: OnboardingPageAdapter


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        requireActivity().window.statusBarColor = requireContext().getColor(R.color.new_primary)
        binding = FragmentOnboardingScreenBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViewPager()
        setClickListeners()
    }

    /**
     * The click and transformer lambdas read onboardingPageAdapter.pages, so the lateinit adapter
     * must be assigned here before any click or scroll reaches them.
     */
    private fun initViewPager() {
        onboardingPageAdapter = OnboardingPageAdapter()
        binding.viewPager.adapter = onboardingPageAdapter
        // Tabs only serve as page indicators, so they get no text
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
        }.attach()
    }

    private fun setClickListeners() {
        setClickListenerForNextButton()
        setNextButtonPageTransformer()
        setClickListenerForSkipButton()
    }

    private fun setClickListenerForNextButton() = binding.nextButton.setOnClickListener {
        // With five pages, on index 3 the next index is 4, which is not 5, so the pager advances;
        // on index 4 the next index is 5, which equals the size, so onboarding ends.
        val itemNextButton = binding.viewPager.currentItem + 1
        if (itemNextButton != onboardingPageAdapter.pages.size) {
            binding.viewPager.setCurrentItem(binding.viewPager.currentItem + 1, true)
        } else {
            openMainScreen()
        }
    }

    private fun setClickListenerForSkipButton() = binding.skipButton.setOnClickListener {
        openMainScreen()
    }

    /**
     * The transformer is called for each attached page during scrolling, so it reapplies text and
     * tint many times. It checks currentItem rather than the position argument, so with five pages
     * the go-to-route text and yellow tint appear once currentItem is 4.
     */
    private fun setNextButtonPageTransformer() = binding.viewPager.setPageTransformer { _, position ->
        if (binding.viewPager.currentItem + 1 != onboardingPageAdapter.pages.size) {
            binding.nextButton.setText(requireContext().resources.getText(R.string.next_text))
            binding.nextButton.backgroundTintList = requireContext().resources?.getColorStateList(R.color.white, null)
        } else {
            binding.nextButton.setText(requireContext().resources.getText(R.string.go_to_route))
            binding.nextButton.backgroundTintList = requireContext().resources?.getColorStateList(R.color.yellow, null)
        }
    }

    private fun openMainScreen() {
        onboardingSuccess()
        // Only the last fragment in the activity's manager is checked; if that is already a
        // MainScreenFragment, no transaction runs and no second instance is created.
        if (requireActivity().supportFragmentManager.fragments.last() !is MainScreenFragment) {
            requireActivity().supportFragmentManager.beginTransaction()
                .replace(R.id.main_nav_host_fragment, MainScreenFragment.newInstance())
                .commit()
        }
    }

    /**
     * Stores false under IS_ONBOARDING_OPEN_NEED_BOOLEAN_KEY; apply updates the in-memory
     * preferences at once and writes them to disk asynchronously.
     */
    private fun onboardingSuccess() {
        requireActivity()
            .getSharedPreferences(IS_ONBOARDING_OPEN_NEED_SHARED_NAME, MODE_PRIVATE)
            .edit()
            .putBoolean(IS_ONBOARDING_OPEN_NEED_BOOLEAN_KEY, false)
            .apply()
    }

    companion object {
        @JvmStatic
        fun newInstance() = OnboardingScreenFragment()
    }
}

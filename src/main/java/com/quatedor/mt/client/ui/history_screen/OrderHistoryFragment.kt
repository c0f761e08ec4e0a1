/*
 * Shows the order history screen as a ViewPager with two tabs, completed and canceled, plus a back
 * button that pops the activity's fragment back stack. The view model comes from
 * activityViewModels, so it is shared with the host activity and outlives this fragment. After the
 * view is created, the pager adapter is set before the tab mediator attaches. The state is then
 * observed, and a LoadOrdersHistory action is posted last to the view model's uiAction.
 */
package com.quatedor.mt.client.ui.history_screen

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.google.android.material.tabs.TabLayoutMediator
import com.quatedor.mt.client.R
import com.quatedor.mt.client.databinding.FragmentOrderHistoryBinding
import com.quatedor.mt.client.ui.history_screen.adapter_view_pager.ViewPagerAdapter
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@AndroidEntryPoint
class OrderHistoryFragment : Hilt_OrderHistoryFragment(R.layout.fragment_order_history) {

    private lateinit var binding: FragmentOrderHistoryBinding
    private lateinit var viewPagerAdapter: ViewPagerAdapter
    private val orderHistoryViewModel: OrdersHistoryViewModel by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        binding = FragmentOrderHistoryBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // This runs on the main dispatcher because it touches views. initViewPager must run before
        // TabLayoutMediator.attach, which fails if the pager has no adapter yet.
        lifecycleScope.launch(Dispatchers.Main) {
            // Инициализация Viewpager
            initViewPager()

            // Инициализация TabLayout
            TabLayoutMediator(
                binding.tabLayout,
                binding.pager
            ) { tab, position ->
                tab.text =
                    when (position) {
                        // Position 0 is labelled completed and position 1 canceled. Any other
                        // position gets an empty label.
                        0 -> requireContext().resources.getString(R.string.orders_completed)
                        1 -> requireContext().resources.getString(R.string.orders_canceled)
                        else -> ""
                    }
            }.attach()

            subscribeScreenState()

            // Обработчик нажатия кнопки назад
            setClickBackBtn()

            // The load request is posted only after the state observer has been registered.
            orderHistoryViewModel.uiAction.postValue(OrdersHistoryAction.LoadOrdersHistory)
        }
    }

    private fun subscribeScreenState() {
        // Observing with viewLifecycleOwner ties the observer to the view's lifecycle, so it is
        // removed when the view is destroyed. Each state is only logged here.
        orderHistoryViewModel.uiState.observe(viewLifecycleOwner) {
            Log.d(tag, "subscribeScreenState: $it")
        }
    }

    private fun setClickBackBtn() {
        binding.btnBack.setOnClickListener {
            requireActivity().supportFragmentManager.popBackStack()
        }
    }

    private fun initViewPager() {
        viewPagerAdapter = ViewPagerAdapter(this)
        binding.pager.adapter = viewPagerAdapter
    }

    companion object {

        @JvmStatic
        fun newInstance(): OrderHistoryFragment = OrderHistoryFragment()
    }
}

/*
 * Shows or hides the row of order chips and fills it with the user's current orders, leaving out
 * the one already open on screen. setChipsState unwraps the single state type;
 * renderChipsStateData sets visibility from the open fragment's type, attaches the adapter and a
 * horizontal layout manager on its first call, then hands the filtered list to the adapter.
 */
package com.quatedor.mt.client.ui.main_screen.workers

import android.content.Context
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import com.quatedor.mt.client.databinding.FragmentMainScreenBinding
import com.quatedor.mt.client.domen.model.order.CurrentOrders
import com.quatedor.mt.client.ui.main_screen.MainScreenState
import com.quatedor.mt.client.ui.main_screen.chips.ChipsAdapter
import com.quatedor.mt.client.ui.main_screen.enter_route_bottom.EnterRouteBottomFragment
import com.quatedor.mt.client.ui.order_screen.OrderScreenFragment
import com.quatedor.mt.client.ui.prebooking.PreBookingScreenFragment
import com.quatedor.mt.client.ui.route_details.chelnok.RouteDetailsFragment
import com.quatedor.mt.client.ui.route_details.intercity.IntercityRouteDetailsFragment
import com.quatedor.mt.client.ui.route_details.intercity.date_time_slots.IntercityDateTimeSlotsFragment

class ChipsRenderWorker(
    private val binding: FragmentMainScreenBinding,
    private val context: Context
) {
    /**
     * Ensures the adapter and layout manager are attached to the RecyclerView only once.
     */
    private var initRecyclerView = false
    /**
     * Created with the worker and attached on the first render.
     */
    val adapterChips = ChipsAdapter()

    fun setChipsState(state: ChipsState) {
        when (state) {
            is ChipsState.ChipsStateData -> {
                renderChipsStateData(state.data)
            }
        }
    }

    sealed class ChipsState {
        data class ChipsStateData(val data: MainScreenState.Data) : ChipsState()
    }

    private fun renderChipsStateData(data: MainScreenState.Data) {
        // Any other fragment type, or null, leaves the chips' visibility unchanged.
        when (data.currentOpenFragment) {
            is EnterRouteBottomFragment -> {
                setVisibleChips(true)
            }
            is OrderScreenFragment -> {
                setVisibleChips(true)
            }
            is RouteDetailsFragment -> {
                setVisibleChips(false)
            }
            is IntercityRouteDetailsFragment -> {
                setVisibleChips(false)
            }
            is IntercityDateTimeSlotsFragment -> {
                setVisibleChips(false)
            }
            is PreBookingScreenFragment -> {
                setVisibleChips(false)
            }
        }

        if (!initRecyclerView) {
            initChipsRecyclerView()
        }

        val currentOrders = data.currentOrders
        // Empty when no order is open, which disables filtering below.
        val orderId = data.order?.order?.orderId.orEmpty()
        setChipsData(currentOrders, orderId)
    }

    private fun initChipsRecyclerView() {
        initRecyclerView = true
        binding.containerBottomFragment.ordersChipsContainer.adapter = adapterChips
        binding.containerBottomFragment.ordersChipsContainer.layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
    }

    private fun setChipsData(currentOrders: CurrentOrders?, orderId: String) {
        // E.g. orders A, B, C with B open gives A, C; null currentOrders or orders gives an empty
        // list.
        val orders = if (orderId.isNotEmpty()) {
            currentOrders?.orders?.filter { orderId != it.orderId } ?: listOf()
        } else {
            currentOrders?.orders ?: listOf()
        }
        adapterChips.listOrders = orders
    }

    private fun setVisibleChips(visible: Boolean) {
        binding.containerBottomFragment.ordersChipsContainer.isVisible = visible
    }
}

/*
 * Shows one tab of the order history: finished orders when index is 0, cancelled orders for any
 * other index. It observes uiState from an OrdersHistoryViewModel shared at activity scope and
 * routes each state to a render method. For ShowList, the orders are filtered by status, date
 * headers are inserted, and the result is handed to the adapter. Tapping an order opens a details
 * bottom sheet unless one is already on top.
 */
package com.quatedor.mt.client.ui.history_screen.list_orders_screen

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.quatedor.mt.client.R
import com.quatedor.mt.client.databinding.FragmentOrdersListBinding
import com.quatedor.mt.client.domen.model.Date
import com.quatedor.mt.client.domen.model.interfaces_markers.ItemOrderHistoryMarker
import com.quatedor.mt.client.domen.model.order.OrdersHistoryList
import com.quatedor.mt.client.ui.history_screen.OrdersHistoryState
import com.quatedor.mt.client.ui.history_screen.OrdersHistoryViewModel
import com.quatedor.mt.client.ui.order_screen.OrdersDetailsBottomFragment
import com.quatedor.mt.client.util.ConverterTime
import dagger.hilt.android.AndroidEntryPoint
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.TimeZone
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Key that newInstance writes the tab index under and onCreate reads back.
 */
private const val ARG_KEY_INDEX = "ARG_KEY_INDEX"

@AndroidEntryPoint
class OrdersListFragment : Hilt_OrdersListFragment(R.layout.fragment_orders_list) {

    private lateinit var binding: FragmentOrdersListBinding
    /**
     * Scoped to the host activity, so every tab fragment observes the same view model instance and
     * state.
     */
    private val orderHistoryViewModel by activityViewModels<OrdersHistoryViewModel>()
    /**
     * Selects the tab: 0 keeps finished orders, any other value keeps cancelled ones. It stays 0
     * when no arguments are set.
     */
    private var index = 0
    private lateinit var adapter: OrderListAdapter

    companion object {
        @JvmStatic
        fun newInstance(index: Int) =
            OrdersListFragment().apply {
                arguments = Bundle().apply {
                    putInt(ARG_KEY_INDEX, index)
                }
            }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            index = it.getInt(ARG_KEY_INDEX)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        binding = FragmentOrdersListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The order matters: initRecycler attaches the adapter, and the ShowList path writes
        // adapter.listOrders. Both would throw on the uninitialised lateinit adapter if
        // initAdapter ran later.
        initAdapter()
        initRecycler()
        subscribeScreenState()
    }

    private fun subscribeScreenState() {
        with(orderHistoryViewModel) {
            // Bound to viewLifecycleOwner, so updates stop when the view is destroyed and binding
            // is not touched after that.
            uiState.observe(viewLifecycleOwner) {
                fetchState(it)
            }
        }
    }

    private fun fetchState(state: OrdersHistoryState) {
        lifecycleScope.launch(Dispatchers.Main) {
            // The else branch ignores any other state, leaving the screen unchanged.
            when (state) {
                is OrdersHistoryState.None -> renderStateNone()
                is OrdersHistoryState.Loading -> renderStateLoading()
                is OrdersHistoryState.ShowList -> renderStateShowList(state.listOrders)
                else -> {}
            }
        }
    }

    fun renderStateShowList(listOrders: List<OrdersHistoryList.HistoricalOrder>) {
        with(binding) {
            // Filtering happens before the empty check so emptiness is judged per tab. For
            // example, a list holding only cancelled orders shows the empty text on the finished
            // tab.
            val filterList = filterListOrders(listOrders)
            if (filterList.isEmpty())
                showTextEmptyList()
            else {
                orderListEmptyText.isVisible = false
                ordersList.isVisible = true
                lifecycleScope.launch(Dispatchers.Main) {
                    // This runs only for a non-empty list, which addDateItemToList needs because
                    // it calls first().
                    adapter.listOrders = addDateItemToList(filterList.toMutableList())
                }
            }
            // The loader is hidden in both branches.
            loader.isVisible = false
        }
    }

    private fun showTextEmptyList() {
        with(binding) {
            if (ordersList.isVisible)
                ordersList.isVisible = false
            orderListEmptyText.text =
                if (index == 0)
                    requireContext().resources.getString(R.string.orders_history_finished_empty)
                else
                    requireContext().resources.getString(R.string.orders_history_canceled_empty)
            orderListEmptyText.isVisible = true
        }
    }

    private fun filterListOrders(
        listOrders: List<OrdersHistoryList.HistoricalOrder>,
    ): List<OrdersHistoryList.HistoricalOrder> {
        return if (listOrders.isEmpty())
            emptyList()
        else
            listOrders.filter {
                if (index == 0)
                    it.orderStatus == "finished"
                else
                    it.orderStatus == "cancelled"
            }.toMutableList()
    }


    // Puts a date header before the first order and before every order that starts a new day.
    private fun addDateItemToList(
        listOrders: List<OrdersHistoryList.HistoricalOrder>,
    ): MutableList<ItemOrderHistoryMarker> {
        // Copies the orders into a list typed as the shared marker interface, so Date headers can
        // be mixed in with orders.
        val listOrderDate = listOrders.toMutableList<ItemOrderHistoryMarker>()
        listOrderDate.add(
            0, Date(
                ConverterTime.formatDateTimeInOrderHistory(
                    listOrders.first().order.date
                ) ?: ""
            )
        )
        // The range 0..size-2 compares each adjacent pair; for a single order it is empty, so only
        // the first header is added. For orders dated Mon, Mon, Tue, only the pair (1,2) differs,
        // giving [Mon, o1, o2, Tue, o3]. Earlier insertions shift positions, so the insert index
        // is found with indexOf rather than computed from item.
        for (item in 0..listOrders.size - 2)
            if (isDifferentDay(listOrders[item].order.date, listOrders[item + 1].order.date)) {
                listOrderDate.add(
                    listOrderDate.indexOf(listOrders[item + 1]), Date(
                        ConverterTime.formatDateTimeInOrderHistory(
                            listOrders[item + 1].order.date
                        ) ?: ""
                    )
                )
            }
        return listOrderDate
    }


    // Returns true when the two timestamps fall on different days, false if they match or can't be parsed.
    private fun isDifferentDay(
        dateString1: String,
        dateString2: String,
    ): Boolean {
        // The pattern expects a literal T and milliseconds, and strings are parsed as GMT.
        // Calendar.getInstance uses the device's default time zone, so days are compared in local
        // time.
        val dateFormat = SimpleDateFormat(
            "yyyy-MM-dd'T'HH:mm:ss.SSS"
        )
        dateFormat.timeZone = TimeZone.getTimeZone("GMT")
        return try {
            val date1 = dateFormat.parse(dateString1)!!
            val date2 = dateFormat.parse(dateString2)!!
            val calendar1 = Calendar.getInstance()
            val calendar2 = Calendar.getInstance()
            calendar1.time = date1
            calendar2.time = date2
            // Year is checked as well because, for example, 1 Jan 2023 and 1 Jan 2024 share
            // DAY_OF_YEAR 1.
            !(calendar1[Calendar.DAY_OF_YEAR] == calendar2[Calendar.DAY_OF_YEAR] &&
                    calendar1[Calendar.YEAR] == calendar2[Calendar.YEAR])

        } catch (e: ParseException) {
            // An unparseable timestamp counts as the same day, so no header is inserted before it.
            false
        }
    }

    /**
     * Hides the empty text and loader but leaves the list's visibility as it was.
     */
    fun renderStateNone() {
        with(binding) {
            orderListEmptyText.isVisible = false
            loader.isVisible = false
        }
    }

    /**
     * The list is not hidden, so previous items stay visible under the loader.
     */
    fun renderStateLoading() {
        with(binding) {
            orderListEmptyText.isVisible = false
            loader.isVisible = true
        }
    }

    private fun initRecycler() {
        with(binding) {
            ordersList.layoutManager = LinearLayoutManager(requireContext())
            ordersList.adapter = adapter
        }
    }

    private fun initAdapter() {
        adapter = OrderListAdapter(object : OrderListAdapter.ClickOrderListener {
            override fun clickItem(order: OrdersHistoryList.HistoricalOrder) {
                val fragments = requireActivity().supportFragmentManager.fragments
                // Only the topmost fragment in the activity's manager is checked. A tap while a
                // details sheet is already on top is ignored, so repeated taps do not stack
                // sheets.
                if (fragments.last() !is OrdersDetailsBottomFragment)
                    // Fields are passed one by one, flattening the nested order and card data.
                    OrdersDetailsBottomFragment.newInstance(
                        order.vehicleLabel,
                        order.orderStatus,
                        order.cost,
                        order.cancelledAt,
                        order.order.date,
                        order.time,
                        order.order.pickupStopName,
                        order.order.deliveryStopName,
                        order.card.pan,
                        order.order.payType,
                        order.order.startCity,
                        order.order.finishCity,
                        order.order.orderType,
                        order.order.category
                    ).show(
                        requireActivity().supportFragmentManager, "order_details"
                    )
            }
        })
    }
}

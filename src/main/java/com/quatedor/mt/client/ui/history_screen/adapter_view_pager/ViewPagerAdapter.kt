/*
 * Feeds a two-page pager; each page is a new OrdersListFragment given its position, 0 or 1.
 */
package com.quatedor.mt.client.ui.history_screen.adapter_view_pager

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.quatedor.mt.client.ui.history_screen.list_orders_screen.OrdersListFragment

class ViewPagerAdapter (private val fragment: Fragment) : FragmentStateAdapter(fragment) {

    override fun getItemCount(): Int = 2

    override fun createFragment(position: Int): Fragment = OrdersListFragment.newInstance(position)
}

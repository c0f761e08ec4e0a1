/*
 * Feeds the onboarding pager five pages built from one shared container layout. On bind, the
 * container's ViewStub gets the page's entry from pages as its layout and is inflated.
 * getItemViewType returns the position, so each page has its own view type. RecyclerView therefore
 * never hands a holder whose stub already holds one page to a different position.
 */
package com.quatedor.mt.client.ui.onboarding_screen

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import androidx.recyclerview.widget.RecyclerView
import com.quatedor.mt.client.R

class OnboardingPageAdapter: RecyclerView.Adapter<OnboardingPageAdapter.PageOnboarding>() {

    /**
     * The array order is the page order, and its size is the item count; the onboarding fragment
     * also reads its size to detect the last page.
     */
    val pages = intArrayOf(
        R.layout.onboarding_page_first,
        R.layout.onboarding_page_second,
        R.layout.onboarding_page_third,
        R.layout.onboarding_page_fourth,
        R.layout.onboarding_page_fifth
    )

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PageOnboarding {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.onboarding_container_view, parent, false)
        return PageOnboarding(view)
    }

    override fun onBindViewHolder(holder: PageOnboarding, position: Int) {
        holder.bind(position)
    }

    override fun getItemViewType(position: Int): Int = position

    override fun getItemCount(): Int = pages.size

    inner class PageOnboarding(itemView: View):
        RecyclerView.ViewHolder(itemView) {
        private val include = itemView.findViewById<ViewStub>(R.id.container_boarding)

        /**
         * A ViewStub can be inflated only once, because it leaves its parent when it does. If the
         * same holder is bound again, inflate throws, and the catch leaves the page inflated
         * earlier in place.
         */
        fun bind(position: Int) {
                try {
                    include.layoutResource = pages[position]
                    include.inflate()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
        }
    }
}

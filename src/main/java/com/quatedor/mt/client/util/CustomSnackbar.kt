/*
 * Shows an error as a bar with a message and icon chosen from a Failure value. make walks up from
 * the given view to a container, inflates custom_snackbar into a CustomSnackbarView, fills it, and
 * wraps it in a CustomSnackbar that the caller still has to show. The same view serves as both the
 * bar's content and its animation callback. The init block replaces the bar's layout params,
 * padding and background.
 */
package com.quatedor.mt.client.util

import android.app.ActionBar
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewParent
import android.widget.FrameLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.quatedor.mt.client.R
import com.quatedor.mt.client.domen.Failure

class CustomSnackbar(parent: ViewGroup, content: CustomSnackbarView) : BaseTransientBottomBar<CustomSnackbar>(parent, content, content) {

    init {
        // Margins are raw pixels, not dp: 24 on each side and 50 from the top, with the bar
        // stretched to the parent's width.
        var params: ActionBar.LayoutParams = ActionBar.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        params.setMargins(24, 50, 24, 0)

        this.view.layoutParams = params

        // Default padding is cleared, and the rounded corner_snackbar drawable replaces the bar's
        // background.
        this.view.setPadding(0, 0, 0, 0)
        this.view.setBackgroundResource(R.drawable.corner_snackbar)
    }

    companion object {

        /**
         * Throws IllegalArgumentException when no container exists above the view. If inflating or
         * filling the layout fails, the error is logged and null is returned. A built bar lasts
         * LENGTH_LONG.
         */
        fun make(view: View, failure: Failure): CustomSnackbar? {
            var customSnackbar:CustomSnackbar? = null
            val parent = findSuitableParent(view)
            if (parent == null) {
                throw IllegalArgumentException("No suitable parent found from the given view. Please provide a valid view.");
            } else {
                try {
                    // The cast needs CustomSnackbarView as the root of custom_snackbar; otherwise
                    // it throws, and make returns null.
                    val customView = LayoutInflater.from(view.context).inflate(R.layout.custom_snackbar, parent, false) as CustomSnackbarView

                    customView.message.setText(getTextMessage(failure))
                    customView.icon.setImageResource(getIconMessage(failure))

                    customSnackbar = CustomSnackbar(parent, customView).setDuration(BaseTransientBottomBar.LENGTH_LONG)


                } catch (e: Exception) {
                    Log.v("Exception", e.message!!)
                }
            }

            return customSnackbar
        }

        private fun getTextMessage(failure: Failure): Int{
            // Five failures have their own text; any other Failure gets the generic unknown-error
            // string.
            return when(failure){
                Failure.PhoneBanned -> R.string.error_phone_banned
                Failure.MultipleOrdersError -> R.string.multiple_orders_error_text
                Failure.TooManyRequests -> R.string.error_too_many_requests
                Failure.OrderCancelledSystem -> R.string.order_cancelled_system
                Failure.LocationServiceUnavailable -> R.string.location_service_unavailable
                else -> R.string.error_unknown
            }
        }

        private fun getBackgroundColor(failure: Failure): Int {
            return  R.color.background_snackbar
        }

        // ищет CoordinatorLayout или корневой content; иначе — последний найденный FrameLayout
        private fun findSuitableParent(view: View): ViewGroup? {
            var currentView: View? = view
            var fallback: ViewGroup? = null
            // Take a view inside a FrameLayout inside the content frame: the inner FrameLayout is
            // stored as fallback, and the content frame is returned. The fallback is used only
            // when the root is reached with neither found, and it is then the outermost
            // FrameLayout passed.
            do {
                if (currentView is CoordinatorLayout) {
                    return currentView
                }
                if (currentView is FrameLayout) {
                    if (currentView.id == android.R.id.content) {
                        return currentView
                    }
                    fallback = currentView
                }
                if (currentView != null) {
                    val parent: ViewParent? = currentView.parent
                    // A parent that is not a View, such as the view root, ends the walk.
                    currentView = if (parent is View) parent else null
                }
            } while (currentView != null)
            return fallback
        }

        private fun getIconMessage(failure: Failure): Int{
            // Every failure gets the same white warning icon.
            return R.drawable.ic_warning_white
        }
    }

}

/*
 * Card-shaped content for CustomSnackbar that inflates snackbar_container into itself and exposes
 * its icon, text, inner card and two buttons for callers to fill. As the bar's
 * ContentViewCallback, it animates the icon when the bar appears.
 */
package com.quatedor.mt.client.util

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.OvershootInterpolator
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import com.google.android.material.snackbar.ContentViewCallback
import com.quatedor.mt.client.R

class CustomSnackbarView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : CardView(context, attrs, defStyleAttr), ContentViewCallback {

    var icon: ImageView
    var message: TextView
    var card: CardView

    var buttonL: Button
    var buttonR: Button

    init {
        // The layout is attached to this card, and the lookups below need all five ids in
        // snackbar_container. A missing one makes construction throw when it is assigned to its
        // non-null field.
        inflate(context , R.layout.snackbar_container, this)
        this.setClipToPadding(false)

        icon = findViewById(R.id.snackbar_icon)
        message = findViewById(R.id.snackbar_text)
        card = findViewById(R.id.snackbar_container)

        buttonL = findViewById(R.id.snackbar_button_left)
        buttonR = findViewById(R.id.snackbar_button_right)
    }

    override fun animateContentIn(delay: Int, duration: Int) {
        // The icon grows from zero to full size in 500 ms with an overshoot, ignoring the delay
        // and duration the bar passes in.
        val scaleX = ObjectAnimator.ofFloat(icon, View.SCALE_X, 0.0f, 1.0f)
        val scaleY = ObjectAnimator.ofFloat(icon, View.SCALE_Y, 0.0f, 1.0f)
        val animatorSet = AnimatorSet()
        animatorSet.interpolator = OvershootInterpolator()
        animatorSet.setDuration(500)
        animatorSet.playTogether(scaleX, scaleY)
        animatorSet.start()
    }

    /**
     * Does nothing, so the content runs no exit animation of its own.
     */
    override fun animateContentOut(delay: Int, duration: Int) {
    }
}

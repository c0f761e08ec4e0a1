/*
 * Shows a bottom sheet where the user edits an order comment and hands the typed text to a
 * registered listener. newInstance stores the starting text in the arguments under
 * SCREEN_COMMENT_KEY, onCreate reads it back, and onCreateView inflates the binding, fills the
 * field and wires the button. setListener has to be called before the button is tapped, because a
 * tap with no listener still disables the button and starts the shimmer but delivers the text
 * nowhere.
 */
package com.quatedor.mt.client.ui.order_screen

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.quatedor.mt.client.R
import com.quatedor.mt.client.databinding.FragmentCommentBottomDialogBinding

private const val SCREEN_COMMENT_KEY = "SCREEN_COMMENT"

private const val EMPTY_TEXT = ""

class CommentBottomDialog : BottomSheetDialogFragment() {

    private var commentText: String? = null
    private lateinit var binding: FragmentCommentBottomDialogBinding
    private var listener: Listener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.DialogStyle)
        // If arguments are absent or hold no comment, commentText stays null and setComment later
        // shows an empty field.
        arguments?.let { args -> commentText = args.getString(SCREEN_COMMENT_KEY, null) }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentCommentBottomDialogBinding.inflate(inflater, container, false)
        setComment()
        setClickListener()
        return binding.root
    }

    fun setListener(listener: Listener) {
        this.listener = listener
    }

    private fun setComment() {
        // The field takes focus before showSoftInput so the keyboard opens for this field.
        // SHOW_IMPLICIT leaves the system free to skip showing it.
        binding.orderComment.requestFocus()
        val imm = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(binding.orderComment, InputMethodManager.SHOW_IMPLICIT)
        binding.orderComment.setText(commentText ?: EMPTY_TEXT)
    }

    private fun setClickListener() {
        binding.buttonComment.setOnClickListener {
            // The dialog never re-enables the button or dismisses itself. It passes itself to the
            // listener with the text, so the listener has a handle to close or reset it.
            binding.buttonComment.isEnabled = false
            binding.shimmerComment.startShimmer()
            listener?.getComment(this, binding.orderComment.text.toString())
        }
    }

    companion object {
        fun newInstance(commentText: String): CommentBottomDialog {
            val fragment = CommentBottomDialog()
            val args = Bundle()
            args.putString(SCREEN_COMMENT_KEY, commentText)
            fragment.arguments = args
            return fragment
        }
    }

    interface Listener {
        fun getComment(commentBottomDialog: CommentBottomDialog, comment: String)
    }
}

/*
 * Turns an EditText's edits into a Flow of its text, starting with the current text and then
 * sending the sequence after each change. Each collector registers its own watcher, which is
 * removed when that collection ends.
 */
package com.quatedor.mt.client.util.ui_util

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.onStart

const val SEARCH_EDIT_TEXT_DEBOUNCE = 500L

@OptIn(ExperimentalCoroutinesApi::class)
fun EditText.textChanges(): Flow<CharSequence?> = callbackFlow {
    val listener = object : TextWatcher {
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            // trySend never suspends, so a full buffer drops the value instead of blocking the UI
            // thread.
            trySend(s)
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
        override fun afterTextChanged(s: Editable?) = Unit
    }
    addTextChangedListener(listener)
    // Keeps the flow open until cancellation, then detaches the watcher so the EditText stops
    // calling a finished collector.
    awaitClose { removeTextChangedListener(listener) }
}.onStart { emit(text) }

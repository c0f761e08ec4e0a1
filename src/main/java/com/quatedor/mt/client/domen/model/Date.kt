package com.quatedor.mt.client.domen.model

import com.quatedor.mt.client.domen.model.interfaces_markers.ItemOrderHistoryMarker

/**
 * A date header between the orders of the history list.
 */
data class Date(val dateString: String) : ItemOrderHistoryMarker

/*
 * Declares a member-free interface; implementing types gain only a shared supertype to group them
 * by.
 */
package com.quatedor.mt.client.domen.model.interfaces_markers

interface ItemOrderHistoryMarker

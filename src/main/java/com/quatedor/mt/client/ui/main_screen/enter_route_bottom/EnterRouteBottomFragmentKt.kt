/*
 * Top-level string keys plus margin bounds 32 and 16, exposed as EnterRouteBottomFragmentKt.
 */
@file:JvmName("EnterRouteBottomFragmentKt")

package com.quatedor.mt.client.ui.main_screen.enter_route_bottom

const val DEBT = "DEBT"
const val SEARCH = "SEARCH"

const val IS_OPEN_RATING = "IS_OPEN_RATING"
const val MAX_MARGIN_TOP = 32
const val MIN_MARGIN_TOP = 16

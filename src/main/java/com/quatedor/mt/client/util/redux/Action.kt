/*
 * Marker type for the values a Store dispatches to middlewares and the reducer.
 */
package com.quatedor.mt.client.util.redux

interface Action

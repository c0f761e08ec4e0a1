/*
 * Marker type bounding the state that a Store holds and emits.
 */
package com.quatedor.mt.client.util.redux

interface State

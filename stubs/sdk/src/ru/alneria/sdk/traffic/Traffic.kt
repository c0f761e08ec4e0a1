// Stand-in for the SDK engine's missing traffic-control model (the engine reports the traffic layer's state and score).
package ru.alneria.sdk.traffic

import ru.alneria.sdk.NativeObject
import ru.alneria.sdk.StatefulChannel
import ru.alneria.sdk.map.Map

enum class TrafficControlStatus { ENABLED, DISABLED, LOADING, HIDDEN }

data class TrafficControlState(val status: TrafficControlStatus, val score: Int?)

class TrafficControlModel(nativePtr: Long) : NativeObject(nativePtr) {
    constructor(map: Map) : this(_constructor(map))
    val stateChannel: StatefulChannel<TrafficControlState> get() = _stateChannel()
    val state: TrafficControlState get() = _state()
    external fun onClicked()
    private external fun _stateChannel(): StatefulChannel<TrafficControlState>
    private external fun _state(): TrafficControlState
    companion object {
        @JvmStatic
        private external fun _constructor(map: Map): Long
    }
}

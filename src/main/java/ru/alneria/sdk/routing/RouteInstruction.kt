/*
 * Pairs a road name with extra instruction details; only module code can construct it.
 */
package ru.alneria.sdk.routing

data class RouteInstruction internal constructor(
        val roadName: String,
        val extraInstructionInfo: ExtraInstructionInfo
) {
    companion object
}

/*
 * Decodes an encoded polyline string into GeoPoints at 1E6 precision. The public decode supplies
 * the precision, and the private one reads a latitude delta and then a longitude delta for each
 * point. Each delta is added to a running integer total.
 */
package com.quatedor.mt.client.util

import ru.alneria.sdk.coordinates.GeoPoint

class PolylineDecoder {
    private val DEFAULT_PRECISION = 1E6

    fun decode(encoded: String): List<GeoPoint> {
        return decode(encoded, DEFAULT_PRECISION)
    }

    private fun decode(encoded: String, precision: Double): List<GeoPoint> {
        val poly = ArrayList<GeoPoint>()
        var index = 0
        val len = encoded.length
        var lat = 0
        var lng = 0
        while (index < len - 1) {
            var shift = 0
            var b: Int
            var result = 0
            do {
                // Each character minus 63 gives six bits: the low five are data placed at the
                // current shift, and bit 0x20 set means another chunk follows.
                b = encoded[index++].code - 63
                result = result or (b and 0x1f shl shift)
                shift += 5
            } while (b >= 0x20)
            // A set low bit means the value is negative, so the raw value 5 decodes to -3 and 4
            // decodes to 2.
            lat += if (result and 1 != 0) (result shr 1).inv() else (result shr 1)
            shift = 0
            result = 0
            do {
                b = encoded[index++].code - 63
                result = result or (b and 0x1f shl shift)
                shift += 5
            } while (b >= 0x20)
            lng += if (result and 1 != 0) (result shr 1).inv() else (result shr 1)
            // The totals are integer millionths, so 55123456 becomes 55.123456.
            poly.add(GeoPoint(lat.div(precision), lng.div(precision)))
        }
        return poly
    }
}

/*
 * Shifts a WGS-84 point by latitude and longitude offsets computed from its distance to 105°E,
 * 35°N. Points outside the box are returned unchanged. A and EE enter only at the end, where the
 * offsets are scaled into degrees by latitude.
 */
package com.allaria.transplant.util

import kotlin.math.PI
import kotlin.math.abs
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt

/** Converts GPS (WGS-84) points to the GCJ-02 grid that Chinese maps use. */
object CoordinateUtil {
    private const val A = 6378245.0
    private const val EE = 0.00669342162296594323

    @JvmStatic
    fun transformFromWGSToGCJ(wgs: LatLng): LatLng {
        // Outside China the two grids are the same.
        if (wgs.longitude < 72.004 || wgs.longitude > 137.8347 || wgs.latitude < 0.8293 || wgs.latitude > 55.8271) return wgs
        // x and y are the offsets from 105°E and 35°N that the polynomial and sine terms use.
        val x = wgs.longitude - 105.0
        val y = wgs.latitude - 35.0
        // At 105°E, 35°N, x and y are 0 and every sine is 0, so dLat starts at -100 and dLng at
        // 300 before scaling.
        var dLat = -100.0 + 2.0 * x + 3.0 * y + 0.2 * y * y + 0.1 * x * y + 0.2 * sqrt(abs(x)) +
                (20.0 * sin(6.0 * x * PI) + 20.0 * sin(2.0 * x * PI)) * 2.0 / 3.0 +
                (20.0 * sin(y * PI) + 40.0 * sin(y / 3.0 * PI)) * 2.0 / 3.0 +
                (160.0 * sin(y / 12.0 * PI) + 320 * sin(y * PI / 30.0)) * 2.0 / 3.0
        var dLng = 300.0 + x + 2.0 * y + 0.1 * x * x + 0.1 * x * y + 0.1 * sqrt(abs(x)) +
                (20.0 * sin(6.0 * x * PI) + 20.0 * sin(2.0 * x * PI)) * 2.0 / 3.0 +
                (20.0 * sin(x * PI) + 40.0 * sin(x / 3.0 * PI)) * 2.0 / 3.0 +
                (150.0 * sin(x / 12.0 * PI) + 300.0 * sin(x / 30.0 * PI)) * 2.0 / 3.0
        val radLat = wgs.latitude / 180.0 * PI
        var magic = sin(radLat)
        // Gives 1 - EE·sin²(lat), a value just below 1. It and its square root adjust both scale
        // factors to the latitude.
        magic = 1 - EE * magic * magic
        val sqrtMagic = sqrt(magic)
        // Turns the raw offsets into degrees. cos(radLat) stays above 0 because latitude is capped
        // near 55.8°, so the longitude divisor is never zero.
        dLat = dLat * 180.0 / (A * (1 - EE) / (magic * sqrtMagic) * PI)
        dLng = dLng * 180.0 / (A / sqrtMagic * cos(radLat) * PI)
        // Returns a new point built from the input plus the offsets.
        return LatLng(wgs.latitude + dLat, wgs.longitude + dLng)
    }
}

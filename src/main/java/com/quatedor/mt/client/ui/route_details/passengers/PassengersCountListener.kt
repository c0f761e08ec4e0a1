/*
 * Parcelable callback that receives the final adult, kid and baby passenger counts.
 */
package com.quatedor.mt.client.ui.route_details.passengers

import android.os.Parcelable

interface PassengersCountListener: Parcelable {

    fun saveNewData(adultPassengersCount: Int = 1, kidsPassengersCount: Int = 0, babiesPassengersCount: Int = 0)
}

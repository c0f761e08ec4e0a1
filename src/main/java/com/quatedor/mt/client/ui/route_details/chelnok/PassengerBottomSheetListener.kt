/*
 * Receives new passenger counts, writes them into the fragment's main screen view model, then asks
 * the fragment to reload its ETA.
 */
package com.quatedor.mt.client.ui.route_details.chelnok

import android.os.Parcel

import com.quatedor.mt.client.ui.route_details.passengers.PassengersCountListener

class PassengerBottomSheetListener(
    private val fragment: RouteDetailsFragment
) : PassengersCountListener {

    override fun saveNewData(adultPassengersCount: Int, kidsPassengersCount: Int, babiesPassengersCount: Int) {
        fragment.mainScreenViewModel.adultCountPassenger = adultPassengersCount
        fragment.mainScreenViewModel.childrenCountPassengers = kidsPassengersCount
        // The published total is adults plus kids only, so counts of 2, 1 and 1 publish 3.
        fragment.mainScreenViewModel.passengersCountLiveData.value = adultPassengersCount + kidsPassengersCount
        fragment.loadEta()
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(flags)
    }

    override fun describeContents(): Int {
        return 0
    }

}

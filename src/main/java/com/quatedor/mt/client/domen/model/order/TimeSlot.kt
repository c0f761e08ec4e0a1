/*
 * Carries an order time slot with its tariff category and price text, and moves it between Android
 * components through a Parcel. writeToParcel and Creator.createFromParcel must handle the six
 * fields in the same order, the Calendars as Serializable and the category by its enum name.
 */
package com.quatedor.mt.client.domen.model.order

import android.os.Parcel
import android.os.Parcelable
import com.quatedor.mt.client.util.TariffCategory
import java.util.Calendar

data class TimeSlot(
    val slotId: String?,
    val time: Calendar?,
    val intervalStart: Calendar?,
    val intervalEnd: Calendar?,
    val category: TariffCategory,
    val price: String?
) : Parcelable {

    class Creator : Parcelable.Creator<TimeSlot> {
        override fun createFromParcel(parcel: Parcel): TimeSlot {
            return TimeSlot(
                parcel.readString(),
                parcel.readSerializable() as Calendar?,
                parcel.readSerializable() as Calendar?,
                parcel.readSerializable() as Calendar?,
                TariffCategory.valueOf(parcel.readString()!!),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<TimeSlot?> {
            return arrayOfNulls(size)
        }

    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(slotId)
        parcel.writeSerializable(time)
        parcel.writeSerializable(intervalStart)
        parcel.writeSerializable(intervalEnd)
        parcel.writeString(category.name)
        parcel.writeString(price)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TimeSlot> = Creator()
    }


}

/*
 * Makes a nullable list of nullable time slots Parcelable by hand. writeToParcel emits a list
 * flag, the size, then a flag and data per element; Creator reads them back in exactly that order,
 * so both must change together.
 */
package com.quatedor.mt.client.domen.model.order

import android.os.Parcel
import android.os.Parcelable

data class ScheduleSlots(
    val timeSlots: List<TimeSlot?>?
): Parcelable {
    class Creator : Parcelable.Creator<ScheduleSlots> {
        override fun createFromParcel(parcel: Parcel): ScheduleSlots {
            // A leading flag tells whether the list is present at all
            var list: ArrayList<TimeSlot?>? = null
            if (parcel.readInt() != 0) {
                val size = parcel.readInt()
                list = ArrayList(size)
                repeat(size) {
                    // Each element is preceded by its own presence flag
                    list.add(if (parcel.readInt() == 0) null else TimeSlot.CREATOR.createFromParcel(parcel))
                }
            }
            return ScheduleSlots(list)
        }

        override fun newArray(size: Int): Array<ScheduleSlots?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ScheduleSlots> = Creator()
    }

    override fun describeContents(): Int = 0

    /**
     * For example, slots [a, null, b] are written as 1, 3, 1, a's data, 0, 1, b's data.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        val slots = timeSlots
        if (slots == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(slots.size)
            for (slot in slots) {
                if (slot == null) {
                    out.writeInt(0)
                } else {
                    out.writeInt(1)
                    slot.writeToParcel(out, flags)
                }
            }
        }
    }
}

/*
 * Three counts that make themselves Parcelable by hand, writing and reading the ints in one fixed
 * order.
 */
package com.renlaro.app.core.data.model.response

import android.os.Parcel
import android.os.Parcelable

data class BrivoNo(
    val totalTasks: Int,
    val totalApprovedResponses: Int,
    val totalSubmissions: Int,
): Parcelable {
    /**
     * True when any count is above zero; all zero or negative gives false.
     */
    val isValid
        get() = totalTasks > 0 || totalApprovedResponses > 0 || totalSubmissions > 0

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(totalTasks)
        out.writeInt(totalApprovedResponses)
        out.writeInt(totalSubmissions)
    }

    companion object CREATOR : Parcelable.Creator<BrivoNo> {
        /**
         * Reads in the same order writeToParcel wrote: tasks, approved responses, submissions.
         */
        override fun createFromParcel(parcel: Parcel): BrivoNo = BrivoNo(parcel.readInt(), parcel.readInt(), parcel.readInt())

        override fun newArray(size: Int): Array<BrivoNo?> = arrayOfNulls(size)
    }

}

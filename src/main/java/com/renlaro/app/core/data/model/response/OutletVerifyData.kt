package com.renlaro.app.core.data.model.response

import android.os.Parcel
import android.os.Parcelable

/**
 * The "dataVerify" part of survey metadata: the image URLs that prove an outlet, the same shape a
 * claim sends. Parcelled by hand like SurveyMetadata, whose reader calls createFromParcel on the
 * companion directly.
 */
data class OutletVerifyData(
    val images: List<String>? = null
) : Parcelable {

    // A marker int comes first: 0 for a null list, 1 for a present one.
    override fun writeToParcel(out: Parcel, flags: Int) {
        // A marker is written before the list; the reader must consume it in the same order.
        if (images == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeStringList(images)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR gives Java the static CREATOR field that Parcelable requires.
     */
    companion object CREATOR : Parcelable.Creator<OutletVerifyData> {
        override fun createFromParcel(parcel: Parcel): OutletVerifyData {
            return OutletVerifyData(
                images = if (parcel.readInt() == 0) null else parcel.createStringArrayList()
            )
        }

        override fun newArray(size: Int): Array<OutletVerifyData?> {
            return arrayOfNulls(size)
        }
    }
}

/*
 * Carries a tag with its confidence score and lets Android pass it between components by writing
 * it to and reading it from a Parcel.
 */
package com.renlaro.app.core.data.model.response

import android.os.Parcel
import android.os.Parcelable

data class ImageTag(
    val confidence: Float,
    val tag: String
) : Parcelable {

    /**
     * The write order, float then string, must match the read order in createFromParcel.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeFloat(confidence)
        parcel.writeString(tag)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<ImageTag> {
        override fun createFromParcel(parcel: Parcel): ImageTag {
            return ImageTag(parcel.readFloat(), parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<ImageTag?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ImageTag> = Creator()
    }
}

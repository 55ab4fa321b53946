/*
 * Holds survey metadata that Gson reads from JSON (the SerializedName keys map JSON names to
 * properties), and moves it across Android Parcels with a hand-written writeToParcel and
 * CREATOR.createFromParcel. The reader must consume exactly the sequence the writer produced,
 * field by field and in the same order. Adding, removing or reordering a property therefore needs
 * matching edits in both methods. Plain strings go straight through writeString and readString,
 * which carry null themselves. Every other nullable value gets a marker first, and each collection
 * is written as its size followed by its entries.
 */
package com.renlaro.app.core.data.model.response

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.parcelableCreator

/**
 * Every property is nullable and has a default, so Kotlin callers may omit any argument. Omitted
 * filters become an empty list and an omitted isHidden becomes false, not null.
 */
data class SurveyMetadata(
    @SerializedName("start_time") val startTime: String? = null,
    @SerializedName("end_time") val endTime: String? = null,
    @SerializedName("start_location") val startLocation: AnswerLocation? = null,
    @SerializedName("end_location") val endLocation: AnswerLocation? = null,
    val country: String? = null,
    val city: String? = null,
    val address: String? = null,
    val currency: CurrencyAmount? = null,
    @SerializedName("price_currency") val priceCurrency: String? = null,
    @SerializedName("dataVerify") val outletVerifyData: OutletVerifyData? = null,
    @SerializedName("location_entity_id") val locationEntityId: Long? = null,
    @SerializedName("recurring_run_id") val recurringRunId: Long? = null,
    @SerializedName("image_tags") val imageTags: Map<String, List<ImageTag>>? = null,
    val filters: List<Filter>? = emptyList(),
    val otherOption: Map<String, String>? = null,
    val isHidden: Boolean? = false,
    val ranking: Map<String, Int>? = null,
    val barcodeFileUrl: String? = null,
    val productName: String? = null,
    val translations: Map<String, String>? = null,
) : Parcelable {

    // Nullable values are preceded by a marker int: 0 for null, 1 for a present value.
    override fun writeToParcel(out: Parcel, flags: Int) {
        // String fields need no marker, because writeString accepts null and readString gives it
        // back.
        out.writeString(startTime)
        out.writeString(endTime)
        if (startLocation == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // The nested object writes its own layout, which parcelableCreator<AnswerLocation>
            // must read back identically in createFromParcel.
            startLocation.writeToParcel(out, flags)
        }
        if (endLocation == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            endLocation.writeToParcel(out, flags)
        }
        out.writeString(country)
        out.writeString(city)
        out.writeString(address)
        if (currency == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            currency.writeToParcel(out, flags)
        }
        out.writeString(priceCurrency)
        if (outletVerifyData == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // This value is read back through OutletVerifyData.createFromParcel directly rather
            // than through parcelableCreator.
            outletVerifyData.writeToParcel(out, flags)
        }
        if (locationEntityId == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // After the marker the Long goes out as a raw long, so an id of 42 becomes the ints
            // and longs 1 then 42.
            out.writeLong(locationEntityId)
        }
        if (recurringRunId == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeLong(recurringRunId)
        }
        if (imageTags == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // The imageTags layout is marker, entry count, then for each entry its key, its list
            // size and each ImageTag. For example, {"a": [t1, t2]} writes 1, 1, "a", 2, t1, t2.
            out.writeInt(imageTags.size)
            for ((k, v) in imageTags) {
                out.writeString(k)
                out.writeInt(v.size)
                for (i in v) {
                    i.writeToParcel(out, flags)
                }
            }
        }
        if (filters == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // Filters are written as a count followed by each Filter's own layout, and the reader
            // rebuilds them into a mutable list.
            out.writeInt(filters.size)
            for (i in filters) {
                i.writeToParcel(out, flags)
            }
        }
        if (otherOption == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(otherOption.size)
            for ((k, v) in otherOption) {
                out.writeString(k)
                out.writeString(v)
            }
        }
        if (isHidden == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // The Boolean is stored as an int after the marker, so false writes 1, 0, true writes
            // 1, 1 and null writes just 0.
            out.writeInt(if (isHidden) 1 else 0)
        }
        if (ranking == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(ranking.size)
            for ((k, v) in ranking) {
                out.writeString(k)
                // Ranking values are plain ints written right after their string key.
                out.writeInt(v)
            }
        }
        // These two strings carry no marker, matching the two readString calls near the end of
        // createFromParcel.
        out.writeString(barcodeFileUrl)
        out.writeString(productName)
        if (translations == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(translations.size)
            for ((k, v) in translations) {
                out.writeString(k)
                out.writeString(v)
            }
        }
    }

    /**
     * Returning 0 declares that the parcel carries no special objects such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android finds a Parcelable's creator through a static field named CREATOR, which this named
     * companion object provides.
     */
    companion object CREATOR : Parcelable.Creator<SurveyMetadata> {
        /**
         * Kotlin evaluates named arguments in the order they are written, so this argument list is
         * what fixes the read order, and it must match the write order above.
         */
        override fun createFromParcel(parcel: Parcel): SurveyMetadata {
            return SurveyMetadata(
                startTime = parcel.readString(),
                endTime = parcel.readString(),
                startLocation = if (parcel.readInt() == 0) null else parcelableCreator<AnswerLocation>().createFromParcel(parcel),
                endLocation = if (parcel.readInt() == 0) null else parcelableCreator<AnswerLocation>().createFromParcel(parcel),
                country = parcel.readString(),
                city = parcel.readString(),
                address = parcel.readString(),
                currency = if (parcel.readInt() == 0) null else parcelableCreator<CurrencyAmount>().createFromParcel(parcel),
                priceCurrency = parcel.readString(),
                outletVerifyData = if (parcel.readInt() == 0) null else OutletVerifyData.createFromParcel(
                    parcel
                ),
                locationEntityId = if (parcel.readInt() == 0) null else parcel.readLong(),
                recurringRunId = if (parcel.readInt() == 0) null else parcel.readLong(),
                imageTags = if (parcel.readInt() == 0) {
                    null
                } else {
                    val size = parcel.readInt()
                    val output = mutableMapOf<String, List<ImageTag>>()
                    for (i in 0 until size) {
                        // Keys are forced non-null with !! because the writer only stores map
                        // keys. A null read here would throw instead of producing a null key.
                        val key = parcel.readString()!!
                        val lSize = parcel.readInt()
                        // When lSize is 0 the range is 0..-1, which is empty, so nothing is read
                        // and the key maps to an empty list.
                        val list = IntRange(0, lSize - 1).map {
                            ImageTag.CREATOR.createFromParcel(parcel)
                        }
                        output[key] = list
                    }
                    output
                },
                filters = if (parcel.readInt() == 0) {
                    null
                } else {
                    val size = parcel.readInt()
                    // The same empty-range rule applies here, so a count of 0 yields an empty
                    // mutable list rather than null.
                    IntRange(0, size - 1).map {
                        parcelableCreator<Filter>().createFromParcel(parcel)
                    }.toMutableList()
                },
                otherOption = if (parcel.readInt() == 0) {
                    null
                } else {
                    val size = parcel.readInt()
                    val output = mutableMapOf<String, String>()
                    for (i in 0 until size) {
                        val key = parcel.readString()!!
                        // Values are also forced non-null, since the map type allows no null
                        // values.
                        val value = parcel.readString()!!
                        output[key] = value
                    }
                    output
                },
                isHidden = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                ranking = if (parcel.readInt() == 0) {
                    null
                } else {
                    val size = parcel.readInt()
                    val output = mutableMapOf<String, Int>()
                    for (i in 0 until size) {
                        val key = parcel.readString()!!
                        // A ranking value is read as a bare int with no marker, mirroring
                        // writeInt(v).
                        val value = parcel.readInt()
                        output[key] = value
                    }
                    output
                },
                barcodeFileUrl = parcel.readString(),
                productName = parcel.readString(),
                translations = if (parcel.readInt() == 0) {
                    null
                } else {
                    val size = parcel.readInt()
                    val output = mutableMapOf<String, String>()
                    for (i in 0 until size) {
                        // Translations share the otherOption format of count, then key and value
                        // strings in pairs.
                        val key = parcel.readString()!!
                        val value = parcel.readString()!!
                        output[key] = value
                    }
                    output
                },
            )
        }

        /**
         * The array starts full of nulls, which is what Parcel needs when it reads Parcelable
         * arrays.
         */
        override fun newArray(size: Int): Array<SurveyMetadata?> {
            return arrayOfNulls(size)
        }
    }

}

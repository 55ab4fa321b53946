/*
 * Single Parcelable creator shared by many saved-state types, with the type fixed by the kind
 * given at construction. Both createFromParcel overloads map kind to a type in the same way; the
 * overload without a loader passes null. newArray returns an array of that same type. Kind 0
 * yields only the shared BaseSavedState.EMPTY_STATE. Any kind outside 0 to 12 builds a t1.m_2 and
 * reads three more values into it.
 */
package app.state;

import android.os.Parcel;
import android.os.Parcelable;

public final class SavedStateCreator implements Parcelable.ClassLoaderCreator {
    /**
     * Fixed per instance, and BaseSavedState.CREATOR uses 0. The three switch statements must map
     * each kind to the same type so that one creator's instances and arrays agree.
     */
    public final int kind;

    public SavedStateCreator(int type) {
        kind = type;
    }

    @Override
    public Object createFromParcel(Parcel parcel, ClassLoader loader) {
        Parcelable parcelable;
        switch (kind) {
            case 0:
                // The parcel must hold a null parcelable at this point. Anything else throws
                // IllegalStateException, so this kind never allocates a new object.
                parcelable = parcel.readParcelable(loader);
                if (parcelable != null) {
                    throw new IllegalStateException("superState must be null");
                }
                return BaseSavedState.EMPTY_STATE;
            case 1:
                return new P0.w_2(parcel, loader);
            case 2:
                return new T4.e_2(parcel, loader);
            case 3:
                return new U4.b_2(parcel, loader);
            case 4:
                parcelable = new d0.g_2(parcel, loader);
                return parcelable;
            case 5:
                return new e5.b_2(parcel, loader);
            case 6:
                return new e5.i_2(parcel, loader);
            case 7:
                return new g1.h0_2(parcel, loader);
            case 8:
                return new g5.k(parcel, loader);
            case 9:
                return new m5.a_2(parcel, loader);
            case 10:
                return new n.M0_2(parcel, loader);
            case 11:
                return new n.a1_2(parcel, loader);
            case 12:
                return new q5.z_2(parcel, loader);
            default:
                // After the constructor reads its own part, two ints and then a parcelable are
                // read into a, b and c. The writer must put them in this order, or every later
                // read is shifted.
                t1.m_2 media = new t1.m_2(parcel, loader);
                media.a = parcel.readInt();
                media.b = parcel.readInt();
                media.c = parcel.readParcelable(loader);
                return media;
        }
    }

    @Override
    public Object[] newArray(int size) {
        // A negative size throws NegativeArraySizeException, as any Java array creation does.
        switch (kind) {
            case 0:
                return new BaseSavedState[size];
            case 1:
                return new P0.w_2[size];
            case 2:
                return new T4.e_2[size];
            case 3:
                return new U4.b_2[size];
            case 4:
                return new d0.g_2[size];
            case 5:
                return new e5.b_2[size];
            case 6:
                return new e5.i_2[size];
            case 7:
                return new g1.h0_2[size];
            case 8:
                return new g5.k[size];
            case 9:
                return new m5.a_2[size];
            case 10:
                return new n.M0_2[size];
            case 11:
                return new n.a1_2[size];
            case 12:
                return new q5.z_2[size];
            default:
                return new t1.m_2[size];
        }
    }

    @Override
    public Object createFromParcel(Parcel source) {
        Parcelable parcelable;
        // Same mapping as the two-argument overload above, with a null class loader passed to
        // every constructor and read.
        switch (kind) {
            case 0:
                parcelable = source.readParcelable(null);
                if (parcelable != null) {
                    throw new IllegalStateException("superState must be null");
                }
                return BaseSavedState.EMPTY_STATE;
            case 1:
                return new P0.w_2(source, null);
            case 2:
                return new T4.e_2(source, null);
            case 3:
                return new U4.b_2(source, null);
            case 4:
                parcelable = new d0.g_2(source, null);
                return parcelable;
            case 5:
                return new e5.b_2(source, null);
            case 6:
                return new e5.i_2(source, null);
            case 7:
                return new g1.h0_2(source, null);
            case 8:
                return new g5.k(source, null);
            case 9:
                return new m5.a_2(source, null);
            case 10:
                return new n.M0_2(source, null);
            case 11:
                return new n.a1_2(source, null);
            case 12:
                return new q5.z_2(source, null);
            default:
                t1.m_2 media = new t1.m_2(source, null);
                media.a = source.readInt();
                media.b = source.readInt();
                media.c = source.readParcelable(null);
                return media;
        }
    }
}

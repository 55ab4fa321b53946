/*
 * Base saved state that wraps a parent Parcelable and writes it to the parcel. EMPTY_STATE stands
 * for "no parent". The Parcelable constructor rejects null and turns EMPTY_STATE into null, while
 * the Parcel constructor turns a null read back into EMPTY_STATE. The no-argument constructor
 * leaves superState null.
 */
package app.state;

import android.os.Parcel;
import android.os.Parcelable;

public abstract class BaseSavedState implements Parcelable {
    // Placeholder written in place of a missing super state
    public static final EmptyState EMPTY_STATE = new EmptyState();
    /**
     * Kind 0 of SavedStateCreator, which accepts only a null parent state and returns EMPTY_STATE.
     */
    public static final Creator<BaseSavedState> CREATOR = new SavedStateCreator(0);
    public final Parcelable superState;

    public BaseSavedState() {
        this.superState = null;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeParcelable(this.superState, flags);
    }

    public BaseSavedState(Parcelable superState) {
        if (superState == null) {
            throw new IllegalArgumentException("superState must not be null");
        } else {
            this.superState = superState == EMPTY_STATE ? null : superState;
        }
    }

    public BaseSavedState(Parcel source, ClassLoader loader) {
        Parcelable superState = source.readParcelable(loader);
        this.superState = superState != null ? superState : EMPTY_STATE;
    }
}

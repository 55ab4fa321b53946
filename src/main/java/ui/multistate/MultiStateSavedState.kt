/*
 * Carries a MultiStateView.ViewState through view state saving. The super state is written first
 * and the state is written after it as a Serializable. The Parcel constructor, used by CREATOR,
 * reads them back in that same order.
 */
package ui.multistate

import android.os.Parcel
import android.os.Parcelable
import android.view.View
import com.kennyc.view.MultiStateView

class MultiStateSavedState : View.BaseSavedState {

	val state: MultiStateView.ViewState

	constructor(superState: Parcelable?, state: MultiStateView.ViewState) : super(superState) {
		this.state = state
	}

	/**
	 * The read must mirror the write order in writeToParcel, or the parcel would be misread.
	 */
	constructor(parcel: Parcel) : super(parcel) {
        state = parcel.readSerializable() as MultiStateView.ViewState
	}

	override fun writeToParcel(out: Parcel, flags: Int) {
		super.writeToParcel(out, flags)
		out.writeSerializable(state)
	}

	companion object {

		@JvmField
		val CREATOR: Parcelable.Creator<MultiStateSavedState> = object : Parcelable.Creator<MultiStateSavedState> {
			override fun createFromParcel(source: Parcel): MultiStateSavedState {
				return MultiStateSavedState(source)
			}

			override fun newArray(size: Int): Array<MultiStateSavedState?> {
				return arrayOfNulls(size)
			}
		}
	}
}

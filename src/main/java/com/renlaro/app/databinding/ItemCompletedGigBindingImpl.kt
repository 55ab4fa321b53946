/*
 * Binds one completed-gig card. A CompletedGig set through setItem or setVariable is flattened in
 * executeBindings into the card's date, survey title, description, image, outlet name, outlet type
 * and status texts. State lives in _dirtyFlags: bit 1 marks a new item and bit 2 marks a full
 * invalidation. Each setter sets its bit under the object lock and requests a rebind, and
 * executeBindings later takes and clears all bits in one locked step. Bit 2 alone redraws the four
 * fixed labels, while either bit redraws every item-derived view.
 */
package com.renlaro.app.databinding

import adapters.ChatPreamble
import androidx.databinding.adapters.TextViewBindingAdapter

import android.util.SparseIntArray
import android.view.View

import androidx.constraintlayout.widget.Group
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding

import app.payout.DateUtils
import com.google.android.material.card.MaterialCardView
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.textview.MaterialTextView
import com.renlaro.app.R
import com.renlaro.app.core.data.model.response.CompletedGig
import com.renlaro.app.core.data.model.response.GigTask
import com.renlaro.app.core.data.model.response.HistoryResponse

class ItemCompletedGigBindingImpl : ItemCompletedGigBinding {
    /**
     * Starts with all bits set, but the constructor's invalidateAll replaces it with 2 before any
     * binding runs.
     */
    private var _dirtyFlags: Long = -1L
    /**
     * Root card at index 0 of the mapped views; the parent type has no field for it, so it is held
     * here to clear its tag.
     */
    private val mboundView0: MaterialCardView?

    constructor(bindingComponent: DataBindingComponent?, view: View) : this(
        bindingComponent, view, ViewDataBinding.mapBindings(
            bindingComponent,
            view, 14, sIncludes, sViewsWithIds
        )
    ) {
    }

    /**
     * Receives the 14-slot view array from mapBindings and hands each slot to the parent's typed
     * view fields. Slot 13 is the remark group found by ID, and 0 is passed as the count of
     * observed local fields.
     */
    private constructor(component: DataBindingComponent?, root_: View, objs: Array<Any?>) : super(
        component,
        root_,
        0,
        objs[4] as MaterialTextView?,
        objs[5] as MaterialTextView?,
        objs[12] as Group?,
        objs[8] as MaterialTextView?,
        objs[9] as MaterialTextView?,
        objs[10] as MaterialTextView?,
        objs[11] as MaterialTextView?,
        objs[6] as MaterialTextView?,
        objs[7] as MaterialTextView?,
        objs[3] as MaterialTextView?,
        objs[1] as ShapeableImageView?,
        objs[2] as MaterialTextView?,
        objs[13] as View?
    ) {
        // Clears the lookup tags that mapBindings read from the bound views.
        this.historyDateTimeLabel.setTag(null)
        this.historyDateTimeTv.setTag(null)
        this.historyOutletGroup.setTag(null)
        this.historyOutletNameLabel.setTag(null)
        this.historyOutletNameTv.setTag(null)
        this.historyOutletTypeLabel.setTag(null)
        this.historyOutletTypeTv.setTag(null)
        this.historyStatusLabel.setTag(null)
        this.historyStatusTv.setTag(null)
        this.historySurveyDescriptionTv.setTag(null)
        this.historySurveyImage.setTag(null)
        this.historySurveyNameTv.setTag(null)


        mboundView0 = objs[0] as MaterialCardView?
        this.mboundView0!!.setTag(null)


        // Registers this binding on the root view; invalidateAll then schedules the first full
        // bind, which also fills the static labels.
        setRootTag(root_)
        invalidateAll()
    }

    override fun executeBindings() {
        var dirtyFlags = 0L
        // Copies and clears the flags in one locked step, so a setItem arriving during the bind
        // sets a fresh bit and triggers another pass instead of being lost.
        synchronized(this@ItemCompletedGigBindingImpl) {
            dirtyFlags = this._dirtyFlags
            _dirtyFlags = 0L
        }
        val item = this.mItem
        var description: String? = null
        var historyOutletGroupVISIBILITYBooleanViewVISIBLEGONE = 0
        var historyResponseNotNull = false
        var historySurveyImageAndroidStringSurveyTaskTaskImage: String? = null
        var historySurveyNameTvAndroidStringSurveyTaskTitle: String? = null
        var isOutletMapping = false
        var itemDotResponseStatus: String? = null
        var itemDotResponseOutType: String? = null
        var itemDotResponseOutletName: String? = null
        var itemCreatedAt: String? = null
        var historyResponse: HistoryResponse? = null
        var itemSurveyTask: GigTask? = null
        // Bit 1 or 2 means every field of the item is read again. A null item leaves them all
        // null, so the outlet texts are cleared and the outlet group becomes GONE.
        if ((dirtyFlags and 3L) != 0L) {
            if (item != null) {
                itemCreatedAt = item.createdAt
                historyResponse = item.response
                itemSurveyTask = item.surveyTask
            }
            if (historyResponse != null) {
                itemDotResponseOutType = historyResponse.outType
                itemDotResponseOutletName = historyResponse.outletName
            }
            historyResponseNotNull = historyResponse != null
            // 0x20 means the response message has to be read below
            dirtyFlags = dirtyFlags or if (historyResponseNotNull) 0x20L else 0x10L
            if (itemSurveyTask != null) {
                description = itemSurveyTask.description
                historySurveyNameTvAndroidStringSurveyTaskTitle = itemSurveyTask.title
                isOutletMapping = itemSurveyTask.isOutletMapping
                historySurveyImageAndroidStringSurveyTaskTaskImage = itemSurveyTask.taskImage
            }
            dirtyFlags = dirtyFlags or if (isOutletMapping) 8L else 4L
            // Only survey tasks flagged as outlet mapping show the outlet name and type group; a
            // missing task counts as not mapping.
            historyOutletGroupVISIBILITYBooleanViewVISIBLEGONE =
                if (isOutletMapping) View.VISIBLE else View.GONE
        }
        // The response message becomes the status text only when a response exists.
        if ((dirtyFlags and 0x20L) != 0L && historyResponse != null) {
            itemDotResponseStatus = historyResponse.message
        }
        // A missing response shows an empty status rather than the previous item's. Example: an
        // item whose response is null gives a status of "" and a null outlet name and type.
        if ((dirtyFlags and 3L) != 0L) {
            if (!historyResponseNotNull) {
                itemDotResponseStatus = ""
            }
        } else {
            itemDotResponseStatus = null
        }

        // Bit 2 is set only by invalidateAll, so the labels are filled once per full invalidation
        // and skipped on plain item changes.
        if ((dirtyFlags and 2L) != 0L) {
            TextViewBindingAdapter.setText(
                historyDateTimeLabel,
                historyDateTimeLabel.resources.getString(R.string.history_date_label)
            )
            TextViewBindingAdapter.setText(
                historyOutletNameLabel,
                historyOutletNameLabel.resources.getString(R.string.history_outlet_name_label)
            )
            TextViewBindingAdapter.setText(
                historyOutletTypeLabel,
                historyOutletTypeLabel.resources.getString(R.string.history_outlet_type_label)
            )
            TextViewBindingAdapter.setText(
                historyStatusLabel,
                historyStatusLabel.resources.getString(R.string.history_status_label)
            )
        }

        if ((dirtyFlags and 3L) != 0L) {
            // A null or empty createdAt leaves the date text untouched, so a recycled card can
            // keep the date of an earlier item. Example: "…T14:05:00.751299Z" shows as "dd MMM,
            // yyyy 02:05 PM": the fraction (microseconds) is left unread.
            if (itemCreatedAt != null && itemCreatedAt.length != 0) {
                historyDateTimeTv.text = DateUtils.reformatDate(
                    itemCreatedAt, "yyyy-MM-dd'T'HH:mm:ss", "dd MMM, yyyy hh:mm a"
                )
            }
            // Visibility was computed above from isOutletMapping.
            historyOutletGroup.visibility = historyOutletGroupVISIBILITYBooleanViewVISIBLEGONE
            TextViewBindingAdapter.setText(historyOutletNameTv, itemDotResponseOutletName)
            TextViewBindingAdapter.setText(historyOutletTypeTv, itemDotResponseOutType)
            TextViewBindingAdapter.setText(historyStatusTv, itemDotResponseStatus)
            TextViewBindingAdapter.setText(historySurveyDescriptionTv, description)
            // Passes the raw task image string to ChatPreamble.bindImage.
            ChatPreamble.bindImage(historySurveyImage, historySurveyImageAndroidStringSurveyTaskTaskImage)
            TextViewBindingAdapter.setText(historySurveyNameTv, historySurveyNameTvAndroidStringSurveyTaskTitle)
        }
    }

    /**
     * True while a setter or invalidateAll has marked work that executeBindings has not yet taken.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this@ItemCompletedGigBindingImpl) {
            if (_dirtyFlags != 0L) {
                return true
            }
        }
        return false
    }

    /**
     * Replaces all bits with 2, so the next pass redraws both the labels and the item views,
     * because the item checks test bits 1 and 2.
     */
    override fun invalidateAll() {
        synchronized(this@ItemCompletedGigBindingImpl) {
            _dirtyFlags = 2L
        }
        requestRebind()
    }

    /**
     * Nothing is observed, so changes made inside a CompletedGig reach the card only through a new
     * setItem call.
     */
    override fun onFieldChange(localFieldId: Int, obj: Any?, fieldId: Int): Boolean {
        return false
    }

    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        val result: Boolean
        // Accepts only variable id 19, the same id that setItem reports through
        // notifyPropertyChanged; any other id returns false.
        if (19 == variableId) {
            this.setItem(variable as CompletedGig?)
            result = true
        } else result = false
        return result
    }

    /**
     * Stores the item and marks bit 1; the views change only when executeBindings runs after the
     * requested rebind.
     */
    override fun setItem(item: CompletedGig?) {
        this.mItem = item
        synchronized(this) {
            this._dirtyFlags = this._dirtyFlags or 1L
        }
        notifyPropertyChanged(19)
        super.requestRebind()
    }

    companion object {
        private val sIncludes: ViewDataBinding.IncludedLayouts? = null
        private val sViewsWithIds = SparseIntArray()

        init {
            // The remark group has an ID but no binding expression, so it is mapped to slot 13 and
            // only exposed as a field.
            sViewsWithIds.put(R.id.historyRemarkGroup, 13)
        }
    }
}

/*
 * Binds a single checkbox that is both the root and the only mapped view, showing the data string
 * with its first letter upper-cased. setData or setVariable stores the string and sets bit 1, and
 * invalidateAll sets bit 2. executeBindings treats either bit as a reason to reapply the text.
 */
package com.renlaro.app.databinding

import android.util.SparseIntArray
import android.view.View
import android.widget.CheckBox

import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding

class ItemOptionDropDownBindingImpl : ItemOptionDropDownBinding {
    private var _dirtyFlags: Long = -1L

    constructor(bindingComponent: DataBindingComponent?, view: View) : this(
        bindingComponent, view, ViewDataBinding.mapBindings(
            bindingComponent,
            view, 1, sIncludes, sViewsWithIds
        )
    ) {
    }

    /**
     * Slot 0 of the one-element array from mapBindings is the checkbox itself.
     */
    private constructor(component: DataBindingComponent?, root_: View, objs: Array<Any?>) : super(
        component,
        root_,
        0,
        objs[0] as CheckBox?
    ) {
        this.checkbox.setTag(null)


        setRootTag(root_)
        invalidateAll()
    }

    override fun executeBindings() {
        var dirtyFlags = 0L
        var checkboxAndroidStringSurveyGigItemData: String?
        synchronized(this@ItemOptionDropDownBindingImpl) {
            dirtyFlags = _dirtyFlags
            _dirtyFlags = 0L
        }

        checkboxAndroidStringSurveyGigItemData = mData
        // Example: "small" becomes "Small", while "" stays "" because only non-empty strings are
        // changed. A null string leaves the previous text on the checkbox.
        if ((dirtyFlags and 3L) != 0L) {
            if (checkboxAndroidStringSurveyGigItemData != null) {
                // capitalize the first letter
                if (checkboxAndroidStringSurveyGigItemData.length > 0) checkboxAndroidStringSurveyGigItemData =
                    java.lang.String.valueOf(Character.toUpperCase(checkboxAndroidStringSurveyGigItemData[0])) + checkboxAndroidStringSurveyGigItemData.substring(
                        1
                    )
                this.checkbox.setText(checkboxAndroidStringSurveyGigItemData)
            }
        }
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this@ItemOptionDropDownBindingImpl) {
            if (_dirtyFlags != 0L) {
                return true
            }
        }
        return false
    }

    /**
     * Sets only bit 2, which still passes the bit 1 or 2 test in executeBindings.
     */
    override fun invalidateAll() {
        synchronized(this@ItemOptionDropDownBindingImpl) {
            _dirtyFlags = 2L
        }
        requestRebind()
    }

    /**
     * No observable fields are tracked, so a new string must come through setData.
     */
    override fun onFieldChange(localFieldId: Int, obj: Any?, fieldId: Int): Boolean {
        return false
    }

    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        val result: Boolean
        // Only variable id 7 is routed to setData; other ids return false.
        if (7 == variableId) {
            this.setData(variable as String?)
            result = true
        } else result = false
        return result
    }

    override fun setData(data: String?) {
        this.mData = data
        synchronized(this) {
            this._dirtyFlags = this._dirtyFlags or 1L
        }
        notifyPropertyChanged(7)
        super.requestRebind()
    }

    companion object {
        private val sIncludes: ViewDataBinding.IncludedLayouts? = null
        /**
         * No extra views are mapped by ID.
         */
        private val sViewsWithIds: SparseIntArray? = null
    }
}

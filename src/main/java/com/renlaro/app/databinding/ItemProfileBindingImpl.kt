/*
 * Binds one profile card: an ItemWithKey set through setGetProfile shows its itemName in gigNameTv
 * and its imageRes in the image view. setGetProfile sets dirty bit 1 and invalidateAll sets bit 2.
 * executeBindings clears both under the lock and refreshes the text and image when either was set.
 * The switch is mapped only for the parent's field and is never bound here.
 */
package com.renlaro.app.databinding

import androidx.databinding.adapters.TextViewBindingAdapter

import app.profile.ItemWithKey

import android.util.SparseIntArray
import android.view.View

import androidx.appcompat.widget.AppCompatTextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding

import com.codersroute.flexiblewidgets.FlexibleSwitch
import com.google.android.material.card.MaterialCardView
import com.google.android.material.imageview.ShapeableImageView
import com.renlaro.app.R

class ItemProfileBindingImpl : ItemProfileBinding {
    private var _dirtyFlags: Long = -1L

    constructor(bindingComponent: DataBindingComponent?, view: View) : this(
        bindingComponent, view, ViewDataBinding.mapBindings(
            bindingComponent,
            view,
            4,
            sIncludes,
            sViewsWithIds
        )
    ) {
    }

    /**
     * Slot order differs from the parent's parameter order: the name text is slot 2 and the image
     * is slot 1. Slot 3 is the switch, mapped by ID.
     */
    private constructor(component: DataBindingComponent?, root_: View, objs: Array<Any?>) : super(
        component,
        root_,
        0,
        objs[0] as MaterialCardView?,
        objs[2] as AppCompatTextView?,
        objs[1] as ShapeableImageView?,
        objs[3] as FlexibleSwitch?
    ) {
        this.cardMain.setTag(null)
        this.gigNameTv.setTag(null)
        this.image.setTag(null)


        setRootTag(root_)
        invalidateAll()
    }

    override fun executeBindings() {
        var dirtyFlags = 0L
        var getProfileImageRes: Int
        var getProfileText: String?
        synchronized(this@ItemProfileBindingImpl) {
            dirtyFlags = _dirtyFlags
            _dirtyFlags = 0L
        }
        val getProfile = mGetProfile

        // With no profile, the text becomes null and the image resource 0, so a recycled card
        // keeps no old label text.
        if ((dirtyFlags and 3L) != 0L) {
            if (getProfile != null) {
                getProfileText = getProfile.itemName
                getProfileImageRes = getProfile.imageRes
            } else {
                getProfileText = null
                getProfileImageRes = 0
            }
        } else {
            getProfileText = null
            getProfileImageRes = 0
        }

        if ((dirtyFlags and 3L) != 0L) {
            TextViewBindingAdapter.setText(gigNameTv, getProfileText)
            // imageRes is passed unchecked as a resource ID. Example: an item with imageRes 0
            // passes 0, the same as a null item.
            image.setImageResource(getProfileImageRes)
        }
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this@ItemProfileBindingImpl) {
            if (_dirtyFlags != 0L) {
                return true
            }
        }
        return false
    }

    /**
     * Sets bit 2 only, which executeBindings handles the same way as a profile change.
     */
    override fun invalidateAll() {
        synchronized(this@ItemProfileBindingImpl) {
            _dirtyFlags = 2L
        }
        requestRebind()
    }

    /**
     * Field changes are never observed, so updating itemName on the same object does nothing until
     * setGetProfile is called again.
     */
    override fun onFieldChange(localFieldId: Int, obj: Any?, fieldId: Int): Boolean {
        return false
    }

    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        val result: Boolean
        // Only variable id 11 maps to setGetProfile; other ids return false.
        if (11 == variableId) {
            this.setGetProfile(variable as ItemWithKey?)
            result = true
        } else result = false
        return result
    }

    override fun setGetProfile(GetProfile: ItemWithKey?) {
        this.mGetProfile = GetProfile
        synchronized(this) {
            this._dirtyFlags = this._dirtyFlags or 1L
        }
        notifyPropertyChanged(11)
        super.requestRebind()
    }

    companion object {
        private val sIncludes: ViewDataBinding.IncludedLayouts? = null
        private val sViewsWithIds = SparseIntArray()

        init {
            // The switch has an ID but no binding, so it is mapped to slot 3 by ID.
            sViewsWithIds.put(R.id.switches, 3)
        }
    }
}

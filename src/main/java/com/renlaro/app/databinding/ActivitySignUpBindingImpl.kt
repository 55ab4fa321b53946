/*
 * Binds the sign-up screen to a header title, a click listener and a referral-code visibility
 * flag, and hosts the included toolbar_black binding as tool. Setters mark bits 2, 4 and 8 in
 * mDirtyFlags, a change reported by tool marks bit 1, and invalidateAll sets 0x10. executeBindings
 * clears the bits and updates only the views tied to the bits that were set. Invalidation, pending
 * checks, the lifecycle owner and execution are all passed on to tool, so the toolbar is refreshed
 * together with this screen.
 */
package com.renlaro.app.databinding

import androidx.appcompat.content.res.AppCompatResources

import android.graphics.drawable.Drawable
import android.util.SparseIntArray
import android.view.View
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner

import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.google.android.material.textview.MaterialTextView
import com.hbb20.CountryCodePicker

import androidx.databinding.adapters.TextViewBindingAdapter
import com.renlaro.app.R

/**
 * The 1 tells the parent that one field is observed: local field 0, the tool binding in slot 6.
 */
class ActivitySignUpBindingImpl private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>
) : ActivitySignUpBinding(
    bindingComponent, root, 1,
    bindings[7] as MaterialCardView?,
    bindings[10] as CountryCodePicker?,
    bindings[21] as CheckBox?,
    bindings[20] as LinearLayout?,
    bindings[8] as ConstraintLayout?,
    bindings[18] as TextInputEditText?,
    bindings[14] as TextInputEditText?,
    bindings[4] as MaterialButton?,
    bindings[23] as LinearLayoutCompat?,
    bindings[9] as LinearLayoutCompat?,
    bindings[19] as TextInputEditText?,
    bindings[3] as TextInputLayout?,
    bindings[2] as TextView?,
    bindings[16] as TextInputEditText?,
    bindings[12] as TextInputEditText?,
    bindings[17] as TextInputLayout?,
    bindings[13] as TextInputLayout?,
    bindings[11] as TextInputLayout?,
    bindings[15] as TextInputLayout?,
    bindings[22] as TextView?,
    bindings[6] as ToolbarBlackBinding?,
    bindings[24] as AppCompatTextView?,
    bindings[1] as MaterialTextView?,
    bindings[5] as AppCompatTextView?
) {

    /**
     * Starts with every bit set; init's invalidateAll replaces it with 0x10.
     */
    private var mDirtyFlags: Long = -1L

    // views
    private val mboundView0: ConstraintLayout

    /**
     * Maps the 25 view slots, including the toolbar include, from the inflated layout.
     */
    constructor(bindingComponent: DataBindingComponent?, root: View) : this(
        bindingComponent,
        root,
        ViewDataBinding.mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds)
    )

    /**
     * setContainedBinding registers tool as observed field 0, so its changes come back through
     * onFieldChange instead of the tool view being tag-cleared like the others.
     */
    init {
        this.getCodeBtn.setTag(null)
        this.mboundView0 = bindings[0] as ConstraintLayout
        this.mboundView0.setTag(null)
        this.referralCodeInputLayout.setTag(null)
        this.referralCodeLabel.setTag(null)
        setContainedBinding(this.tool)
        this.tvHeading.setTag(null)
        this.tvSignIn.setTag(null)
        setRootTag(root)
        invalidateAll()
    }

    /**
     * Marks bit 4 and notifies property id 4, the id setVariable routes here.
     */
    override fun setClickListener(clickListener: View.OnClickListener?) {
        this.mClickListener = clickListener
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x4L
        }
        notifyPropertyChanged(4)
        super.requestRebind()
    }

    /**
     * Besides marking the full-refresh bit, it invalidates tool, so both bindings redraw on the
     * next pass.
     */
    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x10L
        }
        tool.invalidateAll()
        requestRebind()
    }

    /**
     * Work is pending if this binding has bits set or the included toolbar binding has its own
     * pending work.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true
            }
        }
        if (tool.hasPendingBindings()) {
            return true
        }
        return false
    }

    /**
     * Hands the same owner to the toolbar binding, so the included layout observes under the same
     * lifecycle as this screen.
     */
    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?) {
        super.setLifecycleOwner(lifecycleOwner)
        tool.setLifecycleOwner(lifecycleOwner)
    }

    /**
     * Ids 14, 4 and 30 map to the three setters; any other id returns false and is ignored.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        var variableSet: Boolean = true
        if (14 == variableId) {
            setHeaderTitle(variable as String?)
        } else if (4 == variableId) {
            setClickListener(variable as View.OnClickListener?)
        } else if (30 == variableId) {
            setReferralCodeVisible(variable as Boolean?)
        } else {
            variableSet = false
        }
        return variableSet
    }

    /**
     * Marks bit 2; only the heading text depends on it.
     */
    override fun setHeaderTitle(headerTitle: String?) {
        this.mHeaderTitle = headerTitle
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x2L
        }
        notifyPropertyChanged(14)
        super.requestRebind()
    }

    /**
     * Marks bit 8, which drives the referral input's visibility and the arrow on its label.
     */
    override fun setReferralCodeVisible(referralCodeVisible: Boolean?) {
        this.mReferralCodeVisible = referralCodeVisible
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x8L
        }
        notifyPropertyChanged(30)
        super.requestRebind()
    }

    /**
     * Local field 0 is the only observed field (tool); any other id reports no change.
     */
    public override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        if (localFieldId != 0) {
            return false
        }
        return onChangeTool(`object` as ToolbarBlackBinding?, fieldId)
    }

    /**
     * fieldId 0 signals a general change of the toolbar binding. It marks bit 1 and returns true,
     * which asks the framework to rebind.
     */
    private fun onChangeTool(binding: ToolbarBlackBinding?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x1L
                return true
            }
        }
        return false
    }

    public override fun executeBindings() {
        var dirtyFlags: Long = 0
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0
        }
        val headerTitle: String? = mHeaderTitle
        val clickListener: View.OnClickListener? = mClickListener
        val referralCodeVisible: Boolean? = mReferralCodeVisible
        var referralCodeInputLayoutVisibility: Int = 0
        var referralCodeLabelDrawableEnd: Drawable? = null

        // Example: referralCodeVisible null or false unboxes to false, giving the down arrow and a
        // GONE (8) input layout. true gives the up arrow and VISIBLE (0).
        if ((dirtyFlags and 0x18L) != 0L) {
            val referralCodeVisibleUnboxed: Boolean = ViewDataBinding.safeUnbox(referralCodeVisible)
            if ((dirtyFlags and 0x18L) != 0L) {
                dirtyFlags = dirtyFlags or (if (referralCodeVisibleUnboxed) 320L else 160L)
            }
            referralCodeLabelDrawableEnd = AppCompatResources.getDrawable(
                this.referralCodeLabel.context,
                if (referralCodeVisibleUnboxed) R.drawable.ic_keyboard_arrow_up else R.drawable.ic_keyboard_arrow_down
            )
            referralCodeInputLayoutVisibility = if (!referralCodeVisibleUnboxed) 8 else 0
        }
        // The same listener handles both views and receives whichever view was clicked.
        if ((dirtyFlags and 0x14L) != 0L) {
            this.getCodeBtn.setOnClickListener(clickListener)
            this.tvSignIn.setOnClickListener(clickListener)
        }
        if ((dirtyFlags and 0x18L) != 0L) {
            this.referralCodeInputLayout.setVisibility(referralCodeInputLayoutVisibility)
            val referralCodeLabel: TextView = this.referralCodeLabel
            // Only the end drawable changes; the other compound drawables are kept
            val compoundDrawables: Array<Drawable?> = referralCodeLabel.compoundDrawables
            // compoundDrawables is read as left, top, right and bottom, so index 2 is replaced by
            // the new arrow; setCompoundDrawablesWithIntrinsicBounds sizes each drawable to its
            // own dimensions.
            val startDrawable: Drawable? = if (compoundDrawables.size != 0) compoundDrawables[0] else null
            val topDrawable: Drawable? = referralCodeLabel.compoundDrawables.getOrNull(1)
            referralCodeLabel.setCompoundDrawablesWithIntrinsicBounds(
                startDrawable,
                topDrawable,
                referralCodeLabelDrawableEnd,
                referralCodeLabel.compoundDrawables.getOrNull(3)
            )
        }
        // 0x12 is the header-title bit plus the full-refresh bit.
        if ((dirtyFlags and 0x12L) != 0L) {
            TextViewBindingAdapter.setText(this.tvHeading, headerTitle)
        }
        // The toolbar binding is run after this screen's views on every pass, even when no bits
        // were set here.
        executeBindingsOn(tool)
    }

    companion object {
        /**
         * Sized to the 25 view slots of this layout.
         */
        private val sIncludes: ViewDataBinding.IncludedLayouts = ViewDataBinding.IncludedLayouts(25)
        private val sViewsWithIds: SparseIntArray

        init {
            // Within the root (slot 0), the include tagged toolbar_black is placed in slot 6 and
            // inflated from R.layout.toolbar_black.
            sIncludes.setIncludes(0, arrayOf("toolbar_black"), intArrayOf(6), intArrayOf(R.layout.toolbar_black))
            // Registers views that need a field but have no bound expression, keyed by view id,
            // with their slot in bindings.
            sViewsWithIds = SparseIntArray()
            sViewsWithIds.put(R.id.cardView, 7)
            sViewsWithIds.put(R.id.emailLayout, 8)
            sViewsWithIds.put(R.id.mobileLayout, 9)
            sViewsWithIds.put(R.id.ccp, 10)
            sViewsWithIds.put(R.id.tetNumber, 11)
            sViewsWithIds.put(R.id.signupPhoneInputText, 12)
            sViewsWithIds.put(R.id.tetEmail, 13)
            sViewsWithIds.put(R.id.etEmail, 14)
            sViewsWithIds.put(R.id.tetPass, 15)
            sViewsWithIds.put(R.id.signupPasswordInputText, 16)
            sViewsWithIds.put(R.id.tetCPass, 17)
            sViewsWithIds.put(R.id.etCPass, 18)
            sViewsWithIds.put(R.id.referralCodeEdt, 19)
            sViewsWithIds.put(R.id.checkboxLayout, 20)
            sViewsWithIds.put(R.id.checkboxAgree, 21)
            sViewsWithIds.put(R.id.textViewTermsConditions, 22)
            sViewsWithIds.put(R.id.layoutSignIn, 23)
            sViewsWithIds.put(R.id.tvAlreadyMember, 24)
        }
    }
}

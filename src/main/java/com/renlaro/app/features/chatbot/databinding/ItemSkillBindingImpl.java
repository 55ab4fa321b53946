/*
 * Fills the skill row's name text from the bound skill and leaves the icon and the row container
 * untouched. setSkill and invalidateAll set bits in mDirtyFlags under the lock and request a
 * rebind. executeBindings takes and clears the bits in one locked step and, when a bit was set,
 * writes the skill's name, or null when there is no skill.
 */
package com.renlaro.app.features.chatbot.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.renlaro.app.features.chatbot.R;

/**
 * Binds one skill row: skill's name goes to skillTv (binding_1); the root row and the icon are
 * found by id (slots 0 and 2).
 */
public class ItemSkillBindingImpl extends ItemSkillBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The icon has an id but no expression, so it takes the first free slot after the root (0)
        // and the tagged name (1).
        sViewsWithIds.put(R.id.skillIv, 2);
    }

    public ItemSkillBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots in total: root, name and icon.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemSkillBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (com.google.android.material.textview.MaterialTextView) bindings[1]
            );
        // Clears the marker tags on the two tagged views once they are held in fields.
        this.skillItemCl.setTag(null);
        this.skillTv.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment drops a pending skill bit, since 0x2 already rewrites the name.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * The chatbot module's BR id of skill is not known here, so no id sets it; callers use
     * setSkill.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return false;
    }

    @Override
    public void setSkill(@Nullable com.renlaro.app.core.data.model.response.Skill Skill) {
        this.mSkill = Skill;
        synchronized(this) {
            // ORs in the bit, so several setSkill calls before a pass give one write with the
            // latest skill.
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the same lock as setSkill, so a change during the pass sets
            // the bit again for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.renlaro.app.core.data.model.response.Skill skill = mSkill;
        java.lang.String skillName = null;

        // For example, a skill whose getSkill returns a name writes that name, while a null skill
        // leaves skillName null and clears the text. 0x3 matches both the skill bit and the
        // full-rebind bit.
        if ((dirtyFlags & 0x3L) != 0) {
            if (skill != null) {
                skillName = skill.getSkill();
            }
            TextViewBindingAdapter.setText(this.skillTv, skillName);
        }
    }
    // dirty flags: 0x1L skill, 0x2L invalidate all
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

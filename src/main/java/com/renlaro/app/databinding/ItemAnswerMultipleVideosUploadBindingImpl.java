/*
 * Concrete multi-video row binding. It fills five slots, passes the four id-found views to the
 * base and stores the binding on the root. Only the video size feeds the views: setVideoSize
 * stores it and requests a rebind, and executeBindings switches the input layout's error off when
 * the size is positive. The question position is stored and nothing else.
 */
package com.renlaro.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import com.renlaro.app.R;

/**
 * videoSize is bound: the error layout shows only until a video is there (a new video clears the
 * error). The item writes the label and fills the list itself.
 */
public class ItemAnswerMultipleVideosUploadBindingImpl extends ItemAnswerMultipleVideosUploadBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Each value is the slot the private constructor reads; for example, take_video_btn at 3
        // becomes the Button.
        sViewsWithIds = new SparseIntArray();
        // Slot 0 is the root.
        sViewsWithIds.put(R.id.multiple_videos_title_tv, 1);
        sViewsWithIds.put(R.id.multiple_videos_rv, 2);
        sViewsWithIds.put(R.id.take_video_btn, 3);
        sViewsWithIds.put(R.id.answer_input_layout, 4);
    }

    public ItemAnswerMultipleVideosUploadBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ItemAnswerMultipleVideosUploadBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.google.android.material.textfield.TextInputLayout) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.Button) bindings[3]
            );
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Always false, whatever has been set, because no dirty flags are kept.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return false;
    }

    @Override
    public void setQuestionPos(@Nullable Integer questionPos) {
        // No rebind is requested, since executeBindings never reads the position.
        this.mQuestionPos = questionPos;
    }

    @Override
    public void setVideoSize(@Nullable Integer videoSize) {
        this.mVideoSize = videoSize;
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // Read once so the null check and the comparison see the same value.
        Integer size = mVideoSize;
        // Example: a size of 1 clears the error text and disables the error. A size of 0, a
        // negative size or null leaves any earlier error showing.
        if (size != null && size > 0) {
            answerInputLayout.setError(null);
            answerInputLayout.setErrorEnabled(false);
        }
    }
}

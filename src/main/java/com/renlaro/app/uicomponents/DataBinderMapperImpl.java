/*
 * Maps this module's five data-binding layouts to their binding classes. The static table turns a
 * layout resource id into a branch index. getDataBinder checks the root view's tag for that
 * layout, collects the views with ViewDataBinding.mapBindings, builds the binding, clears the
 * lookup tags and forces a first full evaluation. getLayoutId goes the other way, from a tag
 * string to a layout id, through InnerLayoutIdLookup.
 */
package com.renlaro.app.uicomponents;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import java.util.ArrayList;
import java.util.List;

import uicomponents.InnerLayoutIdLookup;

import databinding.DialogLayoutActionCancelBinding;
import databinding.DialogPhotoSourceOptionsBinding;
import databinding.PagingNetworkStateItemBinding;
import databinding.ViewStateEmptyBinding;
import databinding.ViewUserMarkerBinding;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Read by both getDataBinder overloads; get returns 0 for a layout id that was never put.
     */
    public static final SparseIntArray layoutIds;

    static {
        // Layout index values 1 to 5 are the branch keys in getDataBinder; an unmapped layout reads 0
        // and returns null.
        SparseIntArray layoutIds2 = new SparseIntArray(5);
        layoutIds = layoutIds2;
        layoutIds2.put(R.layout.dialog_layout_action_cancel, 1);
        layoutIds2.put(R.layout.dialog_photo_source_options, 2);
        layoutIds2.put(R.layout.paging_network_state_item, 3);
        layoutIds2.put(R.layout.view_state_empty, 4);
        layoutIds2.put(R.layout.view_user_marker, 5);
    }

    @Override
    public final List collectDependencies() {
        // Capacity 1 for the single dependency, the base adapters mapper.
        ArrayList result = new ArrayList(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int i) {
        // Example: a view inflated from view_state_empty gives index 4 and must carry the tag
        // layout/view_state_empty_0. Any other tag throws IllegalArgumentException naming the tag
        // it received.
        int layoutIndex = layoutIds.get(i);
        if (layoutIndex > 0) {
            Object tag = view.getTag();
            // A mapped layout needs its tag to pick and check the binding, so an untagged root
            // throws here instead of returning null.
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            if (layoutIndex == 1) {
                if (!"layout/dialog_layout_action_cancel_0".equals(tag)) {
                    String message = "The tag for dialog_layout_action_cancel is invalid. Received: " + tag;
                    throw new IllegalArgumentException(message);
                }
                Object viewsWithIds = DialogLayoutActionCancelBinding.viewsWithIds;
                // mapBindings walks the hierarchy under the root and fills an array of 7 slots,
                // one for each tagged view or view listed in viewsWithIds. Slot 0 is the root
                // RelativeLayout.
                Object[] boundViews = ViewDataBinding.mapBindings(null, view, 7, null, DialogLayoutActionCancelBinding.viewsWithIds);
                MaterialButton firstButton = (MaterialButton) boundViews[3];
                Group buttonGroup = (Group) boundViews[6];
                MaterialButton secondButton = (MaterialButton) boundViews[1];
                MaterialButton thirdButton = (MaterialButton) boundViews[2];
                AppCompatTextView firstTextView = (AppCompatTextView) boundViews[5];
                AppCompatTextView secondTextView = (AppCompatTextView) boundViews[4];
                // Arguments follow the constructor's parameter order, so the slot indices appear
                // out of sequence: 3, 6, 1, 2, 5, 4.
                DialogLayoutActionCancelBinding binding = new DialogLayoutActionCancelBinding(null, view, firstButton, buttonGroup, secondButton, thirdButton, firstTextView, secondTextView);
                // Setting every bit of dirtyFlags marks every binding expression as needing
                // evaluation.
                binding.dirtyFlags = -1L;
                // The tags on the bound views let mapBindings locate them, and they are cleared
                // once the binding holds the references.
                binding.firstButton.setTag(null);
                ((RelativeLayout) boundViews[0]).setTag(null);
                binding.secondButton.setTag(null);
                binding.thirdButton.setTag(null);
                // Stores the binding on the root so it can be found again from the view;
                // invalidateAll then schedules the first evaluation.
                binding.setRootTag(view);
                binding.invalidateAll();
                return binding;
            }
            if (layoutIndex == 2) {
                if (!"layout/dialog_photo_source_options_0".equals(tag)) {
                    String message = "The tag for dialog_photo_source_options is invalid. Received: " + tag;
                    throw new IllegalArgumentException(message);
                }
                Object viewsWithIds = DialogPhotoSourceOptionsBinding.viewsWithIds;
                // Six slots are mapped, with the root FrameLayout in slot 0. The casts below throw
                // ClassCastException if a slot holds a different view type.
                Object[] boundViews = ViewDataBinding.mapBindings(null, view, 6, null, DialogPhotoSourceOptionsBinding.viewsWithIds);
                ConstraintLayout firstLayout = (ConstraintLayout) boundViews[2];
                ConstraintLayout secondLayout = (ConstraintLayout) boundViews[4];
                MaterialTextView firstText = (MaterialTextView) boundViews[3];
                MaterialTextView secondText = (MaterialTextView) boundViews[1];
                MaterialTextView thirdText = (MaterialTextView) boundViews[5];
                DialogPhotoSourceOptionsBinding binding = new DialogPhotoSourceOptionsBinding(null, view, 0);
                binding.dirtyFlags = -1L;
                ((FrameLayout) boundViews[0]).setTag(null);
                binding.setRootTag(view);
                binding.invalidateAll();
                return binding;
            }
            if (layoutIndex == 3) {
                if (!"layout/paging_network_state_item_0".equals(tag)) {
                    String message = "The tag for paging_network_state_item is invalid. Received: " + tag;
                    throw new IllegalArgumentException(message);
                }
                Object viewsWithIds = PagingNetworkStateItemBinding.viewsWithIds;
                // Two slots: the root FrameLayout in slot 0 and, in slot 1, the progress bar
                // passed to the binding.
                Object[] boundViews = ViewDataBinding.mapBindings(null, view, 2, null, PagingNetworkStateItemBinding.viewsWithIds);
                ProgressBar progressBar = (ProgressBar) boundViews[1];
                PagingNetworkStateItemBinding binding = new PagingNetworkStateItemBinding(null, view, progressBar);
                binding.dirtyFlags = -1L;
                ((FrameLayout) boundViews[0]).setTag(null);
                binding.setRootTag(view);
                binding.invalidateAll();
                return binding;
            }
            if (layoutIndex == 4) {
                if (!"layout/view_state_empty_0".equals(tag)) {
                    String message = "The tag for view_state_empty is invalid. Received: " + tag;
                    throw new IllegalArgumentException(message);
                }
                Object viewsWithIds = ViewStateEmptyBinding.viewsWithIds;
                // Four slots: the root ConstraintLayout in slot 0, the guideline in 1, the
                // animation view in 2 and the message text in 3.
                Object[] boundViews = ViewDataBinding.mapBindings(null, view, 4, null, ViewStateEmptyBinding.viewsWithIds);
                LottieAnimationView animationView = (LottieAnimationView) boundViews[2];
                Guideline guideline = (Guideline) boundViews[1];
                MaterialTextView messageText = (MaterialTextView) boundViews[3];
                ViewStateEmptyBinding binding = new ViewStateEmptyBinding(null, view, 0);
                binding.dirtyFlags = -1L;
                ((ConstraintLayout) boundViews[0]).setTag(null);
                binding.setRootTag(view);
                binding.invalidateAll();
                return binding;
            }
            if (layoutIndex == 5) {
                if (!"layout/view_user_marker_0".equals(tag)) {
                    String message = "The tag for view_user_marker is invalid. Received: " + tag;
                    throw new IllegalArgumentException(message);
                }
                // There is no viewsWithIds table and only a single slot, so only the root
                // AppCompatImageView is mapped.
                Object[] boundViews = ViewDataBinding.mapBindings(null, view, 1, null, null);
                ViewUserMarkerBinding binding = new ViewUserMarkerBinding(null, view, 0);
                binding.dirtyFlags = -1L;
                ((AppCompatImageView) boundViews[0]).setTag(null);
                binding.setRootTag(view);
                binding.invalidateAll();
                return binding;
            }
        }
        return null;
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int i) {
        // No layout here is bound from several root views. A mapped layout whose first view is
        // tagged still returns null, and only an untagged first view of a mapped layout throws. An
        // empty array returns null before views[0] is read.
        if (views.length == 0 || layoutIds.get(i) <= 0 || views[0].getTag() != null) {
            return null;
        }
        throw new RuntimeException("view must have a tag");
    }

    @Override // androidx.databinding.DataBinderMapper
    public final int getLayoutId(String tag) {
        Integer tmpVal;
        // Example: a null tag, or one absent from InnerLayoutIdLookup.layoutIds, gives 0. The cast
        // expects each stored value to be an Integer.
        if (tag == null || (tmpVal = (Integer) InnerLayoutIdLookup.layoutIds.get(tag)) == null) {
            return 0;
        }
        return tmpVal.intValue();
    }
}

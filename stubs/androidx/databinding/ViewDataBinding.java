// Stand-in for the AndroidX data-binding runtime (androidx.databinding), which the registry does
// not serve. Written from what the app's generated bindings (*Binding, *BindingImpl) call.
package androidx.databinding;

import android.os.Handler;
import android.os.Looper;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.viewbinding.ViewBinding;

import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Base of every data binding. The generated subclass keeps dirty flags, and executeBindings applies
 * them to the views. Here a rebind runs at once on the main thread (the real runtime waits for the
 * next frame), so a setter's value is on screen when it returns; other threads post it to the main
 * thread.
 */
public abstract class ViewDataBinding extends BaseObservable implements ViewBinding {
    // Root view -> its binding; weak, so a dropped layout frees both.
    private static final Map<View, ViewDataBinding> BINDINGS =
            Collections.synchronizedMap(new WeakHashMap<>());
    // Passes to repeat at most when executeBindings keeps dirtying its own binding.
    private static final int MAX_PASSES = 100;

    protected final DataBindingComponent mBindingComponent;
    private final View mRoot;
    // Set on an included binding: its rebinds run as part of the including one.
    private ViewDataBinding mContainingBinding;
    private LifecycleOwner mLifecycleOwner;
    private boolean mExecuting;
    private boolean mRebindPosted;

    /** localFieldCount counts observed fields; none of the app's bindings observes any. */
    protected ViewDataBinding(Object bindingComponent, View root, int localFieldCount) {
        // localFieldCount is ignored; the library keeps a weak listener for each observed field.
        mBindingComponent = (DataBindingComponent) bindingComponent;
        mRoot = root;
    }

    /** Sets a variable by its BR id; false when the layout has no such variable. */
    public abstract boolean setVariable(int variableId, @Nullable Object value);

    /** Marks every expression dirty and asks for a rebind. */
    public abstract void invalidateAll();

    public abstract boolean hasPendingBindings();

    /** Applies the dirty expressions to the views. */
    protected abstract void executeBindings();

    /** An observed field changed; true when that needs a rebind. */
    protected abstract boolean onFieldChange(int localFieldId, Object object, int fieldId);

    @NonNull
    @Override
    public View getRoot() {
        return mRoot;
    }

    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // This stub only stores the owner. The library also observes the owner's lifecycle and
        // holds rebinds until it is started.
        mLifecycleOwner = lifecycleOwner;
    }

    @Nullable
    public LifecycleOwner getLifecycleOwner() {
        return mLifecycleOwner;
    }

    /** Runs the pending bindings now; an included binding runs those of the binding holding it. */
    public void executePendingBindings() {
        if (mContainingBinding != null) {
            mContainingBinding.executePendingBindings();
        } else {
            executeBindingsInternal();
        }
    }

    /** Called by setters after marking a variable dirty. */
    protected void requestRebind() {
        if (mContainingBinding != null) {
            mContainingBinding.requestRebind();
        } else if (Looper.myLooper() == Looper.getMainLooper()) {
            executePendingBindings();
        } else if (!mRebindPosted) {
            mRebindPosted = true;
            new Handler(Looper.getMainLooper()).post(() -> {
                mRebindPosted = false;
                executePendingBindings();
            });
        }
    }

    private void executeBindingsInternal() {
        // A setter called while bindings run (a listener, an included binding) is picked up by the
        // loop below instead of nesting.
        if (mExecuting) {
            return;
        }
        mExecuting = true;
        try {
            // This stub repeats passes here, up to MAX_PASSES, and leaves anything still dirty
            // pending. The library runs one pass and schedules another when the binding is dirtied
            // during it.
            for (int pass = 0; pass < MAX_PASSES && hasPendingBindings(); pass++) {
                executeBindings();
            }
        } finally {
            mExecuting = false;
        }
    }

    /** Runs an included (or view-stub) binding's pending bindings from the holder's pass. */
    protected static void executeBindingsOn(ViewDataBinding other) {
        other.executeBindingsInternal();
    }

    /** Makes an included binding part of this one. */
    protected void setContainedBinding(ViewDataBinding included) {
        if (included != null) {
            included.mContainingBinding = this;
        }
    }

    /** Records this as the binding of the root, for DataBindingUtil.getBinding and bind. */
    public void setRootTag(View view) {
        BINDINGS.put(view, this);
    }

    static ViewDataBinding getBinding(View root) {
        return root == null ? null : BINDINGS.get(root);
    }

    public static boolean safeUnbox(Boolean boxed) {
        return boxed != null && boxed;
    }

    protected static <T extends ViewDataBinding> T inflateInternal(@NonNull LayoutInflater inflater,
            int layoutId, @Nullable ViewGroup parent, boolean attachToParent,
            @Nullable Object bindingComponent) {
        return DataBindingUtil.inflate(inflater, layoutId, parent, attachToParent,
                (DataBindingComponent) bindingComponent);
    }

    protected static <T extends ViewDataBinding> T bind(Object bindingComponent, View view,
            int layoutId) {
        return DataBindingUtil.bind((DataBindingComponent) bindingComponent, view, layoutId);
    }

    /**
     * Walks the inflated tree from root and fills slot N of the result: the root (tag
     * "layout/NAME_0") is slot 0, a view tagged "binding_N" slot N, a view whose id sViewsWithIds
     * maps to N slot N, and an included layout's root ("layout/NAME_0" below the root) the slot
     * includes gives that layout, holding its binding. Included layouts are not walked into.
     */
    public static Object[] mapBindings(DataBindingComponent bindingComponent, View root,
            int numBindings, @Nullable IncludedLayouts includes,
            @Nullable SparseIntArray viewsWithIds) {
        Object[] bindings = new Object[numBindings];
        mapBindings(bindingComponent, root, bindings, includes, viewsWithIds, true);
        return bindings;
    }

    private static void mapBindings(DataBindingComponent bindingComponent, View view,
            Object[] bindings, IncludedLayouts includes, SparseIntArray viewsWithIds,
            boolean isRoot) {
        // A view already bound elsewhere (e.g. a binding's root reused) is left alone.
        if (!isRoot && getBinding(view) != null) {
            return;
        }
        Object tag = view.getTag();
        String tagText = tag instanceof String ? (String) tag : null;
        if (tagText != null && tagText.startsWith("layout/")) {
            if (isRoot) {
                put(bindings, trailingIndex(tagText), view);
            } else {
                // The root of an included data-bound layout: bound on its own, not walked into.
                if (includes != null) {
                    includes.bind(bindingComponent, view, tagText, bindings);
                }
                return;
            }
        } else if (tagText != null && tagText.startsWith("binding_")) {
            put(bindings, trailingIndex(tagText), view);
        } else if (isRoot) {
            put(bindings, 0, view);
        }
        int id = view.getId();
        if (id != View.NO_ID && viewsWithIds != null) {
            int index = viewsWithIds.get(id, -1);
            if (index >= 0) {
                put(bindings, index, view);
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                mapBindings(bindingComponent, group.getChildAt(i), bindings, includes,
                        viewsWithIds, false);
            }
        }
    }

    // The first view found for a slot keeps it; slots past the array are ignored.
    private static void put(Object[] bindings, int index, Object value) {
        if (index >= 0 && index < bindings.length && bindings[index] == null) {
            bindings[index] = value;
        }
    }

    private static int trailingIndex(String tag) {
        try {
            return Integer.parseInt(tag.substring(tag.lastIndexOf('_') + 1));
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    /** The layouts included under bound views: layout name, slot and layout id of each. */
    public static class IncludedLayouts {
        public final String[][] layouts;
        public final int[][] indexes;
        public final int[][] layoutIds;

        public IncludedLayouts(int bindingCount) {
            layouts = new String[bindingCount][];
            indexes = new int[bindingCount][];
            layoutIds = new int[bindingCount][];
        }

        /** The includes inside the view of slot index. */
        public void setIncludes(int index, String[] layouts, int[] indexes, int[] layoutIds) {
            this.layouts[index] = layouts;
            this.indexes[index] = indexes;
            this.layoutIds[index] = layoutIds;
        }

        // Fills the first free slot of an include of that layout (the tag's "layout/NAME_0").
        void bind(DataBindingComponent bindingComponent, View view, String tag, Object[] bindings) {
            String name = tag.substring("layout/".length(), tag.lastIndexOf('_'));
            for (int group = 0; group < layouts.length; group++) {
                if (layouts[group] == null) {
                    continue;
                }
                for (int i = 0; i < layouts[group].length; i++) {
                    int slot = indexes[group][i];
                    if (name.equals(layouts[group][i]) && slot < bindings.length
                            && bindings[slot] == null) {
                        bindings[slot] = DataBindingUtil.bind(bindingComponent, view,
                                layoutIds[group][i]);
                        return;
                    }
                }
            }
        }
    }
}

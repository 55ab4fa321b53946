// Stands in for com.kennyc:multistateview (MultiStateView), which no registry here serves: a frame
// that shows its content children only in the CONTENT state. A child tagged with a state's name
// (android:tag="EMPTY", "LOADING", "ERROR") is that state's view (the library's msv_*View), shown
// only in its state.
package com.kennyc.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class MultiStateView extends FrameLayout {

    public enum ViewState { CONTENT, LOADING, ERROR, EMPTY }

    /**
     * Starts in CONTENT whatever the layout says; the library reads msv_viewState from the
     * attributes.
     */
    private ViewState viewState = ViewState.CONTENT;

    public MultiStateView(Context context) {
        this(context, null);
    }

    public MultiStateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ViewState getViewState() {
        return viewState;
    }

    public void setViewState(ViewState state) {
        viewState = state;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            ViewState own = stateOf(child);
            child.setVisibility(state == (own == null ? ViewState.CONTENT : own) ? View.VISIBLE : View.GONE);
        }
    }

    /** The view shown in [state]: its tagged child, or null when it has none (CONTENT: the first untagged child). */
    public View getView(ViewState state) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            ViewState own = stateOf(child);
            if (own == state || (own == null && state == ViewState.CONTENT)) return child;
        }
        return null;
    }

    private static ViewState stateOf(View child) {
        Object tag = child.getTag();
        for (ViewState s : ViewState.values()) {
            if (s != ViewState.CONTENT && s.name().equals(tag)) return s;
        }
        return null;
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        // A state view stays hidden until its state is set.
        if (stateOf(child) != null && stateOf(child) != viewState) child.setVisibility(View.GONE);
    }
}

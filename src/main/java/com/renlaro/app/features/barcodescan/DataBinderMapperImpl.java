/*
 * Maps nothing. Both getDataBinder overloads return null for every layout id, and getLayoutId
 * returns 0 for every tag, so this module supplies no data bindings.
 */
package com.renlaro.app.features.barcodescan;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Maps no layouts: the barcodescan module has no data-bound layouts of its own.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        return null;
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return null;
    }

    @Override
    public final int getLayoutId(String tag) {
        return 0;
    }
}

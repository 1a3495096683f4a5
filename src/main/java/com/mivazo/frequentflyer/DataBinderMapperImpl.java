/*
 * Tells the data-binding runtime that this module has no bindings of its own. Every lookup returns
 * null or zero, and the only contribution is the base adapters mapper listed as a dependency, so
 * lookups can reach that mapper instead.
 */
package com.mivazo.frequentflyer;

import android.util.SparseIntArray;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    private static final SparseIntArray emptyIntArray = new SparseIntArray(0);

    public DataBinderMapperImpl() {
    }

    // This module has no data-binding layouts, so no layout id and no BR id is known here.
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // Zero means no layout matches the given tag.
        return 0;
    }

    @Override
    public String convertBrIdToString(int localId) {
        return null;
    }

    @Override
    public List collectDependencies() {
        // A capacity of 1 matches the single mapper added below.
        final ArrayList list = new ArrayList<>(1);
        list.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return list;
    }
}

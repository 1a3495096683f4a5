package com.mivazo.frequentflyer;

import android.util.SparseIntArray;

import com.raltevo.android.vhbuildertools.databinding.BaseDataBinderMapper;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends BaseDataBinderMapper {
    private static final SparseIntArray emptyIntArray = new SparseIntArray(0);

    public DataBinderMapperImpl() {
    }

    @Override
    public List collectDependencies() {
        // The capacity of 1 matches the single mapper added below, the data binding base-adapters
        // mapper.
        final ArrayList list = new ArrayList<>(1);
        list.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return list;
    }
}

package com.raltevo.android.vhbuildertools.fragments2;

import androidx.fragment.app.Fragment;

import com.newrelic.agent.android.api.v2.TraceFieldInterface;

/**
 * Only joins Fragment with TraceFieldInterface and adds no members.
 */
public abstract class BaseFragment extends Fragment
    implements TraceFieldInterface {
}

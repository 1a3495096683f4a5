package com.raltevo.android.vhbuildertools.fragments2;

import androidx.fragment.app.Fragment;

import com.newrelic.agent.android.api.v2.TraceFieldInterface;
import com.newrelic.agent.android.tracing.Trace;

/**
 * Joins Fragment with TraceFieldInterface.
 */
public abstract class BaseFragment extends Fragment
    implements TraceFieldInterface {

    /** The trace that the agent hands in; New Relic's build plugin adds this member at build time. */
    public Trace _nr_trace;

    @Override
    public void _nr_setTrace(Trace trace) {
        _nr_trace = trace;
    }
}

package com.raltevo.android.vhbuildertools.fragments2;

import androidx.fragment.app.Fragment;

import com.newrelic.agent.android.api.v2.TraceFieldInterface;
import com.newrelic.agent.android.tracing.Trace;

/**
 * Joins Fragment with TraceFieldInterface, holding the trace that the interface sets.
 */
public abstract class BaseFragment extends Fragment
    implements TraceFieldInterface {

    // The trace field that New Relic's build plugin adds to each fragment; no plugin runs here.
    public Trace _nr_trace;

    @Override
    public void _nr_setTrace(Trace trace) {
        _nr_trace = trace;
    }
}

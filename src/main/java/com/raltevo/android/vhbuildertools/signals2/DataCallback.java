package com.raltevo.android.vhbuildertools.signals2;

/**
 * Receives the outcome of Signals.getData: either the generated data or a failure message.
 */
public interface DataCallback {
    /**
     * Callback reports about successful data generation
     *
     * @param riskData  - generated data
     */
    void onSuccess(String riskData);

    /**
     * Callback reports about failed data generation
     *
     * @param message   - description of failure reason
     */
    void onFailure(String message);
}

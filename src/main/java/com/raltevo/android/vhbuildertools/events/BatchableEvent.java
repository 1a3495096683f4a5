/*
 * Joins response handling with a payload size into one event contract.
 */
package com.raltevo.android.vhbuildertools.events;

import com.raltevo.android.vhbuildertools.report.ResponseHandler;

public interface BatchableEvent extends ResponseHandler, UiEvent {

}

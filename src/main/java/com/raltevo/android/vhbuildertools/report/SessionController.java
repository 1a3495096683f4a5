package com.raltevo.android.vhbuildertools.report;

/**
 * The session that a secure request handler reports a security breach to.
 */
public interface SessionController {
}

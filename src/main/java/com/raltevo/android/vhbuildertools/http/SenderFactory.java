package com.raltevo.android.vhbuildertools.http;

import com.raltevo.android.vhbuildertools.sender.Sender;

import java.util.List;

/**
 * Makes the sender that posts reports, with its timeout and the session's cookies and tags.
 */
public interface SenderFactory {
    Sender create(int timeout, List cookies, List entries);
}

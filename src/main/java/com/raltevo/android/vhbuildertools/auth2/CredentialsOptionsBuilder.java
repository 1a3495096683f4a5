/*
 * Gathers the save-dialog flag and log session id for a CredentialsOptions; the copy constructor
 * reads them from existing options.
 */
package com.raltevo.android.vhbuildertools.auth2;

public final class CredentialsOptionsBuilder {

    /**
     * Boxed, but starts as FALSE so the options constructor can unbox it.
     */
    protected Boolean forceSaveDialog = Boolean.FALSE;
    protected String logSessionId;

    public CredentialsOptionsBuilder() {
    }

    public CredentialsOptionsBuilder(CredentialsOptions credentialsOptions) {
        CredentialsOptions.getConsumerPackage(credentialsOptions);
        forceSaveDialog = CredentialsOptions.isForceSaveDialog(credentialsOptions);
        logSessionId = CredentialsOptions.getLogSessionId(credentialsOptions);
    }

    public final CredentialsOptionsBuilder setLogSessionId(String logSessionId) {
        this.logSessionId = logSessionId;
        return this;
    }


}

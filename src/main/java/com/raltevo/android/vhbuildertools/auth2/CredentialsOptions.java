/*
 * Holds immutable credentials settings copied from a CredentialsOptionsBuilder and turns them into
 * a Bundle under three keys. The package-level static getters let the builder's copy constructor
 * read the values back.
 */
package com.raltevo.android.vhbuildertools.auth2;

import android.os.Bundle;

import com.raltevo.android.vhbuildertools.internal.Objects;
import com.google.android.gms.common.api.Api;

public final class CredentialsOptions implements Api.ApiOptions {
    /**
     * Built from an untouched builder, so the save-dialog flag is false and the log session id is
     * null.
     */
    public static final CredentialsOptions DEFAULT;
    private final boolean forceSaveDialog;
    private final String logSessionId;
    /**
     * Never assigned elsewhere, so it stays null in every instance.
     */
    private final String consumerPackage = null;


    static {
        CredentialsOptionsBuilder b = new CredentialsOptionsBuilder();
        DEFAULT = new CredentialsOptions(b);
    }


    public CredentialsOptions(CredentialsOptionsBuilder builder) {
        // Unboxes the builder's Boolean, which defaults to FALSE.
        forceSaveDialog = builder.forceSaveDialog;
        logSessionId = builder.logSessionId;
    }

    static String getConsumerPackage(CredentialsOptions options) {
        return options.consumerPackage;
    }

    static String getLogSessionId(CredentialsOptions options) {
        return options.logSessionId;
    }

    static boolean isForceSaveDialog(CredentialsOptions options) {
        return options.forceSaveDialog;
    }

    public final Bundle toBundle() {
        Bundle bundle = new Bundle();
        // Always written, with a null value.
        bundle.putString("consumer_package", consumerPackage);
        bundle.putBoolean("force_save_dialog", forceSaveDialog);
        bundle.putString("log_session_id", logSessionId);
        return bundle;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof CredentialsOptions)) {
            return false;
        }
        CredentialsOptions other = (CredentialsOptions) obj;
        // Only the save-dialog flag and log session id are read from the two objects.
        return Objects.equal(null, null) && forceSaveDialog == other.forceSaveDialog && Objects.equal(logSessionId, other.logSessionId);
    }

    @Override
    public final int hashCode() {
        // Hashes the same two fields that equals reads.
        return Objects.hashCode(null, forceSaveDialog, logSessionId);
    }
}

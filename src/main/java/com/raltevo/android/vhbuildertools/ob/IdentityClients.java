package com.raltevo.android.vhbuildertools.ob;

import android.app.Activity;
import android.content.Context;

import com.raltevo.android.vhbuildertools.sc.IdentitySavePasswordClient;
import com.raltevo.android.vhbuildertools.sc.IdentitySignInClient;

/** Factory class for getting Identity API clients. */
public abstract class IdentityClients {
    /** Gets a {@link SignInClient} for the given activity. */
    public static SignInClient getSignInClient(Activity activity) {
        // Sign-in clients get EmptyOptions, while the save-password client below gets NoOptions;
        // each options type equals only instances of itself.
        return new IdentitySignInClient(com.google.android.gms.common.internal.Preconditions.checkNotNull(activity),
            new EmptyOptions());
    }

    /** Gets a {@link SavePasswordClient} for the given activity. */
    public static SavePasswordClient getSavePasswordClient(Activity activity) {
        return new IdentitySavePasswordClient(com.google.android.gms.common.internal.Preconditions.checkNotNull(activity),
            new NoOptions());
    }


    /** Gets a {@link SignInClient} for the given context. */
    public static SignInClient getSignInClientFromContext(Context context) {
        // Same options as the activity variant, but built from a plain Context.
        return new IdentitySignInClient(com.google.android.gms.common.internal.Preconditions.checkNotNull(context), new EmptyOptions());
    }
}

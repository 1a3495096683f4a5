/*
 * Provides an AppAuth AuthorizationService built by NetworkModule.createAppAuthService from the
 * supplied Android Context, then passed through ProvisionChecks.checkNotNull.
 */
package com.raltevo.android.vhbuildertools.di;

import android.content.Context;

import com.raltevo.android.vhbuildertools.injection.ProviderFactory;
import com.raltevo.android.vhbuildertools.injection.ProvisionChecks;

import net.openid.appauth.AuthorizationService;

public abstract class AuthServiceModule implements ProviderFactory {

    public static AuthorizationService provideAuthService(
            Context context
    ) {
        // The Context passed in reaches the service builder unchanged.
        return (AuthorizationService) ProvisionChecks.checkNotNull(NetworkModule.createAppAuthService(context));
    }
}

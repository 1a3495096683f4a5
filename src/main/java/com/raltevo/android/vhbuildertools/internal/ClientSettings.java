/*
 * Carries the account, scopes, per-API options and client identity needed to set up a client
 * connection, built either directly or through ClientSettingsBuilder. Collections that arrive as
 * null are replaced by empty ones, and the collections it keeps are exposed read-only. sessionId
 * is the one field that can change after construction, through setSessionId.
 */
package com.raltevo.android.vhbuildertools.internal;

import android.accounts.Account;
import android.view.View;

import com.raltevo.android.vhbuildertools.collection.SmallSet;
import com.raltevo.android.vhbuildertools.signin.SignInSettings;
import com.raltevo.android.vhbuildertools.hilt.Casts;

import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public final class ClientSettings {
    private final Set scopes;
    private final Set allowedScopes;
    private final Map apiOptions;
    private final String clientClassName;
    private final String clientPackageName;
    private final SignInSettings signInOptions;
    private Integer sessionId;
    private final Account account;
    private final View view;
    private final int gravity;

    public ClientSettings(Account account, Set scopes, Map apiOptions, int gravity, View view, String clientClassName, String clientPackageName, SignInSettings signInOptions, boolean flag) {
        this.account = account;
        // An unmodifiable view, not a copy: later changes to the caller's set show through
        // getScopes, while writes through the view throw UnsupportedOperationException.
        this.scopes = scopes == null ? Collections.emptySet() : Collections.unmodifiableSet(scopes);
        if (apiOptions == null) {
            apiOptions = Collections.emptyMap();
        }
        this.apiOptions = apiOptions;
        this.view = view;
        this.gravity = gravity;
        this.clientClassName = clientClassName;
        this.clientPackageName = clientPackageName;
        // A null sign-in setting falls back to SignInSettings.DEFAULT, so getSignInOptions never
        // returns null.
        this.signInOptions = signInOptions == null ? SignInSettings.DEFAULT : signInOptions;
        // allowedScopes starts as an independent HashSet copy of scopes, so it does not follow
        // later changes to the caller's set.
        HashSet hashSet = new HashSet(this.scopes);
        Iterator it = apiOptions.values().iterator();
        if (it.hasNext()) {
            Casts.check(it.next());
            throw null;
        }
        this.allowedScopes = Collections.unmodifiableSet(hashSet);
    }

    public Account getAccount() {
        return account;
    }

    public String getAccountName() {
        Account account = this.account;
        if (account != null) {
            return account.name;
        }
        return null;
    }

    public Account getDefaultAccount() {
        Account account = this.account;
        if (account != null) {
            return account;
        }
        // With no account, each call returns a new placeholder account of type com.google rather
        // than null.
        return new Account("<<default account>>", "com.google");
    }

    public Set getAllowedScopes() {
        return this.allowedScopes;
    }

    public Set getScopesForApi(com.google.android.gms.common.api.Api api) {
        Casts.check(this.apiOptions.get(api));
        // Returns the full scope set whatever api is passed.
        return this.scopes;
    }

    public String getClientClassName() {
        return this.clientClassName;
    }

    public Set getScopes() {
        return this.scopes;
    }

    public final SignInSettings getSignInOptions() {
        return this.signInOptions;
    }

    public final Integer getSessionId() {
        return this.sessionId;
    }

    public final void setSessionId(Integer num) {
        this.sessionId = num;
    }

    public final String getClientPackageName() {
        return this.clientPackageName;
    }

    public final Map getApiOptions() {
        return this.apiOptions;
    }

    public static final class ClientSettingsBuilder {
        private Account account;
        /**
         * Created on the first addScopes call; if there is none it stays null, and the built
         * settings then get an empty set.
         */
        private SmallSet scopes;
        private String clientClassName;
        private String clientPackageName;
        private final SignInSettings signInOptions = SignInSettings.DEFAULT;

        public final ClientSettingsBuilder addScopes(Collection c) {
            if (scopes == null) {
                scopes = new SmallSet();
            }
            scopes.addAll(c);
            return this;
        }

        public final ClientSettingsBuilder setAccount(Account account) {
            this.account = account;
            return this;
        }

        public final ClientSettingsBuilder setClientPackageName(String packageName) {
            this.clientPackageName = packageName;
            return this;
        }

        public ClientSettingsBuilder setClientClassName(String className) {
            this.clientClassName = className;
            return this;
        }

        public ClientSettings build() {
            // Passes no API options, gravity 0 and no view. The built settings wrap this builder's
            // own scope set, so scopes added after build also appear in its getScopes, though not
            // in its allowedScopes copy.
            return new ClientSettings(account, scopes, null, 0, null, clientClassName, clientPackageName, signInOptions, false);
        }
    }
}

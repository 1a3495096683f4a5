/*
 * Declares accessors for six shared services, and implementations may narrow each return type.
 * Note that getLogger yields a ShapePair, getStorageProvider a TypographyTokens and
 * getThemeProvider a TypographyProvider, so callers should go by these types, not the method
 * names.
 */
package com.raltevo.android.vhbuildertools.di2;

import com.raltevo.android.vhbuildertools.config.ConfigProvider;
import com.raltevo.android.vhbuildertools.data.DataProvider;
import com.raltevo.android.vhbuildertools.session.SessionStore;
import com.raltevo.android.vhbuildertools.shapes.ShapePair;
import com.raltevo.android.vhbuildertools.typography2.TypographyProvider;
import com.raltevo.android.vhbuildertools.typography2.TypographyTokens;

public interface AppComponent {
    ConfigProvider getConfigProvider();

    DataProvider getDataProvider();

    ShapePair getLogger();

    SessionStore getSessionStore();

    TypographyTokens getStorageProvider();

    TypographyProvider getThemeProvider();
}

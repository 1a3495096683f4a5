/*
 * Supplies the debug wiring of the component as one shared instance whose getters return fixed
 * singletons: the debug config and data providers and the expanded typography provider. Each
 * getter narrows its interface return type to the concrete class, so code holding this class
 * directly needs no cast. The static fields are set once during class initialization and are final
 * afterward.
 */
package com.raltevo.android.vhbuildertools.di2;

import com.raltevo.android.vhbuildertools.config.DebugConfigProvider;
import com.raltevo.android.vhbuildertools.data.DebugDataProvider;
import com.raltevo.android.vhbuildertools.extras.ExtrasProvider;
import com.raltevo.android.vhbuildertools.session.DefaultSessionStore;
import com.raltevo.android.vhbuildertools.shapes.AppThemeShapes;
import com.raltevo.android.vhbuildertools.typography2.ExpandedTypographyProvider;
import com.raltevo.android.vhbuildertools.typography2.TypographyHolder;

public final class DebugAppComponent implements AppComponent {

    /**
     * Created before the static block below runs, because static initializers execute in textual
     * order. The constructor must therefore not read any of these fields, which are still null at
     * that point.
     */
    public static final DebugAppComponent INSTANCE = new DebugAppComponent();

    private static final DebugConfigProvider configProvider;
    public static final int defaultIndex = 0;

    private static final DebugDataProvider dataProvider;

    private static final ExtrasProvider extrasProvider;

    private static final AppThemeShapes logger;

    private static final DefaultSessionStore sessionStore;

    private static final TypographyHolder storageProvider;

    private static final ExpandedTypographyProvider themeProvider;

    static {
        configProvider = DebugConfigProvider.INSTANCE;
        themeProvider = ExpandedTypographyProvider.INSTANCE;
        storageProvider = TypographyHolder.INSTANCE;
        extrasProvider = ExtrasProvider.INSTANCE;
        sessionStore = DefaultSessionStore.INSTANCE;
        dataProvider = DebugDataProvider.INSTANCE;
        logger = AppThemeShapes.INSTANCE;
    }

    /**
     * Private, so INSTANCE stays the only instance.
     */
    private DebugAppComponent() {
    }

    @Override
    public DebugConfigProvider getConfigProvider() {
        return configProvider;
    }

    @Override
    public DebugDataProvider getDataProvider() {
        return dataProvider;
    }

    @Override
    public AppThemeShapes getLogger() {
        return logger;
    }

    @Override
    public DefaultSessionStore getSessionStore() {
        return sessionStore;
    }

    @Override
    public TypographyHolder getStorageProvider() {
        return storageProvider;
    }

    @Override
    public ExpandedTypographyProvider getThemeProvider() {
        return themeProvider;
    }
}

/*
 * Supplies the default wiring of the component as one shared instance, pairing the default config
 * and data providers with the compact typography provider. The session store, shape object and
 * typography holder are the same singletons the debug wiring uses. Each getter returns a static
 * field that is set once during class initialization, with a narrowed return type.
 */
package com.raltevo.android.vhbuildertools.di2;

import com.raltevo.android.vhbuildertools.config.DefaultConfigProvider;
import com.raltevo.android.vhbuildertools.data.DefaultDataProvider;
import com.raltevo.android.vhbuildertools.extras.ExtrasProvider;
import com.raltevo.android.vhbuildertools.session.DefaultSessionStore;
import com.raltevo.android.vhbuildertools.shapes.AppThemeShapes;
import com.raltevo.android.vhbuildertools.typography2.CompactTypographyProvider;
import com.raltevo.android.vhbuildertools.typography2.TypographyHolder;

public final class DefaultAppComponent implements AppComponent {

    /**
     * Built before the static block assigns the fields, because static initialization follows
     * textual order, so any getter called from the constructor would return null.
     */
    public static final DefaultAppComponent INSTANCE = new DefaultAppComponent();

    private static final DefaultConfigProvider configProvider;

    private static final DefaultDataProvider dataProvider;

    private static final ExtrasProvider extrasProvider;

    private static final AppThemeShapes logger;

    private static final DefaultSessionStore sessionStore;

    private static final CompactTypographyProvider themeProvider;

    private static final TypographyHolder storageProvider;

    static {
        // Each field takes another class's INSTANCE, which forces those classes to initialize when
        // this class first does.
        configProvider = DefaultConfigProvider.INSTANCE;
        themeProvider = CompactTypographyProvider.INSTANCE;
        storageProvider = TypographyHolder.INSTANCE;
        extrasProvider = ExtrasProvider.INSTANCE;
        sessionStore = DefaultSessionStore.INSTANCE;
        dataProvider = DefaultDataProvider.INSTANCE;
        logger = AppThemeShapes.INSTANCE;
    }

    /**
     * Private, so INSTANCE remains the only instance.
     */
    private DefaultAppComponent() {
    }

    @Override
    public DefaultConfigProvider getConfigProvider() {
        return configProvider;
    }

    @Override
    public DefaultDataProvider getDataProvider() {
        return dataProvider;
    }

    /**
     * AppThemeShapes must be a subtype of ShapePair for this override to compile.
     */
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
    public CompactTypographyProvider getThemeProvider() {
        return themeProvider;
    }
}

/*
 * Holds weak references to CleanupHandler objects. When its own onDestroy runs, it calls onDestroy
 * on each handler still reachable and empties the list. It answers config key queries with the
 * default keys and takes no action on config changes.
 */
package com.raltevo.android.vhbuildertools.registry2;

import com.raltevo.android.vhbuildertools.config.ConfigAccessor;
import com.raltevo.android.vhbuildertools.config.ConfigListener;
import com.raltevo.android.vhbuildertools.lifecycle.LifecycleCallbacks;
import com.raltevo.android.vhbuildertools.logging.Logger;
import com.raltevo.android.vhbuildertools.logging.LoggerFactory;
import com.raltevo.android.vhbuildertools.oa.ReflectUtils;

import java.lang.ref.WeakReference;
import java.net.URLStreamHandler;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

public class ReferenceRegistry
implements ConfigListener,
LifecycleCallbacks {
    public static int instanceCount = 1;
    public static final Logger logger = LoggerFactory.getLogger(ReferenceRegistry.class);
    /**
     * The list is wrapped as synchronized. clearReferences casts each entry to WeakReference and
     * its referent to CleanupHandler, so other entry types throw ClassCastException there.
     */
    public List references = Collections.synchronizedList(new ArrayList<>());
    public final ReflectUtils registryHolder;

    public ReferenceRegistry(ReflectUtils reflectUtils) {
        this.registryHolder = reflectUtils;
    }

    public final void clearReferences() {
        // Returns early on an empty list, so no iteration or clear happens.
        if (this.references.isEmpty()) {
            return;
        }
        for (WeakReference weakReference : (List<WeakReference>) this.references) {
            // get returns null once a handler has been collected. Such entries are skipped but
            // still removed by the clear below.
            CleanupHandler cleanupHandler = (CleanupHandler)weakReference.get();
            if (cleanupHandler != null) {
                cleanupHandler.onDestroy();
            }
        }
        // Clearing after the loop means each handler's onDestroy runs at most once per
        // registration.
        this.references.clear();
    }

    @Override
    public Collection getConfigKeys() {
        return ConfigAccessor.DEFAULT_KEYS;
    }

    @Override
    public void onConfigChanged(ConfigAccessor configAccessor) {
    }

    @Override
    public void onDestroy() {
        this.clearReferences();
    }

    /**
     * Subclasses supply onDestroy, which clearReferences calls for each handler still referenced.
     */
    public static abstract class CleanupHandler
    extends URLStreamHandler
    implements LifecycleCallbacks {
        @Override
        public abstract void onDestroy();
    }

}

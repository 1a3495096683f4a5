/*
 * Entry point that the host loads as an ExternalPlugin. init creates the single plugin and takes
 * the shared Engine once, and getGlaMonitor and getExternalEngine hand that Engine out.
 * getExternalParams reports, under fixed integer keys, the names of the classes that
 * ReflectiveClassLocator can find.
 */
package com.raltevo.android.tools.plugin

import com.raltevo.android.tools.compose.ReflectiveClassLocator
import com.raltevo.android.vhbuildertools.plugin.ExternalPlugin
import com.raltevo.android.vhbuildertools.session.Session

class GlassboxExternalPlugin private constructor() : ExternalPlugin {

    companion object {
        @JvmStatic
        private var instance: ExternalPlugin? = null
        private var engine : Engine? = null

        @JvmStatic
        @Synchronized
        fun init(): ExternalPlugin {

            // Creation is synchronized, so the plugin and the engine are set together once.
            if (instance == null) {
                instance = GlassboxExternalPlugin()
                engine = Engine.getInstance()
            }
            return instance!!
        }

        internal fun getGlaMonitor(): Engine? {
            return engine
        }
    }

    override fun getExternalParams(): MutableMap<Int, String> {
        val entity: MutableMap<Int, String> = HashMap()

        // Each entry is added only when its class is found, so the map can come back empty.
        ReflectiveClassLocator.findActivityClass()?.let {
            entity.put(100, it.name)
        }
        ReflectiveClassLocator.findOwnerClass()?.let {
            entity.put(101, it.name)
        }

        return entity
    }

    override fun getExternalEngine(): Session.Marker? {
        // init must run first; before that, engine is null and this throws a NullPointerException.
        return engine!!
    }
}

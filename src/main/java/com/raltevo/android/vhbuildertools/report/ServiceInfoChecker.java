/*
 * Looks up the manifest entry of a service class in the app's own package and tells whether it
 * runs in a process other than the default one. getServiceInfo does the lookup, getProcessName
 * reads its process, and isOtherProcess compares that with the package name; a failed lookup
 * counts as no information.
 */
package com.raltevo.android.vhbuildertools.report;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;

import com.raltevo.android.vhbuildertools.config.FeatureFlags2;
import com.raltevo.android.vhbuildertools.logging.Logger;
import com.raltevo.android.vhbuildertools.logging.LoggerFactory;

import java.util.Map;

public class ServiceInfoChecker {

    public static final Logger LOG = LoggerFactory.getLogger(ServiceInfoChecker.class);

    public final FeatureFlags2 configuration;

    public final String packageName;

    public final PackageManager packageManager;

    public final Class serviceClass;

    public final Map extras;
    public ServiceInfoChecker(Context context, Class serviceClass,
        Map extras, final FeatureFlags2 configuration) {
        this.packageManager = context.getPackageManager();
        this.packageName = context.getPackageName();
        this.serviceClass = serviceClass;
        this.extras = extras;
        this.configuration = configuration;
    }

    public String getProcessName() {
        ServiceInfo serviceInfo = this.getServiceInfo();
        return serviceInfo != null?serviceInfo.processName:null;
    }

    public boolean isOtherProcess() {
        String processName = this.getProcessName();
        // For package com.example, process com.example:remote gives true; a null name from a
        // failed lookup gives false.
        return processName != null && !this.packageName.equals(processName);
    }

    public final ServiceInfo getServiceInfo() {
        ServiceInfo serviceInfo = null;

        try {
            ComponentName componentName = new ComponentName(this.packageName, this.serviceClass.getName());
            // Flag value 128 is PackageManager.GET_META_DATA, so meta-data is included.
            serviceInfo = this.packageManager.getServiceInfo(componentName, 128);
        } catch (Exception exception) {
            LOG.logException('d', "Failed extracting ServiceInfo for Soltefen service", exception);
        }

        return serviceInfo;
    }
}

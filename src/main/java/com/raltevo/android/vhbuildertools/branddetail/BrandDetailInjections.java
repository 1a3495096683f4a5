/*
 * Static setters that hand the brand-detail fragment its dependencies, one field per method,
 * identified by parameter type rather than method name. Each writes straight into a field of a
 * class in another package, so those fields are public. Nothing checks for null or enforces an
 * order.
 */
package com.raltevo.android.vhbuildertools.branddetail;

import com.raltevo.android.vhbuildertools.images.ImageResourceLoader;
import com.raltevo.android.vhbuildertools.resources2.ResourceProvider;
import androidx.biometric.BiometricManager;
import com.raltevo.android.vhbuildertools.errors2.ErrorHandler;
import com.mivazo.frequentflyer.scenes.offers.branddetail.BrandDetailFragment;

public abstract class BrandDetailInjections {
    /**
     * Stores the BiometricManager.
     */
    public static void injectHandler(
            BrandDetailFragment brandDetailFragment,
            BiometricManager biometricManager)
    {
        brandDetailFragment.biometricManager = biometricManager;
    }

    /**
     * Stores the ErrorHandler as errorsProvider.
     */
    public static void injectRepository(
            BrandDetailFragment brandDetailFragment,
            ErrorHandler errorHandler)
    {
        brandDetailFragment.errorsProvider = errorHandler;
    }

    /**
     * Stores the ImageResourceLoader.
     */
    public static void injectNavigator(
            BrandDetailFragment brandDetailFragment,
            ImageResourceLoader imageResourceLoader)
    {
        brandDetailFragment.imageResourceLoader = imageResourceLoader;
    }

    /**
     * Stores the ResourceProvider as resourcesProvider.
     */
    public static void injectAnalytics(
            BrandDetailFragment brandDetailFragment,
            ResourceProvider resourceProvider)
    {
        brandDetailFragment.resourcesProvider = resourceProvider;
    }
}

/*
 * Extends Hilt's component-manager contract and redeclares the accessor returning the generated
 * component.
 */
package com.raltevo.android.vhbuildertools.hilt;

public interface ComponentGenerated extends dagger.hilt.internal.GeneratedComponentManager<Object> {
    Object generatedComponent();
}

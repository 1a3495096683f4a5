/*
 * Stand-in for the Adobe Experience Platform Mobile SDK (not served here): the callback that MobileCore.registerExtensions runs once the extensions are registered.
 */
package com.adobe.marketing.mobile;

public interface AdobeCallback<T> {
    void call(T value);
}

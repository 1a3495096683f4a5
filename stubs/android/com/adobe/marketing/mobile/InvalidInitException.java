/*
 * Stand-in for the Adobe Experience Platform Mobile SDK (not served here): the error that MobileCore.registerExtensions may throw.
 */
package com.adobe.marketing.mobile;

public class InvalidInitException extends Exception {
}

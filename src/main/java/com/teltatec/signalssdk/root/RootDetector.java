/*
 * Offers separate root checks, each a public boolean method called on its own. The binary checks
 * share BINARY_PATHS, which checkForRootNative also hands to the native side; SYSTEM_PATHS serves
 * only the mount check. The property, mount, su-lookup and native-access checks turn failures into
 * false.
 */
package com.teltatec.signalssdk.root;

import android.os.Build;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.InputStreamReader;

/**
 * The root checks whose results the device profile carries: test keys, su, magisk and busybox
 * binaries, dangerous properties, writable system paths and the native checks of RootBeerNative.
 */
public class RootDetector {
    /**
     * checkForBinary joins each directory with a name, e.g. /system/xbin/ and su give
     * /system/xbin/su.
     */
    private static final String[] BINARY_PATHS = {"/data/local/", "/data/local/bin/", "/data/local/xbin/", "/sbin/",
            "/su/bin/", "/system/bin/", "/system/bin/.ext/", "/system/sd/xbin/", "/system/xbin/", "/system/usr/we-need-root/"};
    private static final String[] SYSTEM_PATHS = {"/system", "/system/bin", "/system/sbin", "/system/xbin", "/vendor/bin", "/sbin", "/etc"};

    public boolean detectTestKeys() {
        // A null Build.TAGS counts as not test-keyed.
        return Build.TAGS != null && Build.TAGS.contains("test-keys");
    }

    public boolean checkForSuBinary() {
        return checkForBinary("su");
    }

    public boolean checkForMagiskBinary() {
        return checkForBinary("magisk");
    }

    public boolean checkForBusyBoxBinary() {
        return checkForBinary("busybox");
    }

    private boolean checkForBinary(String name) {
        // Stops at the first directory holding the file, so the order only affects how soon true
        // is found.
        for (String path : BINARY_PATHS) {
            if (new File(path, name).exists()) {
                return true;
            }
        }
        return false;
    }

    public boolean checkForDangerousProps() {
        // A missing property (null) matches neither string, so it never counts as dangerous.
        return "1".equals(systemProperty("ro.debuggable")) || "0".equals(systemProperty("ro.secure"));
    }

    private String systemProperty(String key) {
        try {
            // SystemProperties is hidden from apps, so it is reached by reflection; any failure
            // yields null.
            return (String) Class.forName("android.os.SystemProperties").getMethod("get", String.class).invoke(null, key);
        } catch (Exception e) {
            return null;
        }
    }

    public boolean checkForRWPaths() {
        try (BufferedReader reader = new BufferedReader(new FileReader("/proc/mounts"))) {
            String line;
            while ((line = reader.readLine()) != null) {
                // A /proc/mounts line reads device, mount point, type, options: parts[1] is the
                // mount point and parts[3] the comma-separated options.
                String[] parts = line.split(" ");
                if (parts.length < 4) {
                    continue;
                }
                for (String path : SYSTEM_PATHS) {
                    // Wrapping options in commas matches rw only as a whole option, e.g.
                    // ",rw,nosuid," matches.
                    if (parts[1].equals(path) && ("," + parts[3] + ",").contains(",rw,")) {
                        return true;
                    }
                }
            }
        } catch (Exception e) {
            return false;
        }
        return false;
    }

    public boolean checkSuExists() {
        Process process = null;
        try {
            // True when which prints any line; finally destroys the process either way.
            process = Runtime.getRuntime().exec(new String[]{"which", "su"});
            return new BufferedReader(new InputStreamReader(process.getInputStream())).readLine() != null;
        } catch (Exception e) {
            return false;
        } finally {
            if (process != null) {
                process.destroy();
            }
        }
    }

    public boolean checkForNativeLibraryReadAccess() {
        try {
            new RootBeerNative().setLogDebugMessages(false);
            return true;
        } catch (UnsatisfiedLinkError e) {
            return false;
        }
    }

    public boolean canLoadNativeLibrary() {
        return new RootBeerNative().isNativeLoaded();
    }

    public boolean checkForRootNative() {
        RootBeerNative rootBeerNative = new RootBeerNative();
        // isNativeLoaded guards the native call, and only a positive result counts as root.
        return rootBeerNative.isNativeLoaded() && rootBeerNative.checkForRoot(BINARY_PATHS) > 0;
    }

    public boolean checkForMagiskNative() {
        RootBeerNative rootBeerNative = new RootBeerNative();
        return rootBeerNative.isNativeLoaded() && rootBeerNative.checkForMagiskUDS() > 0;
    }
}

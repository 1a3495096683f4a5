/*
 * Registers a set of device-environment indicators with a MetadataCollector: presence of certain
 * files and sockets, readable driver names, system properties, installed packages, and whether
 * accessibility services are enabled. detect is the entry point; it runs the file, driver,
 * property and package checks in that order and then adds the accessibility flag. Each indicator
 * is a ValueProvider keyed by a prefix plus the probed name, and its value is either "exists" or
 * "noneExists", apart from the Boolean accessibility flag. File, property and accessibility values
 * are computed inside getValue, whereas package lookups and driver file reads happen at
 * registration.
 */
package com.raltevo.android.vhbuildertools.signals;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.provider.Settings;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.util.List;

/**
 * Reports signs that the device may be running inside an emulator
 */
class EmulatorDetector {
    private final Context context;
    private final MetadataCollector reporter;

    EmulatorDetector(Context context, MetadataCollector reporter) {
        this.context = context;
        this.reporter = reporter;
    }

    // reads a system property through the hidden SystemProperties API
    private String getSystemProperty(final String name) {
        // Uses reflection because SystemProperties is not part of the public SDK; any failure,
        // including a missing class or method, is logged and turns into null.
        try {
            final Class<?> systemPropertiesClass =
                    context.getClassLoader().loadClass("android.os.SystemProperties");

            final Method get = systemPropertiesClass.getMethod("get", String.class);
            // get is static, so the class object passed as the receiver is ignored by invoke.
            return (String) get.invoke(systemPropertiesClass, name);
        } catch (Exception e) {
            Logger2.logWarning(e, "Failed to get property: " + name);
            return null;
        }
    }


    /**
     * Names without a leading slash are resolved by java.io.File against the process working
     * directory, not the filesystem root.
     */
    private final static String[] andyFilePaths = {"fstab.andy", "ueventd.andy.rc"};
    private final static String[] noxFilePaths = { "fstab.nox", "init.nox.rc", "ueventd.nox.rc"};
    private final static String[] genymotionSocketPaths = { "/dev/socket/genyd", "/dev/socket/baseband_genyd"};
    private final static String[] qemuSocketPaths = {"/dev/socket/qemud", "/dev/qemu_pipe"};
    private final static String[] x86FilePaths = { "ueventd.android_x86.rc", "x86.prop", "ueventd.ttVM_x86.rc", "init.ttVM_x86.rc", "fstab.ttVM_x86", "fstab.vbox86", "init.vbox86.rc", "ueventd.vbox86.rc" };
    private final static String[] qemuPropertyNames = { "init.svc.qemud", "init.svc.qemu-props", "qemu.hw.mainkeys", "qemu.sf.fake_camera", "qemu.sf.lcd_density", "ro.bootloader", "ro.bootmode", "ro.hardware", "ro.kernel.android.qemud", "ro.kernel.qemu.gles", "ro.kernel.qemu", "ro.product.device", "ro.product.model", "ro.product.name", "ro.serialno" };
    private final static String[] emulatorPackageNames = { "com.google.android.launcher.layouts.genymotion", "com.bluestacks", "com.bignox.app"};
    private final static String[] qemuDriverNames = { "goldfish" };


    private void runChecks() {
        checkFiles(genymotionSocketPaths);
        checkFiles(andyFilePaths);
        checkFiles(noxFilePaths);
        checkFiles(qemuSocketPaths);
        checkFiles(x86FilePaths);
        checkQemuDrivers();
        checkQemuProperties();
        checkPackages();
    }

    private void checkFiles(String[] paths){
        try {
            for (final String path : paths) {
                final File file = new File(path);
                // Key example: "/dev/qemu_pipe" becomes "file_/dev/qemu_pipe"; existence is
                // checked when the provider is read.
                reporter.addMetadata("file_" + path,  new MetadataCollector.ValueProvider() {
                    @Override
                    public String getValue() {
                        return file.exists() ? "exists" : "noneExists";
                    }
                });
            }
        } catch (Exception e) {
            Logger2.logWarning(e, "Failed to check files");
        }
    }

    private void checkPackages() {

        final PackageManager packageManager = context.getPackageManager();
        for (final String packageName : emulatorPackageNames) {
            final Intent tryIntent = packageManager.getLaunchIntentForPackage(packageName);
            // A package with no launch intent registers no key at all, so its absence shows as a
            // missing entry rather than "noneExists".
            if (tryIntent != null) {
                // The activity query runs now, at registration; the provider only tests the
                // captured result for emptiness.
                final List<ResolveInfo> resolveInfos = packageManager.queryIntentActivities(tryIntent,
                        PackageManager.MATCH_DEFAULT_ONLY);

                reporter.addMetadata("package_" + packageName, new MetadataCollector.ValueProvider() {
                    @Override
                    public String getValue() {
                        return !resolveInfos.isEmpty() ? "exists" : "noneExists";
                    }
                });
            }
        }
    }

    private static boolean isAccessibilityServiceEnabled(Context context) {
        int accessibilityEnabled = 0;
        final int ACCESSIBILITY_ENABLED = 1;

        try {
            // A device without the setting is reported as not enabled.
            accessibilityEnabled = Settings.Secure.getInt(
                    context.getContentResolver(),
                    Settings.Secure.ACCESSIBILITY_ENABLED);
        } catch (Settings.SettingNotFoundException e) {
            return false;
        }

        if (accessibilityEnabled == ACCESSIBILITY_ENABLED) {
            try {
                String services = Settings.Secure.getString(
                        context.getContentResolver(),
                        Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES);
                // True when the enabled-services string contains a colon; a null string throws
                // inside the try and yields false.
                return services.contains(":");
            } catch (Exception e) {
                return false;
            }
        } else {
            return false;
        }
    }

    private void checkQemuDrivers() {
        // This check is skipped entirely when the collector does not allow the QEmuDrivers key.
        if (!reporter.isKeyAllowed("QEmuDrivers")) {
            return;
        }
        for (final File drivers_file : new File[] { new File("/proc/tty/drivers"), new File("/proc/cpuinfo") }){
            if (drivers_file.exists() && drivers_file.canRead()){
                // Only the first 1024 bytes are read, by a single read call that may return fewer;
                // unread positions keep their initial zero bytes.
                final byte[] data = new byte[1024];
                InputStream is = null;
                try {
                    is = new FileInputStream(drivers_file);
                    is.read(data);
                } catch (Exception exception) {
                    exception.printStackTrace();
                } finally {
                    if (is != null) {
                        try {
                            is.close();
                        } catch (IOException e) {
                            Logger2.logWarning(e, "Failed to check QEmu Drivers");
                        }
                    }
                }

                // Decoded with the platform default charset; each readable file adds a provider
                // under the same qemuDriver_ key, for example qemuDriver_goldfish.
                final String contents = new String(data);

                for (final String known_qemu_driver : qemuDriverNames){
                    reporter.addMetadata("qemuDriver_" + known_qemu_driver, new MetadataCollector.ValueProvider() {
                        @Override
                        public String getValue() {
                            return contents.contains(known_qemu_driver) ? "exists" : "noneExists";
                        }
                    });
                }

            }
        }
    }

    private void checkQemuProperties() {
        for (final String qemuPropertyName : qemuPropertyNames) {
            try {
                reporter.addMetadata("property_" + qemuPropertyName, new MetadataCollector.ValueProvider() {
                    @Override
                    public String getValue() {
                        // The reflective property lookup is repeated on every read of the
                        // provider.
                        final String value = getSystemProperty(qemuPropertyName);
                        // A property set to an empty string counts as "noneExists", the same as
                        // one that cannot be read.
                        return value != null && !value.isEmpty() ? "exists" : "noneExists";
                    }
                });
            } catch (Exception e) {
                Logger2.logWarning(e, "checkQEmuProps failed");
            }
        }
    }

    void detect() {
        runChecks();
        // Registered after runChecks, so it is the last key this detector adds.
        reporter.addMetadata("isAccessibilityEnabled", new MetadataCollector.ValueProvider() {
            @Override
            public Boolean getValue() {
                return isAccessibilityServiceEnabled(context);
            }
        });
    }
}

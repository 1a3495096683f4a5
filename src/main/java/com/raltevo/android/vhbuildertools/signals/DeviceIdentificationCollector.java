/*
 * Builds a flat map of device, OS, settings, app and environment signals for a PropertyMapProvider
 * caller. toMap creates a MetadataCollector from the configured blacklist, registers each signal
 * under a string key with a small ValueProvider rather than reading the value in place, and
 * returns getMetadata() at the end. The system property, environment, locale, version and root
 * groups are registered only when isKeyAllowed approves the group key, and android_id only when
 * the configuration enables it. Riskier groups sit in their own try blocks, so a failure there is
 * logged through Logger2 and the remaining keys are still added. The context and checker are fixed
 * at construction and shared by every provider.
 */
package com.raltevo.android.vhbuildertools.signals;

import android.content.ClipboardManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;
import android.provider.Settings;

import com.teltatec.signalssdk.root.RootDetector;

import java.io.File;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.TimeZone;

public class DeviceIdentificationCollector implements PropertyMapProvider{
    /**
     * Read by the anonymous providers through DeviceIdentificationCollector.this, so it must stay
     * valid for as long as those providers can be called.
     */
    private final Context context;
    /**
     * Queried twice per toMap call: once for the blacklist that seeds the collector and once for
     * the android_id switch.
     */
    private final BlackListChecker configProvider;

    /**
     * Reads an integer from Settings.Global and folds every failure into -1. For example, if
     * "adb_enabled" has no entry, the SettingNotFoundException is logged at debug level and the
     * caller stores -1. Because -1 is also returned for a null resolver or name, a stored -1 does
     * not tell these cases apart.
     */
    private int getGlobalSetting(ContentResolver contentResolver, String str) {
        if (str == null || contentResolver == null) {
            return -1;
        }
        try {
            return Settings.Global.getInt(contentResolver, str);
        } catch (Settings.SettingNotFoundException e) {
            Logger2.logDebug("getSafeValueFromGlobalSettings: Failed to get value for: " + str + ". error msg: " + e.getMessage());
            return -1;
        }
    }

    /**
     * Fills one fresh MetadataCollector per call, so repeated calls do not share state, and the
     * order of registration below is the order in which keys reach the collector.
     */
    @Override
    public Map toMap() {
        // Sits outside any try block, so an exception from getConfiguration or getBlackList ends
        // toMap before any key is added.
        final MetadataCollector metadataCollector = new MetadataCollector(configProvider.getConfiguration().getBlackList());
        metadataCollector.addMetadata("board", new MetadataCollector.ValueProvider() {
            public String getValue() {
                return Build.BOARD;
            }
        });
        metadataCollector.addMetadata("bootloader", new MetadataCollector.ValueProvider() {
            public String getValue() {
                return Build.BOOTLOADER;
            }
        });
        metadataCollector.addMetadata("brand", new MetadataCollector.ValueProvider() {
            public String getValue() {
                return Build.BRAND;
            }
        });
        metadataCollector.addMetadata("device", new MetadataCollector.ValueProvider() {
            public String getValue() {
                return Build.DEVICE;
            }
        });
        metadataCollector.addMetadata("display", new MetadataCollector.ValueProvider() {
            public String getValue() {
                return Build.DISPLAY;
            }
        });
        metadataCollector.addMetadata("fingerprint", new MetadataCollector.ValueProvider() {
            public String getValue() {
                return Build.FINGERPRINT;
            }
        });
        metadataCollector.addMetadata("hardware", new MetadataCollector.ValueProvider() {
            public String getValue() {
                return Build.HARDWARE;
            }
        });
        metadataCollector.addMetadata("id", new MetadataCollector.ValueProvider() {
            public String getValue() {
                return Build.ID;
            }
        });
        metadataCollector.addMetadata("model", new MetadataCollector.ValueProvider() {
            public String getValue() {
                return Build.MODEL;
            }
        });
        metadataCollector.addMetadata("product", new MetadataCollector.ValueProvider() {
            public String getValue() {
                return Build.PRODUCT;
            }
        });
        metadataCollector.addMetadata("manufacturer", new MetadataCollector.ValueProvider() {
            public String getValue() {
                return Build.MANUFACTURER;
            }
        });
        // SOC_MANUFACTURER and SOC_MODEL exist only from API 31. Below that level, the provider
        // returns null instead of touching the field.
        metadataCollector.addMetadata("socManufacturer", new MetadataCollector.ValueProvider() {
            public String getValue() {
                if (Build.VERSION.SDK_INT >= 31) {
                    return Build.SOC_MANUFACTURER;
                }
                return null;
            }
        });
        metadataCollector.addMetadata("socModel", new MetadataCollector.ValueProvider() {
            public String getValue() {
                if (Build.VERSION.SDK_INT >= 31) {
                    return Build.SOC_MODEL;
                }
                return null;
            }
        });
        metadataCollector.addMetadata("user", new MetadataCollector.ValueProvider() {
            public String getValue() {
                return Build.USER;
            }
        });
        metadataCollector.addMetadata("base_os", new MetadataCollector.ValueProvider() {
            public String getValue() {
                return Build.VERSION.BASE_OS;
            }
        });
        metadataCollector.addMetadata("security_patch", new MetadataCollector.ValueProvider() {
            public String getValue() {
                return Build.VERSION.SECURITY_PATCH;
            }
        });
        // Boxed as an Integer, not a String, so the map keeps a numeric value for this key, as it
        // does for the settings and configuration keys below.
        metadataCollector.addMetadata("sdk_int", new MetadataCollector.ValueProvider() {
            public Integer getValue() {
                return Integer.valueOf(Build.VERSION.SDK_INT);
            }
        });
        metadataCollector.addMetadata("codename", new MetadataCollector.ValueProvider() {
            public String getValue() {
                return Build.VERSION.CODENAME;
            }
        });
        metadataCollector.addMetadata("release", new MetadataCollector.ValueProvider() {
            public String getValue() {
                return Build.VERSION.RELEASE;
            }
        });
        metadataCollector.addMetadata("incremental", new MetadataCollector.ValueProvider() {
            public String getValue() {
                return Build.VERSION.INCREMENTAL;
            }
        });
        // The android_id key is registered only when the configuration flag is on. An exception
        // while checking the flag is logged as a warning and skips only this key.
        try {
            if (this.configProvider.getConfiguration().isAndroidIdEnabled()) {
                metadataCollector.addMetadata("android_id", new MetadataCollector.ValueProvider() {
                    public String getValue() {
                        try {
                            // The raw identifier is not stored. It is passed with a fixed second
                            // argument to SignalsUtil.sha256Base64, and any exception in the
                            // lookup or hashing makes the provider return null.
                            return SignalsUtil.sha256Base64(Settings.Secure.getString(DeviceIdentificationCollector.this.context.getContentResolver(), "android_id"), "ST8irbd3bB");
                        } catch (Exception unused) {
                            return null;
                        }
                    }
                });
            }
        } catch (Exception e) {
            Logger2.logWarning(e, "Failed to get Settings.Secure.ANDROID_ID identification");
        }
        try {
            // A single allow check on the group key "systemProperties" decides whether every Java
            // system property is exported.
            if (metadataCollector.isKeyAllowed("systemProperties")) {
                // The providers capture this one Properties object and look up their name when
                // called, so they report its value at that time, not a copy taken here.
                final Properties properties = System.getProperties();
                // stringPropertyNames yields String names, so the cast below holds. Each name is
                // prefixed, for example "java.vm.version" becomes "javaProp_java.vm.version".
                for (Object key : properties.stringPropertyNames()) {
                    final String propertyName = (String) key;
                    metadataCollector.addMetadata("javaProp_" + propertyName, new MetadataCollector.ValueProvider() {
                        public String getValue() {
                            return properties.getProperty(propertyName);
                        }
                    });
                }
            }
        } catch (Exception e) {
            Logger2.logWarning(e, "Failed to get System.getProperties identification");
        }
        try {
            // Like the property group, gated by one group key. Each variable is stored under
            // "env_" plus its name, so PATH becomes "env_PATH".
            if (metadataCollector.isKeyAllowed("systemEnvironment")) {
                for (final Map.Entry envEntry : System.getenv().entrySet()) {
                    metadataCollector.addMetadata("env_" + ((String) envEntry.getKey()), new MetadataCollector.ValueProvider() {
                        public String getValue() {
                            return (String) envEntry.getValue();
                        }
                    });
                }
            }
        } catch (Exception e) {
            Logger2.logWarning(e, "Failed to get System.getenv identification");
        }
        // Evaluates SignalsUtil.isDebuggable against the context and boxes the result as a
        // Boolean.
        metadataCollector.addMetadata("isDebugEnable", new MetadataCollector.ValueProvider() {
            public Boolean getValue() {
                return Boolean.valueOf(SignalsUtil.isDebuggable(DeviceIdentificationCollector.this.context));
            }
        });
        // Uses the local test-keys and su-path checks at the bottom of this class, not
        // RootDetector.
        metadataCollector.addMetadata("isDeviceRooted", new MetadataCollector.ValueProvider() {
            public Boolean getValue() {
                return Boolean.valueOf(DeviceIdentificationCollector.isDeviceRooted());
            }
        });
        // Every provider in this block reads through the context's ContentResolver when called.
        // The catch logs a warning only for exceptions thrown while registering these keys.
        try {
            // The integer keys go through getGlobalSetting or getSecureSetting, so a missing
            // setting appears as -1, not as an absent key. The two string keys (device_name,
            // http_proxy) call Settings.Global.getString directly.
            metadataCollector.addMetadata("boot_count", new MetadataCollector.ValueProvider() {
                public Integer getValue() {
                    return Integer.valueOf(DeviceIdentificationCollector.this.getGlobalSetting(DeviceIdentificationCollector.this.context.getContentResolver(), "boot_count"));
                }
            });
            metadataCollector.addMetadata("device_name", new MetadataCollector.ValueProvider() {
                public String getValue() {
                    return Settings.Global.getString(DeviceIdentificationCollector.this.context.getContentResolver(), "device_name");
                }
            });
            // This key is read from Settings.Secure through getSecureSetting, unlike its
            // neighbours, which come from Settings.Global.
            metadataCollector.addMetadata("install_non_market_apps", new MetadataCollector.ValueProvider() {
                public Integer getValue() {
                    return Integer.valueOf(DeviceIdentificationCollector.this.getSecureSetting(DeviceIdentificationCollector.this.context.getContentResolver(), "install_non_market_apps"));
                }
            });
            metadataCollector.addMetadata("adb_enabled", new MetadataCollector.ValueProvider() {
                public Integer getValue() {
                    return Integer.valueOf(DeviceIdentificationCollector.this.getGlobalSetting(DeviceIdentificationCollector.this.context.getContentResolver(), "adb_enabled"));
                }
            });
            metadataCollector.addMetadata("airplane_mode_on", new MetadataCollector.ValueProvider() {
                public Integer getValue() {
                    return Integer.valueOf(DeviceIdentificationCollector.this.getGlobalSetting(DeviceIdentificationCollector.this.context.getContentResolver(), "airplane_mode_on"));
                }
            });
            metadataCollector.addMetadata("development_settings_enabled", new MetadataCollector.ValueProvider() {
                public Integer getValue() {
                    return Integer.valueOf(DeviceIdentificationCollector.this.getGlobalSetting(DeviceIdentificationCollector.this.context.getContentResolver(), "development_settings_enabled"));
                }
            });
            metadataCollector.addMetadata("device_provisioned", new MetadataCollector.ValueProvider() {
                public Integer getValue() {
                    return Integer.valueOf(DeviceIdentificationCollector.this.getGlobalSetting(DeviceIdentificationCollector.this.context.getContentResolver(), "device_provisioned"));
                }
            });
            metadataCollector.addMetadata("http_proxy", new MetadataCollector.ValueProvider() {
                public String getValue() {
                    return Settings.Global.getString(DeviceIdentificationCollector.this.context.getContentResolver(), "http_proxy");
                }
            });
        } catch (Exception e) {
            Logger2.logWarning(e, "Failed to get Settings.Global identification");
        }
        try {
            // The Configuration is fetched once here. The three providers read mcc, mnc and
            // navigation from that captured object.
            final Configuration configuration = this.context.getResources().getConfiguration();
            metadataCollector.addMetadata("configurationMcc", new MetadataCollector.ValueProvider() {
                public Integer getValue() {
                    return Integer.valueOf(configuration.mcc);
                }
            });
            metadataCollector.addMetadata("configurationMnc", new MetadataCollector.ValueProvider() {
                public Integer getValue() {
                    return Integer.valueOf(configuration.mnc);
                }
            });
            metadataCollector.addMetadata("configurationNavigation", new MetadataCollector.ValueProvider() {
                public Integer getValue() {
                    return Integer.valueOf(configuration.navigation);
                }
            });
        } catch (Exception e) {
            Logger2.logWarning(e, "Failed to get configuration identification");
        }
        // Emulator signals are added by EmulatorDetector, which receives the same collector, so
        // its keys end up in the same map.
        try {
            addAdvancedDetails(metadataCollector);
        } catch (Exception e) {
            Logger2.logWarning(e, "Failed to get advanced identification");
        }
        // A missing package entry is logged with its own message, and any other exception with a
        // general one. In both cases the version keys may be partly or entirely absent.
        try {
            addVersionDetails(metadataCollector);
        } catch (PackageManager.NameNotFoundException e) {
            Logger2.logWarningMessage("NameNotFoundException " + e.getMessage());
        } catch (Exception e) {
            Logger2.logWarningMessage("Error while settings version details " + e.getMessage());
        }
        // Registered outside any try block, unlike the version details just above.
        metadataCollector.addMetadata("packageName", new MetadataCollector.ValueProvider() {
            public String getValue() {
                return DeviceIdentificationCollector.this.context.getPackageName();
            }
        });
        try {
            addLocaleDetails(metadataCollector);
        } catch (Exception e) {
            Logger2.logWarningMessage("Error while settings locale details " + e.getMessage());
        }
        metadataCollector.addMetadata("defaultTimezone", new MetadataCollector.ValueProvider() {
            public String getValue() {
                return TimeZone.getDefault().getID();
            }
        });
        // Only whether a primary clip exists is recorded, never its content. If the service lookup
        // returns null, the key is left out.
        try {
            ClipboardManager clipboardManager = (ClipboardManager) this.context.getSystemService("clipboard");
            if (clipboardManager != null) {
                metadataCollector.addMetadata("hasPrimaryClip", new MetadataCollector.ValueProvider() {
                    public Boolean getValue() {
                        return Boolean.valueOf(clipboardManager.hasPrimaryClip());
                    }
                });
            }
        } catch (Exception e) {
            Logger2.logWarningMessage("Error while settings clipboard data " + e.getMessage());
        }
        // Only Error is caught here, so an Error raised while building the root checks is logged
        // and the map is still returned.
        try {
            addRootDetails(metadataCollector);
        } catch (Error e) {
            Logger2.logWarningMessage("Error while setting root data " + e.getMessage());
        }
        // Returns whatever the collector has gathered at this point. Keys skipped by a failed
        // group or a disallowed group key are simply missing.
        return metadataCollector.getMetadata();
    }

    /**
     * Both arguments are stored as given and used later by toMap and by the providers it creates.
     */
    public DeviceIdentificationCollector(Context context, BlackListChecker blackListChecker) {
        this.context = context;
        this.configProvider = blackListChecker;
    }

    /**
     * Creates a new EmulatorDetector on each call and runs detect once.
     */
    private void addAdvancedDetails(MetadataCollector metadataCollector) {
        new EmulatorDetector(this.context, metadataCollector).detect();
    }

    /**
     * Mirrors getGlobalSetting but reads Settings.Secure. It returns -1 for null arguments or a
     * missing setting, and logs the missing case at debug level.
     */
    private int getSecureSetting(ContentResolver contentResolver, String str) {
        if (str == null || contentResolver == null) {
            return -1;
        }
        try {
            return Settings.Secure.getInt(contentResolver, str);
        } catch (Settings.SettingNotFoundException e) {
            Logger2.logDebug("getSafeValueFromGlobalSettings: Failed to get value for: " + str + ". error msg: " + e.getMessage());
            return -1;
        }
    }

    /**
     * Uses the first locale in the configuration's list, which needs getLocales (API 24 or later).
     * The locale is captured once, and all eleven providers describe that same object.
     */
    private void addLocaleDetails(MetadataCollector metadataCollector) {
        if (metadataCollector.isKeyAllowed("localeDetails")) {
            final Locale locale = this.context.getResources().getConfiguration().getLocales().get(0);
            metadataCollector.addMetadata("localeCountry", new MetadataCollector.ValueProvider() {
                public String getValue() {
                    return locale.getCountry();
                }
            });
            metadataCollector.addMetadata("localeDisplayCountry", new MetadataCollector.ValueProvider() {
                public String getValue() {
                    return locale.getDisplayCountry();
                }
            });
            metadataCollector.addMetadata("localeDisplayLanguage", new MetadataCollector.ValueProvider() {
                public String getValue() {
                    return locale.getDisplayLanguage();
                }
            });
            metadataCollector.addMetadata("localeDisplayName", new MetadataCollector.ValueProvider() {
                public String getValue() {
                    return locale.getDisplayName();
                }
            });
            metadataCollector.addMetadata("localeDisplayScript", new MetadataCollector.ValueProvider() {
                public String getValue() {
                    return locale.getDisplayScript();
                }
            });
            metadataCollector.addMetadata("localeDisplayVariant", new MetadataCollector.ValueProvider() {
                public String getValue() {
                    return locale.getDisplayVariant();
                }
            });
            // Locale.getISO3Country and getISO3Language throw MissingResourceException when no
            // three-letter code is available. That exception is raised when the provider is
            // called, not while it is registered.
            metadataCollector.addMetadata("localeISO3Country", new MetadataCollector.ValueProvider() {
                public String getValue() {
                    return locale.getISO3Country();
                }
            });
            metadataCollector.addMetadata("localeLanguage", new MetadataCollector.ValueProvider() {
                public String getValue() {
                    return locale.getLanguage();
                }
            });
            metadataCollector.addMetadata("localeScript", new MetadataCollector.ValueProvider() {
                public String getValue() {
                    return locale.getScript();
                }
            });
            metadataCollector.addMetadata("localeVariant", new MetadataCollector.ValueProvider() {
                public String getValue() {
                    return locale.getVariant();
                }
            });
            metadataCollector.addMetadata("localeISO3Language", new MetadataCollector.ValueProvider() {
                public String getValue() {
                    return locale.getISO3Language();
                }
            });
        }
    }

    /**
     * Gated by the "versionDetails" key. A NameNotFoundException from getPackageInfo is not
     * handled here and reaches the dedicated catch in toMap.
     */
    private void addVersionDetails(MetadataCollector metadataCollector) throws PackageManager.NameNotFoundException {
        if (metadataCollector.isKeyAllowed("versionDetails")) {
            // Flags 0 fetch only the basic PackageInfo fields, which is enough for the name, code
            // and the two timestamps below.
            final PackageInfo packageInfo = this.context.getPackageManager().getPackageInfo(this.context.getPackageName(), 0);
            metadataCollector.addMetadata("appVersionName", new MetadataCollector.ValueProvider() {
                public String getValue() {
                    return packageInfo.versionName;
                }
            });
            metadataCollector.addMetadata("appVersionCode", new MetadataCollector.ValueProvider() {
                public Integer getValue() {
                    return Integer.valueOf(packageInfo.versionCode);
                }
            });
            // Both install timestamps are boxed as Long because PackageInfo stores them as
            // milliseconds since the epoch.
            metadataCollector.addMetadata("lastUpdateTime", new MetadataCollector.ValueProvider() {
                public Long getValue() {
                    return Long.valueOf(packageInfo.lastUpdateTime);
                }
            });
            metadataCollector.addMetadata("firstInstallTime", new MetadataCollector.ValueProvider() {
                public Long getValue() {
                    return Long.valueOf(packageInfo.firstInstallTime);
                }
            });
        }
    }

    /**
     * Returns true when Build.TAGS contains "test-keys". For example, "release-keys" gives false,
     * and a null tag string also gives false.
     */
    private static boolean hasTestKeys() {
        String str = Build.TAGS;
        return str != null && str.contains("test-keys");
    }

    /**
     * Gated by the "rootTests" key. A single RootDetector instance is shared by all eleven
     * providers, and each provider calls one of its checks when the provider itself is called.
     */
    private void addRootDetails(MetadataCollector metadataCollector) {
        if (metadataCollector.isKeyAllowed("rootTests")) {
            final RootDetector rootDetector = new RootDetector();
            metadataCollector.addMetadata("testKeys", new MetadataCollector.ValueProvider() {
                public Boolean getValue() {
                    return rootDetector.detectTestKeys();
                }
            });
            metadataCollector.addMetadata("suBinary", new MetadataCollector.ValueProvider() {
                public Boolean getValue() {
                    return rootDetector.checkForSuBinary();
                }
            });
            metadataCollector.addMetadata("magiskBinary", new MetadataCollector.ValueProvider() {
                public Boolean getValue() {
                    return rootDetector.checkForMagiskBinary();
                }
            });
            metadataCollector.addMetadata("busyBoxBinary", new MetadataCollector.ValueProvider() {
                public Boolean getValue() {
                    return rootDetector.checkForBusyBoxBinary();
                }
            });
            metadataCollector.addMetadata("dangerousProps", new MetadataCollector.ValueProvider() {
                public Boolean getValue() {
                    return rootDetector.checkForDangerousProps();
                }
            });
            metadataCollector.addMetadata("rwPaths", new MetadataCollector.ValueProvider() {
                public Boolean getValue() {
                    return rootDetector.checkForRWPaths();
                }
            });
            metadataCollector.addMetadata("suExists", new MetadataCollector.ValueProvider() {
                public Boolean getValue() {
                    return rootDetector.checkSuExists();
                }
            });
            metadataCollector.addMetadata("nativeLibraryReadAccess", new MetadataCollector.ValueProvider() {
                public Boolean getValue() {
                    return rootDetector.checkForNativeLibraryReadAccess();
                }
            });
            metadataCollector.addMetadata("canLoadNativeLibrary", new MetadataCollector.ValueProvider() {
                public Boolean getValue() {
                    return rootDetector.canLoadNativeLibrary();
                }
            });
            metadataCollector.addMetadata("rootNative", new MetadataCollector.ValueProvider() {
                public Boolean getValue() {
                    return rootDetector.checkForRootNative();
                }
            });
            metadataCollector.addMetadata("magiskNative", new MetadataCollector.ValueProvider() {
                public Boolean getValue() {
                    return rootDetector.checkForMagiskNative();
                }
            });
        }
    }

    /**
     * Probes a fixed list of ten paths and returns true at the first one that exists, so the later
     * paths are not checked once a match is found.
     */
    private static boolean hasSuBinary() {
        for (String file : new String[]{"/system/app/Superuser.apk", "/sbin/su", "/system/bin/su", "/system/xbin/su", "/data/local/xbin/su", "/data/local/bin/su", "/system/sd/xbin/su", "/system/bin/failsafe/su", "/data/local/su", "/su/bin/su"}) {
            if (new File(file).exists()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Short-circuits: when the build tags already contain "test-keys", the file probes in
     * hasSuBinary are skipped.
     */
    private static boolean isDeviceRooted() {
        return hasTestKeys() || hasSuBinary();
    }
}

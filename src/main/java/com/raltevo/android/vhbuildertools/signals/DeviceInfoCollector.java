/*
 * Gathers device and environment properties into a map: the active network, keyboard
 * configuration, audio output, USB state, external storage size, battery, hardware features,
 * telephony details and TLS parameters. Each property is registered as a key with a
 * MetadataCollector.ValueProvider callback on a collector built from the configured blacklist. The
 * network, telephony and TLS groups are entered only when isKeyAllowed passes for their group key,
 * and telephony also needs READ_PHONE_STATE. The network, storage, battery, telephony and TLS
 * sections each sit in their own try/catch, so a failure skips that section and collection
 * continues.
 */
package com.raltevo.android.vhbuildertools.signals;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.BatteryManager;
import android.os.Environment;
import android.os.StatFs;
import android.telephony.TelephonyManager;

import java.util.Map;

import static com.raltevo.android.vhbuildertools.signals.Logger2.logWarning;
import static com.raltevo.android.vhbuildertools.signals.Logger2.logWarningMessage;

public class DeviceInfoCollector implements PropertyMapProvider {
    private final Context context;
    private final BlackListChecker pointerManager;
    private final DataProvider tlsDataCreator;

    
    @Override
    public Map toMap() {
        // A new collector per call, so each map reflects the blacklist and device state at the
        // time of the call.
        MetadataCollector metadata = new MetadataCollector(pointerManager.getConfiguration().getBlackList());

        try {
            final ConnectivityManager connManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connManager != null) {
                final NetworkInfo networkInfo = connManager.getActiveNetworkInfo();
                if (networkInfo != null) {
                    // A single check on the group name decides whether any networkInfo_ entry is
                    // added; nothing is added when there is no connectivity service or no active
                    // network.
                    if (metadata.isKeyAllowed("networkInfo")) {
                        // Read now into a final local so the anonymous provider can capture it;
                        // the other providers call networkInfo inside getValue instead.
                        final NetworkInfo.State state = networkInfo.getState();
                        metadata.addMetadata("networkInfo_stateName", new MetadataCollector.ValueProvider<String>() {
                            @Override
                            public String getValue() {
                                return state.name();
                            }
                        });
                        metadata.addMetadata("networkInfo_type", new MetadataCollector.ValueProvider<Integer>() {
                            @Override
                            public Integer getValue() {
                                return networkInfo.getType();
                            }
                        });
                        metadata.addMetadata("networkInfo_typeName", new MetadataCollector.ValueProvider<String>() {
                            @Override
                            public String getValue() {
                                return networkInfo.getTypeName();
                            }
                        });
                        metadata.addMetadata("networkInfo_subtypeName", new MetadataCollector.ValueProvider<String>() {
                            @Override
                            public String getValue() {
                                return networkInfo.getSubtypeName();
                            }
                        });
                        metadata.addMetadata("networkInfo_extraInfo", new MetadataCollector.ValueProvider<String>() {
                            @Override
                            public String getValue() {
                                return networkInfo.getExtraInfo();
                            }
                        });
                        metadata.addMetadata("networkInfo_isAvailable", new MetadataCollector.ValueProvider<Boolean>() {
                            @Override
                            public Boolean getValue() {
                                return networkInfo.isAvailable();
                            }
                        });
                        metadata.addMetadata("networkInfo_isConnected", new MetadataCollector.ValueProvider<Boolean>() {
                            @Override
                            public Boolean getValue() {
                                return networkInfo.isConnected();
                            }
                        });
                        metadata.addMetadata("networkInfo_isRoaming", new MetadataCollector.ValueProvider<Boolean>() {
                            @Override
                            public Boolean getValue() {
                                return networkInfo.isRoaming();
                            }
                        });
                        metadata.addMetadata("networkInfo_isFailover", new MetadataCollector.ValueProvider<Boolean>() {
                            @Override
                            public Boolean getValue() {
                                return networkInfo.isFailover();
                            }
                        });
                        metadata.addMetadata("networkInfo_getReason", new MetadataCollector.ValueProvider<String>() {
                            @Override
                            public String getValue() {
                                return networkInfo.getReason();
                            }
                        });
                        metadata.addMetadata("networkInfo_getReason", new MetadataCollector.ValueProvider<String>() {
                            @Override
                            public String getValue() {
                                return networkInfo.getReason();
                            }
                        });
                        // The metered flag comes from the ConnectivityManager rather than from the
                        // NetworkInfo object.
                        metadata.addMetadata("networkInfo_IS_ACTIVE_NETWORK_METERED", new MetadataCollector.ValueProvider<Boolean>() {
                            @Override
                            public Boolean getValue() {
                                return connManager.isActiveNetworkMetered();
                            }
                        });
                    }
                }
            }
        } catch (Exception e) {
            logWarning(e,"Failed to get Network identifications");
        }

        metadata.addMetadata("keyboard", new MetadataCollector.ValueProvider<Integer>() {
            @Override
            public Integer getValue() {
                // Configuration.keyboard is one of the Configuration KEYBOARD_ constants, such as
                // KEYBOARD_NOKEYS or KEYBOARD_QWERTY.
                return context.getResources().getConfiguration().keyboard;
            }
        });

        metadata.addMetadata("hasAudioOutput", new MetadataCollector.ValueProvider<Boolean>() {
            @Override
            public Boolean getValue() {
                return hasAudioOutput();
            }
        });

        metadata.addMetadata("isUsbConnected", new MetadataCollector.ValueProvider<Boolean>() {
            @Override
            public Boolean getValue() {
                return isUsbConnected();
            }
        });

        try {
            // One StatFs for the external storage path feeds both keys; if building it throws,
            // neither key is added.
            final StatFs stats = new StatFs(Environment.getExternalStorageDirectory().getPath());
            metadata.addMetadata("storageTotalBytes", new MetadataCollector.ValueProvider<Long>() {
                @Override
                public Long getValue() {
                    return stats.getTotalBytes();
                }
            });
            metadata.addMetadata("storageFreeBytes", new MetadataCollector.ValueProvider<Long>() {
                @Override
                public Long getValue() {
                    return stats.getFreeBytes();
                }
            });
        } catch (Exception e) {
            logWarning(e,"Failed to get Storage identification");
        }

        try {
            BatteryManager bm = (BatteryManager)context.getSystemService(Context.BATTERY_SERVICE);
            if (bm != null) {
                // Both battery values are read eagerly and captured, so getValue returns the value
                // at registration. CHARGE_COUNTER is in microampere-hours and CAPACITY is a
                // percentage from 0 to 100.
                final int batteryCapacity = bm.getIntProperty(BatteryManager.BATTERY_PROPERTY_CHARGE_COUNTER);
                metadata.addMetadata("BatteryCapacity", new MetadataCollector.ValueProvider<Integer>() {
                    @Override
                    public Integer getValue() {
                        return batteryCapacity;
                    }
                });
                final int batteryRemainingCapacity = bm.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY);
                metadata.addMetadata("batteryRemainingCapacity", new MetadataCollector.ValueProvider<Integer>() {
                    @Override
                    public Integer getValue() {
                        return batteryRemainingCapacity;
                    }
                });
            }
        } catch (Exception e) {
            logWarning(e,"Failed to get Battery identifications");
        }

        metadata.addMetadata("hasGps", new MetadataCollector.ValueProvider<Boolean>() {
            @Override
            public Boolean getValue() {
                return hasGps();
            }
        });

        metadata.addMetadata("hasCamera", new MetadataCollector.ValueProvider<Boolean>() {
            @Override
            public Boolean getValue() {
                return hasCamera();
            }
        });

        metadata.addMetadata("hasMicrophone", new MetadataCollector.ValueProvider<Boolean>() {
            @Override
            public Boolean getValue() {
                return hasMicrophone();
            }
        });
        // Telephony and TLS run last; each catches its own failures, so the map built so far is
        // always returned.
        addTelephonyInfo(metadata);
        addTlsInfo(metadata);

        return metadata.getMetadata();
    }

    /**
     * All three dependencies are required; the first null one raises a NullPointerException naming
     * it.
     */
    public DeviceInfoCollector(Context context, BlackListChecker pointerManager, DataProvider tlsDataCreator) {
        if (context == null) {
            throw new NullPointerException("context is marked non-null but is null");
        } else if (pointerManager == null) {
            throw new NullPointerException("pointerManager is marked non-null but is null");
        } else if (tlsDataCreator == null) {
            throw new NullPointerException("tlsDataCreator is marked non-null but is null");
        } else {
            this.context = context;
            this.pointerManager = pointerManager;
            this.tlsDataCreator = tlsDataCreator;
        }
    }

    /**
     * Adds SIM and network details only when READ_PHONE_STATE is granted and the
     * telephonyManagerInfo group is allowed. The operator code and name are skipped on CDMA
     * phones. Any exception, including a SecurityException from a getter called here, is logged
     * and ends the section.
     */
    private void addTelephonyInfo(MetadataCollector metadata) {
        try {
            if (hasPermission("android.permission.READ_PHONE_STATE")) {
                if (metadata.isKeyAllowed("telephonyManagerInfo")) {
                    final TelephonyManager tm = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
                    if (tm != null) {
                        metadata.addMetadata("dataActivity", new MetadataCollector.ValueProvider<Integer>() {
                            @Override
                            public Integer getValue() {
                                return tm.getDataActivity();
                            }
                        });
                        metadata.addMetadata("networkCountryIso", new MetadataCollector.ValueProvider<String>() {
                            @Override
                            public String getValue() {
                                return tm.getNetworkCountryIso();
                            }
                        });
                        metadata.addMetadata("subscriberId", new MetadataCollector.ValueProvider<String>() {
                            @Override
                            public String getValue() {
                                return tm.getSubscriberId();
                            }
                        });
                        metadata.addMetadata("voiceMailNumber", new MetadataCollector.ValueProvider<String>() {
                            @Override
                            public String getValue() {
                                return tm.getVoiceMailNumber();
                            }
                        });
                        metadata.addMetadata("dataNetworkType", new MetadataCollector.ValueProvider<Integer>() {
                            @Override
                            public Integer getValue() {
                                return tm.getDataNetworkType();
                            }
                        });
                        metadata.addMetadata("groupIdLevel1", new MetadataCollector.ValueProvider<String>() {
                            @Override
                            public String getValue() {
                                return tm.getGroupIdLevel1();
                            }
                        });
                        metadata.addMetadata("phoneCount", new MetadataCollector.ValueProvider<Integer>() {
                            @Override
                            public Integer getValue() {
                                return tm.getPhoneCount();
                            }
                        });
                        metadata.addMetadata("mmsUAProfUrl", new MetadataCollector.ValueProvider<String>() {
                            @Override
                            public String getValue() {
                                return tm.getMmsUAProfUrl();
                            }
                        });
                        metadata.addMetadata("voiceNetworkType", new MetadataCollector.ValueProvider<Integer>() {
                            @Override
                            public Integer getValue() {
                                return tm.getVoiceNetworkType();
                            }
                        });

                        if (tm.getPhoneType() != TelephonyManager.PHONE_TYPE_CDMA) {
                            metadata.addMetadata("networkOperatorNumeric", new MetadataCollector.ValueProvider<String>() {
                                @Override
                                public String getValue() {
                                    return tm.getNetworkOperator();
                                }
                            });
                            metadata.addMetadata("networkOperator", new MetadataCollector.ValueProvider<String>() {
                                @Override
                                public String getValue() {
                                    return tm.getNetworkOperatorName();
                                }
                            });
                        }
                    }
                }
            }
        } catch (Exception e) {
            logWarning(e,"Failed to get Telephony Manager identifications");
        }

    }

    private boolean hasPermission(String permission) {
        // Zero is PackageManager.PERMISSION_GRANTED; checkCallingOrSelfPermission passes if either
        // the calling IPC process or this app holds the permission.
        return this.context.checkCallingOrSelfPermission(permission) == 0;
    }

    /**
     * Entered only when the tlsDataPoints group is allowed. A null result from the DataProvider
     * logs a warning and adds no keys, and exceptions from getData are caught.
     */
    private void addTlsInfo(MetadataCollector metadata) {
        if (metadata.isKeyAllowed("tlsDataPoints")) {
            try {
                final TlsInfo tlsDataPoints = this.tlsDataCreator.getData();
                if (tlsDataPoints != null) {
                    metadata.addMetadata("supportedCipherSuites", new MetadataCollector.ValueProvider<String>() {
                        @Override
                        public String getValue() {
                            return tlsDataPoints.getSupportedCipherSuites();
                        }
                    });
                    metadata.addMetadata("enabledCipherSuites", new MetadataCollector.ValueProvider<String>() {
                        @Override
                        public String getValue() {
                            return tlsDataPoints.getEnabledCipherSuites();
                        }
                    });
                    metadata.addMetadata("supportedProtocols", new MetadataCollector.ValueProvider<String>() {
                        @Override
                        public String getValue() {
                            return tlsDataPoints.getSupportedProtocols();
                        }
                    });
                    metadata.addMetadata("enabledProtocols", new MetadataCollector.ValueProvider<String>() {
                        @Override
                        public String getValue() {
                            return tlsDataPoints.getEnabledProtocols();
                        }
                    });
                } else {
                    logWarningMessage("Failed to create TlsDataPoints");
                }
            } catch (Exception e) {
                logWarning(e,"failed to add tls params");
            }

        }
    }

    /**
     * Returns true if Bluetooth A2DP, Bluetooth SCO or the speakerphone is active, otherwise true
     * if the device declares the audio-output feature. It returns false when there is no
     * AudioManager or a call throws. The suppression covers the deprecated Bluetooth status calls.
     */
    @SuppressWarnings("deprecation")
    private boolean hasAudioOutput() {
        try {
            AudioManager audioManager = (AudioManager)this.context.getSystemService(Context.AUDIO_SERVICE);
            if (audioManager == null) {
                return false;
            } else if (audioManager.isBluetoothA2dpOn() || audioManager.isBluetoothScoOn() || audioManager.isSpeakerphoneOn()) {
                return true;
            } else if (this.context.getPackageManager().hasSystemFeature("android.hardware.audio.output")) {
                return true;
            }
        } catch (Exception e) {
            logWarning(e,"Failed to get AudioOutput identifications");
        }

        return false;
    }

    /**
     * Like hasGps and hasMicrophone, this only reports whether the device declares the hardware
     * feature, not whether it is usable or permitted.
     */
    private boolean hasCamera() {
        return this.context.getPackageManager().hasSystemFeature("android.hardware.camera");
    }

    private boolean hasGps() {
        return this.context.getPackageManager().hasSystemFeature("android.hardware.location.gps");
    }

    private boolean hasMicrophone() {
        return this.context.getPackageManager().hasSystemFeature("android.hardware.microphone");
    }


    /**
     * Registering a null receiver returns the last sticky broadcast for the action without
     * registering anything. A null intent or a false connected extra gives false, and an intent
     * without extras throws inside the try, which also gives false.
     */
    private boolean isUsbConnected() {
        try {
            Intent intent = context.registerReceiver(null, new IntentFilter("android.hardware.usb.action.USB_STATE"));
            if (intent != null && intent.getExtras().getBoolean("connected")) {
                return true;
            }
        } catch (Exception e) {
            logWarning(e,"Failed to get UsbConnected identifications");
        }

        return false;
    }
}

/*
 * Keeps a fresh payload key per group, each encrypted with that group's configured key. For each
 * group in groupKeys, generateKey registers an encryptor for new key bytes with CryptoRegistry and
 * stores the encrypted bytes in config as encryptedKey_<group>. getEncryptionPair returns that
 * stored text together with the group's encryptor. One lazily created instance is shared through
 * getInstance.
 */
package com.raltevo.android.vhbuildertools.config;

import android.text.TextUtils;
import android.util.Base64;
import android.util.Pair;

import com.raltevo.android.vhbuildertools.crypto2.CryptoRegistry;
import com.raltevo.android.vhbuildertools.crypto2.Encryptor;
import com.raltevo.android.vhbuildertools.errors.EncryptionException;
import com.raltevo.android.vhbuildertools.exceptions.KeyGenerationException;
import com.raltevo.android.vhbuildertools.logging.Logger;
import com.raltevo.android.vhbuildertools.logging.LoggerFactory;
import com.raltevo.android.vhbuildertools.support.CollectionUtils;

import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class EncryptionManager implements ConfigListener {
    /**
     * volatile, so the double-checked locking in getInstance publishes a fully built instance.
     */
    public static volatile EncryptionManager instance;
    public static final Logger logger = LoggerFactory.getLogger(EncryptionManager.class);
    // Encoded public key used when the configuration has none (placeholder)
    public static final byte[] defaultPublicKey = {};
    // Base64 text of the key for the "default-enc" group (placeholder)
    public static final byte[] fallbackKey = {};
    /**
     * Empty until first use. Afterwards it holds payloadGroup and default-enc plus any configured
     * groups.
     */
    public Map groupKeys = new HashMap();
    public ConfigAccessor config = EmptyConfig.getInstance();

    @Override
    public Collection getSupportedVersions() {
        return ConfigAccessor.SUPPORTED_VERSIONS;
    }

    /**
     * Defaults are written first, so a configured group named payloadGroup or default-enc replaces
     * the default key. Groups with a missing or empty name or key are skipped.
     */
    public final void collectGroups(ConfigAccessor configAccessor, Map map) {
        map.clear();
        fillDefaultGroups(configAccessor, map);
        for (Map group : (Collection<Map>) configAccessor.getSection("sensitiveData").getListOrDefault("groups", Collections.emptyList())) {
            String groupName = group.get("name") == null ? null : String.valueOf(group.get("name"));
            String groupKey = (String) group.get("key");
            if (!TextUtils.isEmpty(groupName) && !TextUtils.isEmpty(groupKey)) {
                map.put(groupName, groupKey);
            }
        }
    }

    public static EncryptionManager fromConfig(ConfigAccessor configAccessor) {
        EncryptionManager encryptionManager = getInstance();
        encryptionManager.onConfigChanged(configAccessor);
        return encryptionManager;
    }

    public static EncryptionManager getInstance() {
        if (instance == null) {
            synchronized (EncryptionManager.class) {
                if (instance == null) {
                    instance = new EncryptionManager();
                }
            }
        }
        return instance;
    }

    /**
     * The pair holds the encrypted key text stored by generateKey and the group's encryptor, which
     * is null for an unknown group.
     */
    public synchronized Pair getEncryptionPair(String group) {
        ensureInitialized();
        String encryptedKey = (String) this.config.getValue(getEncryptedKeyName(group));
        Encryptor encryptor = getEncryptionHandler(group);
        return new Pair(encryptedKey, encryptor);
    }

    /**
     * If either default group is missing, the map is rebuilt from the current config with only the
     * defaults, dropping configured groups, and keys are regenerated.
     */
    public final void ensureInitialized() {
        if (this.groupKeys.isEmpty() || !this.groupKeys.containsKey("payloadGroup") || !this.groupKeys.containsKey("default-enc")) {
            this.groupKeys.clear();
            fillDefaultGroups(this.config, this.groupKeys);
            generateAllKeys();
        }
        if (this.groupKeys.isEmpty()) {
            throw new IllegalStateException("Encryption methods not supported at this stage.");
        }
    }

    @Override
    public synchronized void onConfigChanged(ConfigAccessor configAccessor) {
        HashMap map = new HashMap();
        collectGroups(configAccessor, map);
        // Keys are regenerated only when the group map changed, or always at version 1. Otherwise
        // the old accessor and its stored encrypted keys stay in use.
        if (!isSameConfig(this.groupKeys, map) || configAccessor.getVersion() == 1) {
            this.config = configAccessor;
            this.groupKeys = map;
            generateAllKeys();
        }
    }

    /**
     * payloadGroup takes encryptionPublicKey. Without it, resolvePublicKeyPersistency chooses
     * between the sdkId tag and the built-in key, and the built-in key is also the tag's default.
     * default-enc always gets fallbackKey decoded with the platform charset.
     */
    public final void fillDefaultGroups(ConfigAccessor configAccessor, Map map) {
        String publicKey = (String) configAccessor.getValue("encryptionPublicKey");
        if (publicKey == null) {
            if (((Boolean) configAccessor.getValueOrDefault("resolvePublicKeyPersistency", Boolean.FALSE)).booleanValue()) {
                publicKey = (String) configAccessor.getTagOrDefault("sdkId", Base64.encodeToString(defaultPublicKey, Base64.NO_WRAP));
            } else {
                publicKey = Base64.encodeToString(defaultPublicKey, Base64.NO_WRAP);
            }
        }
        map.put("payloadGroup", publicKey);
        map.put("default-enc", new String(fallbackKey));
    }

    /**
     * Equal only when both maps are non-empty, the same size and every key maps to an equal value.
     * Values are cast to String.
     */
    public final boolean isSameConfig(Map map, Map otherMap) {
        if (CollectionUtils.isMapEmpty(map) || CollectionUtils.isMapEmpty(otherMap) || map.size() != otherMap.size()) {
            return false;
        }
        for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
            if (!((String) entry.getValue()).equals(otherMap.get(entry.getKey()))) {
                return false;
            }
        }
        return true;
    }

    /**
     * ensureInitialized runs first, so a call made before any configuration still gets the default
     * groups.
     */
    public synchronized byte[] encrypt(Object data, Encryptor encryptor) {
        ensureInitialized();
        if (encryptor == null) {
            return null;
        }
        // Only byte[] and String are accepted. A null data reaches the throw and fails on getClass
        // with NullPointerException.
        if (data instanceof byte[]) {
            return encryptor.encryptBytes((byte[]) data);
        }
        if (data instanceof String) {
            return encryptor.encryptStringToBytes((String) data);
        }
        throw new IllegalArgumentException(String.format("data type %s isn't supported for encryption", data.getClass().getSimpleName()));
    }

    public final String getEncryptedKeyName(String group) {
        return "encryptedKey_" + group;
    }

    public Pair getPayloadGroup() {
        return getEncryptionPair("payloadGroup");
    }

    /**
     * The encryptor is requested from CryptoRegistry by group name. An unknown group is logged and
     * gives null, which encrypt turns into a null result.
     */
    public final Encryptor getEncryptionHandler(String group) {
        if (this.groupKeys.containsKey(group)) {
            return CryptoRegistry.createSessionEncryptor(group, 1, null, null);
        }
        logger.log('e', "Could get EncryptionHandler for group %s", group);
        return null;
    }

    /**
     * Makes fresh key bytes and registers an encryptor over their Base64 form under the group. It
     * then encrypts those bytes with the group's configured key and stores the result as a
     * synthetic config value. EncryptionException propagates, and KeyGenerationException is
     * rethrown as EncryptionException. Any other failure is only logged, leaving the group without
     * a new encrypted key.
     */
    public final void generateKey(String group) {
        try {
            String groupKey = (String) this.groupKeys.get(group);
            byte[] keyBytes = CryptoRegistry.getKeyBytes(2, null);
            String encodedKey = Base64.encodeToString(keyBytes, Base64.NO_WRAP);
            CryptoRegistry cryptoRegistry = CryptoRegistry.instance;
            CryptoRegistry.registerEncryptor(group, 1, cryptoRegistry.buildEncryptor(1, null, encodedKey));
            String encryptedKey = cryptoRegistry.buildEncryptor(3, null, groupKey).encryptBytesToBase64(keyBytes);
            this.config.setSyntheticValue(getEncryptedKeyName(group), encryptedKey);
        } catch (EncryptionException e) {
            logger.logException('e', "Encryption exception while trying to generate aes encryption key using provided configuration key.", e);
            throw e;
        } catch (KeyGenerationException e) {
            logger.logException('e', "Error setting up data protector instance using public key %s", e, this.config.getValueOrDefault("encryptionPublicKey", "NULL"));
            throw new EncryptionException(String.format("Could not encrypt data, caused by: %s ", e.getMessage()));
        } catch (Exception e) {
            logger.logException('e', "Error setting up data protector instance using public key %s", e, this.config.getValueOrDefault("encryptionPublicKey", "NULL"));
        }
    }

    /**
     * Regenerates every group, so each change replaces all encrypted keys in config. An
     * EncryptionException from one group stops the loop for the groups after it.
     */
    public final void generateAllKeys() {
        for (String group : (Set<String>) this.groupKeys.keySet()) {
            generateKey(group);
        }
    }
}

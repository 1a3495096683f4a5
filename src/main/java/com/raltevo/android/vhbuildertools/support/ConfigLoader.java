package com.raltevo.android.vhbuildertools.support;

import android.content.Context;
import android.text.TextUtils;

import com.raltevo.android.vhbuildertools.config.ConfigAccessor;
import com.raltevo.android.vhbuildertools.config.EmptyConfig;
import com.raltevo.android.vhbuildertools.config.JsonConfig;
import com.raltevo.android.vhbuildertools.exceptions.KeyGenerationException;
import com.raltevo.android.vhbuildertools.logging.Logger;
import com.raltevo.android.vhbuildertools.logging.LoggerFactory;
import com.raltevo.android.vhbuildertools.session.ContextHolder;

import java.util.Map;

import org.json.JSONException;

/**
 * One eager shared instance; parseConfig hands that same instance to every JsonConfig it builds.
 */
public class ConfigLoader {
  public static final Logger LOGGER = LoggerFactory.getLogger(ConfigLoader.class);
  public static final ConfigLoader INSTANCE = new ConfigLoader();

  public static ConfigLoader getInstance() {
    return INSTANCE;
  }

  /**
   * Turn the entry in storage to json config.
   *
   * @param cfgInStorage - Serialized config entry saved in storage.
   * @return Instance of Json based config.
   * @throws JSONException - Failed generating config instance from serialized string.
   */
  public final ConfigAccessor parseConfig(String cfgInStorage) throws JSONException {
    // Throws JSONException when cfgInStorage is not a JSON object; nested JSON strings are then
    // expanded only at the top level.
    final Map<String, Object> configMap = JsonUtils.stringToMap(cfgInStorage);

    // Expand values that hold nested json strings
    JsonUtils.expandNestedJson(configMap);

    return new JsonConfig(configMap, 1, ConfigLoader.getInstance());
  }

  /**
   * Loads the config from storage into a concrete user config.
   *
   * @return The user configuration, or the empty configuration if none is stored
   */
  public ConfigAccessor loadFromStorage() {
    try {
      // retrieve the stored configuration from shared preferences
      Context rawContext = ContextHolder.getContext();
      // Falls back to the held context itself when it has no application context.
      final Context context = rawContext.getApplicationContext() != null ? rawContext.getApplicationContext() : rawContext;

      LOGGER.log('i', "Creating user configuration from storage");
      final ConfigPreferences configPreferences = new ConfigPreferences(context);
      String cfgInStorage = configPreferences.getString("soltefen_configuration", null);
      // Both a missing entry and an empty string lead to EmptyConfig.
      if (!TextUtils.isEmpty(cfgInStorage)) {
        return parseConfig(cfgInStorage);
      } else {
        LOGGER.log('w', "No Configuration on preference storage");
      }
    } catch (Exception e) {
      // Any failure in the try block, including a null context or a JSON parse error, surfaces as
      // the same KeyGenerationException.
      LOGGER.log('w', "Context not found");
      throw new KeyGenerationException("Load configuration from storage - Context not found");
    }
    return EmptyConfig.getInstance();
  }
}

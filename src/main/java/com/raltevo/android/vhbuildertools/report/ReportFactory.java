/*
 * Builds report senders and the strings they need: request URLs, query strings, a user agent and a
 * correlation cookie. createFromContext pulls its collaborators from a service locator and builds
 * an HTTP sender factory whose user agent comes from device info and screen size. It then resolves
 * an optional correlation cookie and hands everything to createReporter with a fixed timeout of
 * 10000. createReporter wraps the sender in a ReportPoster, and if anything throws it logs the
 * error and returns null.
 */
package com.raltevo.android.vhbuildertools.report;

import android.content.Context;
import android.hardware.display.DisplayManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;

import com.raltevo.android.vhbuildertools.config.ChallengeSource;
import com.raltevo.android.vhbuildertools.config.ConfigAccessor;
import com.raltevo.android.vhbuildertools.config.EncryptionManager;
import com.raltevo.android.vhbuildertools.correlation.CorrelationProvider;
import com.raltevo.android.vhbuildertools.correlation.CorrelationProviders;
import com.raltevo.android.vhbuildertools.device.DeviceInfoRepository;
import com.raltevo.android.vhbuildertools.http.HttpSenderFactory;
import com.raltevo.android.vhbuildertools.http.SenderFactory;
import com.raltevo.android.vhbuildertools.http.UserAgentFactory;
import com.raltevo.android.vhbuildertools.locator.ServiceLocator;
import com.raltevo.android.vhbuildertools.logging.Logger;
import com.raltevo.android.vhbuildertools.logging.LoggerFactory;
import com.raltevo.android.vhbuildertools.model.DeviceInfo;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Collection;
import java.util.Collections;
import java.util.Locale;

public abstract class ReportFactory {
    public static final Logger logger = LoggerFactory.getLogger(ReportFactory.class);
    /**
     * Default URL formatter used by createFromContext. Because it is a mutable static, replacing
     * it changes every reporter built here afterwards. All three variants append the query string
     * from buildQueryString, and the retry and offset variants insert their number as an extra
     * path segment after the session key.
     */
    public static SecretCodec urlFormatter = new SecretCodec() {
        @Override
        public String hashKey(String url, String sessionKey, String sessionId, String userId) {
            // For url u, session key k, session id s and an empty user id, this gives
            // u/thickclient/report/k?_cls_s=s&pv=2.
            return String.format(Locale.US, "%s/thickclient/report/%s%s", url,
                    sessionKey, buildQueryString(sessionId, userId));
        }

        @Override
        public String hashKeyWithRetry(String url, String sessionKey, String sessionId, String userId, int packetCounter) {
            return String.format(Locale.US, "%s/thickclient/report/%s/%d%s", url,
                    sessionKey, packetCounter, buildQueryString(sessionId, userId));
        }

        @Override
        public String hashKeyWithOffset(String url, String sessionKey, String sessionId, String userId, int requestOffset) {
            return String.format(Locale.US, "%s/thickclient/report/%s/%d%s", url,
                    sessionKey, requestOffset, buildQueryString(sessionId, userId));
        }
    };

    public static ReportSender createReporter(final SessionData config,
                                              final SenderFactory senderFactory,
                                              final SecretCodec urlFormatter,
                                              final EncryptionManager dataProvider,
                                              final int timeout,
                                              final String customCookie) {
        // An exception from building the sender or the poster, including one from the config
        // getters, is caught here and turned into a null result.
        try {
            return new ReportPoster(senderFactory.create(timeout, config.getCookies(), config.getEntries()),
                    config, urlFormatter, dataProvider, customCookie);
        } catch (final Exception e) {
            logger.logException('e', e.getMessage(), e);
            return null;
        }
    }

    public static ReportSender createFromContext(final SessionData config, final ServiceLocator context) {
        final ConfigAccessor cacheManager = (ConfigAccessor) context.get(11);
        final UserAgentFactory userAgentFactory = (UserAgentFactory) context.get(15);
        final ChallengeSource cookies = (ChallengeSource) context.get(18);
        final Context androidContext = (Context) context.get(6);
        final EncryptionManager cryptoProvider = (EncryptionManager) context.get(20);

        final HttpSenderFactory senderFactory = new HttpSenderFactory(getUserAgent(androidContext), userAgentFactory, androidContext, cookies, cacheManager);

        // Correlation providers are created only when cookie names are configured; with no names
        // the cookie resolves to null.
        final Collection<String> configuredCookies = cacheManager.getStringCollection("correlationCookies", Collections.emptySet());
        final Collection<CorrelationProvider> correlationProviders = configuredCookies.isEmpty() ? Collections.emptyList() : CorrelationProviders.fromContext(androidContext);
        final String resolvedCorrelationCookie = resolveCorrelationCookie(correlationProviders, configuredCookies);

        return createReporter(config, senderFactory, urlFormatter, cryptoProvider, 10000, resolvedCorrelationCookie);
    }

    public static String encodeAppName(final String appName) {
        // A null or empty name becomes the literal unknown, so the user agent always has an app
        // segment.
        if (TextUtils.isEmpty(appName)) {
            return "unknown";
        }

        String encodedAppName = appName;
        // If encoding throws, the raw name is kept and the error is logged.
        try {
            encodedAppName = URLEncoder.encode(appName, "UTF-8");
        } catch (UnsupportedEncodingException uee) {
            logger.log('e', "URLEncoder.encode unsupportedEncoding exception %s", uee.getMessage());
        } catch (Exception e) {
            logger.log('e', "Unexpected exception %s while trying to encode app name", e.getMessage());
        }
        return encodedAppName;
    }

    public static String buildQueryString(final String key, final String normalizedUserId) {
        return buildQueryParams(key, normalizedUserId);
    }

    /**
     * Providers are asked in iteration order and the first non-null cookie wins; an empty provider
     * collection yields null.
     */
    public static String resolveCorrelationCookie(final Collection<CorrelationProvider> providers, final Collection<String> cookieNames) {
        for (CorrelationProvider provider : providers) {
            final String cookie = provider.findCookie(cookieNames);
            if (cookie != null) {
                return cookie;
            }
        }
        return null;
    }

    public static String getUserAgent(final Context context) {
        DeviceInfo deviceInfo = DeviceInfoRepository.getDeviceInfo(context);
        boolean isTablet = isTablet(context);
        // Only the major and minor parts of the SDK version go into the agent string, and the
        // device type is tablet or mobile depending on isTablet.
        return String.format(
                "SoltefenSDK/%s %s/%s Android/%s %s DeviceType/%s",
                getVersionMajorMinor("7.2176.0"),
                encodeAppName(deviceInfo.getAppName()),
                deviceInfo.getAppVersion(),
                deviceInfo.getOsVersion(),
                deviceInfo.getDeviceModel(),
                isTablet ? "tablet": "mobile");
    }

    /**
     * If the input has no second dot the original string
     * will be returned.
     * @param sdkVersion the version to return a truncated version for
     * @return the string formatted as majorVersion.minorVersion
     */
    public static String getVersionMajorMinor(final String sdkVersion) {
        // Example: 1.2.3 has dots at 1 and 3, giving 1.2, while 1.2 has no second dot and is
        // returned whole. With no dot at all, firstDot is -1, so the second search starts at 0 and
        // also finds nothing.
        int firstDot = sdkVersion.indexOf(".");
        int secondDot = sdkVersion.indexOf(".", firstDot + 1);
        return secondDot != -1 ? sdkVersion.substring(0, secondDot) : sdkVersion;
    }

    public static String buildQueryParams(final String key, final String normalizedUserId) {
        // When the user id is null or empty, its parameter is left out entirely instead of being
        // sent blank.
        if (TextUtils.isEmpty(normalizedUserId)) {
            return String.format("?_cls_s=%s&pv=2", key);
        } else {
            return String.format("?_cls_s=%s&pv=2&cls_e=%s", key, normalizedUserId);
        }
    }

    /**
     * A device counts as a tablet when the display is at least 7 inches wide or high.
     * @param context the context used to read the display metrics
     * @return true for a tablet, false for a phone or when the size can't be determined
     */
    public static boolean isTablet(final Context context) {
        try {
            DisplayMetrics metrics = new DisplayMetrics();
            final DisplayManager dm = (DisplayManager)context.getSystemService(Context.DISPLAY_SERVICE);
            // Real metrics give the full pixel size of the default display, including any system
            // bars.
            dm.getDisplay(Display.DEFAULT_DISPLAY).getRealMetrics(metrics);
            float yInches = 0;
            float xInches = 0;
            final float xDpi = context.getResources().getDisplayMetrics().xdpi;
            final  float yDpi = context.getResources().getDisplayMetrics().ydpi;
            // The inches stay zero when either density is not positive, which avoids a division by
            // zero and makes the size test fail. Example: 1200 by 1920 pixels at 160 dpi is 7.5 by
            // 12 inches, so the device counts as a tablet.
            if (xDpi > 0 && yDpi > 0) {
                xInches = metrics.widthPixels / xDpi;
                yInches = metrics.heightPixels / yDpi;
            }
            if (xInches >= 7 || yInches >= 7) {
                return true;
            }
            // A zero width means the densities were unusable, so the device is treated as a phone
            // and a warning is logged.
            if (xInches == 0) {
                logger.log('w', "DisplayMetrics calculation return invalid results fall back to device is a Phone");
            }
            return false;
        } catch (Exception e) {
            logger.log('e', "Exception %s when trying to calculate if device is a Tablet", e.getMessage());
            return false;
        }
    }
}

/*
 * Static helpers for the signal-collection code: point geometry and list trimming, display and
 * view lookups, string shaping, hashing and bucketing, and small Android context queries. The
 * methods keep no state; several catch exceptions and return null, false or their input instead of
 * throwing.
 */
package com.raltevo.android.vhbuildertools.signals;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.graphics.Point;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;

import com.teltatec.signalssdk.model.behavioral.BaseEvent;
import com.teltatec.signalssdk.model.behavioral.PointInterface;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.regex.Pattern;

public abstract class SignalsUtil {

    /**
     * Euclidean distance over getX() and getY(), e.g. (0,0) and (3,4) give 5.
     */
    public static double distanceBetween(PointInterface p1, PointInterface p2) {
        return Math.sqrt(Math.pow(p1.getX() - p2.getX(), 2) + Math.pow(p1.getY() - p2.getY(), 2));
    }

    /**
     * Mean distance between consecutive points, 0 for fewer than two; (0,0), (3,4), (3,10) give (5
     * + 6) / 2 = 5.5. Every item must be a PointInterface.
     */
    public static double averageDistance(List pointItems) {
        double sumDistance = 0;

        if (pointItems.size() > 1) {
            for (int i = 1; i < pointItems.size(); i++) {
                sumDistance += distanceBetween((PointInterface) pointItems.get(i - 1), (PointInterface) pointItems.get(i));
            }
            sumDistance /= (pointItems.size() - 1);
        }

        return sumDistance;
    }

    /**
     * Each part is filled independently: missing metrics leave width and height unset, and a
     * failing real-size or orientation lookup is logged and skipped, so a partly filled
     * ScoreConfig is still returned.
     */
    public static ScoreConfig collectDisplayInfo(final Context context) {
        DisplayInfo d = new DisplayInfo(context);
        ScoreConfig displayInfo = new ScoreConfig();

        if (d.getMetrics() != null) {
            displayInfo.setTouchThreshold(d.getMetrics().widthPixels)
                    .setKeyboardThreshold(d.getMetrics().heightPixels);
        }

        try {
            if (d.getDisplay() != null) {
                Point outSize = new Point();
                d.getDisplay().getRealSize(outSize);
                displayInfo.setGestureThreshold(outSize.x)
                        .setPointerThreshold(outSize.y);
            }

        } catch (final Exception ex) { //NOSONAR
            Logger2.logWarning(ex, "Failed to put real screen dimensions");
        }

        try {
            displayInfo.setMotionThreshold(context.getResources().getConfiguration().orientation);
        } catch (final Exception ex) { //NOSONAR
            Logger2.logWarning(ex, "Failed to put device orientation");
        }
        return displayInfo;
    }

    /**
     * "Id-" followed by a random UUID, 39 characters in all.
     */
    public static String generateId() {
        return "Id-" + UUID.randomUUID().toString();
    }

    /**
     * Strips the prefix up to ":id/", so a resource named "app:id/login" gives "login"; View.NO_ID
     * and lookup failures give null.
     */
    public static String getViewIdName(Context context, int targetId) {
        try {
            if (targetId != View.NO_ID) {
                String fullId = context.getResources().getResourceName(targetId);
                int indexOfId = fullId.indexOf(":id/");
                return fullId.substring(indexOfId + 4);
            }
        } catch (Exception ex) {
            Logger2.logWarning(ex, "failed to get view ID");
        }
        return null;
    }

    public static String toStringOrNull(CharSequence text) {
        return (text == null) ? null : text.toString();
    }

    public static String ensureHttpScheme(String url) {
        if (url.startsWith("http://") ||
                url.startsWith("https://")) {
            return url;
        }
        return "https://" + url;
    }

    /**
     * Cuts to at most len characters; a negative len keeps the string whole, and a null str comes
     * back as null.
     */
    public static String truncateString(String str, int len) {
        try {
            if ((len >= 0) && (str.length() > len)) {
                return str.substring(0, len) ;
            }
        }
        catch(Exception ex) {
            Logger2.logErrorMessage("failed to get substring", ex);
        }

        return str;
    }

    /**
     * Hashes the UTF-8 bytes of a followed by b; the 32-byte digest comes back as 44 Base64
     * characters with no line break.
     */
    public static String sha256Base64(String a, String b) throws NoSuchAlgorithmException {
        MessageDigest messageDigest = MessageDigest.getInstance("SHA-256");
        byte[] hash = messageDigest.digest((a + b).getBytes(Charset.forName("UTF-8")));
        return Base64.encodeToString(hash, Base64.NO_WRAP);
    }

    /**
     * replaceAll treats the replacement as a template, so "$1" refers to a captured group and a
     * literal "$" or "\" must be escaped.
     */
    public static String replaceAllMatches(String str, String regex, String replacement) {
        if (regex == null) {
            return str;
        } else {
            return str.replaceAll(regex, replacement);
        }
    }

    /**
     * Keeps a prefix that ends at the first point whose larger of |dx| and |dy| from point 0
     * reaches maxDistance, but at least minPoints and never more than the list holds.
     */
    public static List truncatePointsByDistance(List pointItems, double maxDistance, int minPoints, int maxPoints) {
        List truncatedPoints;

        if (pointItems.size() <= minPoints) {
            truncatedPoints = pointItems;
        } else {
            int i = 1;
            PointInterface pointItem0 = (PointInterface) pointItems.get(0);
            /* find a reduced list of points until the distance from the first point
               reaches the maxDistance or the maxPoints were reached     */
            while ((i < pointItems.size()) && (i < maxPoints)) {

                double dist = Math.max(
                        Math.abs(((PointInterface) pointItems.get(i)).getX() - pointItem0.getX()),
                        Math.abs(((PointInterface) pointItems.get(i)).getY() - pointItem0.getY()));
                // The point that reaches the limit is itself kept by the i + 1 below.
                if (dist >= maxDistance) break;

                i++;
            }
            // With x = 0, 2, 5, 9, maxDistance 4 and minPoints 2, the loop stops at i = 2 and
            // three points are kept; if the loop ends because i reached maxPoints, maxPoints + 1
            // points are kept.
            int numPoints = Math.max(i + 1, minPoints);
            if (numPoints > pointItems.size()) {
                numPoints = pointItems.size();
            }
            // subList is a view backed by the caller's list, not a copy.
            truncatedPoints = pointItems.subList(0, numPoints);
        }
        return truncatedPoints;
    }

    /**
     * Returns the list itself when it fits; otherwise a new list of the first maxSize items plus
     * the last, maxSize + 1 in all.
     */
    public static List keepLastPoint(List pointItems, int maxSize) {
        if (pointItems.size() <= maxSize) return pointItems;
        List truncatedItems = new ArrayList<>(pointItems.subList(0, maxSize));
        truncatedItems.add(pointItems.get(pointItems.size() - 1));
        return truncatedItems;
    }

    /**
     * Checks if a string matches a pattern
     * @param text of of the string to check
     * @param pattern of the pattern string to match
     * @return true if the string matches the provided pattern, false otherwise
     */
    public static boolean matchesPattern(String text, String pattern) {
        try {
            if (!TextUtils.isEmpty(text) && !TextUtils.isEmpty(pattern)) {
                // find succeeds on a match anywhere, so "abc" matches "b"; an invalid pattern
                // throws and is caught, giving false.
                return Pattern.compile(pattern).matcher(text).find();
            }
        } catch (Exception ignored) { }
        return false;
    }
    /**
     * Mean gap between consecutive getEventTs values, equal to (last - first) / (n - 1); 100, 150,
     * 250 give 75, and fewer than two events give 0.
     */
    public static double averageEventInterval(List events) {
        double sumEventInterval = 0;

        if (events.size() > 1) {
            long last = ((BaseEvent) events.get(0)).getEventTs();
            for (int i = 1; i < events.size(); i++) {
                sumEventInterval += ((BaseEvent) events.get(i)).getEventTs() - last;
                last = ((BaseEvent) events.get(i)).getEventTs();
            }
            sumEventInterval /= (events.size() - 1);
        }
        return sumEventInterval;
    }

    /**
     * Tries the context as an Activity, then as an Application, then its application context; null
     * when none of these is an Application.
     */
    public static Application getApplicationFrom(Context context) {
        if (context instanceof Activity) {
            return ((Activity) context).getApplication();
        }
        if (context instanceof Application) {
            return (Application) context;
        }
        if (context.getApplicationContext() instanceof Application) {
            return (Application) context.getApplicationContext();
        }
        return null;
    }

    public static Looper getMainLooperSafely() {
        try {
            return Looper.getMainLooper();
        } catch (Exception ex) { //NOSONAR
            Logger2.logWarning(ex, "failed to get Looper");
        }
        return null;
    }

    /**
     * Returns the text after "@" only when it splits into exactly two parts; "a@b@c" gives null,
     * and so does "a@", since split drops the trailing empty part.
     */
    public static String getEmailDomain(String email) {
        try {
            if (TextUtils.isEmpty(email)) {
                return null;
            }
            String[] parts = email.split("@");
            if (parts.length == 2) {
                return parts[1];
            }

        } catch (Exception ex) {
            Logger2.logError(ex, "failed to get email domain");
        }
        return null;
    }

    /**
     * String.hashCode is fixed by the Java spec, so a key always lands in the same bucket; a hash
     * of -1234 gives "766".
     */
    public static String hashToBucket(String key) {
        int hashCode = key.hashCode();

        // map into 0..999, also for negative hash codes
        return String.valueOf((hashCode % 1000 + 1000) % 1000);
    }

    /**
     * Tests the FLAG_DEBUGGABLE bit of the application's flags.
     */
    public static boolean isDebuggable(Context ctx) {
        return (0 != (ctx.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE));
    }

    public static String trimOrNull(String text) {
        return (text == null) ? null : text.trim();
    }
}

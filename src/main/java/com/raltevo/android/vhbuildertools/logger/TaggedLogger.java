package com.raltevo.android.vhbuildertools.logger;

import android.util.Log;

import com.raltevo.android.vhbuildertools.logtag.TagLogger;

import java.util.Locale;

/**
 * Formats log messages for a tag with an optional bracketed prefix.
 */
public class TaggedLogger {

    private final int loggableLevel;
    private final String messagePrefix;
    private final String tag;
    private final TagLogger tagLogger;

    /**
     * TaggedLogger constructor.
     *
     * @param tag tag
     * @param prefix prefix parts
     */
    public TaggedLogger(String tag, String... prefix) {
        // Starts at VERBOSE (2); the loop below raises it.
        int level = Log.VERBOSE;
        if (prefix.length == 0) {
            // With no prefix parts, messages pass through without a prefix.
            this.messagePrefix = "";
        } else {
            StringBuilder sb = new StringBuilder();
            sb.append('[');
            int length = prefix.length;
            int index = 0;
            while (index < length) {
                String part = prefix[index];
                // A length above 1 means something follows '[', so a comma is needed. ("a", "b")
                // gives "[a,b] ", but ("", "b") gives "[b] ".
                if (sb.length() > 1) {
                    sb.append(",");
                }
                sb.append(part);
                index += 1;
            }
            this.messagePrefix = sb.append("] ").toString();
        }

        this.tag = tag;
        this.tagLogger = new TagLogger(tag);
        /*
         * Find the lowest level from VERBOSE (2) up to ASSERT (7) that is
         * loggable for the tag; the level ends up as 8 if none is.
         */
        while (level <= Log.ASSERT) {
            if (Log.isLoggable(tag, level)) {
                // Break on the first loggable level.
                break;
            }
            level++;
        }

        // Computed once here, so later changes to the tag's log level are not seen.
        this.loggableLevel = level;
    }

    /**
     * Formats a debug message if debug level is loggable.
     *
     * @param msg String
     * @param args Object
     */
    public void debug(String msg, Object... args) {
        // DEBUG is level 3; formatting is skipped unless the lowest loggable level is 3 or lower.
        if (isLoggable(Log.DEBUG)) {
            Log.d(tag, formatMessage(msg, args));
        }
    }

    /**
     * Formats a message.
     *
     * @param msg String
     * @param args Object
     */
    public void log(String msg, Object... args) {
        Log.i(tag, formatMessage(msg, args));
    }

    protected String formatMessage(String message, Object... args) {
        // Only formats when arguments are given, so a lone '%' in an argless message is not
        // parsed; Locale.US keeps output independent of device locale.
        if (args != null && args.length > 0) {
            message = String.format(Locale.US, message, args);
        }
        return messagePrefix.concat(message);
    }

    public boolean isLoggable(int level) {
        // With a level of 8, nothing passes, since 7 is the highest level.
        return loggableLevel <= level;
    }

}

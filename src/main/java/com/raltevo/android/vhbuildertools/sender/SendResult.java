package com.raltevo.android.vhbuildertools.sender;

/**
 * How a work request of the recorder's job went: whether it succeeded, how many events went out,
 * how long it took and whether it must be tried again.
 */
public class SendResult {
    public static final SendResult FAILURE = new SendResult(false);

    public final boolean success;
    public boolean needsRetry;
    public int sentCount;
    public int duration;
    public int newSize;
    public String message;

    public SendResult(boolean success) {
        this.success = success;
    }

    public boolean isSuccess() {
        return success;
    }

    public boolean isRetryNeeded() {
        return needsRetry;
    }

    public int getSentCount() {
        return sentCount;
    }

    public int getDuration() {
        return duration;
    }

    public int getNewSize() {
        return newSize;
    }

    public String getMessage() {
        return message;
    }
}

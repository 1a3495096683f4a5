/*
 * Immutable record of one interaction (its type, a count and whether it came from the user), plus
 * the provider interface that classes such as ViewNode implement to expose one.
 */
package com.raltevo.android.vhbuildertools.signals;

public class Interaction {
    private final InteractionType type;
    private final boolean fromUser;
    private final int count;

    public Interaction(InteractionType type, int count, boolean fromUser) {
        this.type = type;
        this.count = count;
        this.fromUser = fromUser;
    }

    public int getCount() {
        return this.count;
    }

    public InteractionType getType() {
        return this.type;
    }

    public boolean isFromUser() {
        return this.fromUser;
    }

    public enum InteractionType {
        SWIPE,
        TAP,
        KEYBOARD
    }

    public interface InteractionProvider {
        Interaction getInteraction();
    }

}

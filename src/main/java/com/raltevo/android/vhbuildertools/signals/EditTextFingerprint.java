/*
 * Records an EditText's id, input type, tag text and screen position, and checks whether a live
 * EditText still has all five.
 */
package com.raltevo.android.vhbuildertools.signals;

import android.widget.EditText;

class EditTextFingerprint {

    private final int id;
    private final int inputType;
    private final String tag;
    private final float x;
    private final float y;

    public EditTextFingerprint(int id, int inputType, String tag, float x, float y) {
        this.id = id;
        this.inputType = inputType;
        this.tag = tag;
        this.x = x;
        this.y = y;
    }

    private int[] getLocationOnScreen(EditText input) {
        int[] location = new int[2];
        input.getLocationOnScreen(location);
        return location;
    }

    private String getTagText(EditText input) {
        return input.getTag() != null ? String.valueOf(input.getTag()) : "untagged";
    }

    /**
     * All five values must be equal. The tag is compared as String.valueOf(tag), or "untagged"
     * when it is null. The int screen coordinates are compared exactly with the stored floats, so
     * a field that has moved or scrolled no longer matches.
     */
    boolean matches(EditText input) {
        int[] location = getLocationOnScreen(input);
        return input.getId() == id &&
                input.getInputType() == inputType &&
                getTagText(input).equals(tag) &&
                location[0] == x && location[1] == y;
    }
}

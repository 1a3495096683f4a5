/*
 * Walks a Compose layout tree from its root owner and builds one nested map per placed node,
 * holding its window bounds, depth and the semantic flags that decide masking. captureView chooses
 * an extractor from options using maskingEnabled, then collectNodes recurses through the tree. For
 * each node, applyMaskRules turns the semantics entries into keys such as "a", "tag", "text",
 * "isSV" and "isGD" in that node's map. Child maps go in a list under "z", and unplaced nodes are
 * dropped together with their whole subtree.
 */
package com.raltevo.android.tools.masker;

import android.annotation.SuppressLint;
import android.graphics.Point;

import androidx.compose.ui.geometry.Rect;
import androidx.compose.ui.layout.LayoutCoordinatesKt;
import androidx.compose.ui.node.LayoutNode;
import androidx.compose.ui.node.Owner;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsConfiguration;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.semantics.SemanticsPropertyKey;

import com.raltevo.android.tools.compose.ComposeViewHandle;
import com.raltevo.android.tools.extractor.SemanticsExtractor;
import com.raltevo.android.tools.selector.ExtractorSelector;
import com.raltevo.android.vhbuildertools.logging.Logger;
import com.raltevo.android.vhbuildertools.logging.LoggerFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** @noinspection rawtypes*/
@SuppressLint("RestrictedApi")
public class SemanticsMasker {

    /**
     * Name of the semantics key that marks a node as masked or unmasked; in applyMaskRules its
     * boolean value picks MASK or UNMASK.
     */
    public static final String MASKER_TAG = "GlaMasker";
    public static final String KEY_NAME = "name";
    public static final String KEY_DEPTH = "depth";
    public static final String KEY_PLACED = "placed";
    public static final String DIALOG_ROLE = "Dialog";
    /**
     * Result of scrollAxisOf for keys that are not scroll ranges; applyMaskRules compares against
     * the literal -1, which matches this value.
     */
    public static final int NOT_FOUND = -1;
    public static final int VERTICAL_AXIS = 0;
    public static final int HORIZONTAL_AXIS = 1;
    public static final Logger LOG = LoggerFactory.getLogger(SemanticsMasker.class);

    public final ExtractorSelector options;
    /**
     * Read by captureView at the start of each capture, so a change only affects later captures.
     */
    public boolean maskingEnabled = true;

    public SemanticsMasker() {
        options = new ExtractorSelector();
    }

    /**
     * Returns the first element of a List, or null if the list is empty; any other value gives its
     * toString. A null non-list value throws NullPointerException, and a list whose first element
     * is not a String throws ClassCastException. For example, ["MASK", "x"] gives "MASK".
     */
    public final String asString(Object value) {
        if (value instanceof List) {
            List list = (List) value;
            return !list.isEmpty() ? (String) list.get(0) : null;
        }
        return value.toString();
    }

    public final boolean isMaskerKey(SemanticsPropertyKey<?> key) {
        return key.getName().equals(MASKER_TAG);
    }

    /**
     * True for click or long-click actions, or for a role whose string form equals "button" in any
     * case.
     */
    public final boolean isClickable(Map.Entry<SemanticsPropertyKey<?>, Object> pair) {
        SemanticsPropertyKey<?> propertyKey = pair.getKey();
        SemanticsActions semanticsActions = SemanticsActions.INSTANCE;
        return propertyKey.equals(semanticsActions.getOnClick())
                || propertyKey.equals(semanticsActions.getOnLongClick())
                || (propertyKey.equals(SemanticsProperties.INSTANCE.getRole())
                && "button".equalsIgnoreCase(pair.getValue().toString()));
    }

    public final boolean isImage(Map.Entry<SemanticsPropertyKey<?>, Object> pair) {
        return pair.getKey().equals(SemanticsProperties.INSTANCE.getRole())
                && "image".equalsIgnoreCase(pair.getValue().toString());
    }

    public final boolean isDialogKey(SemanticsPropertyKey<?> key) {
        return key.equals(SemanticsProperties.INSTANCE.getIsDialog());
    }

    /**
     * @noinspection UnstableApiUsage
     */
    @SuppressLint("UnsafeOptInUsageError")
    public final Map<String, Object> collectNodes(Point offsets, LayoutNode node0, SemanticsExtractor semanticsExtractor, HashMap<String, Object> currentNodeASJSON) {
        // An unplaced node returns null and its caller skips it, so none of its descendants are
        // recorded either.
        if (node0.isPlaced()) {
            String measurePolicyStr = node0.getMeasurePolicy().toString();
            // Bounds are in window coordinates, and only x and y are shifted by offsets; for
            // example, left 10 with offsets.x 5 gives x = 15, while w and h are unchanged.
            final Rect bounds = LayoutCoordinatesKt.boundsInWindow(node0.getCoordinates());
            currentNodeASJSON.put(KEY_NAME, measurePolicyStr);
            currentNodeASJSON.put("w", bounds.getWidth());
            currentNodeASJSON.put("h", bounds.getHeight());
            currentNodeASJSON.put("x", bounds.getLeft() + offsets.x);
            currentNodeASJSON.put("y", bounds.getTop() + offsets.y);
            currentNodeASJSON.put(KEY_DEPTH, node0.getDepth$ui_release());
            currentNodeASJSON.put(KEY_PLACED, node0.isPlaced());
            // The extractor may return null, and then the node keeps its geometry but gets no
            // semantic flags.
            SemanticsConfiguration semanticsConfiguration = semanticsExtractor.extractSemantics(node0);
            if (semanticsConfiguration != null) {
                applyMaskRules(semanticsConfiguration, semanticsExtractor, currentNodeASJSON);
            }
            if (!node0.getChildren$ui_release().isEmpty()) {
                List<Map<String, Object>> children = new ArrayList<>();
                for (LayoutNode childNode : node0.getChildren$ui_release()) {
                    // Each child gets a fresh map, so the recursion depth follows the depth of the
                    // layout tree.
                    Map<String, Object> childNodeMap = collectNodes(offsets, childNode, semanticsExtractor,
                            new HashMap<>());
                    if (childNodeMap != null) {
                        children.add(childNodeMap);
                    }
                }
                // "z" is only written for nodes that have children, and the list is empty when
                // none of the children is placed.
                currentNodeASJSON.put("z", children);
            }
            return currentNodeASJSON;
        }
        return null;
    }

    /**
     * @noinspection UnstableApiUsage
     */
    @SuppressLint("UnsafeOptInUsageError")
    public HashMap<String, Object> captureView(final Point offsets, ComposeViewHandle compose) {
        // Returns null rather than an empty map when there is no handle or owner, so callers must
        // tell these two cases apart.
        if (compose == null || compose.getRootOwner() == null) {
            LOG.logFormat('e', "Error androidExternalPluginView was NOT retrieved");
            return null;
        }
        final Owner owner = compose.getRootOwner();
        HashMap<String, Object> map = new HashMap();
        long start = System.currentTimeMillis();
        // The map is filled in place and the return value is ignored, so an unplaced root gives
        // back an empty map, not null.
        collectNodes(offsets, owner.getRoot(), options.chooseExtractor(maskingEnabled), map);
        LOG.logFormat('d', "Map fetchTime: %s ms", System.currentTimeMillis() - start);
        return map;
    }

    public final void applyMaskRules(SemanticsConfiguration semanticsConfiguration,
                                SemanticsExtractor semanticsExtractor,
                                final Map<String, Object> maskingMap) {
        // Entries are handled in the configuration's iteration order, and later ones can overwrite
        // "a" and "tag". For example, a masker value of false sets UNMASK, and a later test tag
        // "MASK" still turns it into MASK. A masker value of true blocks a later "UNMASK" tag, but
        // it overwrites a "MASK" tag that came before it.
        for (Map.Entry<SemanticsPropertyKey<?>, Object> entry : (Iterable<Map.Entry<SemanticsPropertyKey<?>, Object>>) (Iterable) semanticsConfiguration) {
            SemanticsPropertyKey<?> key = entry.getKey();
            if (key.equals(SemanticsProperties.INSTANCE.getIsDialog())) {
                maskingMap.put("a", DIALOG_ROLE);
            } else if (isMaskerKey(key)) {
                maskingMap.put("a", key.getName());
                // Only a string form equal to "true" in any case gives MASK; anything else gives
                // UNMASK.
                final String currentStatus = Boolean.parseBoolean(entry.getValue().toString()) ? "MASK" : "UNMASK";
                maskingMap.put("tag", currentStatus);
            } else if (isImage(entry)) {
                maskingMap.put("image", Boolean.TRUE);
            } else if (key.equals(SemanticsProperties.INSTANCE.getText())) {
                maskingMap.put("isText", Boolean.TRUE);
                // Plain text goes through the extractor, while editable text uses toString; both
                // write "text", so a node with both keeps whichever entry comes later.
                maskingMap.put("text", semanticsExtractor.toText(entry.getValue()));
            } else if (key.equals(SemanticsProperties.INSTANCE.getEditableText())) {
                maskingMap.put("isET", Boolean.TRUE);
                maskingMap.put("text", entry.getValue().toString());
            } else {
                final int axis = scrollAxisOf(key);
                if (axis != -1) {
                    maskingMap.put("isSV", Boolean.TRUE);
                    maskingMap.put("isVerticalSV", axis == VERTICAL_AXIS);
                    // A horizontal range stores false under isVerticalSV; offset is whatever the
                    // extractor derives from the range value.
                    maskingMap.put("offset", semanticsExtractor.toScrollValue(entry.getValue()));
                } else if (isTagOrDescription(key)) {
                    // an explicit MASK tag is never overridden by a test tag or description
                    if (!"MASK".equalsIgnoreCase((String) maskingMap.get("tag"))) {
                        // Only the values MASK and UNMASK, in any case, are copied, with their
                        // casing kept; any other tag or description is ignored.
                        final String tag = asString(entry.getValue());
                        if ("MASK".equalsIgnoreCase(tag) || "UNMASK".equalsIgnoreCase(tag)) {
                            maskingMap.put("tag", tag);
                        }
                    }
                } else if (isClickable(entry)) {
                    // "enabled" is set to true whenever the node is clickable; the node's enabled
                    // state is not read.
                    maskingMap.put("isGD", Boolean.TRUE);
                    maskingMap.put("enabled", Boolean.TRUE);
                }
            }
        }
    }

    public void setMaskingEnabled(boolean masking) {
        maskingEnabled = masking;
    }

    public final boolean isEditableText(SemanticsPropertyKey<?> key) {
        return key.equals(SemanticsProperties.INSTANCE.getEditableText());
    }

    public final boolean isTextKey(SemanticsPropertyKey<?> key) {
        return key.equals(SemanticsProperties.INSTANCE.getText());
    }

    /**
     * Turns the vertical and horizontal scroll-range keys into VERTICAL_AXIS and HORIZONTAL_AXIS;
     * any other key gives NOT_FOUND.
     */
    public final int scrollAxisOf(SemanticsPropertyKey<?> key) {
        if (key.equals(SemanticsProperties.INSTANCE.getVerticalScrollAxisRange())) {
            return VERTICAL_AXIS;
        } else if (key.equals(SemanticsProperties.INSTANCE.getHorizontalScrollAxisRange())) {
            return HORIZONTAL_AXIS;
        } else {
            return NOT_FOUND;
        }
    }

    public final boolean isTagOrDescription(SemanticsPropertyKey<?> key) {
        return key.equals(SemanticsProperties.INSTANCE.getTestTag())
                || key.equals(SemanticsProperties.INSTANCE.getContentDescription());
    }
}

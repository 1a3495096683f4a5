package com.raltevo.android.vhbuildertools;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.raltevo.android.vhbuildertools.session.ContextHolder;

import java.util.List;
import java.util.Map;

/**
 * Builds a view hierarchy from a captured Compose tree: each node becomes a view at its place
 * and size ("x", "y", "w", "h"), a text node ("isText", "isET") a TextView with its "text", and
 * the node's mask state ("tag") becomes the view's tag; "z" holds the children.
 */
public final class VHBuilder {
    private static final VHBuilder INSTANCE = new VHBuilder();

    public static VHBuilder getInstance() {
        return INSTANCE;
    }

    public View buildFromMap(Map<String, Object> node) {
        return build(ContextHolder.getContext(), node, 0f, 0f);
    }

    private View build(Context context, Map<String, Object> node, float parentX, float parentY) {
        float x = number(node.get("x"));
        float y = number(node.get("y"));
        View view;
        if (Boolean.TRUE.equals(node.get("isText")) || Boolean.TRUE.equals(node.get("isET"))) {
            TextView text = new TextView(context);
            text.setText(String.valueOf(node.get("text")));
            view = text;
        } else {
            FrameLayout group = new FrameLayout(context);
            Object children = node.get("z");
            if (children instanceof List) {
                for (Object child : (List<?>) children) {
                    group.addView(build(context, (Map<String, Object>) child, x, y));
                }
            }
            view = group;
        }
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(Math.round(number(node.get("w"))),
                Math.round(number(node.get("h"))));
        params.leftMargin = Math.round(x - parentX);
        params.topMargin = Math.round(y - parentY);
        view.setLayoutParams(params);
        view.setTag(node.get("tag"));
        return view;
    }

    private static float number(Object value) {
        return value instanceof Number ? ((Number) value).floatValue() : 0f;
    }
}

package com.teltatec.signalssdk.model;

import com.raltevo.android.vhbuildertools.signals.SerializableField;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import lombok.Builder;

/**
 * The UI model: an element found on screen, the configured controls that match it, and the tags
 * that a control records.
 */
public class UIModeling {

    /**
     * One view as the hierarchy scan sees it. Null fields were not read or were filtered out.
     */
    @Builder
    public static class UIElement implements Serializable {
        private String screen;
        private String abstractType;
        private String objectType;
        private Integer positionByType;
        private String xpath;
        private Boolean isInsideScrollView;
        private Integer topLeftX;
        private Integer topLeftY;
        private Integer actualHeight;
        private Integer actualWidth;
        private String contentDescription;
        private String elementId;
        private Integer width;
        private Integer height;
        private String tag;
        private String inputType;
        private String placeholder;
        private String buttonLabel;
        private Boolean accessibilityElement;
        private String accessibilityType;

        /**
         * True when every field that the pattern sets equals this element's field.
         */
        public boolean matches(UIElement pattern) {
            if (pattern == null) {
                return false;
            }
            try {
                for (java.lang.reflect.Field field : UIElement.class.getDeclaredFields()) {
                    if (java.lang.reflect.Modifier.isStatic(field.getModifiers())) {
                        continue;
                    }
                    Object expected = field.get(pattern);
                    if (expected != null && !Objects.equals(expected, field.get(this))) {
                        return false;
                    }
                }
                return true;
            } catch (IllegalAccessException e) {
                return false;
            }
        }
    }

    /**
     * Names a control: its name and id.
     */
    public static class UIControlInfo implements Serializable {
        private String name;
        private String id;

        public String getName() {
            return name;
        }

        public String getId() {
            return id;
        }
    }

    /**
     * How a tag reads its value: the element to read, the mask to apply and whether the value is
     * required.
     */
    public static class UIControlTagValue implements Serializable {
        private String mask;
        @SerializableField(complex = true, type = UIElement.class)
        private UIElement element;
        private Boolean required;

        public String getMask() {
            return mask;
        }

        public UIElement getElement() {
            return element;
        }

        public Boolean getRequired() {
            return required;
        }
    }

    /**
     * A tag that a control adds when it is used.
     */
    public static class UIControlTag implements Serializable {
        private String name;
        @SerializableField(complex = true, type = UIControlTagValue.class)
        private UIControlTagValue value;

        public String getName() {
            return name;
        }

        public UIControlTagValue getValue() {
            return value;
        }
    }

    /**
     * A configured control: the element pattern it matches, its info and its tags.
     */
    public static class UIControlConfig implements Serializable {
        @SerializableField(complex = true, type = UIControlInfo.class)
        private UIControlInfo controlInfo;
        @SerializableField(complex = true, type = UIElement.class)
        private UIElement element;
        @SerializableField(type = ArrayList.class, value = UIControlTag.class)
        private List<UIControlTag> tags;

        public UIControlInfo getControlInfo() {
            return controlInfo;
        }

        public UIElement getElement() {
            return element;
        }

        public List<UIControlTag> getTags() {
            return tags;
        }
    }

    /**
     * An element with the control that it matched, if any.
     */
    public static class UIControlModel implements Serializable {
        @SerializableField(complex = true, type = UIElement.class)
        private final UIElement element;
        @SerializableField(complex = true, type = UIControlInfo.class)
        private final UIControlInfo controlInfo;
        private final transient List<UIControlTag> tags;

        public UIControlModel(UIElement element, UIControlInfo controlInfo, List<UIControlTag> tags) {
            this.element = element;
            this.controlInfo = controlInfo;
            this.tags = tags;
        }

        public UIControlInfo getControlInfo() {
            return controlInfo;
        }

        public List<UIControlTag> getTags() {
            return tags;
        }
    }
}

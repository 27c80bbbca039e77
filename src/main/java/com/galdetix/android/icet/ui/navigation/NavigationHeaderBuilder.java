package com.galdetix.android.icet.ui.navigation;

import android.graphics.drawable.Drawable;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * How the navigation stack draws an item's header: a title with a close button by default, or a
 * custom view in place of the whole header. Null colours and resources keep the layout's own.
 */
public class NavigationHeaderBuilder {
    private boolean hidden;
    private View customHeader;
    private Integer backgroundColor;
    private Integer backgroundResource;
    private String titleText;
    private Integer titleColor;
    private boolean showCloseButton = true;
    private final List<HeaderButton> buttons = new ArrayList<>();

    /** A button drawn in the header, on the left unless rightSide is set. */
    public static class HeaderButton {
        public Drawable icon;
        public int iconResId;
        public String contentDescription;
        public View.OnClickListener onClick;
        public boolean rightSide;
    }

    public static NavigationHeaderBuilder createDefault() {
        return new NavigationHeaderBuilder();
    }

    public static NavigationHeaderBuilder withTitle(String title) {
        NavigationHeaderBuilder builder = new NavigationHeaderBuilder();
        builder.titleText = title;
        return builder;
    }

    public NavigationHeaderBuilder setCustomView(View view) {
        this.customHeader = view;
        return this;
    }

    public boolean isHidden() {
        return hidden;
    }

    public View getCustomHeader() {
        return customHeader;
    }

    public Integer getBackgroundColor() {
        return backgroundColor;
    }

    public Integer getBackgroundResource() {
        return backgroundResource;
    }

    public boolean showTitle() {
        return titleText != null;
    }

    public String getTitleText() {
        return titleText;
    }

    public Integer getTitleColor() {
        return titleColor;
    }

    public boolean showCloseButton() {
        return showCloseButton;
    }

    public List<HeaderButton> getButtons() {
        return buttons;
    }
}

/*
 * A reusable empty-state panel for lists, extending FrameLayout. Every constructor inflates the
 * empty_channel_state layout into this view and keeps its icon, title, subtitle, download icon and
 * action button views in fields. XML attributes can then set the icon, title and subtitle. Public
 * setters and accessors update those child views afterwards, and each one checks that its view was
 * found. The action button and the subtitle take turns: showActionButton hides the subtitle and
 * the download icon, and hideActionButton shows the subtitle again.
 */
package com.galdetix.android.icet.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.galdetix.android.icet.plugin.Attrs;
import com.galdetix.android.icet.plugin.R;

public class EmptyStateView extends FrameLayout {
    private ImageView iconView;
    private TextView titleView;
    private TextView subtitleView;
    private View downloadIcon;
    private TextView actionButton;

    /**
     * Each constructor runs initAttributes. This one has no AttributeSet, so no XML values are
     * applied and the child views keep the layout's defaults.
     */
    public EmptyStateView(Context context) {
        super(context);
        initAttributes(context, null);
    }

    public void setSubtitle(String subtitle) {
        if (subtitleView != null) {
            subtitleView.setText(subtitle);
        }
    }

    public void setTitle(String title) {
        if (titleView != null) {
            titleView.setText(title);
        }
    }

    public EmptyStateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    public void setSubtitle(@StringRes int subtitle) {
        if (subtitleView != null) {
            subtitleView.setText(subtitle);
        }
    }

    public void setTitle(@StringRes int title) {
        if (titleView != null) {
            titleView.setText(title);
        }
    }

    public EmptyStateView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }

    private void initAttributes(Context context, @Nullable AttributeSet attrs) {
        // Inflating with attachToRoot true adds the layout's children under this FrameLayout. It
        // must come before the findViewById calls, or every field would stay null.
        LayoutInflater.from(context).inflate(R.layout.empty_channel_state, this, true);

        iconView = findViewById(R.id.empty_state_icon);
        titleView = findViewById(R.id.empty_state_title);
        subtitleView = findViewById(R.id.empty_state_subtitle);
        downloadIcon = findViewById(
                R.id.empty_state_download_icon);
        actionButton = findViewById(R.id.empty_state_action_button);

        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs,
                    Attrs.Styleables.EmptyStateView);

            try {
                // getResourceId returns the -1 default when index 0 has no resource, so setIcon
                // only receives a real drawable id.
                int resId = typedArray.getResourceId(0, -1);
                if (resId != -1) {
                    setIcon(resId);
                }

                // Index 2 feeds the title and index 1 the subtitle. If an attribute is missing or
                // resolves to null, the layout's own text stays in place.
                if (typedArray.hasValue(2)) {
                    String bodyText = typedArray.getString(2);
                    if (bodyText != null) {
                        setTitle(bodyText);
                    }
                }

                if (typedArray.hasValue(1)) {
                    String subtitle = typedArray.getString(1);
                    if (subtitle != null) {
                        setSubtitle(subtitle);
                    }
                }
            } finally {
                // Recycling in finally returns the TypedArray even if one of the setters throws.
                typedArray.recycle();
            }
        }
    }

    /**
     * Hide the action button and show the subtitle again.
     */
    public void hideActionButton() {
        if (actionButton != null) {
            actionButton.setVisibility(GONE);
            // Dropping the listener releases the handler given to showActionButton. The download
            // icon hidden there is not restored here.
            actionButton.setOnClickListener(null);
        }
        if (subtitleView != null) {
            subtitleView.setVisibility(VISIBLE);
        }
    }

    /**
     * Show an action button as an alternative to the subtitle text.
     * @param textResId text for the button
     * @param listener click handler
     */
    public void showActionButton(@StringRes int textResId, View.OnClickListener listener) {
        if (subtitleView != null) {
            // INVISIBLE keeps the subtitle's space in the layout, while the download icon below is
            // removed with GONE.
            subtitleView.setVisibility(INVISIBLE);
        }
        if (downloadIcon != null) {
            downloadIcon.setVisibility(View.GONE);
        }
        if (actionButton != null) {
            actionButton.setText(textResId);
            actionButton.setEnabled(true);
            actionButton.setOnClickListener(listener);
            actionButton.setVisibility(VISIBLE);
        }
    }

    public ImageView getIconView() {
        return iconView;
    }

    public TextView getSubtitleView() {
        return subtitleView;
    }

    public TextView getTitleView() {
        return titleView;
    }

    public void setDownloadIconVisible(boolean isVisible) {
        if (downloadIcon != null) {
            // Passing false gives INVISIBLE rather than GONE, so the icon keeps its space in the
            // layout.
            downloadIcon.setVisibility(isVisible ? View.VISIBLE : View.INVISIBLE);
        }
    }

    public void setIcon(@DrawableRes int resId) {
        if (iconView != null) {
            iconView.setImageResource(resId);
        }
    }
}

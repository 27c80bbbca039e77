package com.obbelix.ice.core.util;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/**
 * A round avatar showing a person's or an entry's initials in a colour. Avatar
 * specs have the form "initials/&lt;text&gt;/&lt;#RRGGBB background&gt;/&lt;#RRGGBB text&gt;" (see
 * Utils.generateIdentityAvatar).
 */
public class AvatarInitials extends Drawable {

    private static final int DEFAULT_COLOR = 0xFF607D8B;

    private final String text;
    private final int color;
    private final int textColor;
    private final int size;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private AvatarInitials(String text, int color, int textColor, int size) {
        this.text = text == null ? "" : text;
        this.color = color;
        this.textColor = textColor;
        this.size = size;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        public AvatarInitials buildRound(String text, int color, int textColor) {
            return new AvatarInitials(text, color, textColor, -1);
        }
    }

    /**
     * Up to two capitals: the first letters of the first and last words, or the first two
     * characters of a single word.
     */
    public static String getInitials(String name) {
        if (name == null || name.trim().isEmpty()) {
            return "?";
        }
        String[] words = name.trim().split("\\s+");
        String initials = words.length > 1
                ? words[0].substring(0, 1) + words[words.length - 1].substring(0, 1)
                : words[0].substring(0, Math.min(2, words[0].length()));
        return initials.toUpperCase();
    }

    /**
     * The avatar a spec describes; a missing or unreadable spec gives the name's initials on the
     * default colour.
     */
    public static AvatarInitials getAvatar(String avatarSpec, String name) {
        if (avatarSpec != null) {
            String[] parts = avatarSpec.split("/");
            if (parts.length == 4 && "initials".equals(parts[0])) {
                try {
                    return builder().buildRound(parts[1], Color.parseColor(parts[2]), Color.parseColor(parts[3]));
                } catch (IllegalArgumentException e) {
                    // falls through to the name's initials
                }
            }
        }
        return builder().buildRound(getInitials(name), DEFAULT_COLOR, Utils.generateTextColor(DEFAULT_COLOR & 0xFFFFFF));
    }

    /**
     * A copy of the avatar in another colour, of the given size in pixels (-1: no size of its
     * own).
     */
    public static AvatarInitials cloneAvatar(AvatarInitials avatar, int size, int color) {
        return new AvatarInitials(avatar.text, color, Utils.generateTextColor(color & 0xFFFFFF), size);
    }

    @Override
    public int getIntrinsicWidth() {
        return size;
    }

    @Override
    public int getIntrinsicHeight() {
        return size;
    }

    @Override
    public void draw(Canvas canvas) {
        Rect b = getBounds();
        float radius = Math.min(b.width(), b.height()) / 2f;
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(color);
        canvas.drawCircle(b.exactCenterX(), b.exactCenterY(), radius, paint);
        paint.setColor(textColor);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(radius * 0.8f);
        canvas.drawText(text, b.exactCenterX(), b.exactCenterY() - (paint.descent() + paint.ascent()) / 2, paint);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}

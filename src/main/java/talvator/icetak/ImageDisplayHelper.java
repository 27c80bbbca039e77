/*
 * Declares an image display API with status codes, a scale default and two mutable option classes.
 * Every constructor and method body throws RuntimeException("Stub!"). Only the compile-time
 * constants are usable at runtime; other classes inline them without loading this class.
 */
package talvator.icetak;

import android.widget.ImageView;

public class ImageDisplayHelper
{
    /**
     * Public mutable fields; all three constructors throw, so instances cannot be created through
     * them.
     */
    public static class DisplayConfig
    {
        public String text;
        public String hint;
        public int position;
        public String tag;
        public boolean expanded;
        public int minWidth;
        public int minHeight;
        public boolean autoFocus;

        public DisplayConfig(String textInput) {
            throw new RuntimeException("Stub!");
        }

        public DisplayConfig(String textInput, String hintText) {
            throw new RuntimeException("Stub!");
        }

        public DisplayConfig(String textInput, int posInput, String hintInput, int widthInput) {
            throw new RuntimeException("Stub!");
        }
    }

    /**
     * Same shape as DisplayConfig: public fields with throwing constructors.
     */
    public static class ImageOptions
    {
        public int index;
        public String caption;
        public int resourceId;
        public ImageView.ScaleType scaleType;

        public ImageOptions() {
            throw new RuntimeException("Stub!");
        }

        public ImageOptions(String captionInput) {
            throw new RuntimeException("Stub!");
        }

        public ImageOptions(int indexInput, String captionInput, int resourceIdInput) {
            throw new RuntimeException("Stub!");
        }

        public ImageOptions(int indexInput, String captionInput, int resourceIdInput, ImageView.ScaleType type) {
            throw new RuntimeException("Stub!");
        }
    }

    /**
     * Zero is success and failures are distinct negatives, -1 through -6, with FATAL set far apart
     * at -2000. Being compile-time constants, these are copied into callers and readable without
     * running any stubbed code.
     */
    public static final int STATUS_OK = 0;
    public static final int STATUS_ERROR = -1;
    public static final int STATUS_NOT_FOUND = -2;
    public static final int STATUS_INVALID_ARG = -3;
    public static final int STATUS_TIMEOUT = -4;
    public static final int STATUS_NO_MEMORY = -5;
    public static final int STATUS_UNSUPPORTED = -6;
    public static final int STATUS_FATAL = -2000;
    /**
     * Also a compile-time constant, so callers read 1.0F directly.
     */
    public static final float DEFAULT_SCALE = 1.0F;

    /**
     * Package-private and throwing, so no instance can be made and no instance method below can
     * run.
     */
    ImageDisplayHelper() {
        throw new RuntimeException("Stub!");
    }

    public boolean isEnabled() {
        throw new RuntimeException("Stub!");
    }

    public boolean isFormatSupported(String format) {
        throw new RuntimeException("Stub!");
    }

    /**
     * Takes four strings and returns an int, like the other adders; the body throws.
     */
    public int addEntry(String input, String entryTag, String someTag, String anotherThirdTag) {
        throw new RuntimeException("Stub!");
    }

    public int addItems(ImageOptions[] items) {
        throw new RuntimeException("Stub!");
    }

    public float getScale() {
        throw new RuntimeException("Stub!");
    }

    public String getName() {
        throw new RuntimeException("Stub!");
    }

    public String getVersion() {
        throw new RuntimeException("Stub!");
    }

    public DisplayConfig getOptions() {
        throw new RuntimeException("Stub!");
    }

    public boolean isVisible() {
        throw new RuntimeException("Stub!");
    }

    public void start() {
        throw new RuntimeException("Stub!");
    }

    public void stop() {
        throw new RuntimeException("Stub!");
    }

    public void reset() {
        throw new RuntimeException("Stub!");
    }

    public void refresh() {
        throw new RuntimeException("Stub!");
    }

    /**
     * Returns an int, which fits the STATUS_ codes above, though the body only throws.
     */
    public int applyScale(float scaleFactor) {
        throw new RuntimeException("Stub!");
    }

    public int findIndex(String input) {
        throw new RuntimeException("Stub!");
    }

    public int addOption(DisplayConfig config) {
        throw new RuntimeException("Stub!");
    }

    /**
     * Also throws, as do findIndex and addOption above.
     */
    public int removeByName(String name) {
        throw new RuntimeException("Stub!");
    }
}

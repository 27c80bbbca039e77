package com.galdetix.android.icet.plugin;

/**
 * The attribute sets that the plug-in's views read, in the index order that they read them.
 */
public final class Attrs {
    public static final class Styleables {
        /** EmptyStateView: 0 icon, 1 subtitle, 2 title. */
        public static final int[] EmptyStateView = {R.attr.icon, R.attr.subtitle, R.attr.title};
    }
}

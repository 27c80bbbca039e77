package com.valrotra.io.json;

import com.google.gson.Gson;

/**
 * Writes objects as JSON (their fields, by Gson).
 */
public final class JSON {

    private static final Gson GSON = new Gson();

    private JSON() {
    }

    public static String toJson(Object value) {
        return GSON.toJson(value);
    }
}

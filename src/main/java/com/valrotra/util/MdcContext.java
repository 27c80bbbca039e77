package com.valrotra.util;

import org.slf4j.MDC;

import java.util.Map;

/**
 * Captures the logging MDC, so that a caller can put its own keys and restore the prior context after.
 */
public final class MdcContext {

    private MdcContext() {
    }

    public static MdcContextReference captureMdcContext() {
        return new MdcContextReference(MDC.getCopyOfContextMap());
    }

    /** The captured context; close() puts it back. */
    public static final class MdcContextReference implements AutoCloseable {

        private final Map<String, String> context;

        MdcContextReference(Map<String, String> context) {
            this.context = context;
        }

        @Override
        public void close() {
            if (context == null) {
                MDC.clear();
            } else {
                MDC.setContextMap(context);
            }
        }
    }
}

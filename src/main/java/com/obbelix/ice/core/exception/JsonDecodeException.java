/*
 * Checked exception that carries only a detail message.
 */
package com.obbelix.ice.core.exception;

public class JsonDecodeException extends Exception {
    public JsonDecodeException(String s) {
        super(s);
    }
}

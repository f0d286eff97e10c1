/*
 * Stand-in for UMP's FormError (consent SDK, not served here): the stand-in never fails, so it is
 * only the type the listeners take.
 */
package com.google.android.ump;

public final class FormError {
    private final String message;

    public FormError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}

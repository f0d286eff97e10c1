/*
 * Stand-in for UMP's ConsentRequestParameters (consent SDK, not served here): the stand-in needs
 * none of them, so the debug settings are accepted and unused.
 */
package com.google.android.ump;

public final class ConsentRequestParameters {
    private ConsentRequestParameters() {
    }

    public static final class Builder {
        public Builder setConsentDebugSettings(ConsentDebugSettings settings) {
            return this;
        }

        public ConsentRequestParameters build() {
            return new ConsentRequestParameters();
        }
    }
}

/*
 * Stand-in for Firebase Analytics (firebase-analytics, not served here): logged events are kept in
 * memory, in order, for tests to read.
 */
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Pair;
import java.util.ArrayList;
import java.util.List;

public final class FirebaseAnalytics {
    private static FirebaseAnalytics instance;

    /** Each logged event: its name and its parameters. */
    public final List<Pair<String, Bundle>> events = new ArrayList<>();

    private FirebaseAnalytics() {
    }

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) instance = new FirebaseAnalytics();
        return instance;
    }

    /**
     * Kept only in this list, while Firebase queues the event and uploads it.
     */
    public void logEvent(String name, Bundle params) {
        events.add(new Pair<>(name, params));
    }
}

/*
 * Wraps the language choice opened from Settings, which adds a back button to the done button and
 * list of the first-run screen. Both entry points end in bind, which finds the three views by id
 * among rootView's descendants.
 */
package com.norbefen.stepper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.norbefen.stepper.R;

/** Binding of layout activity_select_language (the language choice from Settings). */
public final class ActivitySelectLanguageBinding implements ViewBinding {
    private final View rootView;
    public final View backButton;
    public final View doneButton;
    public final RecyclerView languageRecycler;

    private ActivitySelectLanguageBinding(View rootView, View backButton, View doneButton, RecyclerView languageRecycler) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.doneButton = doneButton;
        this.languageRecycler = languageRecycler;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static ActivitySelectLanguageBinding inflate(LayoutInflater inflater) {
        // A null parent with false gives an unattached root whose XML layout parameters are
        // dropped; the caller must add getRoot() to its window.
        return bind(inflater.inflate(R.layout.activity_select_language, null, false));
    }

    public static ActivitySelectLanguageBinding bind(View rootView) {
        // The arguments follow the constructor order of back, done and list, and any id that is
        // not found leaves its field null.
        return new ActivitySelectLanguageBinding(rootView, ViewBindings.findChildViewById(rootView, R.id.backButton),
                ViewBindings.findChildViewById(rootView, R.id.doneButton),
                ViewBindings.findChildViewById(rootView, R.id.languageRecycler));
    }
}

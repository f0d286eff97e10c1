/*
 * Gives typed access to the onboarding height and weight screen, with inflation delegated to
 * HeightBindingInflater. The constructor stores fourteen views passed in and copies most of them
 * into one or two extra fields, so several names point at one object. Only labelError is looked up
 * here, by id on the root.
 */
package com.norbefen.stepper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import app.onboard2.HeightBindingInflater;
import com.norbefen.stepper.R;

/**
 * Binding of layout fragment_height (onboarding); HeightBindingInflater looks the views up. The fields
 * after the constructor's are the same views under the names HeightFragment, OnboardFieldWatcher and
 * saveHeight use.
 */
public final class FragmentHeightBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final AppCompatEditText editCentimeter;
    public final AppCompatEditText editFeet;
    public final AppCompatEditText editInch;
    public final AppCompatEditText weightInput;
    public final AppCompatTextView cmButton;
    public final AppCompatTextView feetButton;
    public final AppCompatTextView kgButton;
    public final AppCompatTextView lbsButton;
    public final TextView labelCm;
    public final TextView labelHeight;
    public final TextView labelWeight;
    public final TextView labelFeet;
    public final TextView labelInch;
    public final TextView unitLabel;
    public final TextView weightUnitLabel;
    /**
     * Both names in each of these declarations get the same reference as the matching edit field;
     * none of them holds a separate view.
     */
    public final AppCompatEditText etCentimeter, heightCmInput;
    public final AppCompatEditText etFeet, heightFeetInput;
    public final AppCompatEditText etInches, heightInchInput;
    public final AppCompatEditText etWeight;
    public final AppCompatTextView lbHeightTv1, lbHeightTv2, lbWeightTv1, lbWeightTv2;
    /**
     * labelError is typed as View and looked up instead of passed in, so it is null whenever the
     * layout has no label_error id.
     */
    public final View labelError;

    public FragmentHeightBinding(ConstraintLayout rootView, AppCompatEditText editCentimeter, AppCompatEditText editFeet,
            AppCompatEditText editInch, AppCompatEditText weightInput, AppCompatTextView cmButton, AppCompatTextView feetButton,
            AppCompatTextView kgButton, AppCompatTextView lbsButton, TextView labelCm, TextView labelHeight, TextView labelWeight,
            TextView labelFeet, TextView labelInch, TextView unitLabel) {
        this.rootView = rootView;
        // Java assigns a chain from right to left: heightCmInput gets editCentimeter, then
        // etCentimeter gets that value, then this.editCentimeter. Each final field is assigned
        // exactly once, as the compiler requires.
        this.editCentimeter = etCentimeter = heightCmInput = editCentimeter;
        this.editFeet = etFeet = heightFeetInput = editFeet;
        this.editInch = etInches = heightInchInput = editInch;
        this.weightInput = etWeight = weightInput;
        // The height unit toggles also serve as lbHeightTv1 and lbHeightTv2, and the weight
        // toggles as lbWeightTv1 and lbWeightTv2, in that order.
        this.cmButton = lbHeightTv1 = cmButton;
        this.feetButton = lbHeightTv2 = feetButton;
        this.kgButton = lbWeightTv1 = kgButton;
        this.lbsButton = lbWeightTv2 = lbsButton;
        this.labelCm = labelCm;
        this.labelHeight = labelHeight;
        this.labelWeight = labelWeight;
        this.labelFeet = labelFeet;
        this.labelInch = labelInch;
        // weightUnitLabel ends up as the same TextView as unitLabel.
        this.unitLabel = weightUnitLabel = unitLabel;
        // This lookup runs after all the aliases are set. rootView.findViewById also checks the
        // root itself, unlike the child-only lookups in the other bindings.
        this.labelError = rootView.findViewById(R.id.label_error);
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static FragmentHeightBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return HeightBindingInflater.INSTANCE.invoke(inflater, parent, attachToParent);
    }
}

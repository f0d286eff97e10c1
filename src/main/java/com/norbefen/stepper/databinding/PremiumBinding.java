/*
 * Holds the premium screen's views, passed in already found, with every view except the root
 * stored under two final names. The constructor takes thirteen views and fills both the slot field
 * and the screen field from each one. inflate does not build anything here but returns what
 * BindingInflater's invoke produces.
 */
package com.norbefen.stepper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import app.premium.ui.BindingInflater;

/**
 * Binding of layout activity_premium (the premium purchase screen). The inflater's slots and the
 * screen's names are the same views: firstText = buyButton, appImage = closeButton, first/second/thirdImage
 * = imgLifetime/imgMonthly/imgYearly, first/second/thirdLayout = lifetime/monthly/yearlyCard,
 * second/third/fourthText = lifetime/monthly/yearlyPrice, fifthText = termsText.
 */
public final class PremiumBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final AppCompatTextView firstText;
    public final AppCompatImageView appImage;
    public final ImageView firstImage;
    public final ImageView secondImage;
    public final ImageView thirdImage;
    public final ConstraintLayout firstLayout;
    public final ConstraintLayout secondLayout;
    public final ConstraintLayout thirdLayout;
    public final AppCompatTextView secondText;
    public final AppCompatTextView thirdText;
    public final AppCompatTextView fourthText;
    public final AppCompatTextView fifthText;
    /**
     * Buttons and cards are typed as plain View under their screen names. Setting text or
     * constraints on them needs the slot-named field, which keeps the wider type.
     */
    public final View buyButton;
    public final View closeButton;
    public final ImageView imgLifetime;
    public final ImageView imgMonthly;
    public final ImageView imgYearly;
    public final View lifetimeCard;
    public final View monthlyCard;
    public final View yearlyCard;
    public final AppCompatTextView lifetimePrice;
    public final AppCompatTextView monthlyPrice;
    public final AppCompatTextView yearlyPrice;
    public final AppCompatTextView termsText;

    /**
     * Public and positional: the three images, the three layouts and the four trailing texts each
     * share a type, so a swapped pair compiles but binds the wrong view.
     */
    public PremiumBinding(ConstraintLayout rootView, AppCompatTextView firstText, AppCompatImageView appImage,
            ImageView firstImage, ImageView secondImage, ImageView thirdImage, ConstraintLayout firstLayout,
            ConstraintLayout secondLayout, ConstraintLayout thirdLayout, AppCompatTextView secondText,
            AppCompatTextView thirdText, AppCompatTextView fourthText, AppCompatTextView fifthText) {
        // Each argument below goes to two fields, slot name first and screen name second; both are
        // final, so they stay the same object for the binding's life.
        this.rootView = rootView;
        this.firstText = firstText;
        this.buyButton = firstText;
        this.appImage = appImage;
        this.closeButton = appImage;
        this.firstImage = firstImage;
        this.imgLifetime = firstImage;
        this.secondImage = secondImage;
        this.imgMonthly = secondImage;
        this.thirdImage = thirdImage;
        this.imgYearly = thirdImage;
        this.firstLayout = firstLayout;
        this.lifetimeCard = firstLayout;
        this.secondLayout = secondLayout;
        this.monthlyCard = secondLayout;
        this.thirdLayout = thirdLayout;
        this.yearlyCard = thirdLayout;
        this.secondText = secondText;
        this.lifetimePrice = secondText;
        this.thirdText = thirdText;
        this.monthlyPrice = thirdText;
        this.fourthText = fourthText;
        this.yearlyPrice = fourthText;
        this.fifthText = fifthText;
        this.termsText = fifthText;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * There is no bind or parent overload. Construction is left to BindingInflater's invoke,
     * reached through its INSTANCE singleton.
     */
    public static PremiumBinding inflate(LayoutInflater inflater) {
        return BindingInflater.INSTANCE.invoke(inflater);
    }
}

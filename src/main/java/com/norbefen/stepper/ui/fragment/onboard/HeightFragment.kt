/*
 * Collects the user's height and weight during onboarding through two pairs of unit toggles
 * (centimeter/feet and kg/lbs), four text fields, and their watchers and focus handlers. Unit
 * taps, field edits and focus changes each hand the binding to helper objects built with an index:
 * HeightFragmentActions, OnboardFieldWatcher and HeightFocusChangeListener. Meanwhile the fragment
 * keeps the chosen units and the last whole-number weight in its public fields. initialize
 * switches the window to resize for the keyboard. onProfileSaved, once told the save completed,
 * runs ActionFunction with the activity.
 */
package com.norbefen.stepper.ui.fragment.onboard

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.activityViewModels
import base.BaseFragment
import com.norbefen.stepper.ui.viewModel.StepperViewModel
import dagger.hilt.android.AndroidEntryPoint
import app.onboard2.HeightFocusChangeListener
import app.onboard2.HeightFragmentActions
import app.onboard2.OnboardFieldWatcher
import app.onboard.ActionFunction
import com.norbefen.stepper.databinding.FragmentHeightBinding
import app.utils.setOnClickAction
import app.utils.runIfFragmentAttached

@AndroidEntryPoint
class HeightFragment : BaseFragment<FragmentHeightBinding>(FragmentHeightBinding::inflate) {

    /**
     * Defaults until the user acts. The unit fields change only through the toggle taps, and
     * weight only through the weight watcher; gender and height are never written in this class.
     */
    val viewModel by activityViewModels<StepperViewModel>()
    var gender = "Male"
    var height = 160.0
    var heightUnit = "centimeter"
    var weight = 70
    var weightUnit = "kg"

    override fun setupViews(binding: FragmentHeightBinding) {
        with(binding){
            // Each of the four toggles first runs its HeightFragmentActions index (0 centimeter, 1
            // feet, 2 kg, 3 lbs). It then records the unit string, selects its own label and
            // deselects its partner, so one label per pair shows as selected.
            lbHeightTv1.setOnClickAction {
                HeightFragmentActions(this@HeightFragment, this, 0)()
                heightUnit = "centimeter"
                lbHeightTv1.isSelected = true
                lbHeightTv2.isSelected = false
            }
            lbHeightTv2.setOnClickAction {
                HeightFragmentActions(this@HeightFragment, this, 1)()
                heightUnit = "Feet"
                lbHeightTv1.isSelected = false
                lbHeightTv2.isSelected = true
            }
            lbWeightTv1.setOnClickAction {
                HeightFragmentActions(this@HeightFragment, this, 2)()
                weightUnit = "kg"
                lbWeightTv1.isSelected = true
                lbWeightTv2.isSelected = false
            }
            lbWeightTv2.setOnClickAction {
                HeightFragmentActions(this@HeightFragment, this, 3)()
                weightUnit = "Lbs"
                lbWeightTv1.isSelected = false
                lbWeightTv2.isSelected = true
            }

            etWeight.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

                override fun afterTextChanged(p: Editable?) {
                    // Only a whole number replaces weight: "72" sets 72, while "72.5", "72 kg" or
                    // an empty field leave the previous value. Any edit clears the field's error.
                    weight = p?.toString()?.trim()?.toIntOrNull() ?: weight
                    etWeight.error = null
                }
            })
            // The feet, inches and centimeter watchers here only clear the error shown on their
            // own field.
            etFeet.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

                override fun afterTextChanged(p: Editable?) {
                    etFeet.error = null
                }
            })
            etInches.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

                override fun afterTextChanged(p: Editable?) {
                    etInches.error = null
                }
            })
            etCentimeter.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                }

                override fun afterTextChanged(p: Editable?) {
                    etCentimeter.error = null
                }
            })

            // A second watcher per field. EditText keeps every added watcher, so both this one and
            // the error-clearing one above run on each edit.
            etFeet.addTextChangedListener(OnboardFieldWatcher(this, 0))
            etInches.addTextChangedListener(OnboardFieldWatcher(this, 1))
            etCentimeter.addTextChangedListener(OnboardFieldWatcher(this, 2))

            // Setting onFocusChangeListener replaces any earlier one. That is why the
            // HeightFocusChangeListener logic, created anew on every focus change, is called from
            // inside this lambda before the keyboard and suffix handling.
            etCentimeter.onFocusChangeListener = View.OnFocusChangeListener { view, hasFocus ->
                HeightFocusChangeListener(this, 0).onFocusChange(view, hasFocus)
                // Losing focus hides the keyboard using the field's window token. Gaining focus
                // strips a unit suffix so the bare number can be edited: "170 cm" becomes "170",
                // while an empty field, "0" and "0.0" are left as they are.
                if (!hasFocus) {
                    val inputMethodManager =
                        view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
                } else {
                    var temp = etCentimeter.text.toString()
                    if (temp.isNotEmpty() && temp != "0" && temp != "0.0") {
                        // Each setText fires this field's watchers, first with empty text and then
                        // with the stripped text.
                        etCentimeter.setText("")
                        temp = temp.replace("cm", "")
                        etCentimeter.setText(temp.trim())
                    }
                }
            }
            etInches.onFocusChangeListener = View.OnFocusChangeListener { view, hasFocus ->
                HeightFocusChangeListener(this, 1).onFocusChange(view, hasFocus)
                if (!hasFocus) {
                    val inputMethodManager =
                        view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
                } else {
                    var temp = etInches.text.toString()
                    if (temp.isNotEmpty() && temp != "0" && temp != "0.0") {
                        etInches.setText("")
                        temp = temp.replace("in", "")
                        etInches.setText(temp.trim())
                    }
                }
            }
            etFeet.onFocusChangeListener = View.OnFocusChangeListener { view, hasFocus ->
                HeightFocusChangeListener(this, 2).onFocusChange(view, hasFocus)
                if (!hasFocus) {
                    val inputMethodManager =
                        view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
                } else {
                    var temp = etFeet.text.toString()
                    if (temp.isNotEmpty() && temp != "0" && temp != "0.0") {
                        etFeet.setText("")
                        temp = temp.replace("ft", "")
                        etFeet.setText(temp.trim())
                    }
                }
            }
            etWeight.onFocusChangeListener = View.OnFocusChangeListener { view, hasFocus ->
                HeightFocusChangeListener(this, 3).onFocusChange(view, hasFocus)
                if (!hasFocus) {
                    val inputMethodManager =
                        view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
                } else {
                    var temp = etWeight.text.toString()
                    if (temp.isNotEmpty() && temp != "0" && temp != "0.0") {
                        etWeight.setText("")
                        // Both suffixes are removed whichever unit is chosen. replace is
                        // case-sensitive, so only lowercase kg and lbs are removed. The second
                        // setText lets the weight watcher parse the bare number, e.g. "72 kg"
                        // becomes 72.
                        temp = temp.replace("kg", "").replace("lbs", "")
                        etWeight.setText(temp.trim())
                    }
                }
            }

        }

    }

    override fun initialize(savedInstanceState: Bundle?) {
        // Resizes the window when the keyboard opens, so the layout is shrunk to the space above
        // the keyboard instead of lying under it.
        runIfFragmentAttached { activity ->
            activity.window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        }
    }

    /** After saveHeight stored the profile: onboarding ends and the app goes Home. */
    fun onProfileSaved(onComplete: Boolean) {
        // A false onComplete does nothing, and the user stays on this screen.
        if (onComplete) runIfFragmentAttached { activity -> ActionFunction(2, this, activity)() }
    }
}

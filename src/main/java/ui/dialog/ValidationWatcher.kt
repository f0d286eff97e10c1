/*
 * Validates one field of the height dialog per instance, chosen by kind: 0 checks feet, 1 checks
 * inches, and any other value checks centimeters. Only afterTextChanged acts. It reads the field
 * from the binding rather than from the Editable and shows or hides labelError, which
 * HeightDialogSetup checks before saving. All watchers share that one label, so the field edited
 * last decides whether the error is visible.
 */
package ui.dialog

import android.text.Editable
import android.text.TextWatcher
import app.utils.hideView
import app.utils.showView
import com.norbefen.stepper.databinding.DialogeHeightBinding

class ValidationWatcher(private val kind: Int, private val binding: DialogeHeightBinding) : TextWatcher
    {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            when(kind)
            {
                0->{}

                1->{}

                else->{}

            }
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            when(kind)
            {
                0->{}

                1->{}

                else->{}
            }
        }

        // The error label is hidden only while the value is within its valid range
        override fun afterTextChanged(s: Editable?) {
            when(kind)
            {
                0->{

                    with(binding)
                    {
                        // An empty field counts as invalid, so clearing it shows the error.
                        if (editFeet.text.toString().isEmpty())
                        {
                            labelError.showView()
                        }
                        else
                        {
                            // Feet must be 2 to 9 inclusive; for example, 1 or 10 shows the error.
                            if (editFeet.text.toString().toInt() in 2..9)
                            {
                                labelError.hideView()
                            }
                            else
                            {
                                labelError.showView()
                            }
                        }
                    }

                }

                1->{

                    with(binding)
                    {
                        if (editInch.text.toString().isEmpty())
                        {
                            labelError.showView()
                        }
                        else
                        {
                            // Inches must be 0 to 11, so 12 shows the error. Because the label is
                            // shared, a valid feet entry followed by an inch value of 15 leaves
                            // the error showing.
                            if (editInch.text.toString().toInt() in 0..11)
                            {
                                labelError.hideView()
                            }
                            else
                            {
                                labelError.showView()
                            }
                        }
                    }

                }

                else->{

                    with(binding)
                    {
                        // Emptying the centimeter field also shows the error, which blocks saving
                        // until a value is entered.
                        if (editCentimeter.text.toString().isEmpty())
                        {
                            labelError.showView()
                        }
                        else
                        {
                            // Centimeters must be 61 to 303 inclusive; for example, 60 or 304
                            // shows the error.
                            if (editCentimeter.text.toString().toInt() in 61..303)
                            {
                                labelError.hideView()
                            }
                            else
                            {
                                labelError.showView()
                            }
                        }
                    }

                }
            }
        }
    }

/*
 * Switches the distance dialog between miles and kilometres: kind 0 selects miles, and any other
 * kind selects kilometres. The chosen button gets the filled btn_rounded background with black
 * text, and the other gets the btn_rounded_stroke outline with yellow text. The fragment's unit is
 * set to match, so a later save stores the highlighted choice.
 */
package ui.dialog

import app.utils.setTextColorFromRes
import com.norbefen.stepper.R
import com.norbefen.stepper.databinding.DialogeDistanceBinding

class UnitToggleAction(private val kind: Int, private val binding: DialogeDistanceBinding, private val fragment: DistanceFragment) : () -> Unit {
    override fun invoke() {
        when(kind){
            0-> {
                binding.run {
                    fragment.apply {
                        btnMile.apply {
                            setBackgroundResource(R.drawable.btn_rounded)
                            setTextColorFromRes(R.color.black)
                        }
                        btnKm.apply {
                            setBackgroundResource(R.drawable.btn_rounded_stroke)
                            setTextColorFromRes(R.color.yellow)
                        }
                        // Inside fragment.apply, unit resolves to DistanceFragment.unit, which
                        // saveUnitCoroutine passes to saveUnit.
                        unit = "Mile"
                    }
                }
            }
            else-> {
                // Every kind other than 0 ends here, so this branch is what writes "Km".
                binding.run {
                    fragment.run {
                        btnMile.run {
                            setBackgroundResource(R.drawable.btn_rounded_stroke)
                            setTextColorFromRes(R.color.yellow)
                        }

                        btnKm.run {
                            setBackgroundResource(R.drawable.btn_rounded)
                            setTextColorFromRes(R.color.black)
                        }
                        unit = "Km"
                    }

                }
            }
        }

    }
}

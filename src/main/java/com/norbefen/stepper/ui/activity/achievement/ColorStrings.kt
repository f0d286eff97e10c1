/*
 * Color helpers: prefix a hex string with alpha, and colour a TextView from a string.
 */
package com.norbefen.stepper.ui.activity.achievement

import android.graphics.Color
import android.widget.TextView

/** "#RRGGBB" with alpha "0xAA" gives "#AARRGGBB". */
fun String.appendOpacity(alphaHex: String) = "#" + alphaHex.removePrefix("0x") + removePrefix("#")

/**
 * Color.parseColor throws IllegalArgumentException for unparseable strings.
 */
fun TextView.setTextColor(color: String) = setTextColor(Color.parseColor(color))

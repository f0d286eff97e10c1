/*
 * Formats chart values into labels, with the style fixed per instance by kind.
 */
package app.history;

import com.github.mikephil.charting.formatter.ValueFormatter;

import kotlin.text.StringsKt;

public final class LabelValueFormatter extends ValueFormatter {
    public final int kind;

    public LabelValueFormatter(int kind) {
        this.kind = kind;
    }

    @Override public String getFormattedValue(float v) {
        switch (kind) {
            // Truncates toward zero, so 12.7 gives "12" and -3.9 gives "-3".
            case 0: return String.valueOf((int) v);
            case 1: return StringsKt.trim(String.valueOf((int) v)).toString();
            case 2:
                // Values outside (0, 1000) use whole thousands, for example 2500 gives "2k" and 0
                // gives "0k". Values inside give a fraction, for example 250 gives "0.25k".
                if (!(v < 1000f && v > 0f)) return ((int) v) / 1000 + "k";
                float r = v / 1000;
                System.out.println("values are " + v + " ->" + ((int)v) + " and " +r);
                return r + "k";
            case 3: return String.valueOf((int) v);
            case 4: return StringsKt.trim(String.valueOf((int) v)).toString();
            case 5: return String.valueOf((int) v);
            // Unlike kind 2, non-positive values give "0", and 800 gives "0k".
            case 6: return v > 0 ? (int) (v / 1000) + "k" : "0";
            case 7: return String.valueOf((int) v);
            case 8: return String.valueOf((int) v);
            case 9: return "";
            case 10: return String.valueOf((int) v);
            case 11: return "";
            default: return v > 0 ? (int) (v / 1000) + "k" : "0";
        }
    }
}

/*
 * Stand-in for the rating widget of the rate-us dialog (dialoge_rate), whose library is not known:
 * a framework RatingBar with the one member the app calls, setCallback, told each rating the user picks.
 */
package rating;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RatingBar;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class RatingView extends RatingBar {
    public RatingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCallback(Function1<Float, Unit> callback) {
        setOnRatingBarChangeListener((bar, rating, fromUser) -> {
            if (fromUser) callback.invoke(rating);
        });
    }
}

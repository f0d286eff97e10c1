/*
 * Popup for an MPAndroidChart bar chart whose bars are named by a list the caller supplies.
 * refreshContent sizes barImage from y against the fixed maxValue and the chart height, then sets
 * the header from labels using x. It then formats y for the unit and lets MarkerView measure the
 * result, and getOffset centres the popup above the touched point.
 */
package app.chartmarker;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.DisplayMetrics;
import android.widget.ImageView;
import android.widget.TextView;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.utils.MPPointF;
import com.norbefen.stepper.R;

import java.text.DecimalFormat;
import java.util.ArrayList;

import text.StringUtils;

public final class LabelledBarMarkerView extends MarkerView {
  public final TextView valueView;
  public final TextView labelView;
  public final ImageView barImage;
  public final String unit;
  public final DecimalFormat decimalFormat;

  /**
   * The list is stored by reference, so later changes to the caller's list show up in later
   * highlights.
   */
  public final ArrayList<String> labels;
  public final Integer maxValue;

  public LabelledBarMarkerView(Context context, String unit, ArrayList<String> strings, Integer maxValue) {
    super(context, R.layout.marker_view);
    valueView = findViewById(R.id.marker_value);
    labelView = findViewById(R.id.marker_label);
    barImage = findViewById(R.id.marker_image);
    decimalFormat = new DecimalFormat("##");
    this.unit = unit;
    this.labels = strings;
    this.maxValue = maxValue;
  }
  @Override
  public MPPointF getOffset() {
    // The offset puts the popup's bottom centre on the point; a 120 by 80 px popup gets (-60,
    // -80).
    return new MPPointF(-(getWidth() / 2), -(getHeight()));
  }

  @SuppressLint("SetTextI18n")
  @Override
  public final void refreshContent(Entry e, Highlight highlight) {
    // x is truncated before the lookup, so x 2.7 becomes index 2 and selects labels.get(1).
    int index = (int) e.getX();

    BarChart chartView = (BarChart) getChartView();
    if (chartView != null) {
      int height = chartView.getHeight();
      BarData data = (BarData) chartView.getData();
      if (data != null) {

        // Find the highest data value in the chart
        float maxDataValue = 0;
        for (IBarDataSet dataSet : data.getDataSets()) {
          for (int i = 0; i < dataSet.getEntryCount(); i++) {
            BarEntry entry = dataSet.getEntryForIndex(i);
            if (entry.getY() > maxDataValue) {
              maxDataValue = entry.getY();
            }
          }
        }


      }

      // For y 300, maxValue 1200 and an 800 px chart, fraction is 0.25, desiredHeight is 200 px
      // and the image gets 600 px.
      float fraction = e.getY() / maxValue;
      // Height of the bar relative to the chart height
      float desiredHeight = fraction * height;

      final DisplayMetrics displayMetrics = this.getContext().getResources().getDisplayMetrics();

      int dpi = displayMetrics.densityDpi;
      int adjustedHeight = Math.round(desiredHeight / (dpi / 160));

      int heightPX = (int) (height - desiredHeight);
      // Bars under 50 px take 15 px more off the image. requestLayout applies the new height in
      // either branch.
      if (desiredHeight < 50) {
        heightPX -= 15;
        barImage.getLayoutParams().height = heightPX;
        barImage.requestLayout();
      } else {
        barImage.getLayoutParams().height = heightPX;
        barImage.requestLayout();
      }


    }
    // x is 1-based, so x 1 shows labels.get(0). Outside 1 to size the label text is left
    // unchanged.
    if (index > 0 && index <= labels.size()) {

      String header = labels.get(index-1);
      labelView.setText(header);
    }



    // Steps are printed as a whole number through decimalFormat, and km, miles and kcal as the raw
    // float. A unit matching none of these leaves the value text as it was.
    if (unit.equals(getContext().getString(R.string.steps))) {

      valueView.setText(decimalFormat.format(e.getY()) + " " + getContext().getString(R.string.steps));

    } else if (unit.equals(getContext().getString(R.string.km))) {

      valueView.setText(e.getY() + " " + getContext().getString(R.string.km));

    } else if (unit.equals(getContext().getString(R.string.miles))) {

      valueView.setText(e.getY() + " " + getContext().getString(R.string.miles));

    } else if (unit.equals(getContext().getString(R.string.kcal))) {

      valueView.setText(e.getY() + " " + getContext().getString(R.string.kcal));

    } else if (unit.equals(getContext().getString(R.string.time_unit))) {

      // Minutes are truncated. 135 gives "2h 15m", 120 uses the hours-only branch and 45 the
      // minutes-only branch, and a negative value shows "0 min".
      int minutes = (int) e.getY();
      String activeTime = "0 min";
      if (minutes < 0) {
        activeTime = "0 min";
      } else {
        int hours = minutes / 60;
        int remainderMinutes = minutes % 60;
        if (hours > 0 && remainderMinutes > 0) {
          activeTime = hours + "h " + remainderMinutes + "m";
        } else if (hours > 0) {
          activeTime = (StringUtils.withUnit(hours, " h"));
        } else {
          activeTime = (StringUtils.withUnit(remainderMinutes, " min"));
        }
      }

      valueView.setText(activeTime);

    }

    // Called after both texts are set, so MarkerView measures the popup with the new content.
    super.refreshContent(e, highlight);
  }

}

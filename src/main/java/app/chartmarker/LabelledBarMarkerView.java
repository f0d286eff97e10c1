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

import java.text.DecimalFormat;
import java.util.ArrayList;

import text.StringUtils;

/**
 * Same bar sizing and value formatting as the hourly marker, but the label comes from a list
 * supplied by the caller.
 */
public final class LabelledBarMarkerView extends MarkerView {
  public final TextView valueView;
  public final TextView labelView;
  public final ImageView barImage;
  public final String unit;
  public final DecimalFormat decimalFormat;

  public final ArrayList<String> labels;
  public final Integer maxValue;

  public LabelledBarMarkerView(Context context, String unit, ArrayList<String> strings, Integer maxValue) {
    super(context, 2131492975);
    valueView = findViewById(2131296745);
    labelView = findViewById(2131296800);
    barImage = findViewById(2131296674);
    decimalFormat = new DecimalFormat("##");
    this.unit = unit;
    this.labels = strings;
    this.maxValue = maxValue;
  }
  @Override
  public MPPointF getOffset() {
    return new MPPointF(-(getWidth() / 2), -(getHeight()));
  }

  @SuppressLint("SetTextI18n")
  @Override
  public final void refreshContent(Entry e, Highlight highlight) {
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

      // maxValue is unboxed, so it must not be null. Example: y 30 of 120 on a 400 px chart gives
      // 100 px.
      float fraction = e.getY() / maxValue;
      // Height of the bar relative to the chart height
      float desiredHeight = fraction * height;

      final DisplayMetrics displayMetrics = this.getContext().getResources().getDisplayMetrics();

      int dpi = displayMetrics.densityDpi;
      int adjustedHeight = Math.round(desiredHeight / (dpi / 160));

      int heightPX = (int) (height - desiredHeight);
      // Image height is the space above the bar, trimmed by another 15 px for bars under 50 px.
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



    // Only this unit is rounded with "##"; unmatched units keep the previous value text.
    if (unit.equals(getContext().getString(2131952097))) {

      valueView.setText(decimalFormat.format(e.getY()) + " " + getContext().getString(2131952097));

    } else if (unit.equals(getContext().getString(2131951839))) {

      valueView.setText(e.getY() + " " + getContext().getString(2131951839));

    } else if (unit.equals(getContext().getString(2131951921))) {

      valueView.setText(e.getY() + " " + getContext().getString(2131951921));

    } else if (unit.equals(getContext().getString(2131951835))) {

      valueView.setText(e.getY() + " " + getContext().getString(2131951835));

    } else if (unit.equals(getContext().getString(2131952112))) {

      int excercisingMinutes = (int) e.getY();
      String activeTime = "0 min";
      // Same hour and minute split as the hourly marker, e.g. 90 gives "1h 30m".
      if (excercisingMinutes < 0) {
        activeTime = "0 min";
      } else {
        int hoursWorked = excercisingMinutes / 60;
        int extraMin = excercisingMinutes % 60;
        if (hoursWorked > 0 && extraMin > 0) {
          activeTime = hoursWorked + "h " + extraMin + "m";
        } else if (hoursWorked > 0) {
          activeTime = (StringUtils.withUnit(hoursWorked, " h"));
        } else {
          activeTime = (StringUtils.withUnit(extraMin, " min"));
        }
      }

      valueView.setText(activeTime);

    }

    super.refreshContent(e, highlight);
  }

}

/*
 * Popup for an MPAndroidChart bar chart of hourly values. When a bar is highlighted,
 * refreshContent resizes barImage from the entry's y, the fixed maxValue and the chart height. It
 * then turns x into an hour-range label and formats y for the configured unit. Last, it lets
 * MarkerView measure the popup with its new content, and getOffset centres the popup above the
 * touched point.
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

import text.StringUtils;

/**
 * Every field is set once by the constructor from the views in R.layout.marker_view. A unit that
 * equals none of the resource strings compared in refreshContent leaves valueView unchanged.
 */
public final class BarChartMarkerView extends MarkerView {
  //declare views
  public final TextView valueView;
  public final TextView timeLabel;
  public final ImageView barImage;
  public final String unit;
  public final DecimalFormat decimalFormat;
public final Integer maxValue;

  public BarChartMarkerView(Context context, String unit, Integer maxValue) {
    super(context, R.layout.marker_view);
    valueView = findViewById(R.id.marker_value);
    timeLabel = findViewById(R.id.marker_label);
    barImage = findViewById(R.id.marker_image);
    // Pattern "##" prints a whole number with no grouping, so 1234.6 steps shows as "1235".
    decimalFormat = new DecimalFormat("##");
    this.unit = unit;
    this.maxValue = maxValue;
  }
  @Override
  public MPPointF getOffset() {
    // Moving left by half the width and up by the full height puts the popup's bottom centre on
    // the point. A 120 by 80 px popup gets (-60, -80).
    return new MPPointF(-(getWidth() / 2), -(getHeight()));
  }

  @SuppressLint("SetTextI18n")
  @Override
  public final void refreshContent(Entry e, Highlight highlight) {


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

      // For y 300, maxValue 1200 and a chart 800 px tall, fraction is 0.25 and desiredHeight is
      // 200 px.
      float fraction = e.getY() / maxValue;
      // Height of the bar relative to the chart height
      float desiredHeight = fraction * height;

      final DisplayMetrics displayMetrics = this.getContext().getResources().getDisplayMetrics();

      int dpi = displayMetrics.densityDpi;
      int adjustedHeight = Math.round(desiredHeight / (dpi / 160));

      // The image gets the chart height left above the bar, which is 600 px in that example.
      // requestLayout makes the changed LayoutParams take effect.
      int heightPX = (int) (height - desiredHeight);
      // Bars under 50 px lose another 15 px. With y 40 in that chart, desiredHeight is about 26.7,
      // so the image gets 773 - 15 = 758 px.
      if (desiredHeight < 50) {
        heightPX -= 15;
        barImage.getLayoutParams().height = heightPX;
        barImage.requestLayout();
      } else {
        barImage.getLayoutParams().height = heightPX;
        barImage.requestLayout();
      }


    }
    // x is truncated to an int, and only 3 to 26 have a label, one hour each. Any other x sets an
    // empty label.
    int x = (int) e.getX();

    String time = "";
    if (x == 3) {
      time = "12am - 1am";
    } else if (x == 4) {
      time = "1am - 2am";
    } else if (x == 5) {
      time = "2am - 3am";
    } else if (x == 6) {
      time = "3am - 4am";
    } else if (x == 7) {
      time = "4am - 5am";
    } else if (x == 8) {
      time = "5am - 6am";
    } else if (x == 9) {
      time = "6am - 7am";
    } else if (x == 10) {
      time = "7am - 8am";
    } else if (x == 11) {
      time = "8am - 9am";
    } else if (x == 12){
      time = "9am - 10am";
    }else if (x == 13){
      time = "10am - 11am";
    }else if (x == 14){
      time = "11am - 12pm";
    }else if (x == 15){
      time = "12pm - 1pm";
    }else if (x == 16){
      time = "1pm - 2pm";
    }else if (x == 17){
      time = "2pm - 3pm";
    }else if (x == 18){
      time = "3pm - 4pm";
    }else if (x == 19){
      time = "4pm - 5pm";
    }else if (x == 20){
      time = "5pm - 6pm";
    }else if (x == 21){
      time = "6pm - 7pm";
    }else if (x == 22){
      time = "7pm - 8pm";
    }else if (x == 23){
      time = "8pm - 9pm";
    }else if (x == 24){
      time = "9pm - 10pm";
    }else if (x == 25){
      time = "10pm - 11pm";
    }else if (x == 26){
      time = "11pm - 12am";
    }




    timeLabel.setText(time);

    // The unit strings are read from resources on each call. Steps go through decimalFormat, while
    // km, miles and kcal print the raw float, so 2.5 shows as "2.5" plus the unit.
    if (unit.equals(getContext().getString(R.string.steps))) {

      valueView.setText(decimalFormat.format(e.getY()) + " " + getContext().getString(R.string.steps));

    } else if (unit.equals(getContext().getString(R.string.km))) {

      valueView.setText(e.getY() + " " + getContext().getString(R.string.km));

    } else if (unit.equals(getContext().getString(R.string.miles))) {

      valueView.setText(e.getY() + " " + getContext().getString(R.string.miles));

    } else if (unit.equals(getContext().getString(R.string.kcal))) {

      valueView.setText(e.getY() + " " + getContext().getString(R.string.kcal));

    } else if (unit.equals(getContext().getString(R.string.time_unit))) {

      // y is truncated to whole minutes. 135 shows "2h 15m", 120 takes the hours-only branch, 45
      // the minutes-only branch, and a negative value shows "0 min".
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




    // MarkerView measures and lays out the popup here, so this call follows the text changes and
    // the size fits the new content.
    super.refreshContent(e, highlight);
  }

}

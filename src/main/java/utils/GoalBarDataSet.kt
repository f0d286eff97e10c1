package utils

import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry

/** The History charts' bar set; it keeps the step goal the bars are measured against. */
class GoalBarDataSet(entries: List<BarEntry>, val goal: Int) : BarDataSet(entries, "")

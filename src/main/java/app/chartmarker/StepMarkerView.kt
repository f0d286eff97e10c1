package app.chartmarker

/** The weekly charts' marker: the value with its unit and the day's label from a list, as LabelledBarMarkerView. */
typealias StepMarkerView = LabelledBarMarkerView

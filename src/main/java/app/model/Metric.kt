package app.model

/** The History tab's metric, in the order the loaders' indices follow. */
enum class PeriodType { STEPS, CALORIES, DISTANCE, TIME }

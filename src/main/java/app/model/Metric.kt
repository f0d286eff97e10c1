package app.model

/** The History tab's metric, in the order the loaders' indices follow. */
enum class Metric { STEPS, CALORIES, DISTANCE, TIME }

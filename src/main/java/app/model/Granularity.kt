package app.model

/** The History tab's period: one day by hour, one week by day, one month by day. */
enum class Granularity { DAY, WEEK, MONTH }

package database

/** The reminder's name for the StepperDetails DAO. */
typealias DailyStepDao = q4.DatabaseHolder

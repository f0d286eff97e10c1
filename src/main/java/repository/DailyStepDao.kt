package repository

/** The view models' name for the StepperDetails DAO. */
typealias DailyStepDao = q4.DatabaseHolder

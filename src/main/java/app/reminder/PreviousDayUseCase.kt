package app.reminder

import stepper.dao.DailyStepDao

/** The reminder's use case for yesterday's steps, read through [delegate]. */
class PreviousDayUseCase(@JvmField val delegate: DailyStepDao)

package app.reminder

import stepper.dao.DailyStepDao

/** The reminder's use case for yesterday's steps, read through [dao]. */
class PreviousDayUseCase(@JvmField val dao: DailyStepDao)

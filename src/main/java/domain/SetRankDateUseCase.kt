package domain

import repository.RankRepository

/** The service's use case that stamps level dates (RankTimestampUpdater). */
class SetRankDateUseCase(@JvmField val repository: RankRepository)

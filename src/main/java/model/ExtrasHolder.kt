package model

import repository.RankRepository

/** The service's use case that stamps level dates (RankTimestampUpdater). */
class ExtrasHolder(@JvmField val repository: RankRepository)

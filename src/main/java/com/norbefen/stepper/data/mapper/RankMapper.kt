package com.norbefen.stepper.data.mapper

import com.norbefen.stepper.data.db.entities.RankEntity
import com.norbefen.stepper.data.model.RankModel

/** The mapper's RankDetails case: the first level dates saveHeight stores. */
fun StepperMapper.mapToEntity(m: RankModel) = RankEntity(m.rankId, m.rank1, m.rank2, m.rank3, m.rank4, m.rank5, m.rank6, m.rank7, m.rank8, m.rank9, m.rank10)

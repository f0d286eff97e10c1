/*
 * Gives callers the profile row through PersonalDao, with one UPDATE per save.
 */
package repository

import com.norbefen.stepper.data.db.entities.PersonalEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull
import stepper.dao.PersonalDao

/** The profile row, read and updated through the PersonalDetails DAO. */
class PersonalRepository(val dao: PersonalDao) {
    /**
     * When there is no row yet, returns a default PersonalEntity instead of null.
     */
    fun getPersonal(): PersonalEntity = dao.getPersonal() ?: PersonalEntity()

    /**
     * filterNotNull drops emissions while the table is empty, so collectors wait for the first
     * row.
     */
    fun personalInfo(): Flow<PersonalEntity> = dao.personalFlow().filterNotNull()

    /**
     * Updates only the row whose userId matches; if no row matches, nothing changes.
     */
    fun saveUnit(unit: String, userId: Long) = dao.update(dao.unitStatement, unit, userId)

    // Saves the step goal
    fun saveStepGoal(stepGoal: Int, userId: Long) = dao.update(dao.stepGoalStatement, stepGoal, userId)

    fun updateWeekSettings(firstDay: Int, userId: Long) = dao.update(dao.firstDayStatement, firstDay, userId)
}

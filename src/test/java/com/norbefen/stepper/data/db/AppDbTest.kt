/*
 * Exercises the Room DAOs, and the repositories and use cases built on them, against a fresh
 * in-memory database for each test. Step records are written the way the service writes them, then
 * read back by date, month, date range and daily totals. Profile and rank rows are inserted
 * through the DAOs' insertion adapters and read through their repositories. Main-thread queries
 * are allowed so runBlocking can call the DAOs directly, and the database is closed after every
 * test.
 */
package com.norbefen.stepper.data.db

import androidx.room.Room
import com.norbefen.stepper.data.mapper.StepperMapper
import com.norbefen.stepper.data.db.entities.PersonalEntity
import com.norbefen.stepper.data.db.entities.RankEntity
import com.norbefen.stepper.data.model.StepperModel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import domain.SetRankDateUseCase
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ranking.RankTimestampUpdater
import repository.PersonalRepository
import repository.RankRepository
import repository.StepperRepository
import steps.DailyStepUseCase
import steps.StepRecordUseCase

@RunWith(RobolectricTestRunner::class)
class AppDbTest {
    /**
     * Each test instance builds its own in-memory database, so no rows carry over between tests.
     */
    private val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), AppDb::class.java)
        .allowMainThreadQueries().build()

    @After
    fun close() = db.close()

    @Test
    fun hourlyRowsComeBackByDateMonthAndRange() = runBlocking {
        // As the service does: a new hour is inserted, later steps of that hour are added to it
        val repository = StepperRepository(db.getDailyStepDao())
        val stepSaver = StepRecordUseCase(repository, StepperMapper(25), 0)
        val updateStepper = DailyStepUseCase(repository, 1)
        stepSaver.insertModel(StepperModel(1L, 100, 4.0, 0.07, 0, "2024-05-14", "05-2024", 2024, 19, 8, "Tuesday", 1L))
        updateStepper.insertDetails(50, 6.0, 0.1, 1, "2024-05-14", "05-2024", 2024, 19, 8, "Tuesday")
        stepSaver.insertModel(StepperModel(2L, 200, 8.0, 0.14, 1, "2024-05-14", "05-2024", 2024, 19, 9, "Tuesday", 2L))
        stepSaver.insertModel(StepperModel(3L, 300, 12.0, 0.2, 2, "2024-05-15", "05-2024", 2024, 19, 10, "Wednesday", 3L))
        stepSaver.insertModel(StepperModel(4L, 1000, 40.0, 0.7, 9, "2024-06-01", "06-2024", 2024, 21, 7, "Saturday", 4L))

        val dao = db.getDailyStepDao()
        // The hour-8 row holds 100 + 50 = 150 after the update and the hour-9 row holds 200,
        // returned in that order.
        assertEquals(listOf(150, 200), dao.getStepsByDate("2024-05-14").first().map { it.steps })
        // May holds 150 + 200 + 300 = 650 and the June row is left out. The range query also gives
        // 650, so the 2024-05-15 row at its upper end is included.
        assertEquals(650, dao.getStepsByMonth("05-2024").first().sumOf { it.steps })
        assertEquals(650, dao.getStepsBetweenDate("2024-05-13", "2024-05-15").first().sumOf { it.steps })
        // The day total of 350 sums both hours of 2024-05-14.
        assertEquals(350, updateStepper.getTotalsByDate("2024-05-14").first().totalSteps)
        assertEquals(14.0, updateStepper.getTotalsByDate("2024-05-14").first().totalCalories, 0.001)
        // This use case is built with 1 as its last argument; the hours come back ascending.
        assertEquals(listOf(8, 9), StepRecordUseCase(repository, StepperMapper(25), 1).getDetailsByDate("2024-05-14").map { it.hour })
        // 1000 comes from the June row, above every May figure.
        assertEquals(1000, dao.maxTotalSteps().first())
    }

    @Test
    fun profileRowIsSavedAndReadBack() = runBlocking {
        val repository = PersonalRepository(db.getPersonalDao())
        repository.dao.insertionAdapter.insert(PersonalEntity(7L, "Female", 60, "Kg", 165.0, "Cm", 8000, 2, "Km"))
        // The unit is saved for id 7, the id of the row just inserted.
        repository.saveUnit("Mile", 7L)

        val personal = repository.personalInfo().first()
        assertEquals("Female", personal.gender)
        assertEquals(165.0, personal.height, 0.0)
        assertEquals(8000, personal.stepGoals)
        assertEquals("Mile", repository.getPersonal().unit)
    }

    @Test
    fun levelDateIsStampedOnceAndKept() = runBlocking {
        val repository = RankRepository(db.getRankDao())
        repository.dao.insertionAdapter.insert(RankEntity(1L, 1000L))
        val holder = SetRankDateUseCase(repository)

        // The first call stamps rank3 with a nonzero time.
        RankTimestampUpdater(60000, holder, null).invoke(null, null)
        val stamped = repository.rankingFlow().first()!!.rank3
        assertNotEquals(0L, stamped)
        // Sleeping means a second stamp would carry a different time, so the equality below cannot
        // pass by chance.
        Thread.sleep(5)
        // A second call with a larger first argument must leave rank3 as stamped and rank4 at 0.
        RankTimestampUpdater(70000, holder, null).invoke(null, null)
        assertEquals(stamped, repository.rankingFlow().first()!!.rank3)
        assertEquals(0L, repository.rankingFlow().first()!!.rank4)
    }
}

package stepper.dao

import com.norbefen.stepper.data.db.AppDb_Impl
import repository.StepperRepository
import storage.StepperDetailsQuery

class StepperWriter(stepperRepository: StepperRepository, mode: Int) {
    val repository: StepperRepository

    fun getTotalsByDate(date: String?): A0.e_2 {
        val dao = repository.dao
        // SUM over no matching rows yields NULL, not zero, so a date without entries returns NULL
        // in all four columns.
        val finalQuery =
            B0.u_2.f(1, "SELECT SUM(Steps) as totalSteps,SUM(Calories) as totalCalories ,SUM(Distance) as totalDistance,SUM(Minutes) as totalMinutes  FROM stepperdetails where Date = ?")
        finalQuery.b(1, date)
        val tableName = "stepperdetails"
        return B0.e_2.a(dao.database as AppDb_Impl, arrayOf(tableName), StepperDetailsQuery(dao, finalQuery, 3))
    }

    fun insertDetails(stepsPerDay: Int, caloriesPerStep: Double, distancePerStep: Double, minutesPerDay: Int, date: String, month: String, yearFull: Int, weekFull: Int, hourFull: Int, day: String) {
        val dao = this.repository.dao
        val database = dao.database as AppDb_Impl
        database.b()
        val detailsQuery = dao.insertDetailsStatement as Y0.e_2
        val finalQuery = detailsQuery.a()

        // Slots follow the statement's column order, not this method's parameters: month is 5, day
        // 8, date 9, hour 10. q takes the value before the index.
        finalQuery.h(1, stepsPerDay)
        finalQuery.q(caloriesPerStep, 2)
        finalQuery.q(distancePerStep, 3)
        finalQuery.h(4, minutesPerDay)
        finalQuery.b(5, month)
        finalQuery.h(6, yearFull)
        finalQuery.h(7, weekFull)
        finalQuery.b(8, day)
        finalQuery.b(9, date)
        finalQuery.h(10, hourFull)

        // database.j() runs even if the insert throws, while database.m() is reached only on
        // success.
        try {
            database.c()
            try {
                finalQuery.a()
                database.m()
            } finally {
                database.j()
            }
        } finally {
            detailsQuery.c(finalQuery)
        }
    }

    init {
        when (mode) {
            1 -> this.repository = stepperRepository
            else -> this.repository = stepperRepository
        }
    }
}

package stepper.dao

import com.norbefen.stepper.data.db.AppDb_Impl
import repository.StepperRepository

class StepperDeleter(stepperRepository: StepperRepository) {
    val repository: StepperRepository = stepperRepository

    constructor(stepperRepository: StepperRepository, converter: com.bumptech.glide.c_2?) : this(stepperRepository)

    fun deleteByDate(dateStr: String?) {
        val dao = this.repository.dao
        val database = dao.database as AppDb_Impl
        database.b()

        val detailsQuery = dao.deleteByDateStatement as Y0.e_2
        val finalQuery = detailsQuery.a()
        finalQuery.b(1, dateStr)

        // database.j() runs whether or not the delete throws, and database.m() runs only after it
        // succeeds. detailsQuery.c() always runs last.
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
}

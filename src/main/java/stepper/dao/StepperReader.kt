package stepper.dao

import android.database.Cursor
import com.norbefen.stepper.data.db.AppDb_Impl
import com.norbefen.stepper.data.db.entities.StepperEntity
import com.norbefen.stepper.data.model.StepperModel
import repository.StepperRepository

class StepperReader(stepperRepository: StepperRepository, converter: com.bumptech.glide.c_2?, mode: Int) {

    val repository: StepperRepository
    val converter: com.bumptech.glide.c_2?

    fun getDetailsByDate(date: String): ArrayList<StepperModel> {
        val dao = this.repository.dao
        val finalQuery = B0.u_2.f(1, "SELECT * FROM stepperdetails where Date = ?")
        finalQuery.b(1, date)
        val database = dao.database as AppDb_Impl
        database.b()
        val cursor: Cursor = s1.a_2.F(database, finalQuery)
        val entities = try {
            // Indexes are looked up once by name and reused for every row.
            val stepperIdIndex = r3.b_2.s(cursor, "stepperId")
            val stepsIndex = r3.b_2.s(cursor, "Steps")
            val caloriesIndex = r3.b_2.s(cursor, "Calories")
            val distanceIndex = r3.b_2.s(cursor, "Distance")
            val minutesIndex = r3.b_2.s(cursor, "Minutes")
            val dateIndex = r3.b_2.s(cursor, "Date")
            val monthIndex = r3.b_2.s(cursor, "Month")
            val yearIndex = r3.b_2.s(cursor, "Year")
            val weekIndex = r3.b_2.s(cursor, "Week")
            val hourIndex = r3.b_2.s(cursor, "Hour")
            val dayIndex = r3.b_2.s(cursor, "Day")
            val modifiedDateIndex = r3.b_2.s(cursor, "ModifiedDate")
            val list = ArrayList<StepperEntity>(cursor.count)
            while (cursor.moveToNext()) {
                // Only Date, Month and Day are nullable, so their NULLs become null instead of
                // being read as strings.
                val entity = StepperEntity(cursor.getLong(stepperIdIndex), cursor.getInt(stepsIndex), cursor.getDouble(caloriesIndex), cursor.getDouble(distanceIndex), cursor.getInt(minutesIndex), if (cursor.isNull(dateIndex)) null else cursor.getString(dateIndex), if (cursor.isNull(monthIndex)) null else cursor.getString(monthIndex), cursor.getInt(yearIndex), cursor.getInt(weekIndex), cursor.getInt(hourIndex), if (cursor.isNull(dayIndex)) null else cursor.getString(dayIndex), cursor.getLong(modifiedDateIndex))
                list.add(entity)
            }
            list
        } finally {
            cursor.close()
            finalQuery.release()
        }
        val models = ArrayList<StepperModel>(entities.size)
        for (entity in entities) {
            // Needs a non-null converter, since !! throws NullPointerException here after the rows
            // are read.
            models.add(this.converter!!.u(entity) as StepperModel)
        }
        return models
    }

    fun insertModel(model: StepperModel?) {
        // Conversion happens before any database call, so a null converter or a failed cast
        // touches nothing.
        val modelEntity = converter!!.v(model) as StepperEntity
        val dao = repository.dao
        val database = dao.database as AppDb_Impl
        database.b()
        database.c()
        try {
            (dao.insertionAdapter as Y0.b_2).e(modelEntity)
            // Reached only if the insert returns normally, while database.j() always runs.
            database.m()
        } finally {
            database.j()
        }
    }

    init {
        when (mode) {
            1 -> {
                this.repository = stepperRepository;
                this.converter = converter;
            }
            else -> {
                this.repository = stepperRepository;
                this.converter = converter;
            }
        }
    }
}

package ui.dialog

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun savePersonal(fragment: GenderDialog) {
    val viewModel = fragment.viewModel.value
    val sex = fragment.sex
    val userId = fragment.userId
    val dao = viewModel.personalRepository.dao
    val db = dao.database
    db.assertNotSuspendingTransaction()
    val sharedStatement = dao.genderStatement
    // The outer finally always hands this statement back through release, even when execution throws.
    val statement = sharedStatement.acquire()
    // Both parameters are bound before the transaction calls begin.
    statement.bindString(1, sex)
    statement.bindLong(2, userId)
    try {
        db.beginTransaction()
        try {
            statement.executeUpdateDelete()
            // setTransactionSuccessful is skipped when the statement throws, while endTransaction always runs.
            db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
        }
    } finally {
        sharedStatement.release(statement)
    }


    // The UI callback runs on Main.
    withContext(
        Dispatchers.Main
    ) {
        fragment.dismiss()
    }
}

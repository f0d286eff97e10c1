package ui.dialog

import com.norbefen.stepper.ui.viewModel.UserViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun savePersonal(fragment: GenderFragment2) {
    val viewModel = fragment.viewModel.value as UserViewModel
    val sex = fragment.sex
    val weight = fragment.weight
    val dao = viewModel.personalRepository.dao
    val db = dao.db
    db.b()
    val sharedStatement = dao.updateStatement
    // The outer finally always hands this statement back through c, even when execution throws.
    val statement = sharedStatement.a()
    // Both parameters are bound before the transaction calls begin.
    statement.b(1, sex)
    statement.h(2, weight)
    try {
        db.c()
        try {
            statement.a()
            // m is skipped when the statement throws, while j always runs.
            db.m()
        } finally {
            db.j()
        }
    } finally {
        sharedStatement.c(statement)
    }


    // The UI callback runs on Main.
    withContext(
        Dispatchers.Main
    ) {
        onPersonalSaved(fragment)
    }
}

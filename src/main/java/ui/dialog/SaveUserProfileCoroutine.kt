package ui.dialog

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SaveUserProfileCoroutine(private val fragment: ProfileFragment)
    {
        /**
         * Called on the IO dispatcher; switches to Main only for the callback, which is free to
         * touch views.
         */
        suspend fun run()
        {
            fragment.viewModel.personalRepository.dao.updateHeight(fragment.height, fragment.unit, fragment.age)

            withContext(Dispatchers.Main) { fragment.dismiss() }
        }
    }

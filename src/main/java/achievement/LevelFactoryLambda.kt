/*
 * Kind 0 builds a level list adapter whose item clicks go to an ActivityCallback on the fragment.
 * Any other kind moves the fragment's navigation up one step and yields Unit.
 */
package achievement

import androidx.navigation.fragment.NavHostFragment
import app.achievement.ActivityCallback
import app.adapter.DiffCallback
import app.adapter.LevelAdapter
import com.norbefen.stepper.ui.fragment.achievement.LevelFragment

class LevelFactoryLambda(private val kind: Int, private val fragment: LevelFragment) : () -> Any {
    override fun invoke(): Any = when (kind) {
        0 -> LevelAdapter(DiffCallback(0)).apply { this.onItemClick = ActivityCallback(fragment, 7) }
        else -> {
            NavHostFragment.findNavController(fragment).navigateUp()
            Unit
        }
    }
}

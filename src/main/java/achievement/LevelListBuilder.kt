package achievement

import com.norbefen.stepper.R
import com.norbefen.stepper.data.model.LevelModel
import com.norbefen.stepper.ui.fragment.achievement.LevelFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

class LevelListBuilder(private val fragment: LevelFragment, private val steps: Int) {
    suspend fun build(scope: CoroutineScope) {
        // Waits for LevelValuesLoader on Dispatchers.IO before the level values below are read.
        scope.async(Dispatchers.IO) { LevelValuesLoader(fragment).load() }.await()
        // An entry is unlocked once steps reaches its threshold; for example 120000 steps unlocks
        // the first, 10K, 50K and 100K entries. Threshold 0 unlocks the first for any non-negative
        // count. The list is rebuilt on every emission.
        fragment.items.clear()
        fragment.items.add(LevelModel(fragment.getString(R.string.key_0), fragment.firstLevelValue, fragment.getString(R.string.done), R.drawable.level_achie, steps >= 0, true))
        fragment.items.add(LevelModel("10K", fragment.level10kValue, fragment.getString(R.string.onboarding_4), R.drawable.level_10k, steps >= 10000, true))
        fragment.items.add(LevelModel("50K", fragment.level50kValue, fragment.getString(R.string.welcome_step), R.drawable.level_50k, steps >= 50000, true))
        fragment.items.add(LevelModel("100K", fragment.level100kValue, fragment.getString(R.string.last_onboarding_1), R.drawable.level_100k, steps >= 100000, true))
        fragment.items.add(LevelModel("200K", fragment.level200kValue, fragment.getString(R.string.last_onboarding_2), R.drawable.level_200k, steps >= 200000, true))
        fragment.items.add(LevelModel("400K", fragment.level400kValue, fragment.getString(R.string.stay_on_track_text), R.drawable.level_400k, steps >= 400000, true))
        fragment.items.add(LevelModel("600K", fragment.level600kValue, fragment.getString(R.string.onboarding_2), R.drawable.level_600k, steps >= 600000, true))
        fragment.items.add(LevelModel("800K", fragment.level800kValue, fragment.getString(R.string.onboarding_3), R.drawable.level_800k, steps >= 800000, true))
        fragment.items.add(LevelModel("1000K", fragment.level1000kValue, fragment.getString(R.string.onboarding_5), R.drawable.level_1m, steps >= 1000000, true))
        // The last entry passes false where all others pass true, and reuses the 1m drawable.
        fragment.items.add(LevelModel("1500K", fragment.level1500kValue, fragment.getString(R.string.now_you_have_a_powerful_tool_at_your_fingertips), R.drawable.level_1m, steps >= 1500000, false))
        // A copy is submitted, so the adapter sees a new list on every emission.
        fragment.levelAdapter.submitList(fragment.items.toList())
    }
}

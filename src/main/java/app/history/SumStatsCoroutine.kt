/*
 * Collects the stepper repository's sum flow into a mode-1 StatsCollector, which updates steps,
 * calories, distance and progress image for each positive total.
 */
package app.history

import com.norbefen.stepper.databinding.FragmentSettingBinding

class SumStatsCoroutine {
    val fragment: SettingFragment
    val binding: FragmentSettingBinding
    suspend fun run() {                 fragment.getViewModel().stepperRepository.sumFlow().collect(StatsCollector(fragment, binding))
    }
    constructor(fragment: SettingFragment, binding: FragmentSettingBinding) {
        this.fragment = fragment; this.binding = binding
    }
}

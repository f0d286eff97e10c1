/*
 * Collects the settings view model's personal-info flow into a mode-0 StatsCollector, which fills
 * the binding on each emission; run suspends until the flow completes.
 */
package app.history

import com.norbefen.stepper.databinding.FragmentSettingBinding

class PersonalStatsCoroutine {
    val fragment: SettingFragment
    val binding: FragmentSettingBinding
    suspend fun run() {                 fragment.getViewModel().personalRepository.personalInfo().collect(StatsCollector(binding, fragment))
    }
    constructor(fragment: SettingFragment, binding: FragmentSettingBinding) {
        this.fragment = fragment; this.binding = binding
    }
}

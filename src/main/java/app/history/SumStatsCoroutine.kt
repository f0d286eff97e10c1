package app.history

import com.norbefen.stepper.databinding.FragmentSettingBinding

class SumStatsCoroutine {
    val fragment: SettingFragment
    val binding: FragmentSettingBinding
    /**
     * Collection suspends while the flow emits. Each value must be a SumModel.
     */
    suspend fun run() {                 fragment.getViewModel().stepperRepository.sumFlow().collect(StatsCollector(fragment, binding))
    }
    constructor(p0: SettingFragment, binding: FragmentSettingBinding) {
        this.fragment = p0; this.binding = binding
    }
}

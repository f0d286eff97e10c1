/*
 * Supplies the store, the extras or the factory for the step-goal dialog's view model, so the
 * dialog gets the instance its host activity owns.
 */
package ui.dialog

/**
 * Kind 0 returns the store, 1 the creation extras and any other kind the factory, all taken from
 * the host activity.
 */
class StepGoalViewModelProvider(private val kind: Int, private val fragment: StepGoalFragment): () -> Any {
    override fun invoke(): Any {
        when(kind){
            0->{
                // Each call reads the activity again, and requireActivity throws when the fragment
                // is detached.
                return fragment.requireActivity().viewModelStore
            }
            1->{
                return fragment.requireActivity().defaultViewModelCreationExtras
            }
            else->{
                return fragment.requireActivity().defaultViewModelProviderFactory
            }
        }
    }
}

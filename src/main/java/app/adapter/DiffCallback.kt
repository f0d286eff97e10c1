/*
 * Rows count as the same level when their names match, and as unchanged when LevelModel's equals
 * holds. Neither check looks at kind.
 */
package app.adapter

import androidx.recyclerview.widget.DiffUtil
import com.norbefen.stepper.data.model.LevelModel

/** Tells the level list which rows changed (kind 0: LevelModel rows, one per level name). */
class DiffCallback(val kind: Int) : DiffUtil.ItemCallback<LevelModel>() {
    override fun areItemsTheSame(oldItem: LevelModel, newItem: LevelModel) = oldItem.rankName == newItem.rankName

    override fun areContentsTheSame(oldItem: LevelModel, newItem: LevelModel) = oldItem == newItem
}

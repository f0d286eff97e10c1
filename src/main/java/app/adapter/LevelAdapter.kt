/*
 * Binds LevelModel rows through DiffCallback. Dimming, the date and image visibility all come from
 * the model, and taps go out through onItemClick, which does nothing until the fragment sets it.
 */
package app.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.utils.formatMillis
import com.norbefen.stepper.R
import com.norbefen.stepper.data.model.LevelModel

/** The level list: one card per level, dimmed until reached; a tap reports the row's position. */
class LevelAdapter(diffCallback: DiffCallback) : ListAdapter<LevelModel, LevelAdapter.Holder>(diffCallback) {
    var onItemClick: (Any?) -> Unit = {}

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * The not-null assertions make a layout without these ids fail when the holder is created,
         * not later at bind.
         */
        val image: ImageView = view.findViewById(R.id.levelImage)!!
        val name: TextView = view.findViewById(R.id.levelName)!!
        val date: TextView = view.findViewById(R.id.levelDate)!!
        val description: TextView = view.findViewById(R.id.levelDescription)!!
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_level, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = getItem(position)
        holder.image.setImageResource(item.rankImage)
        holder.image.visibility = if (item.isImageVisible) View.VISIBLE else View.INVISIBLE
        holder.name.text = item.rankName
        // A stored 0 means not reached and leaves the date blank. A positive millisecond value is
        // shown as day, short month name and year.
        holder.date.text = if (item.rankDate > 0) formatMillis(item.rankDate, "dd MMM yyyy") else ""
        holder.description.text = item.description
        holder.itemView.alpha = if (item.isRankAchieved) 1f else 0.4f
        // The position is read at tap time and passed on as Any?. ActivityCallback kind 7 casts it
        // back to Int.
        holder.itemView.setOnClickListener { onItemClick(holder.bindingAdapterPosition) }
    }
}

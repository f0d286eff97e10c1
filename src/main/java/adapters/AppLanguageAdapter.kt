/*
 * Shows LanguageModel rows as single TextViews and keeps one selected position. Every change
 * rebinds all rows, so only the row at the selected position gets the highlight colour.
 */
package adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.norbefen.stepper.R
import com.norbefen.stepper.data.model.LanguageModel

/**
 * The language list: one row a language, the chosen row highlighted. The rows carry the index of the
 * current language, which is highlighted until a row is tapped; a tap reports the row's position.
 */
class AppLanguageAdapter(private val itemClick: (Int) -> Unit) :
    RecyclerView.Adapter<AppLanguageAdapter.Holder>() {

    class Holder(val name: TextView) : RecyclerView.ViewHolder(name)

    private var items: List<LanguageModel> = emptyList()
    private var selected = RecyclerView.NO_POSITION

    fun setItems(list: List<LanguageModel>) {
        items = list
        // The highlight starts at the row whose position equals the first model's index field. An
        // empty list leaves nothing highlighted.
        selected = list.firstOrNull()?.index ?: RecyclerView.NO_POSITION
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_language, parent, false) as TextView)

    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.name.text = items[position].languageName
        holder.name.setBackgroundResource(if (position == selected) R.color.item_selected else R.color.background_surface)
        holder.name.setOnClickListener {
            // The position is read at tap time, not captured at bind, so it stays right after rows
            // move. A row that is being removed reports NO_POSITION, which clears the highlight
            // and is passed on as is.
            val clicked = holder.bindingAdapterPosition
            selected = clicked
            notifyDataSetChanged()
            itemClick(clicked)
        }
    }
}

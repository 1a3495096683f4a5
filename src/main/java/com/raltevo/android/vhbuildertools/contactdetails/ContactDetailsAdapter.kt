package com.raltevo.android.vhbuildertools.contactdetails

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.raltevo.android.vhbuildertools.datetime.hide
import com.raltevo.android.vhbuildertools.datetime.show
import com.raltevo.android.vhbuildertools.viewbinding.ListItemBinding

/**
 * ContactDetailsAdapter is responsible for generating the contact rows of a RecyclerView.
 * onCreateViewHolder() instantiates a new ItemViewHolder by inflating a new view and
 * bindItem() feeds the data of a position into a holder.
 *
 * @property items is a list of the data we need to feed into our UI List elements
 * @property listener is an optional OnItemClickListener interface implementation we pass to notify a view we clicked on with the position
 * where we clicked it
 * @property showActions whether the icon of each row is shown
 */
class ContactDetailsAdapter(private var items: List<Pair<Pair<String, String?>, Drawable?>>,
    private var listener: OnItemClickListener? = null,
    private var showActions: Boolean = false) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * ViewHolder of a single contact row. It sets data to the view thru a bind() function
     * and sets a click listener to it.
     */
    inner class ItemViewHolder(binding: ListItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        private val titleView: TextView = binding.titleText
        private val subtitleView: TextView = binding.subtitleText
        private val iconView: ImageView = binding.leadingIcon

        fun bind(position: Int, title: Pair<String, String?>, drawable: Drawable?) {
            titleView.text = title.first
            // A recycled holder may still show another row's subtitle, so it is reset first.
            subtitleView.hide()
            titleView.setPadding(0, 0, 0, 0)
            // A null or empty subtitle skips this whole block, so the subtitle stays hidden and
            // the title has no extra padding.
            title.second?.let {
                if (it.isNotEmpty()) {
                    subtitleView.text = it
                    // setPadding takes pixels, not dp, and these values apply only to rows that
                    // have a subtitle.
                    titleView.setPadding(0, 0, 0, 80)
                    subtitleView.setPadding(0, 0, 0, 40)
                    subtitleView.show()
                }
            }
            // showActions applies to the whole adapter, so every row shows or hides its icon
            // together; GONE also drops the icon's space.
            iconView.visibility = if (showActions) View.VISIBLE else View.GONE
            iconView.setImageDrawable(drawable)
            // The listener is read when the click happens, so one set later by updateItems also
            // reaches rows bound earlier.
            itemView.setOnClickListener { view -> handleClick(position, view) }
        }

        private fun handleClick(position: Int, view: View) {
            listener?.onItemClick(position)
        }
    }

    /**
     *  onCreateViewHolder takes care of inflating a row view into the given parent ViewGroup.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val binding = ListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ItemViewHolder(binding)
    }

    /**
     * Binds the holder thru bindItem() with the contents at the given position.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever creates ItemViewHolder.
        bindItem(holder as ItemViewHolder, position)
    }
    fun bindItem(holder: ItemViewHolder, position: Int) {
        // Positions come from getItemCount, which is items.size, so this index stays in range.
        val item = items[position]
        holder.bind(position, item.first, item.second)
    }

    /**
     * updateItems() updates our items, listener and icon visibility and notifies the view the data set is now invalid.
     *
     * @property items new item array
     */
    fun updateItems(items: List<Pair<Pair<String, String?>, Drawable?>>,
        listener: OnItemClickListener?,
        showActions: Boolean) {
        this.items = items
        this.listener = listener
        this.showActions = showActions
        // A full refresh is needed because showActions and listener affect every row, not only
        // changed items.
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    interface OnItemClickListener  {
        // We pass the position in the array of the element clicked
        fun onItemClick(position: Int)
    }
}

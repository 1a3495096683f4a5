/*
 * Shows string rows that share one click listener, where only row 1 may carry a switch. Items,
 * listener, checked state and switch visibility live in the adapter. update replaces all four and
 * rebinds every row. A notify with a Boolean payload only sets the switch's checked state and
 * skips the full bind.
 */
package com.raltevo.android.vhbuildertools.hilt3

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.Switch
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.raltevo.android.vhbuildertools.datetime.show
import com.raltevo.android.vhbuildertools.viewbinding.SwitchRowBinding

internal class SettingsAdapter(
    private var items: List<String>,
    private var listener: Listener? = null,
    private var checkedState: Boolean? = null,
    private var showSwitches: Boolean = false
) : RecyclerView.Adapter<SettingsAdapter.SettingsViewHolder>() {
    /**
     * Both callbacks receive the position captured when the row was last bound.
     */
    internal interface Listener {
        fun onItemClick(position: Int)
        fun onToggle(position: Int, checked: Boolean)
    }

    internal inner class SettingsViewHolder(binding: SwitchRowBinding) : RecyclerView.ViewHolder(binding.root) {
        private val titleView: TextView = binding.label
        private val toggle: Switch = binding.toggle
        private val separator: ImageView = binding.icon

        /**
         * Visibility is reset on every bind because recycled holders may still carry the hidden or
         * switch state of another row.
         */
        fun bind(position: Int, title: String) {
            titleView.text = title
            titleView.visibility = View.VISIBLE
            separator.visibility = View.VISIBLE
            toggle.visibility = View.GONE
            itemView.setOnClickListener { listener?.onItemClick(position) }
            // Only the second row carries the switch.
            if (position == 1) {
                // With switches off, row 1 is fully collapsed. It still keeps the click listener
                // set above.
                if (!showSwitches) {
                    hideAll()
                    return
                }
                toggle.show()
                toggle.setOnClickListener { listener?.onToggle(position, toggle.isChecked) }
                // A null checkedState shows the switch as unchecked.
                setSwitchChecked(checkedState ?: false)
            }
        }

        private fun hideAll() {
            titleView.visibility = View.GONE
            toggle.visibility = View.GONE
            separator.visibility = View.GONE
        }

        fun setSwitchChecked(checked: Boolean) {
            toggle.isChecked = checked
        }
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SettingsAdapter.SettingsViewHolder {
        val binding = SwitchRowBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return SettingsViewHolder(binding)
    }

    override fun onBindViewHolder(holder: SettingsViewHolder, position: Int) {
        holder.bind(position, items[position])
    }

    /**
     * An empty payload list falls back to the full bind. Otherwise only the first payload is used,
     * and it must be a Boolean or the cast throws.
     */
    override fun onBindViewHolder(holder: SettingsViewHolder, position: Int, payloads: MutableList<Any>) {
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads)
            return
        }
        holder.setSwitchChecked(payloads[0] as Boolean)
    }

    /**
     * Passing a new listener here also takes effect for rows bound earlier, since every click
     * lambda reads the adapter's current listener field.
     */
    fun update(items: List<String>, listener: Listener?, checkedState: Boolean, showSwitches: Boolean) {
        this.items = items
        this.checkedState = checkedState
        this.listener = listener
        this.showSwitches = showSwitches
        notifyDataSetChanged()
    }
}

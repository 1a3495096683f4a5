package com.raltevo.android.vhbuildertools.address

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import com.raltevo.android.vhbuildertools.appwiring.CardTextStyleIds
import com.raltevo.android.vhbuildertools.appwiring.LayoutIds
import com.raltevo.android.vhbuildertools.appwiring.ResourceIds
import com.raltevo.android.vhbuildertools.datetime.hide

/**
 * Spinner adapter that shows a blank placeholder at position 0, so adapter position n maps to list
 * item n - 1. With three items the spinner has four rows.
 */
class AddressSpinnerAdapter(
    context: Context,
    resource: Int,
    items: List<String>
) : ArrayAdapter<String>(context, resource, items) {

    override fun getCount(): Int {
        // One extra placeholder item at index 0
        return super.getCount() + 1
    }

    /**
     * An item not in the list gives -1 from the base lookup, so it maps to 0 and selects the
     * placeholder.
     */
    override fun getPosition(item: String?): Int {
        // The placeholder at position 0 is not in the list, hence +1 on the actual position.
        return super.getPosition(item) + 1
    }

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup?): View {
        // Position 0 is the hidden placeholder.
        return if(position == 0)
            createHideView(true)
        else
            createViews(position, convertView, parent, false)
    }

    // Main View for actual result
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // Position 0 is the hidden placeholder.
        return if(position == 0)
            createHideView(false)
        else
            createViews(position, convertView, parent, true)
    }

    private fun createHideView(isDropDown: Boolean): View {
        // Hidden placeholder view for position 0

        val view = TextView(context).apply {
            hide()
        }
        return view
    }

    private fun createViews(
        position: Int,
        convertView: View?,
        parent: ViewGroup?,
        isitemSelection: Boolean
    ): View {

        //Inflating the layout for body view
        // The hidden placeholder is a plain TextView and is not reused for items
        val view = if (convertView == null || convertView is TextView) {
            // Inflating with attachToRoot false lets the spinner add the row itself while still
            // using the parent's layout params.
            LayoutInflater.from(context).inflate(
                LayoutIds.spinnerItemLayout,
                parent,
                false
            )
        } else {
            convertView
        }

        // Items are shifted by one because of the placeholder at position 0
        val bodyItem = getItem(position - 1)

        //Getting the textview from the layout.
        val textView = view.findViewById<TextView>(ResourceIds.spinnerItemTextView)
        // Padding for item view
        val paddingSize = context.resources.getDimensionPixelSize(CardTextStyleIds.spinnerItemPadding)
        // Drop-down rows get left, top and bottom padding but none on the right.
        textView.setPadding(paddingSize, paddingSize, 0, paddingSize)

        if (isitemSelection) {
            // The selected item view is shown without padding
            textView.setPadding(0, 0, 0, 0)
        }

        textView.text = bodyItem
        return view
    }
}

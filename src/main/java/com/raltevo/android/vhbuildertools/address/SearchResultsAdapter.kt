/*
 * Shows address search results in a RecyclerView, highlights the query inside each address string
 * and reports taps to a listener. setSearchResults replaces the list, the query and the listener
 * together, then redraws; clearResults only empties the list. The address type fixed at
 * construction decides which listener callback a tap reaches. setSearchResults must run before any
 * row is bound, because the query and the listener are read during binding and on tap.
 */
package com.raltevo.android.vhbuildertools.address

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.raltevo.android.vhbuildertools.datetime.highlightMatches
import com.raltevo.android.vhbuildertools.viewbinding.LinearTextBinding2
import com.mivazo.frequentflyer.common.model.Address
import com.mivazo.frequentflyer.common.model.SearchAddressModel

class SearchResultsAdapter(
    private var searchResults: List<SearchAddressModel>,
    private val addressType: Address.AddressType,
) : RecyclerView.Adapter<SearchResultsAdapter.SearchResultViewHolder>() {

    /**
     * Both are assigned only in setSearchResults; reading either one earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var onAddressSelectionListener: AddressSelectionListener
    private lateinit var queryString: String

    interface AddressSelectionListener {
        fun onPersonalAddressSelected(addressString: String, formatUrl: String)
        fun onBusinessAddressSelected(addressString: String, formatUrl: String)
    }

    fun clearResults() {
        searchResults = emptyList()
        // Rebinds all rows; with the list empty, getItemCount returns 0 and every row disappears.
        notifyDataSetChanged()
    }

    fun setSearchResults(
        searchResults: List<SearchAddressModel>,
        queryString: String,
        onAddressSelectionListener: AddressSelectionListener
    ) {
        this.searchResults = searchResults
        this.queryString = queryString
        this.onAddressSelectionListener = onAddressSelectionListener
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return searchResults.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SearchResultViewHolder {
        val binding = LinearTextBinding2.inflate(LayoutInflater.from(parent.context), parent, false)
        return SearchResultViewHolder(binding)
    }

    override fun onBindViewHolder(holder: SearchResultViewHolder, position: Int) {
        // Position indexes searchResults directly, and RecyclerView only passes positions below
        // getItemCount.
        val searchFormData = searchResults[position]
        holder.bind(queryString, searchFormData)
    }

    inner class SearchResultViewHolder(itemView: LinearTextBinding2) : RecyclerView.ViewHolder(itemView.root) {
        private val addressTextView: TextView = itemView.labelText

        fun bind(queryString: String, searchItem: SearchAddressModel) {
            // A non-empty query passes the address string and the query to highlightMatches and
            // shows the returned text; an empty query skips that call.
            if (queryString.isNotEmpty()) {
                val spannableString = searchItem.addressString.highlightMatches(queryString)
                addressTextView.text = spannableString
            } else {
                // If the query string is empty, simply set the original text without any highlighting
                addressTextView.text = searchItem.addressString
            }

            // A new click listener is set on each bind, so a recycled view reports the item it
            // currently shows, not one it showed earlier.
            itemView.setOnClickListener {
                when (addressType) {
                    Address.AddressType.PERSONAL -> {
                        onAddressSelectionListener.onPersonalAddressSelected(searchItem.addressString, searchItem.formatUrl)
                    }

                    Address.AddressType.BUSINESS -> {
                        onAddressSelectionListener.onBusinessAddressSelected(searchItem.addressString, searchItem.formatUrl)
                    }
                    else -> {
                        // Any other address type falls back to the personal callback.
                        onAddressSelectionListener.onPersonalAddressSelected(searchItem.addressString, searchItem.formatUrl)
                    }
                }
            }
        }
    }
}

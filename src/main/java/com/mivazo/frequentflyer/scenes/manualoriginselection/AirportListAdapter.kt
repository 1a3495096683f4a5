/*
 * Shows airports in a RecyclerView, one text row per airport built from its city and code, with
 * the current search string passed to highlightMatches. The list starts from the constructor
 * argument. updateAirports replaces it wholesale and clearAirports empties it, and both redraw
 * every row. Tapping a row hands the airport at that row's position to the listener given at
 * construction.
 */
package com.mivazo.frequentflyer.scenes.manualoriginselection

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.raltevo.android.vhbuildertools.appwiring.StringIds
import com.raltevo.android.vhbuildertools.datetime.highlightMatches
import com.raltevo.android.vhbuildertools.viewbinding.LinearTextBinding
import com.mivazo.frequentflyer.common.model.Airport

class AirportListAdapter(
    matchedAirports: List<Airport>,
    private val onAirportClickListener: OnAirportClickListener
) : RecyclerView.Adapter<AirportListAdapter.AirportViewHolder>() {

    interface OnAirportClickListener {
        fun onAirportClick(airport: Airport)
    }

    private var airports: List<Airport> = matchedAirports
    /**
     * Set only by updateAirports and read on every bind, so updateAirports must run before any row
     * is bound. clearAirports leaves it unchanged.
     */
    private lateinit var searchedString: String

    @SuppressLint("NotifyDataSetChanged")
    fun clearAirports() {
        airports = emptyList()
        notifyDataSetChanged()
    }

    inner class AirportViewHolder(itemView: LinearTextBinding) :
        RecyclerView.ViewHolder(itemView.root) {
        private val airportTextView: TextView = itemView.labelText
        fun bind(position: Int, airportName: String, airportCode: String) {
            val strLocation =
                itemView.context.getString(
                    StringIds.airportNameWithCode,
                    airportName,
                    airportCode
                )
            airportTextView.text =
                strLocation.highlightMatches(searchedString)
            itemView.setOnClickListener {
                // Reads the adapter's list as it stands at tap time, using the position captured
                // when this row was bound.
                onAirportClickListener.onAirportClick(airports[position])
            }

        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AirportViewHolder {
        val binding = LinearTextBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return AirportViewHolder(binding)
    }

    @SuppressLint("NotifyDataSetChanged")
    fun updateAirports(searchString: String, airports: List<Airport>) {
        this.searchedString = searchString
        this.airports = airports
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = airports.size

    override fun onBindViewHolder(holder: AirportViewHolder, position: Int) {
        // The city, not a full airport name, fills the name slot of the formatted row text.
        airports[position].let {
            holder.bind(
                position,
                it.city,
                it.code
            )
        }
    }
}

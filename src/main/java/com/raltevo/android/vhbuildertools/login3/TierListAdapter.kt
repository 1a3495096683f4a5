/*
 * Shows a fixed, built-in table of 45 member accounts in a RecyclerView, one row per account with
 * its id and a tier icon. onCreateViewHolder inflates a row and wraps it in a TierViewHolder.
 * onBindViewHolder goes through bindTier, which looks up the account by position, attaches a click
 * listener and hands the id and tier to the holder. A click goes through onTierClicked, which
 * drops the tier and passes the id and password to the caller's onClick. The table never changes,
 * so no diffing or notify calls are needed.
 */
package com.raltevo.android.vhbuildertools.login3

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.raltevo.android.vhbuildertools.appwiring.DrawableIds
import com.raltevo.android.vhbuildertools.appwiring.LayoutIds
import com.raltevo.android.vhbuildertools.appwiring.ResourceIds
import com.raltevo.android.vhbuildertools.membership.CardTier

/**
 * Lists member accounts with their tier; clicking one passes its member id and password to [onClick].
 */
class TierListAdapter constructor(
    private val context: Context,
    private val onClick: (Pair<String, String>) -> Unit,
) : RecyclerView.Adapter<TierListAdapter.TierViewHolder>() {

    /**
     * Each entry is member id, password and card tier. Array order is display order, so position 0
     * is the account with id 9000000001, and getItemCount returns 45.
     */
    private val tiers: Array<Triple<String, String, CardTier>> = arrayOf(
        Triple("9000000001", "<PASSWORD_1>", CardTier.RED),
        Triple("9000000002", "<PASSWORD_2>", CardTier.SILVER),
        Triple("9000000003", "<PASSWORD_2>", CardTier.RED),
        Triple("9000000004", "<PASSWORD_2>", CardTier.RED),
        Triple("9000000005", "<PASSWORD_2>", CardTier.RED),
        Triple("9000000006", "<PASSWORD_3>", CardTier.RED),
        Triple("9000000007", "<PASSWORD_3>", CardTier.SILVER),
        Triple("9000000008", "<PASSWORD_3>", CardTier.GOLD),
        Triple("9000000009", "<PASSWORD_3>", CardTier.PLATINUM),
        Triple("9000000010", "<PASSWORD_3>", CardTier.RED),
        Triple("9000000011", "<PASSWORD_3>", CardTier.RED),
        Triple("9000000012", "<PASSWORD_3>", CardTier.RED),
        Triple("9000000013", "<PASSWORD_3>", CardTier.RED),
        Triple("9000000014", "<PASSWORD_4>", CardTier.SILVER),
        Triple("9000000015", "<PASSWORD_4>", CardTier.SILVER),
        Triple("9000000016", "<PASSWORD_4>", CardTier.SILVER),
        Triple("9000000017", "<PASSWORD_4>", CardTier.SILVER),
        Triple("9000000018", "<PASSWORD_4>", CardTier.GOLD),
        Triple("9000000019", "<PASSWORD_4>", CardTier.GOLD),
        Triple("9000000020", "<PASSWORD_4>", CardTier.GOLD),
        Triple("9000000021", "<PASSWORD_4>", CardTier.GOLD),
        Triple("9000000022", "<PASSWORD_4>", CardTier.GOLD),
        Triple("9000000023", "<PASSWORD_4>", CardTier.GOLD),
        Triple("9000000024", "<PASSWORD_4>", CardTier.GOLD),
        Triple("9000000025", "<PASSWORD_4>", CardTier.GOLD),
        Triple("9000000026", "<PASSWORD_4>", CardTier.GOLD),
        Triple("9000000027", "<PASSWORD_4>", CardTier.GOLD),
        Triple("9000000028", "<PASSWORD_4>", CardTier.GOLD),
        Triple("9000000029", "<PASSWORD_4>", CardTier.GOLD),
        Triple("9000000030", "<PASSWORD_4>", CardTier.GOLD),
        Triple("9000000031", "<PASSWORD_3>", CardTier.PLATINUM),
        Triple("9000000032", "<PASSWORD_4>", CardTier.PLATINUM),
        Triple("9000000033", "<PASSWORD_4>", CardTier.PLATINUM),
        Triple("9000000034", "<PASSWORD_4>", CardTier.PLATINUM),
        Triple("9000000035", "<PASSWORD_4>", CardTier.PLATINUM),
        Triple("9000000036", "<PASSWORD_4>", CardTier.PLATINUM),
        Triple("9000000037", "<PASSWORD_4>", CardTier.PLATINUM),
        Triple("9000000038", "<PASSWORD_3>", CardTier.VIP),
        Triple("9000000039", "<PASSWORD_4>", CardTier.VIP),
        Triple("9000000040", "<PASSWORD_4>", CardTier.VIP),
        Triple("9000000041", "<PASSWORD_4>", CardTier.VIP),
        Triple("9000000042", "<PASSWORD_4>", CardTier.VIP),
        Triple("9000000043", "<PASSWORD_3>", CardTier.VIP),
        Triple("9000000044", "<PASSWORD_3>", CardTier.VIP),
        Triple("9000000045", "<PASSWORD_4>", CardTier.VIP),
    )

    /**
     * Strips the tier and forwards the id as first and the password as second of the Pair.
     */
    private fun onTierClicked(account: Triple<String, String, CardTier>, v: View) {
        onClick(Pair(account.first, account.second))
    }

    /**
     * Runs on every bind, including binds of recycled holders, so the listener and both views are
     * reset for the new position each time.
     */
    private fun bindTier(holder: TierViewHolder, position: Int) {
        val account = tiers[position]

        // Replaces any listener left from an earlier position. The lambda captures this row's
        // account, not the position, so a click reports the account that was bound.
        holder.itemView.setOnClickListener {
            onTierClicked(account, it)
        }

        // The password reaches only the click handler and is never shown in the row.
        holder.bind(account.first, account.third)
    }

    /**
     * Inflates with the parent for layout params but does not attach (false), because RecyclerView
     * attaches the row itself. The holder gets the adapter's context for loading drawables.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TierViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(LayoutIds.tierListItem, parent, false)
        return TierViewHolder(view, context)
    }

    override fun getItemCount(): Int = tiers.size

    override fun onBindViewHolder(holder: TierViewHolder, position: Int) = bindTier(holder, position)

    /**
     * Finds the id text and icon views once at creation, so binds don't repeat the findViewById
     * lookups.
     */
    class TierViewHolder constructor(
        view: View,
        private val context: Context,
    ) : RecyclerView.ViewHolder(view) {
        private val memberIdText: TextView = itemView.findViewById(ResourceIds.tierMemberId)
        private val tierIcon: ImageView = itemView.findViewById(ResourceIds.tierIcon)

        fun bind(memberId: String, tier: CardTier) {
            // As an expression without else, this when must name every CardTier value, so adding a
            // tier forces a change here.
            val icon: Drawable? = when (tier) {
                CardTier.RED -> context.getDrawable(DrawableIds.tierRed)
                CardTier.SILVER -> context.getDrawable(DrawableIds.tierSilver)
                CardTier.GOLD -> context.getDrawable(DrawableIds.tierGold)
                CardTier.PLATINUM -> context.getDrawable(DrawableIds.tierPlatinum)
                CardTier.VIP -> context.getDrawable(DrawableIds.tierVip)
            }
            // getDrawable returns a nullable Drawable. A null clears the icon rather than leaving
            // the previous row's image.
            tierIcon.setImageDrawable(icon)
            memberIdText.text = memberId
        }
    }
}

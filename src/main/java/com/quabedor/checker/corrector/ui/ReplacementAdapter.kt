/*
 * Feeds a fixed list of Replacement items to a RecyclerView. Each row is inflated from
 * item_replacement, gets a holder that keeps the shared listener, and is bound to the item at its
 * position.
 */
package com.quabedor.checker.corrector.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.quabedor.checker.corrector.R
import com.quabedor.checker.corrector.data.Replacement

class ReplacementAdapter(
    private val replacementList: List<Replacement>,
    private val listener: ReplacementAdapterListener
) : RecyclerView.Adapter<ReplacementViewHolder>() {

    /**
     * Implemented by the owner to react when a row is tapped.
     */
    interface ReplacementAdapterListener {
        fun onReplacementClick(replacement: Replacement)
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ReplacementViewHolder {
        // Passing false for attachToRoot lets RecyclerView attach the row itself.
        val view = LayoutInflater.from(viewGroup.context)
            .inflate(R.layout.item_replacement, viewGroup, false)
        return ReplacementViewHolder(view, listener)
    }

    override fun onBindViewHolder(holder: ReplacementViewHolder, position: Int) {
        holder.bindTo(replacementList[position])
    }

    override fun getItemCount(): Int {
        return replacementList.size
    }
}

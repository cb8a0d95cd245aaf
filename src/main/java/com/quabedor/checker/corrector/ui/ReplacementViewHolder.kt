/*
 * Shows one Replacement per row. The root layout and text view are looked up once; each bind sets
 * the text and sends taps on the whole row to the listener.
 */
package com.quabedor.checker.corrector.ui

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.quabedor.checker.corrector.R
import com.quabedor.checker.corrector.data.Replacement

open class ReplacementViewHolder(
    private val view: View,
    private val listener: ReplacementAdapter.ReplacementAdapterListener
) : RecyclerView.ViewHolder(view) {

    private val rootItem = view.findViewById<ConstraintLayout>(R.id.root)
    private val replacement = view.findViewById<TextView>(R.id.replacement)

    fun bindTo(result: Replacement) {
        // Set again on every bind, so a recycled row reports its current item and not an earlier
        // one.
        rootItem.setOnClickListener { v -> listener.onReplacementClick(result) }
        replacement.text = result.value
    }
}

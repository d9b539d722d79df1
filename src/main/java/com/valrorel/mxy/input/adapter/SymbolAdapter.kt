/*
 * Shows each string in mDatas as a tappable text cell and passes the tapped string and its
 * position to onClickSymbol. Callers assign mDatas directly; while it is null the list shows no
 * cells.
 */
package com.valrorel.mxy.input.adapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.valrorel.mxy.R

class SymbolAdapter(
    context: Context,
    private val pagerIndex: Int,
    private val onClickSymbol: (String, Int) -> Unit
) : RecyclerView.Adapter<SymbolAdapter.SymbolHolder>() {

    private val inflater: LayoutInflater = LayoutInflater.from(context)
    /**
     * Assigning this list does not refresh the view by itself. It is read on each bind and each
     * count, so callers must notify the adapter after changing it.
     */
    var mDatas: List<String>? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SymbolHolder {
        val view = inflater.inflate(R.layout.sdk_item_recyclerview_symbols_emoji, parent, false)
        return SymbolHolder(view)
    }

    override fun onBindViewHolder(holder: SymbolHolder, position: Int) {
        val symbol = mDatas!![position]
        holder.textView.text = symbol
        holder.textView.setOnClickListener {
            // The string is read from mDatas again when the cell is tapped, using the position
            // captured when the cell was bound.
            onClickSymbol(mDatas!![position], position)
        }
    }

    override fun getItemCount(): Int {
        return if (mDatas != null) mDatas!!.size else 0
    }

    inner class SymbolHolder(view: View) : RecyclerView.ViewHolder(view) {
        var textView: TextView = view.findViewById(R.id.gv_symbols_item)!!

        /**
         * The text style is set once, when the holder is created, so every cell gets the same
         * style whatever the layout file sets.
         */
        init {
            textView.setTextColor(Color.parseColor("#222222"))
            textView.textSize = 18f
        }
    }
}

/*
 * Shows script titles in a RecyclerView that scrolls as if it never ends. It reports a huge item
 * count, maps each adapter position back into the backing list, and colours each title dark or
 * light grey by its selection flag.
 */
package com.valrorel.mxy.adapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.valrorel.mxy.databinding.ScriptItemBinding
import com.valrorel.mxy.entity.ScriptBean

class GuideScriptAdapter(val data: ArrayList<ScriptBean>, val cx: Context) :
    RecyclerView.Adapter<GuideScriptAdapter.ViewHolder>() {
    inner class ViewHolder(private val binding: ScriptItemBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(bean: ScriptBean, position: Int) {
            if (bean.isSelect) {
                binding.tv.setTextColor(Color.parseColor("#3D3D3D"))
            } else {
                binding.tv.setTextColor(Color.parseColor("#AAA9B1"))
            }
            binding.tv.text = bean.title
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(ScriptItemBinding.inflate(LayoutInflater.from(parent.context),parent,false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The list loops endlessly, so map the position back into the data
        val index = position % data.size
        val b: ScriptBean = data[index]
        holder.bind(b, index)
        // The tag keeps the raw adapter position, not the wrapped index, so anything reading it
        // back gets the large position.
        holder.itemView.tag = position
    }

    override fun getItemCount(): Int {
        // An empty list must report zero items, since otherwise the modulo in onBindViewHolder
        // would divide by zero.
        return if (data.isEmpty()) 0 else Int.MAX_VALUE
    }

}

/*
 * Shows tag chips as an endless loop. getItemCount is Int.MAX_VALUE for non-empty data, and each
 * adapter position maps to data[position % size]. Each chip shows its title, a hot marker when tip
 * is non-empty, selected or unselected styling, and an icon with an error fallback. Clicks pass
 * the wrapped data index to the MneOnItemClickListener set through setOnItemClickListener.
 */
package com.valrorel.mxy.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import coil.load
import com.drasalio.android.base.ktx.gone
import com.drasalio.android.base.ktx.visible
import com.valrorel.mxy.R
import com.valrorel.mxy.databinding.TagItemBinding
import com.valrorel.mxy.entity.ToneTageBean
import com.valrorel.mxy.ktx.clickDelay

class KryBoradTagAdapter : RecyclerView.Adapter<KryBoradTagAdapter.ViewHolder> {

    val data: ArrayList<ToneTageBean>
    val cx:Context

    constructor(data: ArrayList<ToneTageBean>, cx: Context) : super() {
        this.data = data
        this.cx = cx
    }
    inner class ViewHolder(private val binding: TagItemBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(bean: ToneTageBean, position: Int) {
            binding.tv.text = bean.title ?: ""
            //是否有tag热门图标
            if (bean.tip?.isNotEmpty() == true){
                binding.tvHot.visible()
            }else{
                binding.tvHot.gone()
            }
            // isSelect sets both the background drawable and the text colour, so the two always
            // change together.
            if (bean.isSelect) {
                binding.clTag.setBackgroundResource(R.drawable.gradient_b9f9ff_to_f0e7ff_2)
                binding.tv.setTextColor(cx.resources.getColor(R.color.white))
            } else {
                binding.clTag.setBackgroundResource(R.drawable.item_tag_bg)
                binding.tv.setTextColor(cx.resources.getColor(R.color.color_111111))
            }
            // position here is the wrapped index, so the listener receives a value from 0 to
            // data.size - 1.
            binding.root.clickDelay {
                onItemClickListener!!.onItemClick(position)
            }
            binding.icon.load(bean.iconUrl){
                error(R.drawable.ic_mine_black_24dp)
            }
        }
    }
    private var onItemClickListener: MneOnItemClickListener? = null
    fun setOnItemClickListener(listener: MneOnItemClickListener) {
        this.onItemClickListener = listener
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): KryBoradTagAdapter.ViewHolder {
        val binding =
            TagItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: KryBoradTagAdapter.ViewHolder, position: Int) {
        // With 5 tags, adapter position 12 maps to index 12 % 5 = 2, the third tag.
        val index = position % data.size
        val model = data[index]
        holder.bind(model,index)
        // The tag keeps the raw adapter position, unlike the index handed to bind.
        holder.itemView.tag = position
    }

    // Endless list; an empty list has no items to cycle through
    override fun getItemCount(): Int  = if (data.isEmpty()) 0 else Int.MAX_VALUE

}

/*
 * Supplies one fixed row inflated from its own layout. The item carries no data, so binding leaves
 * the view exactly as it was inflated.
 */
package com.valrorel.mxy.ui.activity.tagmanager.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.BaseSingleItemAdapter
import com.valrorel.mxy.databinding.TagManagerToneAddAdapterBinding

class TagManagerToneAddAdapter: BaseSingleItemAdapter<Any, TagManagerToneAddAdapter.VH>() {

    class VH(viewBinding: TagManagerToneAddAdapterBinding): RecyclerView.ViewHolder(viewBinding.root)

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): VH {
        /**
         * attachToParent is false because RecyclerView attaches the view itself.
         */
        return VH(TagManagerToneAddAdapterBinding.inflate(LayoutInflater.from(context), parent, false))
    }

    /**
     * Nothing is bound, so the row looks the same whatever item is set, including null.
     */
    override fun onBindViewHolder(holder: VH, item: Any?) {

    }



}

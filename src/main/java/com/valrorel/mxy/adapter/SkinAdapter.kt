/*
 * Renders skin choices: each item's selection flag drives the row's selected state and the check
 * icon, and its name and cover URL fill the title and an image loaded asynchronously through Coil.
 */
package com.valrorel.mxy.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import coil.Coil
import coil.request.ImageRequest
import com.drasalio.android.base.adapter.BaseBindingQuickAdapter
import com.drasalio.android.base.adapter.VBViewHolder
import com.valrorel.mxy.databinding.SkinAdpterBinding
import com.valrorel.mxy.entity.SkinBean

class SkinAdapter : BaseBindingQuickAdapter<SkinBean, SkinAdpterBinding>() {
    override fun onBindViewHolderPlus(
        holder: VBViewHolder<SkinAdpterBinding>,
        position: Int,
        item: SkinBean?
    ) {
        // The safe call skips the whole bind if binding is null.
        holder.binding?.apply {
            // Only an explicit true selects the row; a null item or false leaves it unselected.
            rootView.isSelected = item?.isSelect == true
            // INVISIBLE rather than GONE keeps the icon's space reserved, so toggling selection
            // does not shift the row's layout.
            imageSkinEnable.visibility = if (item?.isSelect == true) {
                View.VISIBLE
            }else{
                View.INVISIBLE
            }
            tvTitle.text = item?.name
            val coverView: ImageView = imgCover
            // The request loads off the bind call and writes into coverView when it finishes, so
            // the image may appear after the row is already on screen.
            Coil.imageLoader(coverView.context).enqueue(
                ImageRequest.Builder(coverView.context)
                    .data(item?.coverUrl)
                    .target(coverView)
                    .build()
            )

        }
    }

    override fun createViewBinding(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): SkinAdpterBinding {
        return SkinAdpterBinding.inflate(inflater, parent, false)
    }
}

/*
 * Binds comment entries to rows of a quick-adapter list using its own item layout. Each row is
 * inflated unattached, then filled with an asynchronously loaded avatar and optional badge, the
 * name, the text and a star rating.
 */
package com.valrorel.mxy.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import coil.Coil
import coil.request.ImageRequest

import com.drasalio.android.base.adapter.BaseBindingQuickAdapter
import com.drasalio.android.base.adapter.VBViewHolder
import com.valrorel.mxy.databinding.ItemInitVipCommentBinding
import com.valrorel.mxy.entity.CommentBean

class InitVipCommentAdapter : BaseBindingQuickAdapter<CommentBean, ItemInitVipCommentBinding>() {
    override fun createViewBinding(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): ItemInitVipCommentBinding {
        return ItemInitVipCommentBinding.inflate(inflater,parent,false)
    }

    override fun onBindViewHolderPlus(
        holder: VBViewHolder<ItemInitVipCommentBinding>,
        position: Int,
        item: CommentBean?
    ) {
        holder.binding?.apply {
            Coil.imageLoader(img.context)
                .enqueue(ImageRequest.Builder(img.context).data(item?.avatarUrl).target(img).build())
            // A null or empty iconUrl hides the badge, though a request for it is still enqueued
            // on the next line.
            imageLogo.visibility = if (item?.iconUrl.isNullOrEmpty()) View.GONE else View.VISIBLE
            Coil.imageLoader(imageLogo.context)
                .enqueue(ImageRequest.Builder(imageLogo.context).data(item?.iconUrl).target(imageLogo).build())
            tvName.text = item?.name
            tvContent.text = item?.content
            // When the item or its star is null, the bar falls back to five stars.
            ratingBar.rating = item?.star ?: 5f
        }
    }
}

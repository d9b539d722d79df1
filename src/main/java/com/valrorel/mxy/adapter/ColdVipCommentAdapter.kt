/*
 * Binds each CommentBean to a review row: the avatar and an optional badge icon are loaded through
 * Coil, name and content fill text views, and the rating bar shows the star value.
 */
package com.valrorel.mxy.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import coil.Coil
import coil.request.ImageRequest
import com.drasalio.android.base.adapter.BaseBindingQuickAdapter
import com.drasalio.android.base.adapter.VBViewHolder
import com.valrorel.mxy.databinding.ItemColdVipCommentBinding
import com.valrorel.mxy.entity.CommentBean

/**
 *Description:评论列表
 */
class ColdVipCommentAdapter : BaseBindingQuickAdapter<CommentBean, ItemColdVipCommentBinding>() {

    override fun onBindViewHolderPlus(holder: VBViewHolder<ItemColdVipCommentBinding>,
                                      position: Int,
                                      item: CommentBean?) {
        val binding = holder.binding ?: return
        binding.img.let {
            Coil.imageLoader(it.context)
                .enqueue(ImageRequest.Builder(it.context).data(item?.avatarUrl).target(it).build())
        }
        // The badge view is hidden when iconUrl is null or empty, while the load below is enqueued
        // either way.
        binding.imageLogo.visibility = if (item?.iconUrl.isNullOrEmpty()) View.GONE else View.VISIBLE
        binding.imageLogo.let {
            Coil.imageLoader(it.context)
                .enqueue(ImageRequest.Builder(it.context).data(item?.iconUrl).target(it).build())
        }
        binding.tvName.text = item?.name
        binding.tvContent.text = item?.content
        // A missing item or null star shows a full rating, e.g. star null gives 5f.
        binding.ratingBar.rating = item?.star ?: 5f
    }

    override fun createViewBinding(inflater: LayoutInflater,
                                   parent: ViewGroup): ItemColdVipCommentBinding {
        return ItemColdVipCommentBinding.inflate(inflater, parent, false)
    }

}

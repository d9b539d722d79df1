/*
 * Binds comment entries to rows of a quick-adapter list. createViewBinding inflates each row
 * without attaching it to the parent, and onBindViewHolderPlus fills it with an avatar and an
 * optional badge loaded asynchronously through Coil, plus a name, text and star rating.
 */
package com.valrorel.mxy.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import coil.Coil
import coil.request.ImageRequest

import com.drasalio.android.base.adapter.BaseBindingQuickAdapter
import com.drasalio.android.base.adapter.VBViewHolder
import com.valrorel.mxy.databinding.ItemFinishGuideCommentBinding
import com.valrorel.mxy.entity.CommentBean

class FinishGuideCommentAdapter : BaseBindingQuickAdapter<CommentBean, ItemFinishGuideCommentBinding>() {
    override fun onBindViewHolderPlus(
        holder: VBViewHolder<ItemFinishGuideCommentBinding>,
        position: Int,
        item: CommentBean?
    ) {
        holder.binding?.apply {
            Coil.imageLoader(img.context)
                .enqueue(ImageRequest.Builder(img.context).data(item?.avatarUrl).target(img).build())
            // The badge is hidden when iconUrl is null or empty, but a load request is still
            // enqueued with that same value on the next line.
            imageLogo.visibility = if (item?.iconUrl.isNullOrEmpty()) View.GONE else View.VISIBLE
            Coil.imageLoader(imageLogo.context)
                .enqueue(ImageRequest.Builder(imageLogo.context).data(item?.iconUrl).target(imageLogo).build())
            tvName.text = item?.name
            tvContent.text = item?.content
            // A missing item or a missing star value shows a full five-star rating.
            ratingBar.rating = item?.star ?: 5f
        }
    }

    override fun createViewBinding(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): ItemFinishGuideCommentBinding {
        return ItemFinishGuideCommentBinding.inflate(inflater,parent,false)
    }
}

/*
 * Binds ToneTageBean items to grid cells. Each cell gets a circle-cropped avatar loaded with Coil,
 * a VIP badge, three text fields and an add button. The add button's icon and selected state are
 * chosen from four inputs: the login state and account vip flag from UserCache, the item's vip and
 * added flags, and the constructor type. A type of 1 picks the love icons, and any other value
 * picks the work icons. Branches that fully set the button return early, and every remaining case
 * falls through to the shared block at the end.
 */
package com.valrorel.mxy.ui.fragment.chattag.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import coil.Coil
import coil.request.ImageRequest
import coil.transform.CircleCropTransformation
import com.drasalio.android.base.adapter.BaseBindingQuickAdapter
import com.drasalio.android.base.adapter.VBViewHolder
import com.valrorel.mxy.R
import com.valrorel.mxy.constant.UserCache
import com.valrorel.mxy.databinding.ChatTagGridAdapterBinding
import com.valrorel.mxy.entity.ToneTageBean

class ChatTagAdapter(val type: Int) :
    BaseBindingQuickAdapter<ToneTageBean, ChatTagGridAdapterBinding>() {

    override fun onBindViewHolderPlus(
        holder: VBViewHolder<ChatTagGridAdapterBinding>,
        position: Int,
        item: ToneTageBean?
    ) {
        // The logo drawable serves as placeholder, error and fallback image, so a null avatarUrl
        // also shows the logo.
        holder.binding?.ivChatTagAvatar?.let {
            val url = item?.avatarUrl
            val loader = Coil.imageLoader(it.context)
            val request = ImageRequest.Builder(it.context)
                .data(url)
                .target(it)
                .transformations(CircleCropTransformation())
                .fallback(R.drawable.ic_logo_100dp)
                .error(R.drawable.ic_logo_100dp)
                .placeholder(R.drawable.ic_logo_100dp)
                .build()
            loader.enqueue(request)
        }
        // The badge shows only when the item's vip is 1. A null item hides it.
        holder.binding?.ivVip?.visibility = if (item != null && item.vip == 1) {
            View.VISIBLE
        } else {
            View.GONE
        }
        holder.binding?.tvChatTagName?.text = item?.title ?: ""
        holder.binding?.tvChatTagDescription?.text = item?.describe ?: ""
        holder.binding?.tvChatTagCount?.text = item?.hotnessDesc ?: ""


        if (UserCache.isLogin()) { // 登录用户
            if (UserCache.accountBean?.vip == true) { // vip 用户
                holder.binding?.apply {
                    // Logged-in VIP users always see the add icon, never a lock.
                    if (type == 1) {
                        ivChatTagAdd.setImageResource(R.drawable.ic_chat_tag_add_love)
                    } else {
                        ivChatTagAdd.setImageResource(R.drawable.ic_chat_tag_add_work)
                    }
                    ivChatTagAdd.isSelected = if (item != null) {
                        // A null added counts as not added.
                        item.added == true
                    } else {
                        false
                    }
                    // This return leaves onBindViewHolderPlus itself, because apply's lambda is
                    // inline. It skips the shared block below.
                    return
                }
            } else { // 非vip 用户
                // A non-VIP user on a VIP item sees the selected add icon if the item is added,
                // otherwise a lock icon. Non-VIP items skip this and reach the shared block.
                if (item != null && item.vip == 1) {
                    holder.binding?.apply {
                        if (item.added == true) {
                            if (type == 1) {
                                ivChatTagAdd.setImageResource(R.drawable.ic_chat_tag_add_love)
                            } else {
                                ivChatTagAdd.setImageResource(R.drawable.ic_chat_tag_add_work)
                            }
                            ivChatTagAdd.isSelected = true
                        } else {
                            if (type == 1) {
                                ivChatTagAdd.setImageResource(R.drawable.ic_locking_red_24dp)
                            } else {
                                ivChatTagAdd.setImageResource(R.drawable.ic_locking_blue_24dp)
                            }
                            ivChatTagAdd.isSelected = false
                        }
                        return
                    }
                }
            }
        } else { // 未登录用户
            holder.binding?.apply {
                if (item != null && item.vip == 1) {
                    if (type == 1) {
                        ivChatTagAdd.setImageResource(R.drawable.ic_locking_red_24dp)
                    } else {
                        ivChatTagAdd.setImageResource(R.drawable.ic_locking_blue_24dp)
                    }
                } else {
                    if (type == 1) {
                        ivChatTagAdd.setImageResource(R.drawable.ic_chat_tag_add_love)
                    } else {
                        ivChatTagAdd.setImageResource(R.drawable.ic_chat_tag_add_work)
                    }
                }
                // Logged-out users never see the button selected, even if added is true.
                ivChatTagAdd.isSelected = false
                return
            }
        }

        // Reached only by logged-in non-VIP users on items whose vip is not 1, including a null
        // item. The add icon's selected state then follows added.
        holder.binding?.apply {
            if (type == 1) {
                ivChatTagAdd.setImageResource(R.drawable.ic_chat_tag_add_love)
            } else {
                ivChatTagAdd.setImageResource(R.drawable.ic_chat_tag_add_work)
            }
            ivChatTagAdd.isSelected = if (item != null) {
                item.added == true
            } else {
                false
            }
        }
    }

    override fun createViewBinding(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): ChatTagGridAdapterBinding {
        // Passing false means the view is inflated with parent's layout params but not attached to
        // it.
        return ChatTagGridAdapterBinding.inflate(inflater, parent, false)
    }
}

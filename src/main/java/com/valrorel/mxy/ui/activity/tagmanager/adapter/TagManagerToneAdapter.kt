/*
 * Shows a user's tone tags as rows, each with a title and an icon that Coil loads asynchronously.
 * It also acts as the data side of drag and swipe, moving or removing list items when the gesture
 * helper reports them. An icon is visible only after a successful load, and it is hidden when the
 * load fails or there is no URL.
 */
package com.valrorel.mxy.ui.activity.tagmanager.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import coil.Coil
import coil.request.ErrorResult
import coil.request.ImageRequest
import coil.request.SuccessResult
import com.drasalio.android.base.adapter.BaseBindingQuickAdapter
import com.drasalio.android.base.adapter.VBViewHolder
import com.chad.library.adapter4.dragswipe.listener.DragAndSwipeDataCallback
import com.valrorel.mxy.databinding.TagManagerToneAdapterBinding
import com.valrorel.mxy.entity.ToneTagUserBean

class TagManagerToneAdapter : BaseBindingQuickAdapter<ToneTagUserBean, TagManagerToneAdapterBinding>(),
    DragAndSwipeDataCallback {

    override fun dataMove(
        fromPosition: Int,
        toPosition: Int,
    ) {
        // This moves the item in the backing list so the data order matches the dragged row's new
        // place.
        move(fromPosition, toPosition)
    }

    override fun dataRemoveAt(position: Int) {
        removeAt(position)
    }

    override fun createViewBinding(
        inflater: LayoutInflater,
        parent: ViewGroup,
    ): TagManagerToneAdapterBinding = TagManagerToneAdapterBinding.inflate(inflater, parent, false)

    override fun onBindViewHolderPlus(holder: VBViewHolder<TagManagerToneAdapterBinding>, position: Int, item: ToneTagUserBean?) {

        // A non-empty custom title wins, and a null or empty one falls back to the tone's title.
        // For example, title "" with tone title "Calm" shows "Calm".
        holder.binding?.tvTagTone?.text = item?.title?.takeIf { it.isNotEmpty() } ?: item?.tone?.title

        item?.tone?.iconUrl?.let { imageUrl ->
            holder.binding?.ivTagIcon?.let { imageView ->
                val imageLoader = Coil.imageLoader(imageView.context)
                // 创建图片请求
                val request = ImageRequest.Builder(imageView.context)
                    .data(imageUrl)
                    .target(imageView)
                    .listener(object : ImageRequest.Listener {
                        override fun onStart(request: ImageRequest) {}
                        override fun onSuccess(request: ImageRequest, result: SuccessResult) {
                            // Visibility is not reset before the request, so a recycled row keeps
                            // its previous icon state until this load ends.
                            holder.binding?.ivTagIcon?.visibility = View.VISIBLE
                        }

                        override fun onError(request: ImageRequest, result: ErrorResult) {
                            holder.binding?.ivTagIcon?.visibility = View.GONE
                        }

                        override fun onCancel(request: ImageRequest) {}
                    })
                    .build()
                // 加载图片
                imageLoader.enqueue(request)
            }
        } ?: run {
            // Without an icon URL no request is made, and the image view is hidden so only the
            // text shows.
            holder.binding?.ivTagIcon?.visibility = View.GONE
        }

        holder.binding?.llContentContainer?.isVisible = true
    }
}

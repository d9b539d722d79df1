/*
 * Fills fixed-size tiles from ExclusiveLabelConfig items. Each bound row is resized from the
 * current screen width. The config's title is shown only when it has one. The iconUrl is handed to
 * Coil's shared image loader, which loads it into the image view asynchronously.
 */
package com.valrorel.mxy.ui.activity.exclusivelabel.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import coil.Coil
import coil.request.ImageRequest
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.drasalio.android.base.adapter.BaseBindingQuickAdapter
import com.drasalio.android.base.adapter.VBViewHolder
import com.valrorel.mxy.databinding.ExclusiveLabelCreateAdapterBinding
import com.valrorel.mxy.entity.ExclusiveLabelConfig

class ExclusiveLabelCreateAdapter : BaseBindingQuickAdapter<ExclusiveLabelConfig, ExclusiveLabelCreateAdapterBinding>() {

    override fun createViewBinding(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): ExclusiveLabelCreateAdapterBinding =
        ExclusiveLabelCreateAdapterBinding.inflate(inflater, parent, false)

    override fun onBindViewHolderPlus(
        holder: VBViewHolder<ExclusiveLabelCreateAdapterBinding>,
        position: Int,
        item: ExclusiveLabelConfig?
    ) {
        // The tile width is the screen width less 60dp, split three ways, with integer division.
        // For example, a 1080px screen at 3x density gives (1080 - 180) / 3 = 300px.
        val iw = (ScreenUtils.getScreenWidth() - SizeUtils.dp2px(60f)) / 3
        // The height keeps a 105:70 width-to-height ratio, so a 300px-wide tile is 300 * 70 / 105
        // = 200px high.
        val height = iw * 70 / 105
        holder.binding?.root?.layoutParams?.width = iw
        holder.binding?.root?.layoutParams?.height = height
        // Visibility is set as a side effect inside this expression. A non-empty title makes the
        // view visible and supplies the text. A null item or a null or empty title hides the view
        // and sets empty text, so a reused row does not keep an earlier title.
        holder.binding?.tvTitle?.text = item?.takeIf {
            !it.title.isNullOrEmpty()
        }?.run {
            holder.binding?.tvTitle?.visibility = View.VISIBLE
            item?.title
        } ?: kotlin.run {
            holder.binding?.tvTitle?.visibility = View.GONE
            ""
        }
        holder.binding?.ivImage?.run {
            Coil.imageLoader(context).enqueue(
                ImageRequest.Builder(context).data(item?.iconUrl).target(this).build()
            )
        }
    }
  }

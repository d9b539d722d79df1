/*
 * Binds each ArticlesData to an ArticlesAdpterBinding row: the cover URL is loaded asynchronously
 * into the cover image through Coil with rounded corners, and title and describe fill the two text
 * views.
 */
package com.valrorel.mxy.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import coil.Coil
import coil.ImageLoader
import coil.request.ImageRequest
import coil.transform.RoundedCornersTransformation
import com.blankj.utilcode.util.SizeUtils
import com.drasalio.android.base.adapter.BaseBindingQuickAdapter
import com.drasalio.android.base.adapter.VBViewHolder
import com.valrorel.mxy.databinding.ArticlesAdpterBinding
import com.valrorel.mxy.entity.ArticlesData

class ArticleAdapter : BaseBindingQuickAdapter<ArticlesData, ArticlesAdpterBinding>() {

    override fun onBindViewHolderPlus(
        holder: VBViewHolder<ArticlesAdpterBinding>,
        position: Int,
        item: ArticlesData?
    ) {
        // Rows without a binding are skipped entirely.
        val binding = holder.binding ?: return
        binding.cover.let {
            val loader: ImageLoader = Coil.imageLoader(it.context)
            val builder = ImageRequest.Builder(it.context).data(item?.coverUrl).target(it)
            // The 12 dp radius is converted to pixels for the current display, e.g. 36 px at
            // density 3.
            builder.transformations(RoundedCornersTransformation(SizeUtils.dp2px(12f).toFloat()))
            loader.enqueue(builder.build())
        }
        binding.title.text = item?.title
        binding.content.text = item?.describe
    }

    override fun createViewBinding(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): ArticlesAdpterBinding {
        // Inflated without attaching to the parent; the list attaches the row itself.
        return ArticlesAdpterBinding.inflate(inflater, parent, false)
    }

}

/*
 * Fills one row per ExclusiveLabel: a circle-cropped avatar, an optional tag icon, the name, the
 * creation date and a keyboard-type caption. Images are queued on Coil's shared loader and arrive
 * asynchronously. The status field alone decides the "added" look of the tvAdd view: its selected
 * state, its text and its pressed-state colors. A null status is rendered the same as any status
 * other than 1.
 */
package com.valrorel.mxy.ui.activity.exclusivelabel.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import coil.Coil
import coil.request.ImageRequest
import coil.transform.CircleCropTransformation
import com.blankj.utilcode.util.TimeUtils
import com.drasalio.android.base.adapter.BaseBindingQuickAdapter
import com.drasalio.android.base.adapter.VBViewHolder
import com.valrorel.mxy.R
import com.valrorel.mxy.databinding.ExclusiveLabelManagementAdapterBinding
import com.valrorel.mxy.entity.ExclusiveLabel

class ExclusiveLabelManagementAdapter : BaseBindingQuickAdapter<ExclusiveLabel, ExclusiveLabelManagementAdapterBinding>() {

    override fun createViewBinding(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): ExclusiveLabelManagementAdapterBinding =
        ExclusiveLabelManagementAdapterBinding.inflate(inflater, parent, false)

    override fun onBindViewHolderPlus(
        holder: VBViewHolder<ExclusiveLabelManagementAdapterBinding>,
        position: Int,
        item: ExclusiveLabel?
    ) {
        // The logo drawable is used as placeholder, error and fallback image, so the avatar is
        // never blank while loading, after a failure, or when the URL is null.
        holder.binding?.ivAvatar?.run {
            val loader = Coil.imageLoader(context)
            val builder = ImageRequest.Builder(context).data(item?.avatarUrl).target(this)
            builder.transformations(CircleCropTransformation())
            builder.fallback(R.drawable.ic_logo_100dp)
            builder.error(R.drawable.ic_logo_100dp)
            builder.placeholder(R.drawable.ic_logo_100dp)
            loader.enqueue(builder.build())
        }
        // The tag icon view is shown and loaded only when iconUrl is non-null. Otherwise it is
        // hidden, so a reused row does not show a stale icon.
        val url = item?.iconUrl ?: null
        if (url != null) {
            holder.binding?.ivTagIcon?.visibility = View.VISIBLE
            holder.binding?.ivTagIcon?.run {
                Coil.imageLoader(context).enqueue(
                    ImageRequest.Builder(context).data(url).target(this).build()
                )
            } ?: kotlin.run {
                holder.binding?.ivTagIcon?.visibility = View.GONE
            }
        } else {
            holder.binding?.ivTagIcon?.visibility = View.GONE
        }
        holder.binding?.tvName?.text = item?.name
        // createdAt is parsed with TimeUtils and reformatted to the year-month-day part only. A
        // null createdAt sets empty text instead of leaving the previous row's date.
        item?.createdAt?.let { createdAt ->
            holder.binding?.tvDescription?.text = TimeUtils.date2String(
                TimeUtils.string2Date(item?.createdAt ?: "0"),
                "yyyy-MM-dd"
            )
        } ?: kotlin.run {
            holder.binding?.tvDescription?.text = ""
        }
        // Only a type string exactly equal to "1" selects the first caption. Any other value,
        // including null, shows the second one.
        if (item?.type == "1") {
            holder.binding?.tvKbType?.text = "恋爱键盘"
        } else {
            holder.binding?.tvKbType?.text = "职场键盘"
        }

        // The view is selected only when status equals 1. A null status or null item counts as not
        // added.
        holder.binding?.tvAdd?.run {
            // 1: added
            isSelected = item?.status?.let { it == 1 } ?: false
        }

        // Status 1 gets the added text with dark text, a grey border and a white pressed
        // background. Every other status and the null case both get the pending text with white
        // text, a transparent border and a fixed purple-toned background.
        item?.status?.let { status ->
            if (status == 1) {
                holder.binding?.tvAdd?.text = "已添加"
                holder.binding?.tvAdd?.helper?.setTextColorPressed(
                    ContextCompat.getColor(context, R.color.color_3d3d3d))
                holder.binding?.tvAdd?.helper?.setBorderColorPressed(
                    ContextCompat.getColor(context, R.color.color_666))
                holder.binding?.tvAdd?.helper?.setBackgroundColorPressed(
                    ContextCompat.getColor(context, R.color.white))
            } else {
                holder.binding?.tvAdd?.text = "待添加到键盘"
                holder.binding?.tvAdd?.helper?.setTextColorPressed(
                    ContextCompat.getColor(context, R.color.white))
                holder.binding?.tvAdd?.helper?.setBorderColorPressed(
                    ContextCompat.getColor(context, R.color.transparent))
                holder.binding?.tvAdd?.helper?.setBackgroundColorPressed(
                    Color.parseColor("#6C60FE"))
            }
        } ?: kotlin.run {
            holder.binding?.tvAdd?.text = "待添加到键盘"
            holder.binding?.tvAdd?.helper?.setTextColorPressed(
                ContextCompat.getColor(context, R.color.white))
            holder.binding?.tvAdd?.helper?.setBorderColorPressed(
                ContextCompat.getColor(context, R.color.transparent))
            holder.binding?.tvAdd?.helper?.setBackgroundColorPressed(
                Color.parseColor("#6C60FE"))
        }
    }
  }

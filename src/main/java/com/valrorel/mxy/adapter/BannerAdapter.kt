/*
 * Banner adapter whose items are Int values passed directly to Coil as image data, each loaded
 * into the bg_img view of an item_banner layout.
 */
package com.valrorel.mxy.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import coil.Coil
import coil.request.ImageRequest
import com.valrorel.mxy.R
import com.youth.banner.util.BannerUtils

class BannerAdapter(mDatas: MutableList<Int>) : com.youth.banner.adapter.BannerAdapter<Int, BannerAdapter.ViewHolder?>(mDatas) {
    override fun onCreateHolder(parent: ViewGroup?, viewType: Int): ViewHolder {
        // Both the parent and the inflated view are asserted non-null, so a null throws here.
        return ViewHolder(BannerUtils.getView(parent!!, R.layout.item_banner)!!)
    }

    override fun onBindView(holder: ViewHolder?, data: Int, position: Int, size: Int) {
        holder?.img?.let {
            Coil.imageLoader(it.context)
                .enqueue(ImageRequest.Builder(it.context).data(data).target(it).build())
        }
    }


    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Looked up once per holder so each bind reuses the found view.
         */
        var img: ImageView = itemView.findViewById(R.id.bg_img)!!
    }
}

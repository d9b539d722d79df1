/*
 * Lists collect tags in a single-choice popup with a title. The current choice lives in result.
 * onCreate seeds it from the incoming data, a tap on an item moves the selection, and the confirm
 * button dismisses the popup and then passes the choice to click. The close button dismisses
 * without calling click, and confirm with no choice only dismisses.
 */
package com.valrorel.mxy.ui.pop

import android.content.Context
import com.valrorel.mxy.R
import com.valrorel.mxy.adapter.CollectTagPopAdapter
import com.valrorel.mxy.databinding.PopupCollectTagBinding
import com.valrorel.mxy.entity.CollectTagPop
import com.valrorel.mxy.ktx.clickDelay
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class PopupCollectTag(
    context: Context,
    private var click: (data: CollectTagPop) -> Unit,
    private val title: String,
    private val data: List<CollectTagPop>
) :
    Hilt_PopupCollectTag(context) {
    lateinit var mBinding: PopupCollectTagBinding
    lateinit var adapter: CollectTagPopAdapter
    var result: CollectTagPop? = null
    override fun getImplLayoutId(): Int {
        return R.layout.popup_collect_tag
    }

    override fun onCreate() {
        super.onCreate()
        data.forEach {
            if (it.select) {
                // If several items arrive selected, the last one becomes result.
                result = it
            }
        }
        mBinding = PopupCollectTagBinding.bind(popupImplView)
        mBinding.title.text = title
        mBinding.imgClose.clickDelay {
            dismiss()
        }
        mBinding.tvSure.clickDelay {
            this.dismissWith {
                result?.let { click(it) }
            }
        }
        adapter = CollectTagPopAdapter()
        mBinding.wv.adapter = adapter
        adapter.submitList(data)
        adapter.setOnItemClickListener { _, _, i ->
            var index = 0
            adapter.items.forEach {
                (it as CollectTagPop).select = index == i
                index++
            }
            result = adapter.items[i] as CollectTagPop
            // A full refresh redraws both the previously and the newly selected rows.
            adapter.notifyDataSetChanged()
        }

    }

    override fun onShow() {
        super.onShow()
    }


    override fun onDismiss() {
    }

}

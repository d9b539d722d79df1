/*
 * Lets the user edit the tag list for two keyboard types, "1" (the tvTypeLove tab) and "2" (the
 * tvTypeWork tab), held in TagManagerViewModel. Intent extras seed the list for one type, and
 * setTopTypeSelected switches tabs, showing that type's cached list or asking the view model to
 * fetch it. LiveData observers push a list into the adapter only while its tab is selected.
 * Tapping a tag deletes it, long-press dragging reorders tags, and saving sends the adapter's
 * current items for the selected type once enough tags remain.
 */
package com.valrorel.mxy.ui.activity.tagmanager

import android.animation.ValueAnimator
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build
import androidx.activity.addCallback
import androidx.activity.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.SizeUtils
import com.drasalio.android.base.adapter.VBViewHolder
import com.drasalio.android.base.entity.RequestStateEnum
import com.chad.library.adapter4.QuickAdapterHelper
import com.chad.library.adapter4.dragswipe.QuickDragAndSwipe
import com.chad.library.adapter4.dragswipe.listener.OnItemDragListener
import com.valrorel.mxy.AppSettingHelper
import com.valrorel.mxy.R
import com.valrorel.mxy.constant.UserCache
import com.valrorel.mxy.databinding.ActivityTagManagerBinding
import com.valrorel.mxy.databinding.TagManagerToneAdapterBinding
import com.valrorel.mxy.entity.ToneTagUserBean
import com.valrorel.mxy.ui.activity.exclusivelabel.ExclusiveLabelActivity
import com.valrorel.mxy.ui.activity.exclusivelabel.ExclusiveManagementActivity
import com.valrorel.mxy.ui.activity.main.MainActivity
import com.valrorel.mxy.ui.activity.tagmanager.adapter.TagManagerDragAndSwipe
import com.valrorel.mxy.ui.activity.tagmanager.adapter.TagManagerToneAdapter
import com.valrorel.mxy.ui.activity.tagmanager.adapter.TagManagerToneAddAdapter
import com.valrorel.mxy.utils.vibrate
import com.valrorel.mxy.widget.decoration.GridItemSpacingDecoration
import com.gyf.immersionbar.ImmersionBar
import com.hjq.toast.Toaster
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class TagManagerActivity : Hilt_TagManagerActivity<ActivityTagManagerBinding, TagManagerViewModel>(),
    OnItemDragListener {

    /**
     * Holds both per-type tone lists, their delete lists and the request state that the observers
     * below react to.
     */
    override val mViewModel: TagManagerViewModel by viewModels()

    /**
     * Assigned in initRecyclerView; initIntentData and the tab switch call submitList on it, so it
     * must exist before either runs.
     */
    private lateinit var mAdapter: TagManagerToneAdapter

    private lateinit var mHelper: QuickAdapterHelper

    private var mQuickDragAndSwipe: QuickDragAndSwipe? = null

    override fun setStatusBar() {
        ImmersionBar.with(this, false).apply {
            statusBarDarkFont(true)
            titleBarMarginTop(mBinding.titleBar)
            navigationBarColor(R.color.white)
            navigationBarDarkIcon(true)
            init()
        }.init()
    }

    /**
     * The order matters here: initRecyclerView must create mAdapter before initIntentData selects
     * a tab and submits data.
     */
    override fun ActivityTagManagerBinding.initView() {
        initViewClick()
        initRecyclerView()
        initIntentData()
    }

    private fun initViewClick() {
        //返回事件
        onBackPressedDispatcher.addCallback(this, true) {
            finish()
        }
        //返回事件
        mBinding.titleBar.setLeftImageViewOnClickListener {
            finish()
        }
        mBinding.titleBar.getRightImageView().let {
            it.setPadding(0, 0, SizeUtils.dp2px(15f), 0)
        }
        // Opens the management screen for whichever tab is currently selected.
        mBinding.titleBar.setRightImageViewOnClickListener {
            ExclusiveManagementActivity.openActivity(it.context, getTopSelectedType())
        }
        mBinding.tvTypeLove.setOnClickListener {
            //切换列表
            setTopTypeSelected("1")
        }
        mBinding.tvTypeWork.setOnClickListener {
            //切换列表
            setTopTypeSelected("2")
        }
        mBinding.tvSave.setOnClickListener {
            val minTagNum = AppSettingHelper.getAppSettingByKey("min_tag_num", "8")
            // mAdapter.itemCount counts only tag items, not the add button appended by the helper;
            // with min_tag_num "8", saving is allowed with 8 or more tags.
            if (mAdapter.itemCount >= minTagNum.toInt()) {
                if (mBinding.tvTypeLove.isSelected) {
                    mViewModel.editUserKeyboardTagTone("1", mAdapter.items)
                } else {
                    mViewModel.editUserKeyboardTagTone("2", mAdapter.items)
                }
            } else {
                Toaster.show("至少保留${minTagNum}个标签")
            }
        }
        mBinding.tvGenerate.setOnClickListener {
            ExclusiveLabelActivity.openActivity(it.context, getTopSelectedType())
        }
    }

    private fun initRecyclerView() {
        mBinding.rcTagToneList.overScrollMode = RecyclerView.OVER_SCROLL_NEVER
        mBinding.rcTagToneList.layoutManager = GridLayoutManager(mBinding.rcTagToneList.context, SPAN_COUNT, RecyclerView.VERTICAL, false)
        mBinding.rcTagToneList.addItemDecoration(GridItemSpacingDecoration(SizeUtils.dp2px(11f), SizeUtils.dp2px(15f), false))

        mAdapter = TagManagerToneAdapter().apply {
            isAnimationFirstOnly = true
            animationEnable = false
            // Deleting requires strictly more than the minimum, so with a minimum of 8 a ninth tag
            // can be removed but the eighth cannot. The item is flagged isDeleted and recorded in
            // the selected type's delete list, so later submissions from LiveData filter it out.
            setOnItemClickListener { adapter, _, position ->
                val minTagNum = AppSettingHelper.getAppSettingByKey("min_tag_num", "8")
                if (itemCount > minTagNum.toInt()) {
                    val item = mAdapter.getItem(position)
                    item?.let {
                        it.isDeleted = true
                        if (mBinding.tvTypeLove.isSelected) {
                            mViewModel.deleteLoveToneList.add(it)
                        } else {
                            mViewModel.deleteWorkToneList.add(it)
                        }
                        adapter.remove(it)
                    }
                } else {
                    Toaster.show("至少保留${minTagNum}个标签")
                }
            }
        }

        // Wraps mAdapter and places the add-button adapter after it; tapping that button opens
        // MainActivity with 0.
        mHelper = QuickAdapterHelper
            .Builder(mAdapter)
            .build()
            .addAfterAdapter(TagManagerToneAddAdapter().apply {
                setOnItemClickListener { _, view, _ ->
                    MainActivity.startMainActivity(view.context, 0)
                }
            })

        // Dragging is allowed in all four directions and starts on long press, with swiping off.
        // mAdapter is the data callback that moves the items, and this activity receives drag
        // start and end.
        mQuickDragAndSwipe = TagManagerDragAndSwipe()
            .setDragMoveFlags(ItemTouchHelper.UP or ItemTouchHelper.DOWN or ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT)
            .setDataCallback(mAdapter)
            .setItemViewSwipeEnabled(false)
            .setLongPressDragEnabled(true)
            .setItemDragListener(this)
            .attachToRecyclerView(mBinding.rcTagToneList)

        // The list shows the helper's combined adapter, so tags and the trailing add button appear
        // as one list.
        mBinding.rcTagToneList.adapter = mHelper.adapter
    }

    /**
     * Both branches do the same work and differ only in the Parcelable API; the typed overload is
     * used from TIRAMISU on. The type falls back from the intent extra to the account's default
     * keyboard type, then to "1".
     */
    private fun initIntentData() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            val tones = intent.getParcelableArrayListExtra("currentTones", ToneTagUserBean::class.java)
            val type = intent.getStringExtra("type")
                ?: UserCache.accountBean?.defaultKeyboardType
                ?: "1"
            // Any type other than "1" is treated as "2", so the passed tones seed only that one
            // list.
            if ("1" == type) {
                mViewModel.setLoveToneList(tones)
            } else {
                mViewModel.setWorkToneList(tones)
            }
            setTopTypeSelected(type)
        } else {
            val tones = intent.getParcelableArrayListExtra<ToneTagUserBean>("currentTones")
            val type = intent.getStringExtra("type")
                ?: UserCache.accountBean?.defaultKeyboardType
                ?: "1"
            if ("1" == type) {
                mViewModel.setLoveToneList(tones)
            } else {
                mViewModel.setWorkToneList(tones)
            }
            setTopTypeSelected(type)
        }
    }

    override fun initRequestData() {
        //不需要请求数据
    }

    override fun initObserve() {
        // The loading dialog is shown only for LOADING, and any other state dismisses it.
        mViewModel.requestStateLD.observe(this) {
            if (RequestStateEnum.LOADING == it) {
                showLoading()
            } else {
                dismissLoading()
            }
        }
        // Each observer submits only while its own tab is selected, so an update to the hidden
        // type's list never replaces the visible list.
        mViewModel.loveToneList.observe(this) {
            if (mBinding.tvTypeLove.isSelected) {
                mAdapter.submitList(it?.filter { item -> !item.isDeleted })
            }
        }
        mViewModel.workToneList.observe(this) {
            if (mBinding.tvTypeWork.isSelected) {
                mAdapter.submitList(it?.filter { item -> !item.isDeleted })
            }
        }
    }

    private fun setTopTypeSelected(type: String) {
        if ("1" == type) {
            // Returning early when the tab is already selected means tapping it again does not
            // resubmit or refetch its list.
            if (mBinding.tvTypeLove.isSelected) return
            mBinding.tvTypeLove.isSelected = true
            mBinding.tvTypeWork.isSelected = false
            mBinding.ivTagManagerTopLogo.setImageResource(R.drawable.img_mxy_mascot_smile_right)
            setListDataByMode(type)
        } else {
            if (mBinding.tvTypeWork.isSelected) return
            mBinding.tvTypeLove.isSelected = false
            mBinding.tvTypeWork.isSelected = true
            mBinding.ivTagManagerTopLogo.setImageResource(R.drawable.img_mxy_mascot_cry_right)
            setListDataByMode(type)
        }
    }

    //获取顶部选择类型
    private fun getTopSelectedType(): String {
        return if (mBinding.tvTypeLove.isSelected) {
            "1"
        } else {
            "2"
        }
    }

    /**
     * Uses the list already cached in the view model; if it is null or empty, a fetch is started
     * and its result reaches the adapter through the observers in initObserve.
     */
    private fun setListDataByMode(type: String) {
        val dataList = if ("1" == type) {
            mViewModel.loveToneList.value
        } else {
            mViewModel.workToneList.value
        }
        if (!dataList.isNullOrEmpty()) {
            mAdapter.submitList(dataList.filter { !it.isDeleted })
        } else {
            mViewModel.getUserKeyboardTagToneByType(type)
        }
    }

    /**
     * Only VBViewHolder items react: the device vibrates and the item's background fades from
     * white to rgb(245, 245, 245) over 300 ms, using ofArgb so the colour channels blend
     * correctly.
     */
    override fun onItemDragStart(viewHolder: RecyclerView.ViewHolder?, pos: Int) {
        if (viewHolder is VBViewHolder<*>) {
            this.vibrate()
            ValueAnimator.ofArgb(Color.WHITE, Color.rgb(245, 245, 245)).apply {
                addUpdateListener { animation ->
                    (viewHolder as VBViewHolder<TagManagerToneAdapterBinding>).binding?.llContentContainer?.helper?.setBackgroundColorNormal(animation.animatedValue as Int)
                }
                duration = 300
                start()
            }
        }
    }

    /**
     * Reverses the drag-start animation, fading the background from rgb(245, 245, 245) back to
     * white over 300 ms.
     */
    override fun onItemDragEnd(viewHolder: RecyclerView.ViewHolder, pos: Int) {
        if (viewHolder is VBViewHolder<*>) {
            ValueAnimator.ofArgb(Color.rgb(245, 245, 245), Color.WHITE).apply {
                addUpdateListener { animation ->
                    (viewHolder as VBViewHolder<TagManagerToneAdapterBinding>).binding?.llContentContainer?.helper?.setBackgroundColorNormal(animation.animatedValue as Int)
                }
                duration = 300
                start()
            }
        }
    }

    /**
     * Left empty because mAdapter, as the data callback, already moves the items while dragging.
     */
    override fun onItemDragMoving(source: RecyclerView.ViewHolder, from: Int, target: RecyclerView.ViewHolder, to: Int) {
    }

    companion object {

        /**
         * Number of grid columns in the tag list.
         */
        private const val SPAN_COUNT = 3

        private const val TAG = "TagManagerActivity"

        /**
         * The tones are copied into an ArrayList because putParcelableArrayListExtra takes only an
         * ArrayList, and the extra is left out when they are null. The "currentTones" and "type"
         * keys must match those read in initIntentData.
         */
        fun openActivity(context: Context, type: String, currentTones: List<ToneTagUserBean>? = null) {
            Intent(context, TagManagerActivity::class.java).apply {
                currentTones?.let {
                    putParcelableArrayListExtra("currentTones", ArrayList(it))
                }
                putExtra("type", type)
                ActivityUtils.startActivity(this)
            }
        }
    }
}

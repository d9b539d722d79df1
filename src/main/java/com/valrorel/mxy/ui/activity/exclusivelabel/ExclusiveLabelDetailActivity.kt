/*
 * Shows the details of one exclusive label passed in through the launching intent and lets the
 * user add it to the keyboard. openActivity stores the label as a parcelable extra. initView reads
 * it into mExclusiveLabel, sets up the horizontal tag list and the add button, then calls
 * setViewData to fill the views. A click reports an event, shows a popup to non-members, and
 * otherwise either asks the view model to add the label or opens TagManagerActivity. initObserve
 * ties the loading dialog to the request state and restyles the button from the add result,
 * without writing that result back to mExclusiveLabel.
 */
package com.valrorel.mxy.ui.activity.exclusivelabel

import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import coil.Coil
import coil.request.ImageRequest
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.SizeUtils
import com.drasalio.android.base.entity.RequestStateEnum
import com.drasalio.android.base.utils.toast
import com.valrorel.mxy.R
import com.valrorel.mxy.constant.UserCache
import com.valrorel.mxy.databinding.ActivityExclusiveLabelDetailBinding
import com.valrorel.mxy.di.EventReporter
import com.valrorel.mxy.entity.ExclusiveLabel
import com.valrorel.mxy.entity.request.ExtraParams
import com.valrorel.mxy.ktx.clickNeedLogin
import com.valrorel.mxy.ui.activity.exclusivelabel.adapter.ExclusiveLabelDetailAdapter
import com.valrorel.mxy.ui.activity.tagmanager.TagManagerActivity
import com.valrorel.mxy.ui.pop.ExclusiveLabelConfirmPopup
import com.valrorel.mxy.widget.decoration.VerticalDividerItemDecoration
import com.gyf.immersionbar.ImmersionBar
import com.lxj.xpopup.XPopup
import com.ruffian.library.widget.helper.RTextViewHelper
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class ExclusiveLabelDetailActivity :
    Hilt_ExclusiveLabelDetailActivity<ActivityExclusiveLabelDetailBinding, ExclusiveLabelViewModel>() {

    /**
     * Resolved lazily on first access through the activity's ViewModelStore, so it survives
     * configuration changes.
     */
    override val mViewModel by viewModels<ExclusiveLabelViewModel>()

    /**
     * 非会员时显示的确认弹窗
     */
    private val mConfirmPopup: ExclusiveLabelConfirmPopup by lazy {
        // Built only on the first non-member click, then reused. The cast recovers the concrete
        // popup type from the builder's generic return.
        XPopup.Builder(this).dismissOnTouchOutside(true).isLightStatusBar(true)
            .asCustom(ExclusiveLabelConfirmPopup(this)) as ExclusiveLabelConfirmPopup
    }

    /**
     * 列表适配器
     */
    private lateinit var mAdapter: ExclusiveLabelDetailAdapter

    /**
     * 当前的专属标签
     */
    private var mExclusiveLabel: ExclusiveLabel? = null

    companion object {

        const val TAG = "ExclusiveLabelActivity"

        /**
         * 启动专属标签详情页面
         */
        fun openActivity(
            context: Context, exclusiveLabel: ExclusiveLabel
        ) {
            val intent = Intent(context, ExclusiveLabelDetailActivity::class.java)
            // The key must match the one read in initView, or the label arrives as null and the
            // add button stays disabled.
            intent.putExtra("exclusiveLabel", exclusiveLabel)
            // Only the intent is built from the context; the start itself goes through
            // ActivityUtils.
            ActivityUtils.startActivity(intent)
        }
    }

    override fun setStatusBar() {
        // The title bar is shifted down by the status bar height so its content is not drawn under
        // the status bar.
        BarUtils.addMarginTopEqualStatusBarHeight(mBinding.titleBar)
        val immersionBar = ImmersionBar.with(this, false)
        immersionBar.statusBarDarkFont(true)
        immersionBar.navigationBarColor(R.color.mxy_background_color)
        immersionBar.navigationBarDarkIcon(true)
        immersionBar.init()
        immersionBar.init()
    }

    override fun ActivityExclusiveLabelDetailBinding.initView() {

        // From API 33 the typed overload is used; older releases fall back to the reified generic
        // form.
        mExclusiveLabel = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra(
                "exclusiveLabel", ExclusiveLabel::class.java
            )
        } else {
            intent.getParcelableExtra<ExclusiveLabel>("exclusiveLabel")
        }


        titleBar.setLeftImageViewOnClickListener {
            finish()
        }


        // Tags scroll horizontally in a single row.
        rcChatKeywords.layoutManager =
            LinearLayoutManager(this@ExclusiveLabelDetailActivity, RecyclerView.HORIZONTAL, false)
        // The divider is transparent, so it only adds 10 dp of spacing between tags.
        val divider =
            VerticalDividerItemDecoration.Builder(this@ExclusiveLabelDetailActivity)
                .color(ContextCompat.getColor(this@ExclusiveLabelDetailActivity, R.color.transparent))
                .size(SizeUtils.dp2px(10f)).build()
        rcChatKeywords.addItemDecoration(divider)

        mAdapter = ExclusiveLabelDetailAdapter().apply {
            //view初次进入动画
            isAnimationFirstOnly = true
            animationEnable = false
        }
        rcChatKeywords.adapter = mAdapter

        tvAddKeyboard.clickNeedLogin {

            // Status 1 is treated as already added. Any other value, including a null label,
            // reports the other text.
            val addOrLook = if (mExclusiveLabel?.status == 1) {
                "已添加"
            } else {
                "未添加"
            }
            // A null account counts as non-member here. The later gate only triggers on an
            // explicit false.
            val vipText = if (UserCache.accountBean?.vip == true) {
                "会员"
            } else {
                "非会员"
            }
            // 点击事件上报
            EventReporter.reportEvent(
                "mi_preserves_successSave_click", ExtraParams(
                    billingStatus = addOrLook, keyboardStyleId = vipText
                )
            )

            // 非会员不给添加
            if (UserCache.accountBean?.vip == false) {
                // Only vip == false stops here. A null account skips the popup and falls through
                // to the add path.
                mConfirmPopup.show()
                return@clickNeedLogin
            }

            mExclusiveLabel?.let { data ->
                if (data.status != 1) {
                    // 调用接口添加至键盘
                    mViewModel.addLabelToKeyboard(data)
                } else {
                    // A null type falls back to "1" when opening the tag manager.
                    TagManagerActivity.openActivity(this@ExclusiveLabelDetailActivity, data.type ?: "1", null)
                }
            } ?: toast("获取数据失败请稍后重试")

        }

        // Must run after mAdapter is assigned, because setViewData calls submitList on the
        // lateinit adapter.
        setViewData()
    }

    /**
     * No request is made here; all displayed data comes from the intent extra.
     */
    override fun initRequestData() {
    }

    override fun initObserve() {

        // 观察请求状态
        mViewModel.requestStateLD.observe(this) {
            // Any state other than LOADING, such as success or failure, hides the dialog.
            if (it == RequestStateEnum.LOADING) {
                showLoading()
            } else {
                dismissLoading()
            }
        }

        // 观察添加至键盘结果
        mViewModel.addLabelToKeyboard.observe(this) { data ->
            data?.let {

                // 按添加状态设置按钮文字
                mBinding.tvAddKeyboard.text = if (data.status != 1) {
                    // The text size is set inside each branch before the branch yields the button
                    // text. The logic mirrors the end of setViewData, so keep the two in step.
                    mBinding.tvAddKeyboard.textSize = 16f
                    "添加到恋爱键盘"
                } else {
                    mBinding.tvAddKeyboard.textSize = 14f
                    "已添加\n去键盘看看"
                }

                // 是否是会员
                val isVip = UserCache.isLogin() && UserCache.accountBean?.vip == true
                // Requires both a login and an explicit vip true; otherwise the VIP icon is shown.
                if (isVip) {
                    mBinding.tvAddKeyboard.helper?.setIconNormalLeft(null)
                } else {
                    mBinding.tvAddKeyboard.helper?.setIconNormalLeft(
                        ContextCompat.getDrawable(mBinding.tvAddKeyboard.context, R.drawable.ic_vip_white_18)
                    )
                }
            }
        }
    }

    /**
     * 设置数据
     */
    private fun setViewData() {
        // Without a label the button is disabled and no view is filled.
        if (null == mExclusiveLabel) {
            mBinding.tvAddKeyboard.isEnabled = false
            return
        }

        mBinding.tvAddKeyboard.isEnabled = true

        // 模式
        if (mExclusiveLabel!!.type == "1") {
            mBinding.tvType.text = getString(R.string.mode_love)
            mBinding.tvType.helper?.setIconNormalLeft(
                ContextCompat.getDrawable(this, R.drawable.ic_love_white_24dp)
            )
        } else {
            mBinding.tvType.text = getString(R.string.mode_workplace)
            mBinding.tvType.helper?.setIconNormalLeft(
                ContextCompat.getDrawable(this, R.drawable.ic_workplace_white_24dp)
            )
        }

        // 设置标签图标
        Coil.imageLoader(mBinding.ivTagIcon.context).enqueue(
            ImageRequest.Builder(mBinding.ivTagIcon.context)
                .data(mExclusiveLabel!!.iconUrl)
                .target(mBinding.ivTagIcon).build()
        )

        // 设置标签名称
        mBinding.tvTagTone.text = mExclusiveLabel!!.name

        // 性别
        mBinding.tvSex.text = if (mExclusiveLabel!!.gender != 0) "男" else "女"

        // 年龄
        val ageBuilder = StringBuilder()
        // A null age appends nothing. For example, age 25 with a non-empty constellation C yields
        // "25，C", and an empty constellation yields just "25".
        ageBuilder.append(mExclusiveLabel?.ageInfo?.age ?: "")
        mExclusiveLabel?.ageInfo?.let {
            it.constellation?.let { constellation ->
                if (constellation.isNotEmpty()) {
                    ageBuilder.append("，")
                    ageBuilder.append(constellation)
                }
            }
        }
        mBinding.tvAge.text = ageBuilder.toString()

        // 关系
        mBinding.tvRelation.text = mExclusiveLabel!!.relation

        // 场景
        mBinding.tvChatScene.text = mExclusiveLabel!!.scene

        // tags
        mAdapter.submitList(mExclusiveLabel!!.tags)

        // 添加到键盘
        mBinding.tvAddKeyboard.text = if (mExclusiveLabel!!.status != 1) {
            mBinding.tvAddKeyboard.textSize = 16f
            "添加到恋爱键盘"
        } else {
            mBinding.tvAddKeyboard.textSize = 14f
            "已添加\n去键盘看看"
        }
        // 是否是会员
        val isVip = UserCache.isLogin() && UserCache.accountBean?.vip == true
        // When helper is null, the safe call yields null for both branches, which disables the
        // button below.
        val iconHelper: RTextViewHelper? = if (isVip) {
            mBinding.tvAddKeyboard.helper?.setIconNormalLeft(null)
        } else {
            mBinding.tvAddKeyboard.helper?.setIconNormalLeft(
                ContextCompat.getDrawable(mBinding.tvAddKeyboard.context, R.drawable.ic_vip_white_18)
            )
        }
        // 没有 helper 时按钮不可用
        if (iconHelper == null) {
            // This can override the enabling done at the top of this method.
            mBinding.tvAddKeyboard.isEnabled = false
        }
    }

    /**
     * Fires on every resume, including when returning from TagManagerActivity, so one visit can
     * report several page views.
     */
    override fun onResume() {
        super.onResume()
        //上报
        EventReporter.reportEvent("mi_preserves_success_page")
    }

}

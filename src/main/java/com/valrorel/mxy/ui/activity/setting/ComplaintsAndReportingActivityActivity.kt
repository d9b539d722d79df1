/*
 * Runs a complaint and report form: the user picks one category from a single-choice list, types a
 * description and a phone number, and may attach up to three gallery images. On submit, check()
 * validates the fields, then the image paths are copied into mViewModel.availablePath. If there
 * are paths, uploadImages() uploads each one and calls postFeedback() once every upload has
 * succeeded; if not, postFeedback() is called directly. postFeedback() reads the selected category
 * from mBgAttachments and the images from the upload results, and closes the screen on success.
 */
package com.valrorel.mxy.ui.activity.setting

import android.graphics.Paint
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.activity.viewModels
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.KeyboardUtils
import com.drasalio.android.base.ktx.invisible
import com.drasalio.android.base.ktx.visible
import com.drasalio.android.base.utils.toast
import com.drasalio.android.common.ktx.launchAndCollect
import com.drasalio.android.common.ktx.launchWithLoadingAndCollect
import com.valrorel.mxy.R
import com.valrorel.mxy.adapter.ComplaintsandReportingAdapter
import com.valrorel.mxy.constant.UserCache
import com.valrorel.mxy.databinding.ActivityComplaintsAndReportingActivityBinding
import com.valrorel.mxy.databinding.ItemFeedbackImageBinding
import com.valrorel.mxy.entity.ComplaintsAndReportingBean
import com.valrorel.mxy.entity.request.PostFeedbackBody
import com.valrorel.mxy.ktx.clickDelay
import com.valrorel.mxy.ktx.isMobileNo
import com.valrorel.mxy.permission.PermissionInterceptor
import com.valrorel.mxy.ui.activity.webview.WebH5Activity
import com.valrorel.mxy.utils.GU
import com.valrorel.mxy.view.PictureSelectorDarkStyle
import com.gyf.immersionbar.ImmersionBar
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import dagger.hilt.android.AndroidEntryPoint
import tech.jour.pictureselector.CoilEngine
import tech.jour.pictureselector.ImageFileCompressEngine

@AndroidEntryPoint
class ComplaintsAndReportingActivityActivity :
    Hilt_ComplaintsAndReportingActivityActivity<ActivityComplaintsAndReportingActivityBinding, SettingModel>() {

    /**
     * Created and attached in initView; the item click listener reads and refreshes it.
     */
    private var crpter: ComplaintsandReportingAdapter? = null

    /**
     * Category beans whose selected flags form the single-choice state that postFeedback reads.
     */
    private val mBgAttachments = ArrayList<ComplaintsAndReportingBean>()

    /**
     * Holds the picked images; openGallery replaces the whole adapter, so code must read the
     * current field rather than keep an old reference.
     */
    private var feedBackAdapter = FeedBackAdapter(arrayListOf())

    override val mViewModel: SettingModel by viewModels()

    /**
     * keyboardEnable lets ImmersionBar adjust the layout when the soft keyboard opens.
     */
    override fun setStatusBar() {
        ImmersionBar.with(this)
            .statusBarDarkFont(true)
            .transparentStatusBar()
            .navigationBarColor(R.color.color_f5f5fc)
            .navigationBarDarkIcon(true)
            .keyboardEnable(true)
            .init()
    }

    override fun initRequestData() {

    }

    override fun initObserve() {
    }

    override fun ActivityComplaintsAndReportingActivityBinding.initView() {
        imageRecycle.adapter = feedBackAdapter
        // Or-ing keeps the existing paint flags and only adds underlining.
        tvRight.paintFlags =
            tvRight.paintFlags or Paint.UNDERLINE_TEXT_FLAG //添加下划线
        tvRight.clickDelay {
            WebH5Activity.startHelpCenterActivity(it.context)
        }
        // Prefills the phone only for a logged-in user with a non-empty number; otherwise the
        // field stays as the layout left it.
        if (UserCache.isLogin()) {
            if (!UserCache.accountBean?.phonenumber.isNullOrEmpty()) {
                etTel.setText(UserCache.accountBean?.phonenumber)
            }
        }
        addImage.clickDelay {
            // The gallery opens only when every requested permission is granted.
            actionWithPermission(arrayOf(Permission.READ_MEDIA_IMAGES)) {
                openGallery()
            }
        }
        submit.clickDelay {
            if (check()) {
                // availablePath must be set before uploadImages runs, because that method compares
                // its upload count against this list.
                mViewModel.availablePath = feedBackAdapter.data.map { it!!.availablePath }
                if (mViewModel.availablePath.isNotEmpty()) {
                    uploadImages()
                } else {
                    // With no images the feedback is posted at once with an empty image array.
                    postFeedback(emptyArray())
                }
            }
        }
        backIv.clickDelay {
            finish()
        }

        // The first category starts selected and each click selects exactly one, so one entry is
        // always marked.
        mBgAttachments.add(ComplaintsAndReportingBean("涉政有害", true))
        mBgAttachments.add(ComplaintsAndReportingBean("不友善", false))
        mBgAttachments.add(ComplaintsAndReportingBean("违法违规", false))
        mBgAttachments.add(ComplaintsAndReportingBean("色情低俗", false))
        mBgAttachments.add(ComplaintsAndReportingBean("涉未成年", false))
        mBgAttachments.add(ComplaintsAndReportingBean("自杀自残", false))
        mBgAttachments.add(ComplaintsAndReportingBean("不实信息", false))
        mBgAttachments.add(ComplaintsAndReportingBean("网暴他人", false))
        mBgAttachments.add(ComplaintsAndReportingBean("营销广告", false))
        mBgAttachments.add(ComplaintsAndReportingBean("涉嫌诈骗", false))
        mBgAttachments.add(ComplaintsAndReportingBean("观点错误", false))
        mBgAttachments.add(ComplaintsAndReportingBean("三观不正", false))


        crpter = ComplaintsandReportingAdapter(this@ComplaintsAndReportingActivityActivity, mBgAttachments)
        rvList.adapter = crpter
        crpter?.setOnItemClickListener(object : ComplaintsandReportingAdapter.onItemClickListener {
            // Clears every flag and then sets the clicked one; the full refresh redraws both the
            // old and the new selection.
            override fun onItemClick(position: Int) {
                mBgAttachments.forEach {
                    it.selected = false
                }
                mBgAttachments[position].selected = true

                crpter?.notifyDataSetChanged()
            }

            override fun onPShowVip() {
            }

        })

        //添加分割线
        val dividerItemDecoration =
            DividerItemDecoration(
                this@ComplaintsAndReportingActivityActivity,
                DividerItemDecoration.HORIZONTAL
            )
        //设置分割线资源
        dividerItemDecoration.setDrawable(resources.getDrawable(R.drawable.bg_transparent_dp5));
        rvList.addItemDecoration(dividerItemDecoration)
    }

    /**
     * Launches one upload per path and appends each returned path to urlList in the order the
     * success callbacks run. When the count matches availablePath, the feedback is posted once;
     * with 3 paths, the third success posts all three URLs.
     */
    private fun uploadImages() {
        val urlList = arrayListOf<String>()
        mViewModel.availablePath.forEach { path ->
            launchWithLoadingAndCollect(
                { mViewModel.uploadImages(path) }
            ) {
                setOnSuccess {
                    urlList.add(it.path!!)
                    if (urlList.size == mViewModel.availablePath.size) {
                        postFeedback(urlList.toTypedArray())
                    }
                }
            }
        }
    }

    /**
     * If several beans were marked, the last one wins; the description sent is the prefix, the
     * category, "->", and then the typed text.
     */
    private fun postFeedback(pathList: Array<String>) {
        var catetory = ""
        mBgAttachments.forEach {
            if (it.selected == true) {
                catetory = it.data
            }
        }
        launchAndCollect(
            {
                val body = PostFeedbackBody(
                    mBinding.etTel.text.toString(),
                    "举报类型:"+catetory+"->" +mBinding.contentEdit.text.toString(),
                    pathList
                )
                mViewModel.postFeedback(body)
            }) {
            // A success and an empty-data reply are handled the same: toast, then close.
            setOnSuccess {
                toast("提交成功")
                finish()
            }
            setOnDataEmpty {
                toast("提交成功")
                finish()
            }
            setOnComplete {
                dismissLoading()
            }
        }
    }

    /**
     * Checks run in order (description, phone present, phone format via isMobileNo); the first
     * failure shows its toast and returns false.
     */
    private fun check(): Boolean {
        if (mBinding.contentEdit.text.isEmpty()) {
            toast("请输入具体问题")
            return false
        }
        if (mBinding.etTel.text.isEmpty()) {
            toast("请输入手机号")
            return false
        }
        if (!mBinding.etTel.text.toString().isMobileNo()) {
            toast("手机号格式不正确")
            return false
        }
        return true
    }

    /**
     * Passes the current images as preselected data so the picker reopens with them checked, and
     * caps the selection at three with the camera hidden.
     */
    private fun openGallery() {
        PictureSelector.create(this)
            .openGallery(SelectMimeType.ofImage())
            .setMaxSelectNum(3)
            .setSelectorUIStyle(PictureSelectorDarkStyle(this))
            .setImageEngine(CoilEngine())
            .setCompressEngine(ImageFileCompressEngine())
            .isDisplayCamera(false)
            .setSelectedData(feedBackAdapter.data)
            .forResult(object :
                OnResultCallbackListener<LocalMedia> {
                override fun onResult(result: ArrayList<LocalMedia?>) {
                    // Acts only when the first result has a path; the new list then replaces the
                    // adapter instead of being merged into it.
                    if (result.first() != null && result.first()!!.availablePath != null) {
                        feedBackAdapter = FeedBackAdapter(result)
                        mBinding.imageRecycle.adapter = feedBackAdapter
                        // At three images the add button is hidden to keep the cap; with fewer it
                        // stays visible.
                        if (result.size == 3) {
                            mBinding.addImage.invisible()
                        } else {
                            mBinding.addImage.visible()
                        }
                    }
                }

                override fun onCancel() {
                }

            })
    }

    /**
     * The interceptor carries the explanation text for the request; action runs only when
     * allGranted is true, so a partial grant does nothing.
     */
    private fun actionWithPermission(
        permissions: Array<String>,
        action: () -> Unit
    ) = XXPermissions.with(this)
        .permission(permissions)
        .interceptor(PermissionInterceptor("上传图片将请求您的存储权限，不授权上述权限，不影响APP其他功能使用。"))
        .request { _, allGranted ->
            if (allGranted) {
                action.invoke()
            }
        }

    /**
     * Checks only on ACTION_DOWN, and the event is always passed on to super afterwards.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        if (ev?.action == MotionEvent.ACTION_DOWN) {
            // 获取到当前获得焦点的View
            val view = currentFocus
            // 隐藏软键盘
            if (isShouldHideKeyboard(view, ev)) KeyboardUtils.hideSoftInput(this)
        }
        return super.dispatchTouchEvent(ev)
    }

    /**
     * Returns true only when the focused view is an EditText and the touch lies outside its
     * bounds; the edges count as outside. Example: a field at x 40, y 200, sized 300 by 50 gives
     * bottom 250, so a touch at (100, 260) returns true.
     */
    private fun isShouldHideKeyboard(v: View?, event: MotionEvent): Boolean {
        if (v is EditText) {
            val left = intArrayOf(0, 0)
            // 获取输入框当前的location位置
            v.getLocationOnScreen(left)
            val top = left[1]
            val bottom = top + v.height
            val right = left[0] + v.width
            return !(event.x > left[0] && event.x < right
                    && event.y > top && event.y < bottom)
        }
        return false
    }


    /**
     * Lists the picked images; data is the same list the picker gets through setSelectedData.
     */
    private inner class FeedBackAdapter(val data: ArrayList<LocalMedia?>) :
        RecyclerView.Adapter<FeedBackAdapter.ViewHolder>() {
        inner class ViewHolder(private val binding: ItemFeedbackImageBinding) :
            RecyclerView.ViewHolder(binding.root) {

            fun bind(bean: LocalMedia, position: Int) {
                GU.loadRectImage(
                    this@ComplaintsAndReportingActivityActivity,
                    bean.availablePath,
                    binding.image,
                    8f
                )
                // After any removal fewer than three images remain, so the add button is shown
                // again.
                binding.cleanImage.setOnClickListener {
                    // the bound position is stale once an earlier item was removed
                    val index = data.indexOf(bean)
                    if (index >= 0) {
                        data.remove(bean)
                        // Only the removed row is notified, so the rows after it animate into
                        // place.
                        notifyItemRangeRemoved(index, 1)
                    }
                    mBinding.addImage.visible()
                }
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val binding = ItemFeedbackImageBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            return ViewHolder(binding)
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            // Null entries are skipped and the holder is left unbound.
            data[position]?.let { holder.bind(it, position) }
        }

        /**
         * Null entries still count toward the item total.
         */
        override fun getItemCount(): Int = data.size
    }
}

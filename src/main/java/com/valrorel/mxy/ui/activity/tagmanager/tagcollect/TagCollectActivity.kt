/*
 * Lets a logged-in user propose a tag by collecting a tag name, a description, a type code and a
 * sex code, then submitting them through TagManagerViewModel.collectTag. The type starts from the
 * "type" intent extra and the sex from the cached account gender. Two popups can change each
 * choice, updating the code field and its label together. Submit runs check() first, then reports
 * an event and closes the screen once the request signals empty data. open() is the entry point
 * and sends logged-out users to LoginActivity instead.
 */
package com.valrorel.mxy.ui.activity.tagmanager.tagcollect

import android.content.Context
import android.content.Intent
import androidx.activity.viewModels
import com.blankj.utilcode.util.ActivityUtils
import com.drasalio.android.base.utils.toast
import com.drasalio.android.common.ktx.launchAndCollect
import com.valrorel.mxy.constant.UserCache
import com.valrorel.mxy.databinding.ActivityTagCollectBinding
import com.valrorel.mxy.di.EventReporter
import com.valrorel.mxy.entity.CollectTagPop
import com.valrorel.mxy.ktx.clickDelay
import com.valrorel.mxy.ui.activity.login.LoginActivity
import com.valrorel.mxy.ui.activity.tagmanager.TagManagerViewModel
import com.valrorel.mxy.ui.pop.PopupCollectTag
import com.lxj.xpopup.XPopup
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class TagCollectActivity :
    Hilt_TagCollectActivity<ActivityTagCollectBinding, TagManagerViewModel>() {
    override val mViewModel: TagManagerViewModel by viewModels()

    // "1" = 恋爱, "2" = 职场
    var type = ""

    // "1" = 男, "0" = 女
    var sex = ""
    override fun ActivityTagCollectBinding.initView() {
        backIv.clickDelay {
            finish()
        }
        // Any extra other than "1", including a missing one, falls back to "2"; for example
        // open(ctx, "3") gives type "2" and the label "职场".
        type = if (intent.getStringExtra("type") == "1") "1" else "2"
        // A gender of 1 maps to "1"; any other value, or a null account, maps to "0".
        sex = if (UserCache.accountBean?.gender == 1) "1" else "0"
        mBinding.tvSelectTag.text = if (intent.getStringExtra("type") == "1") "恋爱" else "职场"
        mBinding.tvSex.text = if (UserCache.accountBean?.gender == 1) "男" else "女"
        clTagType.clickDelay {
            // The checked flags in the item list are read from type on each click, so the popup
            // opens with the current choice marked.
            XPopup.Builder(this@TagCollectActivity)
                .dismissOnBackPressed(true)
                .dismissOnTouchOutside(true)
                .isDestroyOnDismiss(true)
                .asCustom(
                    PopupCollectTag(this@TagCollectActivity, {
                        // Keeps the code and its label in step; any title other than "恋爱" maps to
                        // "2".
                        type = if (it.title == "恋爱") "1" else "2"
                        tvSelectTag.text = it.title
                    }, "标签类型", arrayListOf(CollectTagPop("恋爱", type == "1"), CollectTagPop("职场", type == "2")))
                )
                .show()
        }
        clSex.clickDelay {
            XPopup.Builder(this@TagCollectActivity)
                .dismissOnBackPressed(true)
                .dismissOnTouchOutside(true)
                .isDestroyOnDismiss(true)
                .asCustom(
                    PopupCollectTag(this@TagCollectActivity, {
                        sex = if (it.title == "男") "1" else "0"
                        tvSex.text = it.title
                    }, "你的性别", arrayListOf(CollectTagPop("男", sex == "1"), CollectTagPop("女", sex == "0")))
                )
                .show()
        }
        btSubmit.clickDelay {
            if (check()) {
                EventReporter.reportEvent("mi_label_collectSave_click")
                launchAndCollect({
                    mViewModel.collectTag(
                        mBinding.etTagName.text.toString(),
                        type,
                        sex,
                        mBinding.etDesc.text.toString()
                    )
                }) {
                    // Success comes through onDataEmpty, and only this path closes the screen,
                    // toasting the returned message or a default one.
                    onDataEmpty = {
                        toast(it ?: "提交成功")
                        finish()
                    }
                }
            }
        }
    }

    private fun check(): Boolean {
        // The description is not validated, so an empty etDesc is submitted as an empty string.
        if (mBinding.etTagName.text.isEmpty()) {
            toast("请输入标签名")
            return false
        }
        if (mBinding.tvSelectTag.text.isEmpty()) {
            toast("请选择标签类型")
            return false
        }
        if (mBinding.tvSex.text.isEmpty()) {
            toast("请选择你的性别")
            return false
        }
        return true
    }

    override fun initRequestData() {
    }

    override fun initObserve() {
    }

    companion object {
        fun open(context: Context, type: String) {
            // Logged-out callers get the login screen, and this screen is not started afterwards.
            if (!UserCache.isLogin()) {
                ActivityUtils.startActivity(Intent(context, LoginActivity::class.java))
                return
            }
            val intent = Intent(context, TagCollectActivity::class.java)
            intent.putExtra("type", type)
            ActivityUtils.startActivity(intent)
        }
    }
}

/*
 * Lets the user edit their nickname: the field is prefilled from UserCache, clear empties it, and
 * save sends a non-empty value through SettingModel.editUser. On the empty-data callback the
 * activity toasts the returned message, posts true under the "update_keyboard" LiveEventBus key
 * and closes.
 */
package com.valrorel.mxy.ui.activity.setting

import androidx.activity.viewModels
import com.drasalio.android.base.utils.toast
import com.drasalio.android.common.ktx.launchAndCollect
import com.valrorel.mxy.constant.UserCache
import com.valrorel.mxy.databinding.ActivityEditUserNameBinding
import com.valrorel.mxy.di.EventReporter
import com.valrorel.mxy.entity.request.UpdateUserBody
import com.valrorel.mxy.ktx.clickDelay
import com.jeremyliao.liveeventbus.LiveEventBus
import dagger.hilt.android.AndroidEntryPoint

/**
 * 编辑用户姓名
 * **/
@AndroidEntryPoint
class EditUserNameActivity : Hilt_EditUserNameActivity<ActivityEditUserNameBinding, SettingModel>() {

    override val mViewModel: SettingModel by viewModels()

    override fun initRequestData() {

    }

    override fun ActivityEditUserNameBinding.initView() {

        clear.clickDelay {
            etName.setText("")
        }
        etName.setText(UserCache.accountBean?.nickname)
        save.clickDelay {
            // Only an empty string is rejected; a name of only spaces passes this check and is
            // sent.
            if (etName.text.toString().isNotEmpty()) {
                update()
            } else {
                toast("请输入昵称")
            }
        }
        backIv.clickDelay {
            finish()
        }
    }


    /** 修改昵称*/
    private fun update() {
        val updateUserBody = UpdateUserBody(nickname = mBinding.etName.text.toString())
        launchAndCollect({ mViewModel.editUser(updateUserBody) }) {
            setOnDataEmpty {
                toast(it!!)
                LiveEventBus.get<Boolean>("update_keyboard").post(true)
                finish()
            }
        }
        // The save event is reported on every call, right after the request is launched, not only
        // when it succeeds.
        EventReporter.reportEvent("mi_my_userNmaeSave_click")
    }

    override fun initObserve() {
    }

}

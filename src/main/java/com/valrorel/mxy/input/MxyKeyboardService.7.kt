package com.valrorel.mxy.input

import androidx.lifecycle.LifecycleOwner
import com.drasalio.android.base.ktx.gone
import com.drasalio.android.base.ktx.visible
import com.drasalio.android.base.utils.SpUtils
import com.valrorel.mxy.constant.UserCache
import com.valrorel.mxy.databinding.ImeLoveKeyboardLayoutBinding
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class MxyKeyboardService : Hilt_MxyKeyboardService(), LifecycleOwner, IImeService {
    private var mViewBinding: ImeLoveKeyboardLayoutBinding? = null
    private var isShowIme = false

    private var defaultKb = 0

    override fun changeType(type: Int?, reFresh: Boolean) {
        if (!reFresh) {
            setContentView(0)
        }
        // The menu follows the account's default keyboard type, not the type argument.
        mViewBinding?.loveKbMenuAndCandidateView?.changeType(UserCache.accountBean?.defaultKeyboardType?.toInt() ?: 1)
        when (type) {
            1 -> mViewBinding?.replyTaAndOpenInvitationKeyboard?.refreshView(1, true)
            2 -> mViewBinding?.replyTaAndOpenInvitationKeyboard?.refreshView(2, true)
        }
        // Falls back to defaultKb (0) when the account has no keyboard type, unlike the menu call
        // above, which falls back to 1.
        getTag(UserCache.accountBean?.defaultKeyboardType?.toInt() ?: defaultKb)
    }


    override fun changePolish(polish: Boolean?) {
        changeIme()
    }

    override fun changeIme() {
        isShowIme = true
        setContentView(6)
        // Index 1, also used when unset, leaves clPolish visibility unchanged.
        when (SpUtils.getInt("ime_index", 1)) {
            1 -> {
            }

            2 -> mViewBinding?.clPolish?.visible()

            3 -> mViewBinding?.clPolish?.gone()
        }
    }
}

/*
 * Shows a centred dialog with four refund conditions, each drawn as a pass or fail icon, and a
 * confirm button that dismisses it. setCheckResult stores the result and returns the dialog so
 * calls can be chained. It can be called before the views exist, because applying is skipped while
 * there is no binding and is repeated in beforeShow on every show. After onDestroy clears the
 * binding, later results are only stored. The width limit is the full screen width.
 */
package com.valrorel.mxy.ui.pop

import android.content.Context
import android.widget.ImageView
import com.blankj.utilcode.util.ScreenUtils
import com.valrorel.mxy.R
import com.valrorel.mxy.databinding.DialogRefundCheckFailedBinding
import com.valrorel.mxy.entity.RefundCheckResult
import com.lxj.xpopup.core.CenterPopupView

class RefundCheckFailedDialog(context: Context) : CenterPopupView(context) {

    private var mCheckResult: RefundCheckResult = RefundCheckResult()
    private var mBinding: DialogRefundCheckFailedBinding? = null

    override fun getImplLayoutId() = R.layout.dialog_refund_check_failed

    override fun onCreate() {
        super.onCreate()
        mBinding = DialogRefundCheckFailedBinding.bind(popupImplView)
        mBinding?.confirmTv?.setOnClickListener {
            dismiss()
        }
    }

    override fun beforeShow() {
        super.beforeShow()
        applyCheckResultIfCreated()
    }

    override fun getMaxWidth(): Int {
        return ScreenUtils.getScreenWidth()
    }

    override fun onDestroy() {
        super.onDestroy()
        mBinding = null
    }

    fun setCheckResult(checkResult: RefundCheckResult): RefundCheckFailedDialog {
        mCheckResult = checkResult
        applyCheckResultIfCreated()
        return this
    }

    private fun applyCheckResultIfCreated() {
        // Returns early before onCreate and after onDestroy; the stored result is applied on the
        // next beforeShow.
        val binding = mBinding ?: return
        binding.appPurchaseExpiredStatusIv.renderCheckStatus(mCheckResult.appPurchaseExpired)
        binding.accountNormalStatusIv.renderCheckStatus(mCheckResult.accountNormal)
        binding.noRefundWithinYearStatusIv.renderCheckStatus(mCheckResult.noRefundWithinYear)
        binding.noCoreFeatureUsageStatusIv.renderCheckStatus(mCheckResult.noCoreFeatureUsage)
    }

    private fun ImageView.renderCheckStatus(isPassed: Boolean) {
        // A true flag picks the pass icon and a false flag picks the fail icon.
        setImageResource(if (isPassed) R.drawable.ic_status_pass else R.drawable.ic_status_fail)
    }
}

/*
 * Activity that runs one Alipay payment from a "payData" string and then closes itself. The
 * blocking payV2 call runs on the IO dispatcher inside lifecycleScope. Its raw result is wrapped
 * in PayResult, and the outcome is posted across processes on the "ali_pay" bus, true only for
 * resultStatus "9000". The companion pay method starts the activity from the application context.
 */
package com.valrorel.mxy.pay

import android.content.Intent
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope

import com.alipay.sdk.app.PayTask
import com.drasalio.android.base.BaseApplication
import com.hjq.toast.Toaster
import com.jeremyliao.liveeventbus.LiveEventBus

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AliPayActivity:AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val payData = intent.getStringExtra("payData")
        if(payData?.isNotEmpty() == true){
            doAliPay(payData)
        }
    }

    private fun doAliPay(payData:String){
        val aliPay = PayTask(this)
        lifecycleScope.launch {
            val result = alipay(aliPay,payData)
            val payResult = PayResult(result)
            val resultInfo = payResult.result
            val resultStatus = payResult.resultStatus
            if (resultStatus == "9000") {//支付成功
                LiveEventBus.get<Boolean>("ali_pay").postAcrossProcess(true)
            } else {
                // 判断resultStatus 为非"9000"则代表可能支付失败
                LiveEventBus.get<Boolean>("ali_pay").postAcrossProcess(false)
                // On failure the toast shows the result text if there is any and otherwise the
                // memo, and only when Toaster has been initialised.
                if(resultInfo.isNotEmpty()){
                    if(Toaster.isInit()){
                        Toaster.show(resultInfo)
                    }
                }else{
                    if (Toaster.isInit()) {
                        Toaster.show(payResult.memo)
                    }
                }
            }
            // Runs after both branches, so the activity closes once the outcome has been posted.
            finish()
        }
    }
    private suspend fun alipay(aliPay: PayTask,payData: String) = withContext(Dispatchers.IO) { aliPay.payV2(payData, true) }

    companion object{
        fun pay(payData:String){
            val intent = Intent(BaseApplication.context,AliPayActivity::class.java)
            // The activity is started from the application context rather than from an activity,
            // so it needs a new task.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            intent.putExtra("payData",payData)
            BaseApplication.context.startActivity(intent)
        }
    }


}

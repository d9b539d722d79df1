package com.valrorel.mxy.screenshot

import android.content.Intent
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.util.Consumer
import com.gyf.immersionbar.ImmersionBar
import me.jessyan.autosize.internal.CancelAdapt

/**
 * 权限请求界面封装类
 *
 */
class MediaProjectionPermissionActivity : AppCompatActivity(),
    CancelAdapt,  // 自定义适配框架不干扰
    Consumer<Intent> {

    /**
     * Registered during construction, before onCreate, as the Activity Result API requires. Any
     * result, including cancel, finishes the activity.
     */
    private val startForResult = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        MediaProjectionHelper.onStartResult(result.resultCode, result.data)
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ImmersionBar.with(this)
            .transparentBar()
            .navigationBarDarkIcon(false)
            .statusBarDarkFont(false)
            .init()
        // 触摸外部是否取消这个Activity
        setFinishOnTouchOutside(true)

        // Tapping the content area dismisses the activity, as touching outside it does.
        findViewById<View>(android.R.id.content)?.setOnClickListener {
            finish()
        }
        // 开始截图申请权限
        startForResult.launch(MediaProjectionHelper.createScreenCaptureIntent())

        // 收到新的 Intent 时重新申请权限
        addOnNewIntentListener(this)
    }

    /**
     * A new Intent on a reused instance asks for permission again.
     */
    override fun accept(value: Intent) {
        startForResult.launch(MediaProjectionHelper.createScreenCaptureIntent())
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        return super.onTouchEvent(event)
    }

    override fun onDestroy() {
        super.onDestroy()
        removeOnNewIntentListener(this)
        // Releases the launcher registered at construction.
        startForResult.unregister()
    }
}

/*
 * Wraps permission requests made through XXPermissions with explanatory UI by implementing its
 * IPermissionInterceptor hooks. launchPermissionRequest picks one of three paths. If a special
 * permission is not yet granted, it shows a dialog that leads to the settings page. In portrait it
 * starts the system request and shows a description popup shortly after. In landscape it shows an
 * explanation dialog whose confirm button starts the request. mRequestFlag is set in
 * launchPermissionRequest and cleared in finishPermissionRequest, so the delayed popup is skipped
 * once the request has ended. Denials produce either toasts or a settings-guidance dialog, and
 * both popup instances are cached and rebound with fresh text and listeners on every use.
 */
package com.valrorel.mxy.permission

import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.ViewGroup
import com.blankj.utilcode.util.ToastUtils
import com.valrorel.mxy.R
import com.valrorel.mxy.ui.pop.PermissionDescriptionPopup
import com.valrorel.mxy.ui.pop.PermissionRequestDialog
import com.hjq.permissions.IPermissionInterceptor
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.OnPermissionPageCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.PermissionFragment
import com.hjq.permissions.XXPermissions
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.interfaces.SimpleCallback

/**
 *    desc   : 权限申请拦截
 */
class PermissionInterceptor @JvmOverloads constructor(val msg: String = "") : IPermissionInterceptor {

    /**
     * Description popup, created on the first portrait request and reused afterwards;
     * finishPermissionRequest dismisses it.
     */
    private var mPermissionPopup: PermissionDescriptionPopup? = null
    /**
     * Explanation/settings dialog, created once and reused; each showPermissionRequestDialog call
     * replaces its message and button listeners.
     */
    private var mPermissionRequestDialog: PermissionRequestDialog? = null
    /**
     * True between launchPermissionRequest and finishPermissionRequest; the delayed popup task
     * checks it so the popup does not appear after the request has already finished.
     */
    private var mRequestFlag: Boolean = false

    /**
     * The flag is set first so the delayed popup task can tell whether finishPermissionRequest has
     * run in the meantime.
     */
    override fun launchPermissionRequest(activity: Activity, allPermissions: List<String>, callback: OnPermissionCallback?) {
        mRequestFlag = true // 标记发起过权限申请
        // Only the not-yet-granted subset is named in the default message and handed to the
        // dialogs, so the settings page opens for just those permissions.
        val denied = XXPermissions.getDenied(activity, allPermissions)
        // 权限申请说明
        var permissionMsg: String = activity.getString(R.string.common_permission_message,
            PermissionNameConvert.getPermissionString(activity, denied))
        // If any storage, media or camera permission is involved, the generic message is replaced
        // by the constructor's msg, or by the fixed text when msg is empty.
        if (containsPermission(allPermissions, Permission.READ_MEDIA_IMAGES)
            || containsPermission(allPermissions, Permission.READ_MEDIA_VIDEO)
            || containsPermission(allPermissions, Permission.READ_MEDIA_AUDIO)
            || containsPermission(allPermissions, Permission.MANAGE_EXTERNAL_STORAGE)
            || containsPermission(allPermissions, Permission.READ_EXTERNAL_STORAGE)
            || containsPermission(allPermissions, Permission.WRITE_EXTERNAL_STORAGE)
            || containsPermission(allPermissions, Permission.CAMERA)
        ) {
            permissionMsg = msg.ifEmpty {
                "当您使用APP时，会在投诉与举报上传图片、意见反馈上传图片、更换头像、拍照翻译、语音发送时访问存储,录音和相机权限。不授权上述权限，不影响APP其他功能使用。"
            }
        }
        // Stable copy of the chosen message for the delayed lambda and the landscape dialog.
        val finalPermissionMsg = permissionMsg
        val decorView: ViewGroup = activity.window.decorView as ViewGroup
        // Orientation decides whether the system prompt is shown with a top popup (portrait) or
        // preceded by a dialog (landscape).
        val isPortrait: Boolean = activity.resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT
        // The first special permission that is not granted ends the method with a settings dialog;
        // the ordinary system request is not launched in that case.
        for (oneAllPermissions in allPermissions) {
            if (XXPermissions.isSpecial(oneAllPermissions) && !XXPermissions.isGranted(activity, oneAllPermissions)) {
                // Example: on API 29, an ungranted MANAGE_EXTERNAL_STORAGE is skipped here, so the
                // loop moves on and the normal request path is used.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R &&
                    TextUtils.equals(Permission.MANAGE_EXTERNAL_STORAGE, oneAllPermissions)) {
                    // Android 11 以下的 MANAGE_EXTERNAL_STORAGE 不按特殊权限处理
                    continue
                }
                // 先显示一个权限请求的 Dialog，用户同意之后再跳转授权页面
                showPermissionRequestDialog(activity, permissionMsg, allPermissions, denied, callback, true)
                // Returning here leaves mRequestFlag true until the library reports a finish.
                return
            }
        }
        // 竖屏时先发起系统权限申请，再延迟显示权限说明弹窗；横屏时直接显示权限说明对话框
        if (isPortrait) {
            // 发起系统权限申请
            PermissionFragment.launch(activity, ArrayList(allPermissions), this, callback)

            // 300 ms after launching, the popup is shown only if the request is still running and
            // the activity is alive; a quick grant or deny in between sets the flag false and
            // suppresses it.
            HANDLER.postDelayed({
                // 权限申请已结束则不再显示说明弹窗
                if (!mRequestFlag) {
                    return@postDelayed
                }
                // Guards against showing a popup on an activity that closed during the delay.
                if (!activity.isFinishing && !activity.isDestroyed) {
                    showPopupWindow(activity, decorView, finalPermissionMsg)
                }
            }, 300L)
        } else {
            // 显示一个权限请求说明的 Dialog
            showPermissionRequestDialog(activity, finalPermissionMsg, allPermissions, denied, callback, false)
        }
    }

    /**
     * Forwards the grant result unchanged; no UI is shown on success.
     */
    override fun grantedPermissionRequest(activity: Activity, allPermissions: List<String>, grantedPermissions: List<String>, allGranted: Boolean, callback: OnPermissionCallback?) {
        if (callback == null) return
        callback.onGranted(grantedPermissions, allGranted)
    }

    /**
     * The caller's callback is notified before any toast or dialog, so it sees the denial even
     * when the activity is closing.
     */
    override fun deniedPermissionRequest(activity: Activity, allPermissions: List<String>, deniedPermissions: List<String>, doNotAskAgain: Boolean, callback: OnPermissionCallback?) {
        if (callback != null) {
            callback.onDenied(deniedPermissions, doNotAskAgain)
        }
        // Permanently denied permissions can only be granted in system settings, so this branch
        // leads there, except for one special case.
        if (doNotAskAgain) {
            // A lone ACCESS_MEDIA_LOCATION denial gets only a toast and no settings dialog.
            if (deniedPermissions.size == 1 && Permission.ACCESS_MEDIA_LOCATION == deniedPermissions[0]) {
                ToastUtils.showShort(R.string.common_permission_media_location_hint_fail)
                return
            }
            // 如果是被永久拒绝就显示引导到权限设置页的对话框
            showPermissionSettingDialog(activity, allPermissions, deniedPermissions, callback, true)
        } else {
            // A single denied background permission gets a specific toast naming the settings
            // option label. For example, denying only ACCESS_BACKGROUND_LOCATION formats the
            // background-location hint with getBackgroundPermissionOptionLabel and returns.
            if (deniedPermissions.size == 1) {
                val deniedPermission = deniedPermissions[0]
                // 获取后台权限的选项名
                val permissionOptionLabel = getBackgroundPermissionOptionLabel(activity)
                val hintMsg: String? = if (Permission.ACCESS_BACKGROUND_LOCATION == deniedPermission) {
                    activity.getString(R.string.common_permission_background_location_fail_hint, permissionOptionLabel)
                } else if (Permission.BODY_SENSORS_BACKGROUND == deniedPermission) {
                    activity.getString(R.string.common_permission_background_sensors_fail_hint, permissionOptionLabel)
                } else {
                    null
                }
                if (hintMsg != null) {
                    ToastUtils.showShort(hintMsg)
                    return
                }
            }

            // 获取请求失败的权限组名
            val failPermissions = PermissionNameConvert.permissionsToNames(activity, deniedPermissions)
            // If no group names could be derived from the denied list, a generic failure text is
            // used instead of one listing the names.
            val failHint = if (failPermissions.isNotEmpty()) {
                activity.getString(R.string.common_permission_fail_assign_hint,
                    PermissionNameConvert.listToString(activity, failPermissions))
            } else {
                activity.getString(R.string.common_permission_fail_hint)
            }

            ToastUtils.showShort(failHint)
        }
    }

    /**
     * Called when the request ends; it clears the flag and dismisses the description popup. The
     * request dialog is left as it is.
     */
    override fun finishPermissionRequest(activity: Activity, allPermissions: List<String>, skipRequest: Boolean, callback: OnPermissionCallback?) {
        mRequestFlag = false // 权限申请流程结束
        dismissPopupWindow()
    }

    /**
     * On first creation the text is applied in onCreated using this call's msg; on later calls the
     * cached popup receives the new text directly before being shown.
     */
    private fun showPopupWindow(activity: Activity, decorView: ViewGroup, msg: String) {
        if (mPermissionPopup == null) {
            mPermissionPopup = XPopup.Builder(activity)
                // 点击空白区域是否关闭弹窗
                .dismissOnTouchOutside(true)
                // 点击返回键是否关闭弹窗
                .dismissOnBackPressed(true)
                // 是否启用高斯模糊
                .hasBlurBg(false)
                // 是否使用状态栏的高度作为偏移量
                .hasStatusBar(true)
                // 是否使用半透明背景
                .hasShadowBg(true)
                .setPopupCallback(object: SimpleCallback() {
                    override fun onCreated(popupView: BasePopupView?) {
                        super.onCreated(popupView)
                        if (popupView is PermissionDescriptionPopup) {
                            popupView.setTipText(msg)
                        }
                    }
                })
                .asCustom(PermissionDescriptionPopup(activity))
                as PermissionDescriptionPopup
        }else {
            mPermissionPopup?.setTipText(msg)
        }

        mPermissionPopup?.show()
    }

    /**
     * Does nothing if the popup was never created or is not currently showing.
     */
    private fun dismissPopupWindow() {
        if (mPermissionPopup == null) {
            return
        }
        // 只有弹窗正在显示时才关闭
        if (true != mPermissionPopup?.isShow) {
            return
        }
        mPermissionPopup!!.dismiss()
    }

    /**
     * 显示权限设置引导对话框
     *
     * @param showAppPermissionHint     涉及存储、相机权限时是否使用应用自定义的权限说明
     */
    fun showPermissionSettingDialog(activity: Activity?, allPermissions: List<String>, deniedPermissions: List<String>, callback: OnPermissionCallback?,
                                    showAppPermissionHint: Boolean = false) {
        // 如果 Activity 已经销毁，则不显示权限申请 Dialog
        if (activity == null || activity.isFinishing || activity.isDestroyed) return
        // 获取请求失败的权限组名
        val failPermissions = PermissionNameConvert.permissionsToNames(activity, deniedPermissions)
        // Builds the settings-guidance text from the denied list and opens the request dialog in
        // settings mode. An empty or null activity state aborts early. With showAppPermissionHint
        // true and storage/camera permissions involved, the computed hint is replaced by the
        // app-specific description.
        var failHint: String?
        if (failPermissions.isNotEmpty()) {
            // Starts as null so that only the single-background-permission cases below set a
            // specific hint; otherwise the generic list-based hint fills it in.
            failHint = null
            if (deniedPermissions.size == 1) {
                val deniedPermission = deniedPermissions[0]
                if (Permission.ACCESS_BACKGROUND_LOCATION == deniedPermission) {
                    failHint = activity.getString(R.string.common_permission_manual_assign_fail_background_location_hint,
                        getBackgroundPermissionOptionLabel(activity))
                } else if (Permission.BODY_SENSORS_BACKGROUND == deniedPermission) {
                    failHint = activity.getString(R.string.common_permission_manual_assign_fail_background_sensors_hint,
                        getBackgroundPermissionOptionLabel(activity))
                }
            }
            // Covers both several denied permissions and a single one that is not a background
            // permission.
            if (TextUtils.isEmpty(failHint)) {
                failHint = activity.getString(R.string.common_permission_manual_assign_fail_hint,
                    PermissionNameConvert.listToString(activity, failPermissions))
            }
        } else {
            // Reached when the denied permissions map to no group names.
            failHint = activity.getString(R.string.common_permission_manual_fail_hint)
        }
        // deniedPermissionRequest passes true here, while the return from the settings page passes
        // false, so the later hint stays the computed failure text.
        if (showAppPermissionHint) {
            // 涉及存储、相机权限时使用自定义说明
            if (containsPermission(allPermissions, Permission.READ_MEDIA_IMAGES)
                || containsPermission(allPermissions, Permission.READ_MEDIA_VIDEO)
                || containsPermission(allPermissions, Permission.READ_MEDIA_AUDIO)
                || containsPermission(allPermissions, Permission.MANAGE_EXTERNAL_STORAGE)
                || containsPermission(allPermissions, Permission.READ_EXTERNAL_STORAGE)
                || containsPermission(allPermissions, Permission.WRITE_EXTERNAL_STORAGE)
                || containsPermission(allPermissions, Permission.CAMERA)) {
                failHint = msg.ifEmpty {
                    "当您使用APP时，会在投诉与举报上传图片、意见反馈上传图片、更换头像、拍照翻译、语音发送时访问存储,录音和相机权限。不授权上述权限，不影响APP其他功能使用。"
                }
            }
        }
        if (failHint != null) {
            // Settings mode: confirm opens the system permission page for deniedPermissions, and
            // cancel only closes the dialog.
            showPermissionRequestDialog(activity, failHint, allPermissions, deniedPermissions, callback, true)
        }
    }

    /**
     * 获取申请后台权限的权限选项名
     */
    private fun getBackgroundPermissionOptionLabel(context: Context): String {
        // getBackgroundPermissionOptionLabel exists from API 30; on older versions the empty
        // string falls through to the app's default label.
        var backgroundPermissionOptionLabel = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            context.packageManager.getBackgroundPermissionOptionLabel().toString()
        } else {
            ""
        }
        // Also covers a platform label that comes back empty.
        if (TextUtils.isEmpty(backgroundPermissionOptionLabel)) {
            // 如果没有获取到，则使用默认的文案
            backgroundPermissionOptionLabel = context.getString(R.string.common_permission_background_default_option_label)
        }
        return backgroundPermissionOptionLabel
    }

    /**
     * 显示权限说明对话框
     *
     * @param startPermissionActivity   是否跳转到权限设置页
     */
    private fun showPermissionRequestDialog(activity: Activity, msg: String, allPermissions: List<String>, deniedPermissions: List<String>, callback: OnPermissionCallback?,
                                    startPermissionActivity: Boolean = false) {
        // Both branches bind the same behaviour. The first time, binding happens in onCreated and
        // captures this call's arguments; on later calls the cached dialog is rebound directly, so
        // stale listeners from an earlier request are replaced.
        if (mPermissionRequestDialog == null) {
            mPermissionRequestDialog = XPopup.Builder(activity)
                // 点击空白区域是否关闭弹窗
                .dismissOnTouchOutside(true)
                // 点击返回键是否关闭弹窗
                .dismissOnBackPressed(true)
                // 是否启用高斯模糊
                .hasBlurBg(false)
                // 是否使用状态栏的高度作为偏移量
                .hasStatusBar(true)
                // 是否使用半透明背景
                .hasShadowBg(true)
                .setPopupCallback(object : SimpleCallback() {
                    override fun onCreated(popupView: BasePopupView?) {
                        super.onCreated(popupView)
                        if (popupView is PermissionRequestDialog) {
                            val dialog: PermissionRequestDialog = popupView
                            dialog.setPermissionMsg(msg)
                            // Settings mode: returning from the page reports onGranted with
                            // allPermissions and true. On onDenied, the still-denied set is
                            // recomputed and the dialog is shown again, which repeats until the
                            // user grants or cancels.
                            if (startPermissionActivity) { // 是否跳转到设置页
                                dialog.setOnConfirmClickListener {
                                    // 跳转到系统权限设置页
                                    XXPermissions.startPermissionActivity(activity, deniedPermissions, object : OnPermissionPageCallback {
                                        override fun onGranted() {
                                            callback?.onGranted(allPermissions, true)
                                        }

                                        override fun onDenied() {
                                            // 系统设置页返回时，判断有没有权限没有授予
                                            showPermissionSettingDialog(activity, allPermissions, XXPermissions.getDenied(activity, allPermissions), callback, false)
                                        }
                                    })
                                }
                                // Cancel in settings mode notifies nobody; the callback hears
                                // nothing further from this dialog.
                                dialog.setOnCancelClickListener {
                                }
                            } else { // 不跳转设置页
                                // Explanation mode: cancel reports the denied list with
                                // doNotAskAgain false. Confirm starts the system request with this
                                // interceptor, so its grant, deny and finish hooks handle the
                                // outcome.
                                dialog.setOnCancelClickListener {
                                    if (callback == null) return@setOnCancelClickListener
                                    callback.onDenied(deniedPermissions, false)
                                }
                                dialog.setOnConfirmClickListener { PermissionFragment.launch(activity, ArrayList(allPermissions), this@PermissionInterceptor, callback) }
                            }
                        }
                    }
                })
                .asCustom(PermissionRequestDialog(activity))
                as PermissionRequestDialog
        } else {
            // Reuse path: the same bindings as in onCreated, applied to the existing dialog with
            // the current arguments.
            mPermissionRequestDialog?.setPermissionMsg(msg)
            if (startPermissionActivity) { // 是否跳转到设置页
                mPermissionRequestDialog?.setOnConfirmClickListener {
                    // 跳转到系统权限设置页
                    XXPermissions.startPermissionActivity(activity, deniedPermissions, object : OnPermissionPageCallback {
                        override fun onGranted() {
                            callback?.onGranted(allPermissions, true)
                        }

                        override fun onDenied() {
                            // 系统设置页返回时，判断有没有权限没有授予
                            showPermissionSettingDialog(activity, allPermissions, XXPermissions.getDenied(activity, allPermissions), callback, false)
                        }
                    })
                }
                mPermissionRequestDialog?.setOnCancelClickListener {
                }
            } else { // 不跳转设置页
                mPermissionRequestDialog?.setOnCancelClickListener {
                    if (callback == null) return@setOnCancelClickListener
                    callback.onDenied(deniedPermissions, false)
                }
                mPermissionRequestDialog?.setOnConfirmClickListener { PermissionFragment.launch(activity, ArrayList(allPermissions), this@PermissionInterceptor, callback) }
            }
        }

        // 弹窗已经处于显示状态时不再重复显示
        if (mPermissionRequestDialog?.isShow == true) {
            return
        }
        mPermissionRequestDialog?.show()
    }

    companion object {
        /**
         * Main-looper handler shared by all instances; it runs the delayed popup task on the UI
         * thread.
         */
        val HANDLER: Handler = Handler(Looper.getMainLooper())

        /**
         * 是否包含指定权限
         */
        fun containsPermission(permissions: Collection<String>, permission: String): Boolean {
            // An empty collection never contains the permission.
            if (permissions.isEmpty()) {
                return false
            }
            // Linear scan that returns true at the first match, using equalsPermission rather than
            // equals.
            for (p in permissions) {
                if (equalsPermission(p, permission)) {
                    return true
                }
            }
            return false
        }

        /**
         * 判断两个权限是否相等（从末尾开始逐个字符比较）
         */
        fun equalsPermission(permission1: String, permission2: String): Boolean {
            // Equal lengths are required first. Characters are then compared from the last index
            // down to 0, returning false at the first mismatch. For example, two equal-length
            // names that differ only in their final character are rejected on the first
            // comparison.
            val length1 = permission1.length
            val length2 = permission2.length
            if (length1 != length2) return false
            for (i in length1 - 1 downTo 0) {
                if (permission1[i] != permission2[i]) return false
            }
            return true
        }
    }

}

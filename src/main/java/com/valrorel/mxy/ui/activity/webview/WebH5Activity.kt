/*
 * Hosts a web page in the app's web container and picks its URL, title and customer-service bar
 * from intent extras written by the companion launchers. beforeCreate reads the page type and
 * title flag and turns on edge-to-edge drawing. initView then resolves the URL and title for each
 * page type, sets view visibility and rebuilds the centre container's bottom constraint. The
 * insets listener adds system bar sizes to spacings recorded on its first pass. Back steps through
 * web history before closing, and a JavaScript object lets the page start permission-gated
 * downloads or close the screen.
 */
package com.valrorel.mxy.ui.activity.webview

import android.Manifest
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.MarginLayoutParams
import android.webkit.JavascriptInterface
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import androidx.activity.OnBackPressedCallback
import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.ActivityUtils
import com.drasalio.android.base.utils.toast
import com.valrorel.mxy.AppSettingHelper
import com.valrorel.mxy.R
import com.valrorel.mxy.databinding.WebH5ActivityBinding
import com.valrorel.mxy.entity.MxyActivity
import com.valrorel.mxy.ktx.clickDelay
import com.valrorel.mxy.permission.PermissionInterceptor
import com.valrorel.mxy.ui.activity.webview.client.MiddlewareChromeClient
import com.valrorel.mxy.ui.activity.webview.common.JavaScriptToAndroid
import com.valrorel.mxy.utils.FileDownloader
import com.hjq.permissions.XXPermissions
import com.jeremyliao.liveeventbus.LiveEventBus
import com.just.agentweb.MiddlewareWebChromeBase
import com.orhanobut.logger.Logger
import dagger.hilt.android.AndroidEntryPoint
import java.io.Serializable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * h5页面类
 */
@AndroidEntryPoint
class WebH5Activity : Hilt_WebH5Activity<WebH5ActivityBinding, WebH5ViewModel>() {

    /**
     * Returned by the url property; it stays empty when no source for the current page type
     * supplies one.
     */
    private var mHttpUrl: String = ""
    private var mTitle: String? = null
    /**
     * Selects the branch in initView; type 4 also drops the content's top padding through
     * isVoiceGuidePage.
     */
    private var mOpenPageType: Int = 0 // 1 帮助中心, 3 活动, 4 AI变声使用教程
    private var mMxyActivity: MxyActivity? = null
    /**
     * Set once the layout's original margins and paddings are recorded, so later inset passes add
     * system bar sizes to the originals rather than to already shifted values.
     */
    private var mWebH5EdgeToEdgeOriginCaptured = false
    /**
     * Original spacings recorded by captureWebH5EdgeToEdgeOriginSpacing; each inset pass sets a
     * view's value to its original plus the inset.
     */
    private var mWebH5TitleOriginTopMargin = 0
    private var mWebH5FloatBackOriginTopMargin = 0
    private var mWebH5CenterOriginPaddingLeft = 0
    private var mWebH5CenterOriginPaddingTop = 0
    private var mWebH5CenterOriginPaddingRight = 0
    private var mWebH5CenterOriginPaddingBottom = 0
    private var mCustomServiceOriginBottomMargin = 0
    private var mCustomService2OriginBottomMargin = 0

    override val mViewModel: WebH5ViewModel by viewModels()

    /**
     * Read from the "isShowTitle" extra with default true; it drives title visibility, title text
     * and the content's top padding.
     */
    var mShowH5Title = true

    companion object {
        /**
         * Extra keys shared by startWebH5Activity and the readers in beforeCreate and initView;
         * the title flag uses the literal "isShowTitle" instead.
         */
        private const val KEY_OPEN_PAGE_TYPE = "key_open_page_type"
        private const val KEY_URL = "key_url"
        private const val EKY_TITLE = "key_title"
        private const val KEY_MXY_ACTIVITY = "key_mxy_activity"
        private const val VOICE_GUIDE_TITLE = "AI变声使用教程"

        /**
         * No URL is passed, because initView reads the help center address from the
         * "android_helper_path" app setting.
         */
        @JvmStatic
        fun startHelpCenterActivity(context: Context) {
            startWebH5Activity(
                context,
                openPageType = 1
            )
        }

        /**
         * initView falls back to this same URL and title if either extra arrives blank.
         */
        @JvmStatic
        fun startVoiceGuideActivity(context: Context) {
            startWebH5Activity(
                context,
                openPageType = 4,
                url = "http://help.example/helpcenter/android/aivoice",
                title = VOICE_GUIDE_TITLE,
                isShowTitle = true
            )
        }

        @JvmStatic
        @JvmOverloads
        fun startWebH5Activity(
            context: Context,
            openPageType: Int = 0,
            url: String? = null,
            title: String? = null,
            isShowTitle: Boolean = true,
            mxyActivity: MxyActivity? = null
        ) {
            // Null or empty url and title are left out, so readers see them as absent; for type 3
            // that makes hasExtra(KEY_URL) false and lets the MxyActivity inner link be used.
            val intent = Intent(context, WebH5Activity::class.java)
            intent.putExtra(KEY_OPEN_PAGE_TYPE, openPageType)
            url.takeIf { !it.isNullOrEmpty() }?.let {
                intent.putExtra(KEY_URL, it)
            }
            title.takeIf { !it.isNullOrEmpty() }?.let {
                intent.putExtra(EKY_TITLE, it)
            }
            mxyActivity?.let {
                // The cast selects the Serializable putExtra overload, which initView reads back
                // with getSerializableExtra.
                intent.putExtra(KEY_MXY_ACTIVITY, it as Serializable)
            }
            intent.putExtra("isShowTitle", isShowTitle)
            ActivityUtils.startActivity(intent)
        }

    }

    override fun beforeCreate() {
        super.beforeCreate()
        mOpenPageType = intent.getIntExtra(KEY_OPEN_PAGE_TYPE, 0)
        mShowH5Title = intent.getBooleanExtra("isShowTitle", true)
        // Transparent light styles let content draw behind both system bars; the insets listener
        // then moves the title, back button, service bars and content clear of them.
        enableEdgeToEdge(
            statusBarStyle = SystemBarStyle.light(Color.TRANSPARENT, Color.TRANSPARENT),
            navigationBarStyle = SystemBarStyle.light(Color.TRANSPARENT, Color.TRANSPARENT)
        )
    }

    override fun setStatusBar() {
        setupWebH5EdgeToEdge()
    }

    override fun initRequestData() {

    }

    /**
     * Example: type 3 with no url extra and an MxyActivity whose innerLink is set loads that link;
     * with neither source present the URL stays empty.
     */
    override fun WebH5ActivityBinding.initView() {
        mOpenPageType = intent.getIntExtra(KEY_OPEN_PAGE_TYPE, 0)
        when (mOpenPageType) {
            1 -> {
                mTitle = "帮助中心"
                mBinding.llCustomServiceContainer.visibility = View.VISIBLE
                mBinding.llCustomServiceContainer2.visibility = View.GONE
                // Falls back to an empty URL when the setting is missing.
                mHttpUrl = AppSettingHelper.getAppSettingByKey(
                    "android_helper_path",
                    ""
                )
            }

            2 -> {
                mTitle = intent.getStringExtra(EKY_TITLE) ?: ""
                mBinding.llCustomServiceContainer.visibility = View.GONE
                mBinding.llCustomServiceContainer2.visibility = View.VISIBLE
                mHttpUrl = intent.getStringExtra(KEY_URL) ?: ""
            }

            3 -> {
                mBinding.llCustomServiceContainer.visibility = View.GONE
                mBinding.llCustomServiceContainer2.visibility = View.GONE
                mTitle = intent.getStringExtra(EKY_TITLE) ?: ""
                // API 33 and later use the typed getSerializableExtra; older versions use the
                // untyped call with a nullable cast.
                mMxyActivity =
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        intent?.getSerializableExtra(
                            KEY_MXY_ACTIVITY,
                            MxyActivity::class.java
                        )
                    } else {
                        intent?.getSerializableExtra(KEY_MXY_ACTIVITY) as MxyActivity?
                    }
                mHttpUrl = when {
                    intent.hasExtra(KEY_URL) -> intent.getStringExtra(KEY_URL) ?: ""
                    !mMxyActivity?.innerLink.isNullOrEmpty() -> mMxyActivity?.innerLink ?: ""
                    else -> ""
                }
            }

            4 -> {
                // A blank or missing title or URL falls back to the voice guide defaults, so a
                // caller passing only openPageType 4 still gets the guide.
                val title = intent.getStringExtra(EKY_TITLE)
                    ?.takeIf { it.isNotBlank() }
                    ?: VOICE_GUIDE_TITLE
                mTitle = title
                mBinding.llCustomServiceContainer.visibility = View.VISIBLE
                mBinding.llCustomServiceContainer2.visibility = View.GONE
                mHttpUrl = intent.getStringExtra(KEY_URL)
                    ?.takeIf { it.isNotBlank() }
                    ?: "http://help.example/helpcenter/android/aivoice"
            }

            else -> {
                // Type 0 and any unknown type show no service bar and take URL and title straight
                // from the extras.
                mBinding.llCustomServiceContainer.visibility = View.GONE
                mBinding.llCustomServiceContainer2.visibility = View.GONE
                mHttpUrl = intent.getStringExtra(KEY_URL) ?: ""
                mTitle = intent.getStringExtra(EKY_TITLE) ?: ""
            }
        }

        mShowH5Title = intent.getBooleanExtra("isShowTitle", true)
        // The floating back button is hidden in both branches, so with the title bar gone no back
        // icon is visible.
        if (mShowH5Title) {
            mBinding.webH5RlTitleContainer.visibility = View.VISIBLE
            mBinding.webH5IvBack2.visibility = View.GONE
        } else {
            mBinding.webH5RlTitleContainer.visibility = View.GONE
            mBinding.webH5IvBack2.visibility = View.GONE
        }
        // setTitle later keeps a non-empty mTitle, so this fixed title wins over the page's own
        // title.
        if (!mTitle.isNullOrEmpty() && mShowH5Title) {
            mBinding.webH5TvTitle.text = mTitle
        }
        // Runs after the service bar visibility above is decided, because the constraint branches
        // on it; requesting insets then recomputes padding with the current title flag and bar
        // visibility.
        updateWebViewContainerBottomConstraint()
        ViewCompat.requestApplyInsets(mBinding.webH5LlRootContainer)

        // Registered with this activity as lifecycle owner; onDestroy also removes it.
        onBackPressedDispatcher.addCallback(this@WebH5Activity, mOnBackPressedCallback)
        initViewClick()
    }

    override fun initObserve() {
        // Each "finish_pay_h5" event string is passed to the page's paySuccess JavaScript
        // function; nothing happens while mAgentWeb is null.
        LiveEventBus.get<String>("finish_pay_h5").observe(this) {
            mAgentWeb?.jsAccessEntrace?.quickCallJs("paySuccess", it)
        }
    }

    /**
     * Enabled from creation, so system back always goes through clickBack.
     */
    private val mOnBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            clickBack()
        }
    }

    /**
     * bringToFront draws both service bars above the centre container that they may overlap.
     */
    private fun setupWebH5EdgeToEdge() {
        updateWebViewContainerBottomConstraint()
        mBinding.llCustomServiceContainer.bringToFront()
        mBinding.llCustomServiceContainer2.bringToFront()

        ViewCompat.setOnApplyWindowInsetsListener(mBinding.webH5LlRootContainer) { _, insets ->
            val systemBarsInsets = insets.getInsetsIgnoringVisibility(WindowInsetsCompat.Type.systemBars())
            applyWebH5EdgeToEdgeInsets(
                statusBarTop = systemBarsInsets.top,
                navigationBarBottom = systemBarsInsets.bottom
            )
            // Insets are returned unconsumed so child views still receive them.
            insets
        }
        ViewCompat.requestApplyInsets(mBinding.webH5LlRootContainer)
    }

    /**
     * Only the first service bar is checked; when the second is visible, as for type 2, the centre
     * container still reaches the parent's bottom.
     */
    private fun updateWebViewContainerBottomConstraint() {
        val constraintSet = ConstraintSet()
        constraintSet.clone(mBinding.webH5LlRootContainer)
        constraintSet.clear(R.id.ll_center_container, ConstraintSet.BOTTOM)
        if (mBinding.llCustomServiceContainer.visibility == View.VISIBLE) {
            constraintSet.connect(
                R.id.ll_center_container,
                ConstraintSet.BOTTOM,
                R.id.ll_custom_service_container,
                ConstraintSet.TOP
            )
        } else {
            constraintSet.connect(
                R.id.ll_center_container,
                ConstraintSet.BOTTOM,
                ConstraintSet.PARENT_ID,
                ConstraintSet.BOTTOM
            )
        }
        constraintSet.applyTo(mBinding.webH5LlRootContainer)
    }

    /**
     * Example: original title margin 0 and status bar 72 px give a title topMargin of 72; with a
     * 48 px navigation bar and the first service bar visible, that bar's bottomMargin grows by 48
     * while content bottom padding adds 0.
     */
    private fun applyWebH5EdgeToEdgeInsets(statusBarTop: Int, navigationBarBottom: Int) {
        captureWebH5EdgeToEdgeOriginSpacing()

        mBinding.webH5RlTitleContainer.updateLayoutParams<MarginLayoutParams> {
            topMargin = mWebH5TitleOriginTopMargin + statusBarTop
        }
        mBinding.webH5IvBack2.updateLayoutParams<MarginLayoutParams> {
            topMargin = mWebH5FloatBackOriginTopMargin + statusBarTop
        }
        mBinding.llCustomServiceContainer.updateLayoutParams<MarginLayoutParams> {
            bottomMargin = mCustomServiceOriginBottomMargin + navigationBarBottom
        }
        mBinding.llCustomServiceContainer2.updateLayoutParams<MarginLayoutParams> {
            bottomMargin = mCustomService2OriginBottomMargin + navigationBarBottom
        }
        mBinding.llCenterContainer.setPadding(
            mWebH5CenterOriginPaddingLeft,
            mWebH5CenterOriginPaddingTop + getWebContentTopPadding(statusBarTop),
            mWebH5CenterOriginPaddingRight,
            mWebH5CenterOriginPaddingBottom + getWebContentBottomPadding(navigationBarBottom)
        )
    }

    /**
     * Records values on the first call only; a view without MarginLayoutParams counts as margin 0.
     */
    private fun captureWebH5EdgeToEdgeOriginSpacing() {
        if (mWebH5EdgeToEdgeOriginCaptured) {
            return
        }
        mWebH5EdgeToEdgeOriginCaptured = true
        mWebH5TitleOriginTopMargin = (mBinding.webH5RlTitleContainer.layoutParams as? MarginLayoutParams)?.topMargin ?: 0
        mWebH5FloatBackOriginTopMargin = (mBinding.webH5IvBack2.layoutParams as? MarginLayoutParams)?.topMargin ?: 0
        mWebH5CenterOriginPaddingLeft = mBinding.llCenterContainer.paddingLeft
        mWebH5CenterOriginPaddingTop = mBinding.llCenterContainer.paddingTop
        mWebH5CenterOriginPaddingRight = mBinding.llCenterContainer.paddingRight
        mWebH5CenterOriginPaddingBottom = mBinding.llCenterContainer.paddingBottom
        mCustomServiceOriginBottomMargin = (mBinding.llCustomServiceContainer.layoutParams as? MarginLayoutParams)?.bottomMargin ?: 0
        mCustomService2OriginBottomMargin = (mBinding.llCustomServiceContainer2.layoutParams as? MarginLayoutParams)?.bottomMargin ?: 0
    }

    /**
     * Example: status bar 72 and title height 150 give 222. Negative heights such as match_parent
     * or wrap_content count as 0.
     */
    private fun getWebContentTopPadding(statusBarTop: Int): Int {
        if (isVoiceGuidePage()) {
            return 0
        }
        if (!mShowH5Title) {
            return 0
        }
        return statusBarTop + mBinding.webH5RlTitleContainer.layoutParams.height.coerceAtLeast(0)
    }

    /**
     * When the first service bar is visible the content already ends above it through the
     * constraint, so no navigation bar padding is added.
     */
    private fun getWebContentBottomPadding(navigationBarBottom: Int): Int {
        return if (mBinding.llCustomServiceContainer.visibility == View.VISIBLE) {
            0
        } else {
            navigationBarBottom
        }
    }

    private fun isVoiceGuidePage(): Boolean {
        return mOpenPageType == 4
    }

    private fun initViewClick() {
        // Close and floating back finish at once and skip web history; only the title back icon
        // walks history through clickBack.
        mBinding.webH5IvClose.clickDelay {
            finish()
        }
        mBinding.webH5IvBack2.clickDelay {
            finish()
        }
        mBinding.webH5IvBack.clickDelay {
            clickBack()
        }
        mBinding.llCustomServiceContainer.clickDelay {
            openCustomServicePage()
        }
        mBinding.llCustomServiceContainer2.clickDelay {
            openCustomServicePage()
        }
    }

    /**
     * Opens the last "custom_server_path" entry with ACTION_VIEW and does nothing when it is
     * absent; exceptions such as no app handling the URI are printed and swallowed.
     */
    private fun openCustomServicePage() {
        try {
            // 获取自定义服务地址
            val serverPath = AppSettingHelper.getAppSettingList()
                ?.findLast { it.slug == "custom_server_path" }

            // 检查是否存在服务地址
            if (serverPath != null) {
                // 解析服务地址
                val uri = Uri.parse(serverPath.value)

                // 创建Intent并启动浏览器
                val intent = Intent(Intent.ACTION_VIEW, uri)
                startActivity(intent)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 网页可后退时后退，否则关闭页面
     */
    private fun clickBack() {
        // Finishes when there is no history or no WebView yet.
        if (mAgentWeb?.webCreator?.webView?.canGoBack() == true) {
            mAgentWeb?.webCreator?.webView?.goBack()
            return
        }
        finish()
    }

    /**
     * Returns whatever initView resolved into mHttpUrl.
     */
    override val url: String
        get() = mHttpUrl

    override val agentWebParent: ViewGroup
        get() = mBinding.llWebViewContainer

    /**
     * The getter builds a new client object on every read.
     */
    override val middleWareWebChrome: MiddlewareWebChromeBase
        get() = object : MiddlewareChromeClient() {

            /**
             * 获取网页标题回调
             * @param view
             * @param title
             */
            override fun onReceivedTitle(view: WebView?, title: String?) {
                super.onReceivedTitle(view, title)
                // Forwards each received page title to setTitle.
                setTitle(view, title)

            }

            // The file chooser overrides only delegate to the parent client.
            override fun openFileChooser(valueCallback: ValueCallback<Uri>) {
                super.openFileChooser(valueCallback)
            }

            override fun openFileChooser(valueCallback: ValueCallback<*>?, acceptType: String?) {
                super.openFileChooser(valueCallback, acceptType)
            }

            override fun openFileChooser(
                uploadFile: ValueCallback<Uri>?,
                acceptType: String?,
                capture: String?
            ) {
                super.openFileChooser(uploadFile, acceptType, capture)
            }

            override fun onShowFileChooser(
                webView: WebView?,
                filePathCallback: ValueCallback<Array<Uri>>?,
                fileChooserParams: WebChromeClient.FileChooserParams?
            ): Boolean {
                return super.onShowFileChooser(webView, filePathCallback, fileChooserParams)
            }

            override fun onProgressChanged(webView: WebView?, progress: Int) {
                super.onProgressChanged(webView, progress)
                Logger.t("BaseAgentWebActivity").d("onProgressChanged 加载度。。。$progress")

                if (progress >= 99) {
                    lifecycleScope.launch(Dispatchers.Main) {
                        if (mAgentWeb != null) {
                            mAgentWeb?.webCreator?.webView?.canGoBack()
                            if (mShowH5Title) {
                                mBinding.webH5RlTitleContainer.visibility
                            }
                        }
                    }
                }

            }
        }

    /**
     * Example: type 0 launched without a title shows the page's own title; the help center always
     * keeps "帮助中心".
     */
    override fun setTitle(view: WebView?, title: String?) {
        if (mShowH5Title && mBinding.webH5RlTitleContainer.visibility == View.VISIBLE) {
            title?.takeIf { it.isNotEmpty() }?.let {
                if (mTitle.isNullOrEmpty()) {
                    mBinding.webH5TvTitle.text = it
                }
            }
        }
    }

    /**
     * 应用匹配  1：1 的方法名。接收web 的调用。
     */
    override fun buildAgentWeb() {
        // Page scripts reach this object under the name "android"; only its @JavascriptInterface
        // methods can be called from JavaScript.
        super.buildAgentWeb()
        mAgentWeb?.jsInterfaceHolder?.addJavaObject(
            "android",
            object : JavaScriptToAndroid(this@WebH5Activity, mMxyActivity, mAgentWeb?.webCreator?.webView, url) {
                @JavascriptInterface
                override fun downLoad(map: Map<String, String>) {
                    this@WebH5Activity.actionWithPermission(
                        arrayOf(
                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                        )
                    ) {
                        if (map["sourceType"] == "video") {
                            saveFile(
                                map["source"] ?: "",
                                FileDownloader.DownloadType.VIDEO
                            )
                        } else {
                            saveFile(
                                map["source"] ?: "",
                                FileDownloader.DownloadType.IMAGE
                            )
                        }
                    }

                }

                @JavascriptInterface
                override fun backAction() {
                    this@WebH5Activity.finish()
                }

            })

    }

    /**
     * 下载文件
     * @param url
     */
    fun saveFile(url: String, type: FileDownloader.DownloadType) {
        // Returns before any coroutine or permission-free work starts when the link is empty.
        if (url.isEmpty()) {
            toast("下载链接不存在!")
            return
        }
        // Runs on the IO dispatcher inside the lifecycle scope, so the job is cancelled when the
        // activity is destroyed; START shows loading, SUCCESS and FAILURE dismiss it and toast,
        // and PROGRESS is ignored.
        lifecycle.coroutineScope.launch(Dispatchers.IO) {
            FileDownloader.downloadFileAndSaveFileToExternalStorage(
                url,
                type,
                true
            ) {
                when (it.status) {
                    FileDownloader.DownloadStatus.START -> {
                        showLoading()
                    }

                    FileDownloader.DownloadStatus.PROGRESS -> {

                    }

                    FileDownloader.DownloadStatus.SUCCESS -> {
                        dismissLoading()
                        val file = it.file
                        // A success status without a file is reported as a failure.
                        if (file != null) {
                            toast(
                                "保存成功${file.absolutePath}"
                            )
                        } else {
                            toast("保存失败")
                        }
                    }

                    FileDownloader.DownloadStatus.FAILURE -> {
                        dismissLoading()
                        toast("保存失败")
                    }
                }
            }
        }
    }


    /**
     * 动作授权
     */
    fun actionWithPermission(p: Array<String>, action: () -> Unit) {
        // The action runs only when every requested permission is granted; partial or full denial
        // skips it.
        XXPermissions.with(this)
            // 申请权限
            .permission(p)
            // 设置权限请求拦截器（局部设置）
            .interceptor(PermissionInterceptor("下载文件将请求您的存储权限，不授权上述权限，不影响APP其他功能使用。"))
            .request { _, allGranted ->
                if (allGranted) {
                    action.invoke()
                }

            }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes the back callback registered in initView.
        mOnBackPressedCallback.remove()
    }

}

/*
 * Sets up the app's third-party libraries at startup and receives some of their callbacks.
 * initByFrontDesk does not run anything itself: it returns each setup step as a lambda in a fixed
 * order, and each lambda returns a one-line status string. The private init methods are those
 * steps. The same object is handed to MMKV as its handler and change listener, so mmkvLog and the
 * recovery callbacks below come from MMKV. The companion holds the instance once
 * onAttachBaseContext has run, and the remaining lifecycle and foreground hooks do nothing.
 */
package com.drasalio.android.common

import android.app.Application
import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import cat.ereza.customactivityoncrash.config.CaocConfig
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.Utils
import com.drasalio.android.base.BaseApplication
import com.drasalio.android.base.app.ApplicationLifecycle
import com.drasalio.android.base.utils.ForegroundBackgroundObserver
import com.drasalio.android.base.utils.ProcessUtils
import com.drasalio.android.base.utils.SpUtils
import com.drasalio.android.base.utils.log.LoggerUtil
import com.drasalio.android.base.utils.network.NetworkStateClient
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonToken
import com.hjq.gson.factory.GsonFactory
import com.hjq.gson.factory.ParseExceptionCallback
import com.hjq.toast.Toaster
import com.orhanobut.logger.Logger
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.ClassicsHeader
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.tencent.bugly.crashreport.CrashReport
import com.tencent.mmkv.MMKVContentChangeNotification
import com.tencent.mmkv.MMKVHandler
import com.tencent.mmkv.MMKVLogLevel
import com.tencent.mmkv.MMKVRecoverStrategic
import me.jessyan.autosize.AutoSize
import me.jessyan.autosize.AutoSizeConfig
import me.jessyan.autosize.onAdaptListener
import me.jessyan.autosize.unit.Subunits
import me.jessyan.autosize.utils.AutoSizeLog
import java.util.Locale

/**
 * ApplicationLifecycle的综合自动setup类
 */
class CommonApplication : ApplicationLifecycle, ForegroundBackgroundObserver,
    MMKVHandler, MMKVContentChangeNotification {

    /**
     * Holds the single instance for static access. It is lateinit, so reading it before
     * onAttachBaseContext has run throws UninitializedPropertyAccessException.
     */
    companion object {
        lateinit var mCommonApplication: CommonApplication
    }

    /**
     * Stores this object in the companion. This is the only place mCommonApplication is assigned.
     */
    override fun onAttachBaseContext(context: Context) {
        mCommonApplication = this
    }

    override fun configurationChanged(configuration: Configuration) {

    }

    override fun onCreate(application: Application) {


    }

    override fun onTerminate(application: Application) {
    }

    override fun onLowMemory() {

    }

    override fun foregroundBackgroundNotify(isForeground: Boolean) {

    }

    /**
     * 在启动期即刻执行的初始化方法
     */
    override fun initByFrontDesk(): List<() -> String> {
        // Each entry is deferred, so no library is touched while the list is built. List order is
        // the intended run order: logging first, then storage, then the rest.
        val initOperate = mutableListOf<() -> String>()

        /*********************  以下均为方法调用  */
        initOperate.add { initLogger() }
        // This step comes right after logging. MMKV starts sending its log and recovery callbacks
        // to this object here.
        initOperate.add { initMMKV() }
        initOperate.add { initNetworkStateClient() }
        initOperate.add { initTencentBugly() }
        //  初始化提示框架
        initOperate.add { initToaster() }
        initOperate.add {
            initUtilsCodeX()
        }
        initOperate.add {
            // AutoSize logging is on only when both the debug flag and the log flag are true. For
            // example, a debug build with logging disabled passes false.
            configAndroidAutoSizeUnits(
                BaseApplication.application,
                AppConfig.appIsDebugModel() && AppConfig.isLogEnable()
            )
        }
        initOperate.add { initGsonFactory() }
        initOperate.add { initCustomActivityOnCrash() }
        initOperate.add { initSmartRefresh() }
        /**************************  初始化任务 End  **/
        ProcessUtils.isMainProcess(BaseApplication.context)
        // Only the list is returned. Whatever receives it decides when, and on which thread, each
        // lambda runs.
        return initOperate
    }

    /**
     * 后台启动初始化
     */
    override fun initByBackstage() {
        initX5WebViewCore()

    }

    override fun wantLogRedirecting(): Boolean {
        return true
    }

    private fun initNetworkStateClient(): String {
        NetworkStateClient.register()
        return "NetworkStateClient -->> init complete"
    }

    private fun initX5WebViewCore() {
    }


    //  初始化MMKV
    private fun initMMKV(): String {
        // This object is passed for both callback parameters, so one instance serves as the log,
        // CRC and length handler and also as the cross-process change listener.
        val setupResult = SpUtils.initMMKV(
            BaseApplication.context,
            AppConfig.appIsDebugModel(),
            this,
            this
        )
        return "MMKV -->> $setupResult"
    }

    //  初始化阿里路由
    private fun initARouter(): String {
        return "ARouter -->> 阿里路由官方已经弃坑,不支持APG 7.3以上，项目中不会初始化ARouter,建议使用TheRouter"
    }

    //  初始化BuglyNet组件
    private fun initTencentBugly(): String {
        CrashReport.initCrashReport(BaseApplication.application)
        return "Bugly -->> init complete"
    }

    //  初始化Toaster
    private fun initToaster(): String {
        // The isInit guard means repeat calls do not initialise Toaster a second time. Debug mode
        // is still reapplied on every call.
        if (!Toaster.isInit()) {
            Toaster.init(BaseApplication.application)
        }
        Toaster.setDebugMode(AppConfig.appIsDebugModel())
        return "getActivity.Toaster -->> init complete"
    }

    //  初始化CacheWebViewLib组件
    private fun initCacheWebViewLib(): String {
        return "CacheWebViewLib -->> not init complete,未导入"
    }

    private fun initUtilsCodeX(): String {
        Utils.init(BaseApplication.application)
        return "UtilsCode -->> init complete"
    }

    // 初始化LogUtils
    private fun initLogger(): String {
        // Two logging stacks are set up with the same "CCK" tag: LoggerUtil here and blankj
        // LogUtils below. The verbose flag uses the same debug-and-log-enabled test as AutoSize.
        LoggerUtil.init(
            BaseApplication.context,
            "CCK",
            AppConfig.appIsDebugModel() && AppConfig.isLogEnable()
        )
        val config = LogUtils.getConfig()
        config.setGlobalTag("CCK")
        // Verbose branch: console output shows all levels.
        if (AppConfig.appIsDebugModel() && AppConfig.isLogEnable()) {
            config.setLogSwitch(true)
                .setConsoleSwitch(true)
                .setLog2FileSwitch(false)
        } else {
            // Otherwise the console shows only error level and above. The file options (7 days,
            // prefix, error filter) are set, but file logging stays switched off in both branches.
            config.setLogSwitch(true)
                .setConsoleSwitch(true)
                .setConsoleFilter(LogUtils.E)
                .setLog2FileSwitch(false)
                .setSaveDays(7)
                .setFilePrefix("ckk_logs")
                .setFileFilter(LogUtils.E)
        }
        return "Logger -->> init complete"
    }

    override fun onContentChangedByOuterProcess(mmapID: String?) {

    }

    /**
     * MMKV CRC检测出错的回调，直接丢弃出错的数据
     *
     * @param mmapID mmkv ID
     * @return 策略
     */
    override fun onMMKVCRCCheckFail(mmapID: String?): MMKVRecoverStrategic {
        return MMKVRecoverStrategic.OnErrorDiscard
    }

    /**
     * A file length error gets the same discard strategy as a CRC failure. The damaged data is
     * dropped rather than recovered.
     */
    override fun onMMKVFileLengthError(mmapID: String?): MMKVRecoverStrategic {
        return MMKVRecoverStrategic.OnErrorDiscard
    }

    /**
     * MMKV 日志回调
     *
     * @param level   级别
     * @param file    文件名
     * @param line    行数
     * @param func    函数
     * @param message 数据
     */
    override fun mmkvLog(
        level: MMKVLogLevel?,
        file: String?,
        line: Int,
        func: String?,
        message: String?
    ) {
        val format = "<" + file + ":" + line + "::" + func + "> " + message
        when (level) {
            MMKVLogLevel.LevelDebug -> {
                Logger.t("CCK").d("MMKV, $format")
            }

            MMKVLogLevel.LevelInfo -> {
                Logger.t("CCK").i("MMKV  $format")
            }

            MMKVLogLevel.LevelWarning -> {
                Logger.t("CCK").w("MMKV $format")
            }

            // LevelNone is logged at error level together with LevelError.
            MMKVLogLevel.LevelNone, MMKVLogLevel.LevelError -> {
                Logger.t("CCK").e("MMKV $format")
            }

            // A null level is ignored, so nothing is logged.
            null -> {
            }
        }
    }


    /**
     * 初始化AndroidAutoSize屏幕适配
     */
    private fun configAndroidAutoSizeUnits(
        application: Application,
        log: Boolean
    ): String {
        // Uses the multi-process compatible initialisation of AutoSize with the application
        // context.
        AutoSize.initCompatMultiProcess(application.applicationContext)
        // The design canvas is 375 × 812 dp. Screens are scaled against these width and height
        // values.
        AutoSizeConfig.getInstance()
            .setLog(log)
            .designWidthInDp =
            375
        AutoSizeConfig.getInstance().designHeightInDp =
            812
        // Font sizes follow the design scaling only, not the user's system font size setting.
        AutoSizeConfig.getInstance()
            .isExcludeFontScale = true // 是否屏蔽系统设置中的字体大小对fontSize适配的影响
        // The listener only writes debug logs with the class name of each adapted target, before
        // and after adaptation. It does not change the adaptation.
        AutoSizeConfig.getInstance().onAdaptListener = object : onAdaptListener {
            override fun onAdaptBefore(target: Any, activity: Activity) {

                val format = String.format(
                    Locale.getDefault(), "%s onAdaptBefore!", target.javaClass.name
                )
                AutoSizeLog.d(format)
            }

            override fun onAdaptAfter(target: Any, activity: Activity) {

                val format =
                    String.format(Locale.ENGLISH, "%s onAdaptAfter!", target.javaClass.name)
                AutoSizeLog.d(format)

            }
        }

        // Turns on millimetres as the supported subunit in the AutoSize units manager.
        AutoSizeConfig.getInstance().unitsManager.setSupportSubunits(Subunits.MM)

        return "AndroidAutoSize -->> init complete"
    }

    /**
     * 初始化GsonFactory
     */
    private fun initGsonFactory(): String {
        // 设置 Gson 解析异常回调
        GsonFactory.setParseExceptionCallback(object : ParseExceptionCallback {
            // All three callbacks build one message naming the type token and field, plus the map
            // key in the map case, and the JSON token found. They then pass it to
            // handlerGsonParseException.
            override fun onParseObjectException(
                typeToken: TypeToken<*>,
                fieldName: String,
                jsonToken: JsonToken
            ) {
                handlerGsonParseException(
                    "解析对象析异常：" + typeToken + "#" + fieldName
                            + "，后台返回的类型为：" + jsonToken
                )
            }

            override fun onParseListItemException(
                typeToken: TypeToken<*>,
                fieldName: String,
                listItemJsonToken: JsonToken
            ) {
                handlerGsonParseException(
                    ("解析 List 异常："
                            + typeToken
                            + "#"
                            + fieldName
                            + "，后台返回的条目类型为："
                            + listItemJsonToken)
                )
            }

            override fun onParseMapItemException(
                typeToken: TypeToken<*>,
                fieldName: String,
                mapItemKey: String,
                mapItemJsonToken: JsonToken
            ) {
                handlerGsonParseException(
                    ("解析 Map 异常："
                            + typeToken
                            + "#"
                            + fieldName
                            + "，mapItemKey = "
                            + mapItemKey
                            + "，后台返回的条目类型为："
                            + mapItemJsonToken)
                )
            }

            // The only handling is an error-level log under the "CCK" tag. Nothing is rethrown.
            private fun handlerGsonParseException(message: String) {
                Logger.t("CCK").e(message)
            }
        })
        return "GsonFactory -->> init complete"
    }

    /**
     * 初始化崩溃页面，仅在debug模式下开启
     */
    private fun initCustomActivityOnCrash(): String {
        //  设置debug打开
        return if (AppConfig.appIsDebugModel()) {
            // Debug builds get the custom crash screen with error details and a restart button. A
            // crash within 2000 ms of the previous one is treated as repeated, and activity
            // tracking is off.
            CaocConfig.Builder.create()
                .backgroundMode(CaocConfig.BACKGROUND_MODE_SHOW_CUSTOM).enabled(true)
                .showErrorDetails(true).showRestartButton(true).logErrorOnRestart(true)
                .trackActivities(false).minTimeBetweenCrashesMs(2000)
                .apply()
            "CustomActivityOnCrash -->> init complete"
        } else {
            // Non-debug builds disable the crash screen explicitly instead of leaving the
            // library's defaults in place.
            CaocConfig.Builder.create().enabled(false).apply()
            "CustomActivityOnCrash -->> not debug model"
        }
    }


    //  初始化Smart刷新组件
    private fun initSmartRefresh(): String {
        // Sets the class-wide default header creator, so refresh layouts without their own header
        // use ClassicsHeader.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator { context, _ ->
            ClassicsHeader(context)
        }
        // The default footer is a ClassicsFooter with its drawable size set to 20.
        SmartRefreshLayout.setDefaultRefreshFooterCreator { context, _ ->
            ClassicsFooter(context).setDrawableSize(20f)
        }
        return "SmartRefreshLayout -->> init complete"
    }

}

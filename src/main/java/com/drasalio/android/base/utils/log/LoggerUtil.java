/*
 * Configures the Logger library for the app. init builds one pretty-print format that writes to
 * logcat under the given tag. It then registers an AndroidLogAdapter whose isLoggable filter
 * depends on isDebug: release mode keeps only error and higher, and debug mode passes every
 * priority.
 */
package com.drasalio.android.base.utils.log;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.LogcatLogStrategy;
import com.orhanobut.logger.Logger;
import com.orhanobut.logger.PrettyFormatStrategy;

/**
 * description：日志输出工具类
 */
public class LoggerUtil {

    /**
     * Throws, so even reflective construction fails; the class is used only through its static
     * method.
     */
    private LoggerUtil() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    /**
     * 日志初始化
     *
     * @param tagName 自定义显示的标签名
     */
    public static void init(Context context, String tagName, boolean isDebug) {
        // A null or empty tag falls back to "LoggerUtil", so the format strategy never receives a
        // blank tag.
        if (TextUtils.isEmpty(tagName)) {
            tagName = "LoggerUtil";
        }

        // 日志规则
        PrettyFormatStrategy formatStrategy = PrettyFormatStrategy.newBuilder()
                //不显示执行时的线程信息(太长了影响观看)
                .showThreadInfo(false)
                //行的方法数
                .methodCount(3)
                //方法数的抵消
                .methodOffset(0)
                .logStrategy(new LogcatLogStrategy())
                //自定义的标识前缀
                .tag(tagName)
                .build();

        if (!isDebug) {
            // Only the release branch checks context. A null context makes init return without
            // adding any adapter, while debug mode ignores context entirely.
            if (context == null) {
                return;
            }

            // 在release模式下控制台只输出error及以上的日志
            Logger.addLogAdapter(new AndroidLogAdapter(formatStrategy) {
                @Override
                public boolean isLoggable(int priority, String tag) {
                    // Example: Log.WARN (5) is dropped, while Log.ERROR (6) and Log.ASSERT (7)
                    // pass.
                    return priority >= Log.ERROR;
                }
            });
        } else {
            //系统自带的控制台输出
            Logger.addLogAdapter(new AndroidLogAdapter(formatStrategy) {
                @Override
                public boolean isLoggable(int priority, String tag) {
                    return priority >= Log.VERBOSE;
                }
            });
        }
    }

}

/*
 * Hilt bindings for networking in the singleton component. ApiService is created from an injected
 * Retrofit, and MxyInterceptor is contributed to the multibound Interceptor set with a token
 * provider backed by UserCache. The provider supplies the authorization value and the reaction to
 * an expired token.
 */
package com.valrorel.mxy.di

import android.content.Intent

import com.blankj.utilcode.util.ActivityUtils
import com.valrorel.mxy.AppApplication
import com.valrorel.mxy.constant.UserCache
import com.valrorel.mxy.di.interceptor.MxyInterceptor
import com.valrorel.mxy.ui.activity.SplashActivity
import com.valrorel.mxy.ui.activity.login.LoginActivity
import com.valrorel.mxy.ui.activity.main.MainActivity

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import dagger.multibindings.IntoSet

import javax.inject.Singleton

import okhttp3.Interceptor

import retrofit2.Retrofit

@InstallIn(SingletonComponent::class)
@Module
object DINetServiceModule {

    @Singleton
    @Provides
    fun provideApiService(retrofit: Retrofit): ApiService {
        return retrofit.create(ApiService::class.java)
    }

    @IntoSet
    @Singleton
    @Provides
    fun provideMxyInterceptor(tokenProvider: MxyInterceptor.TokenProvider): Interceptor {
        return MxyInterceptor(tokenProvider)
    }

    @Singleton
    @Provides
    fun provideTokenProvider(): MxyInterceptor.TokenProvider {
        return object : MxyInterceptor.TokenProvider {
            /**
             * While logged in, this returns tokenType, a space and then accessToken, so tokenType
             * "T" and accessToken "x" give "T x". When logged out, it returns null.
             */
            override fun getToken(): String? = if (UserCache.isLogin()) "${UserCache.authTouristBean?.tokenType} ${UserCache.authTouristBean?.accessToken}" else null
            /**
             * This acts only while UserCache reports a login, and it logs out before any
             * navigation. On the splash or login screen it stops there. From MainActivity it opens
             * LoginActivity, and anywhere else it restarts MainActivity.
             */
            override fun onTokenExpired() {
                if (UserCache.isLogin()) {
                    UserCache.logout()
                    val topActivity = ActivityUtils.getTopActivity()
                    if (topActivity is SplashActivity) {
                        return
                    }
                    if (topActivity is LoginActivity) {
                        return
                    }
                    if (topActivity is MainActivity) {
                        ActivityUtils.startActivity(Intent(AppApplication.INSTANCE, LoginActivity::class.java))
                    } else {
                        MainActivity.startMainActivity(AppApplication.INSTANCE, 1, true)
                    }
                }
            }
        }
    }
}

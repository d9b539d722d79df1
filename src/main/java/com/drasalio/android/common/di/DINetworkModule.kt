package com.drasalio.android.common.di

import com.drasalio.android.base.BaseApplication
import com.drasalio.android.common.constant.NetBaseUrlConstant
import com.chuckerteam.chucker.api.ChuckerInterceptor
import com.hjq.gson.factory.GsonFactory

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

import java.util.concurrent.TimeUnit

import javax.inject.Singleton

import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 *Dagger Hilt Module 注意点
 * 1：Module 类必须要使用注解标注 标记他时一个 Module 信息;
 * 2：可以使用 @InstallIn()注解为该方法作用范围的大小以及作用的组件声明;
 * 3：如果该类中方法参数需要依赖某个类，可以直接当做方法参数形式传递进来，直接依赖注入；
 */
@Module
@InstallIn(SingletonComponent::class)
object DINetworkModule {

    /**
     * 构建 OkHttpClient 用于 Retrofit 网络请求 build
     * 这里我们在 Hilt 中必须使用 @Provide; 因为我们提供使用了第三方库，而没有构造函数；用 @Inject 替代不了;
     * 我们依赖了 Set<Interceptor>集合拦截器，而且是 hilt 自动实现的需要先创建;
     * @param otherInterceptors 由其他模块创建的网络请求拦截器集合器;
     */
    @Provides
    @Singleton
    fun provideOkHttpClient(otherInterceptors: Set<@JvmSuppressWildcards Interceptor>): OkHttpClient {
        //打印网络请求参数 body 的 json 的拦截器
        val loggingInterceptor =
            HttpLoggingInterceptor()
                .setLevel(HttpLoggingInterceptor.Level.NONE)
        // Timeouts are 15 s to connect and 2 min (120000 ms) each for read, write and the whole
        // call. Interceptors run in the order added, so Chucker sees each request before the
        // injected interceptors change it.
        return OkHttpClient.Builder()
            .connectTimeout(15 * 1000, TimeUnit.MILLISECONDS)
            .readTimeout(2 * 60 * 1000, TimeUnit.MILLISECONDS)
            .writeTimeout(2 * 60 * 1000, TimeUnit.MILLISECONDS)
            .callTimeout(2 * 60 * 1000, TimeUnit.MILLISECONDS)
            .addInterceptor(ChuckerInterceptor(BaseApplication.context))
            .retryOnConnectionFailure(true)
            .apply {
                // The set comes from Hilt multibinding. An empty set adds nothing beyond Chucker.
                otherInterceptors.forEach {
                    addInterceptor(it)
                }
            }
            .build()
    }

    /**
     * 构建Retrofit
     * 传入需要实例化创建 Retrofit 所依赖的网络拦截器 okHttpClient;在显示构建
     * @param okHttpClient OkHttpClient
     */
    @Provides
    @Singleton
    fun provideMainRetrofit(okHttpClient: OkHttpClient): Retrofit {
        // MAIN_URL is read on first injection. Retrofit requires a base URL ending in "/", which
        // both hosts have.
        return Retrofit.Builder()
            .baseUrl(NetBaseUrlConstant.MAIN_URL)
            .addConverterFactory(GsonConverterFactory.create(GsonFactory.getSingletonGson()))
            .client(okHttpClient)
            .build()
    }

}

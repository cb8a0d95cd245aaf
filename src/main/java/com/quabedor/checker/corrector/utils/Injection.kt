/*
 * Builds and caches the networking objects behind grammar checking: a shared Gson, one
 * OkHttpClient with a disk cache, and one Retrofit bound to the saved base URL. Retrofit needs the
 * client, so getGrammarCheckClient creates them lazily in that order and reuses both afterwards.
 * provideGrammarCheckViewModelFactory is the entry point, turning the Retrofit service into a
 * view-model factory.
 */
package com.quabedor.checker.corrector.utils

import android.content.Context
import com.quabedor.checker.corrector.GrammarCheckerApp
import com.quabedor.checker.corrector.interfaces.GrammarBotInterface
import com.quabedor.checker.corrector.viewmodels.GrammarCheckViewModelFactory
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import java.io.File
import java.util.concurrent.TimeUnit
import okhttp3.Cache
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import timber.log.Timber

object Injection {
    private lateinit var okHttpClient: OkHttpClient
    private lateinit var retrofit:Retrofit
    private var gsonInstance: Gson?=null

    @JvmStatic
    fun provideGson(): Gson {
        if(gsonInstance==null){
            Timber.d( "create Gson object")
            gsonInstance=Gson()
        }
        return gsonInstance!!
    }

    /**
     * This value is in seconds and is applied to connect, read and write alike.
     */
    private const val REQUEST_TIMEOUT = 20
    private fun getGrammarCheckClient(): Retrofit? {
        if (!Injection::okHttpClient.isInitialized) {
            initOkHttp()
        }
        // Retrofit is built only once, so a base URL changed later through SettingManager is not
        // picked up while this object lives; its lenient Gson accepts loosely formed JSON.
        if (!Injection::retrofit.isInitialized) {
            var gson = GsonBuilder()
                .setLenient()
                .create()
            retrofit =
                Retrofit.Builder().baseUrl(SettingManager.getBaseUrl())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create(gson))
                    .client(okHttpClient)
                    .build()
        }

        return retrofit

    }

    private fun initOkHttp() {
        val httpCacheDirectory =
            File(GrammarCheckerApp.appContext.cacheDir, "http-cache")

        // The toLong binds to the last factor, so the product is widened to Long: 10 * 1024 * 1024
        // = 10,485,760 bytes.
        val cacheSize = 10 * 1024 * 1024.toLong() // 10 MiB

        val cache = Cache(httpCacheDirectory, cacheSize)
        val httpClient = OkHttpClient()
            .newBuilder()
            .connectTimeout(
                REQUEST_TIMEOUT.toLong(),
                TimeUnit.SECONDS
            )
            .readTimeout(REQUEST_TIMEOUT.toLong(), TimeUnit.SECONDS)
            .writeTimeout(
                REQUEST_TIMEOUT.toLong(),
                TimeUnit.SECONDS
            )

        val logging = HttpLoggingInterceptor()

        // BODY logs headers plus the full request and response bodies of every call.
        logging.level = HttpLoggingInterceptor.Level.BODY

        httpClient.addInterceptor(logging)

        // The cache is attached last, on the same builder that already holds the timeouts and the
        // interceptor.
        okHttpClient = httpClient
            .cache(cache)
            .build()
    }

    private fun provideGrammarCheckService(): GrammarBotInterface? {
        return getGrammarCheckClient()?.create(GrammarBotInterface::class.java)
    }

    fun provideGrammarCheckViewModelFactory(context: Context): GrammarCheckViewModelFactory {
        return GrammarCheckViewModelFactory(provideGrammarCheckService()!!)
    }
}

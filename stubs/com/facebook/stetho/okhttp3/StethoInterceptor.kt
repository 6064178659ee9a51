// Stand-in for Stetho's OkHttp interceptor, which no registry here serves: no inspector is
// attached here, so each request goes on to the network unchanged.
package com.facebook.stetho.okhttp3

import okhttp3.Interceptor
import okhttp3.Response

class StethoInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response = chain.proceed(chain.request())
}

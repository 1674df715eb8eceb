/*
 * An OkHttp interceptor that, before each call, renews the saved token once it has expired, then
 * moves the request to a per-call service host and adds User-Agent and lang headers. Renewal is a
 * GET sent down the same chain with the refresh token, and the tokens it returns are saved to
 * shared preferences. SingletonItem.serviceName is read and then cleared, so it applies to one
 * request only.
 */
package io.ralsavan.traversal.di

import com.google.gson.Gson
import io.ralsavan.traversal.TraversalApp
import io.ralsavan.traversal.model.apiresponse.LoginResponse
import io.ralsavan.traversal.util.DateTimeHelper
import io.ralsavan.traversal.util.SharedPreferenceHelper
import io.ralsavan.traversal.util.common.Constants
import io.ralsavan.traversal.util.common.SingletonItem
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.Interceptor
import okhttp3.Response

class UserAgentAndBaseUrlInterceptor: Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        var originalRequest = chain.request()
        val urlString = originalRequest.url.toString()

        // Get base full url & path url to replace
        val baseUrlString = urlString.substring(0, urlString.indexOf("."))
        // Null when baseUrlString has no slash after index 0, and the URL is then left unchanged.
        val baseUrlToRemove: String? =
            if (baseUrlString.indexOf("/") > 0) baseUrlString.substring(
                0,
                baseUrlString.lastIndexOf("/")
            ) else null
        val pathUrlToAdd = urlString.substring(urlString.indexOf("."))

        // Check token is expired or not
        val userInfo = SharedPreferenceHelper.getSavedUserInfo(TraversalApp.getRunningContext())
        // Renewal runs when comparing now with tokenExpiredAt gives zero or more.
        if (DateTimeHelper.compare2DateTimeUtc(
                DateTimeHelper.getCurrentDateTimeUTC(),
                userInfo.tokenExpiredAt
            ) >= 0
        ) {
            // A missing user id or refresh token becomes an empty string.
            val builder = originalRequest.newBuilder()
                .url(
                    StringBuilder().append(
                        Constants.URL_API
                    )
                        .append("v1/ums/auth/user/{userId}/token".replace("{userId}", userInfo.id ?: ""))
                        .toString()
                )
                .header("x-access-token", userInfo.refreshToken ?: "")
                .method("GET", null).build()
            // Sent through chain.proceed, so later interceptors in the chain also handle the
            // renewal request.
            val renewResponse = chain.proceed(builder)
            // A 4xx or 5xx renewal answer is handed back in place of the real response, which is then
            // never sent.
            if(renewResponse.code >= 400) return renewResponse

            // Store the renewed tokens
            val body = renewResponse.body
            if(body != null){
                // string() reads the body once; the new tokens go into the same userInfo object,
                // which is then saved.
                val newResponse =  Gson().fromJson<LoginResponse>(
                    body.string(),
                    LoginResponse::class.java
                )
                userInfo.authToken = newResponse.authToken
                userInfo.refreshToken = newResponse.refreshToken
                userInfo.tokenExpiredAt = newResponse.tokenExpiredAt
                SharedPreferenceHelper.saveUserInfo(
                    TraversalApp.getRunningContext(),
                    userInfo
                )
            }

        }

        val serviceName = SingletonItem.serviceName
        val urlNewString =
            if (serviceName != null && baseUrlToRemove != null) baseUrlToRemove + "" + serviceName + "" + pathUrlToAdd else urlString

        // An encoded "%3F" becomes a real query mark; if the URL won't parse, the original is
        // kept.
        val newUrl = urlNewString.replace("%3F", "?").toHttpUrlOrNull() ?: originalRequest.url
        SingletonItem.serviceName = null

        originalRequest = originalRequest.newBuilder()
            .header("User-Agent", System.getProperty("http.agent"))
            .url(newUrl)
            .build()
        // addHeader appends, so any lang header already present stays.
        originalRequest =
            originalRequest.newBuilder().addHeader("lang", SharedPreferenceHelper.getCurrentLanguage(TraversalApp.getRunningContext())).build()

        return chain.proceed(originalRequest)
    }
}

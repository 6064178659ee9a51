// Stand-in for the Urban Airship SDK, which no registry here serves: the config options an
// Autopilot builds, with the Builder setters the app calls.
package com.urbanairship

import android.util.Log

/**
 * The options in force depend on [inProduction]: the production key, secret and log level, or
 * the development ones.
 */
class AirshipConfigOptions private constructor(builder: Builder) {

    val developmentAppKey: String? = builder.developmentAppKey
    val developmentAppSecret: String? = builder.developmentAppSecret
    val productionAppKey: String? = builder.productionAppKey
    val productionAppSecret: String? = builder.productionAppSecret
    val inProduction: Boolean = builder.inProduction
    val developmentLogLevel: Int = builder.developmentLogLevel
    val productionLogLevel: Int = builder.productionLogLevel
    val site: String = builder.site
    val urlAllowListScopeOpenUrl: List<String> = builder.urlAllowListScopeOpenUrl.toList()

    val appKey: String?
        get() = if (inProduction) productionAppKey else developmentAppKey

    val appSecret: String?
        get() = if (inProduction) productionAppSecret else developmentAppSecret

    /** An android.util.Log priority: messages below it are not logged. */
    val logLevel: Int
        get() = if (inProduction) productionLogLevel else developmentLogLevel

    class Builder {
        internal var developmentAppKey: String? = null
        internal var developmentAppSecret: String? = null
        internal var productionAppKey: String? = null
        internal var productionAppSecret: String? = null
        internal var inProduction = false
        internal var developmentLogLevel = Log.DEBUG
        internal var productionLogLevel = Log.ERROR
        internal var site = SITE_US
        internal var urlAllowListScopeOpenUrl: Array<String> = emptyArray()

        fun setDevelopmentAppKey(appKey: String?): Builder = apply { developmentAppKey = appKey }

        fun setDevelopmentAppSecret(appSecret: String?): Builder = apply { developmentAppSecret = appSecret }

        fun setProductionAppKey(appKey: String?): Builder = apply { productionAppKey = appKey }

        fun setProductionAppSecret(appSecret: String?): Builder = apply { productionAppSecret = appSecret }

        fun setInProduction(inProduction: Boolean): Builder = apply { this.inProduction = inProduction }

        fun setDevelopmentLogLevel(logLevel: Int): Builder = apply { developmentLogLevel = logLevel }

        fun setProductionLogLevel(logLevel: Int): Builder = apply { productionLogLevel = logLevel }

        /** [SITE_US] or [SITE_EU]; any other value is refused. */
        fun setSite(site: String): Builder = apply {
            require(site == SITE_US || site == SITE_EU) { "Unknown Airship site: $site" }
            this.site = site
        }

        /** The patterns of the URLs the SDK may open. */
        fun setUrlAllowListScopeOpenUrl(urlAllowList: Array<String>?): Builder = apply {
            this.urlAllowListScopeOpenUrl = urlAllowList ?: emptyArray()
        }

        fun build(): AirshipConfigOptions = AirshipConfigOptions(this)
    }

    companion object {
        const val SITE_US = "US"
        const val SITE_EU = "EU"
    }
}

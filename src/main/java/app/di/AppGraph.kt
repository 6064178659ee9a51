/*
 * Declares the dependency graph contract that exposes a Gson instance, SharedPreferences and the
 * data.remote repositories to their consumers. Factory.create builds a graph from an Android
 * Context and a SharedPreferences, and callers then read each dependency through its property.
 */
package app.di

import android.content.Context
import android.content.SharedPreferences
import android.graphics.Bitmap
import data.remote.AccountRepository
import data.remote.CartRepository
import data.remote.CategoryRepository
import data.remote.GenericRepository
import data.remote.ListRepository
import data.remote.OrderRepository
import data.remote.ProductRepository
import data.remote.SettingsRepository
import data.remote.ShopRepository
import data.remote.SupplyRepository
import data.remote.TokenRepository
import data.remote.YieldRepository
import com.google.gson.Gson as e_2

interface AppGraph {

    val analyticsClient: e_2

    val searchRepository: YieldRepository

    val logStore: ListRepository

    val downloadRepository: ShopRepository

    val assetStore: AccountRepository

    val headingRepository: CartRepository

    val updateRepository: TokenRepository

    val supplyRepository: SupplyRepository

    val countryRepository: OrderRepository

    val deviceRepository: CategoryRepository

    /**
     * This is the only repository given a type argument, here Android's Bitmap.
     */
    val imageRepository: GenericRepository<Bitmap>

    val preferences: SharedPreferences

    val productRepository: ProductRepository

    val contentType: SettingsRepository

    /**
     * How create uses the Context and preferences it receives is left to the implementation.
     */
    interface Factory {
        fun create(context: Context, preferences: SharedPreferences): AppGraph
    }

}

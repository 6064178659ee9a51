/*
 * Hilt module that binds each data.remote repository interface to an app.repository3
 * implementation. Each provider turns an injected Retrofit into one or more API proxies with
 * Retrofit.create. It then passes those proxies into the implementation's constructor, together
 * with the local processors, mappers, NetworkChecker and AppPreferences that implementation takes.
 * The processors and mappers are injected from elsewhere, so this module only wires objects and
 * keeps no state. Every provider is @Singleton, so each API proxy and repository is created once,
 * on first injection, and then shared.
 */
package app.di2

import android.content.Context
import android.content.SharedPreferences
import android.graphics.Bitmap
import app.mapper.AccountMapper
import app.mapper.BadgeMapper
import app.mapper.CategoryMapper
import app.mapper.DashboardMapper
import app.mapper.FilterMapper
import app.mapper.FilterValueMapper
import app.mapper.HeadingMapper
import app.mapper.HistoricMapper
import app.mapper.LinkMapper
import app.mapper.NewsMapper
import app.mapper.PodcastMapper
import app.mapper.ProductMapper
import app.mapper.SearchCategoryMapper
import app.mapper.SuggestionMapper
import app.mapper.UserMapper
import app.network.OkHttpClientFactory
import app.product2.LocalFileStore
import app.repository.AccountRepository
import app.repository.CategoryRepository
import app.repository.FilterRepository
import app.repository.FilterValueRepository
import app.repository.HeadingRepository
import app.repository.NewsRepository
import app.repository.PodcastRepository
import app.repository.ProductRepository
import app.repository.SearchHistoryRepository
import app.repository2.AccessoryItemRepository
import app.repository2.AccessoryRepository
import app.repository2.AccessorySectionRepository
import app.repository2.AssetDocumentRepository
import app.repository2.AssetRepository
import app.repository2.DetailedSpecificationRepository
import app.repository2.SellingPointRepository
import app.repository2.ServiceItemRepository
import app.repository2.ServiceRepository
import app.repository2.ServiceSectionRepository
import app.repository2.SkuRepository
import app.repository2.SupplieItemRepository
import app.repository2.SupplieRepository
import app.repository2.SupplieSectionRepository
import app.settings.AppPreferences
import app.settings.NetworkChecker
import com.google.gson.Gson
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import product.mapper.AccessoryMapper
import product.mapper.AssetDocumentMapper
import product.mapper.AssetMapper
import product.mapper.ChildrenItemMapper
import product.mapper.ChildrenSectionMapper
import product.mapper.DetailedSpecificationMapper
import product.mapper.SellingPointMapper
import product.mapper.ServiceMapper
import product.mapper.SkuMapper
import product.mapper.SupplieMapper
import retrofit2.Retrofit
import supplies.SuppliesProcessor
import api.AccountApi
import api.CatalogApi
import api.ChatbotApi
import api.ColorApi
import api.ContactSupportApi
import api.ConversationActivityApi
import api.DashboardApi
import api.OAuthApi
import api.PodcastApi
import api.PrinterYieldApi
import api.ProductApi
import api.ProductSearchApi
import api.SecureFileApi
import api.SessionApi
import api.SupplyApi
import api.TicketApi
import api.UserApi

@Module
@InstallIn(SingletonComponent::class)
class RepositoryModule {

    /**
     * Binds data.remote.AccountRepository to AccountRepositoryImpl. The accountProcessor parameter
     * is app.repository.AccountRepository, a separate type with the same simple name, which is why
     * the return type is written with its full package.
     */
    @Provides
    @Singleton
    fun provideAccountRepository(
        sessionManager      : AppPreferences,
        retrofit            : Retrofit,
        accountProcessor    : AccountRepository,
        accountMapper       : AccountMapper,
        networkChecker      : NetworkChecker,
        sharedPreferences   : SharedPreferences,
    ): data.remote.AccountRepository {
        // Arguments follow the AccountRepositoryImpl constructor order. The AccountApi proxy is
        // built inline, so the implementation receives the API interface and never the Retrofit
        // instance.
        return app.repository3.AccountRepositoryImpl(
            sessionManager,
            retrofit.create(AccountApi::class.java),
            accountProcessor,
            accountMapper,
            networkChecker,
            sharedPreferences,
        )
    }


    /**
     * Returns data.remote.OrderRepository backed by ChallengeRepository. That class receives a
     * UserApi proxy plus both BadgeMapper and UserMapper, and networkChecker is passed last.
     */
    @Provides
    @Singleton
    fun provideBadgeRepository(
        retrofit        : Retrofit,
        badgeMapper     : BadgeMapper,
        userMapper      : UserMapper,
        networkChecker  : NetworkChecker,
    ): data.remote.OrderRepository {
        return app.repository3.ChallengeRepository(
            retrofit.create(UserApi::class.java),
            badgeMapper,
            userMapper,
            networkChecker,
        )
    }


    /**
     * Builds two proxies, ChatbotApi and ConversationActivityApi, one from each Retrofit
     * parameter. Gson and the two app.mapper mappers are passed through unchanged.
     */
    @Provides
    @Singleton
    fun provideChatBotRepository(
        sessionManager              : AppPreferences,
        retrofitChatBotMsf          : Retrofit,
        retrofitChatBot             : Retrofit,
        networkChecker              : NetworkChecker,
        gson                        : Gson,
        chatBotConversationMapper   : app.mapper.ChatBotMapper,
        chatBotActivityMapper       : app.mapper.ChatBotActivityMapper,
    ): data.remote.ShopRepository {
        // In this constructor, Gson sits between the two proxies and the mappers, and
        // networkChecker comes last, so the call order differs from the parameter order above.
        return app.repository3.ChatBotRepository(
            sessionManager,
            retrofitChatBotMsf.create(ChatbotApi::class.java),
            retrofitChatBot.create(ConversationActivityApi::class.java),
            gson,
            chatBotConversationMapper,
            chatBotActivityMapper,
            networkChecker,
        )
    }


    /**
     * Creates a ContactSupportApi proxy from retrofitMsf and a TicketApi proxy from
     * retrofitFreshdesk for SupportRepository, which is exposed as data.remote.CategoryRepository.
     */
    @Singleton
    @Provides
    fun provideContactSupportRepository(
        retrofitMsf             : Retrofit,
        retrofitFreshdesk       : Retrofit,
        networkChecker          : NetworkChecker,
        contactSupportMapper    : app.mapper.ContactSupportMapper,
        sessionManager          : AppPreferences,
    ): data.remote.CategoryRepository {
        // contactSupportMapper is passed before sessionManager and networkChecker is passed last,
        // the reverse of how they are declared. The order must match the SupportRepository
        // constructor, not the parameter list.
        return app.repository3.SupportRepository(
            retrofitMsf.create(ContactSupportApi::class.java),
            retrofitFreshdesk.create(TicketApi::class.java),
            contactSupportMapper,
            sessionManager,
            networkChecker,
        )
    }


    /**
     * Only DashboardApi is created here. The heading and news mappers and processors are injected
     * ready-made and forwarded in pairs, mapper before processor, followed by the dashboard mapper
     * and networkChecker.
     */
    @Provides
    @Singleton
    fun provideDashboardRepository(
        retrofit                : Retrofit,
        headingMapper           : HeadingMapper,
        headingProcessor        : HeadingRepository,
        newsMapper              : NewsMapper,
        newsProcessor           : NewsRepository,
        dashboardMapper         : DashboardMapper,
        networkChecker          : NetworkChecker,
    ): data.remote.CartRepository {
        return app.repository3.DashboardRepository(
            retrofit.create(DashboardApi::class.java),
            headingMapper,
            headingProcessor,
            newsMapper,
            newsProcessor,
            dashboardMapper,
            networkChecker,
        )
    }


    /**
     * Binds data.remote.TokenRepository to FileDownloader. The application context is passed along
     * with the API, so the downloader is not tied to any activity.
     */
    @Provides
    @Singleton
    fun provideConfigRepository(
        @ApplicationContext context: Context,
        networkChecker  : NetworkChecker,
        retrofit        : Retrofit,
        sessionManger   : AppPreferences,
    ): data.remote.TokenRepository {

        // Holds the SecureFileApi proxy in a typed local before it goes to FileDownloader. Being
        // singleton-scoped, the proxy is created only once.
        val api: SecureFileApi = retrofit.create(SecureFileApi::class.java)
        return app.repository3.FileDownloader(
            context,
            api,
            networkChecker,
            sessionManger,
        )
    }


    /**
     * SessionRepository receives the OAuthApi and SessionApi proxies plus every local processor,
     * from accounts through SKUs. The fully qualified app.repository types name the same classes
     * as the imported CategoryRepository, FilterRepository and ProductRepository used in
     * provideCatalogRepository, so both repositories share those singleton processors. Adding a
     * processor means adding a parameter here and an argument at the matching constructor
     * position.
     */
    @Provides
    @Singleton
    fun provideProductRepository(
        @ApplicationContext context: Context,
        sessionManager          : AppPreferences,
        retrofitHP              : Retrofit,
        retrofitMSF             : Retrofit,
        networkChecker          : NetworkChecker,
        accountProcessor        : AccountRepository,
        categoryProcessor       : app.repository.CategoryRepository,
        filterProcessor         : app.repository.FilterRepository,
        filterValueProcessor    : FilterValueRepository,
        headingProcessor        : HeadingRepository,
        historicProcessor       : SearchHistoryRepository,
        newsProcessor           : NewsRepository,
        productProcessor        : app.repository.ProductRepository,
        accessoryItemProcessor  : AccessoryItemRepository,
        accessoryProcessor      : AccessoryRepository,
        accessorySectionProcessor: AccessorySectionRepository,
        serviceItemProcessor    : ServiceItemRepository,
        serviceProcessor        : ServiceRepository,
        serviceSectionProcessor : ServiceSectionRepository,
        supplieItemProcessor    : SupplieItemRepository,
        supplieProcessor        : SupplieRepository,
        supplieSectionProcessor : SupplieSectionRepository,
        assetDocumentProcessor  : AssetDocumentRepository,
        assetProcessor          : AssetRepository,
        detailedSpecificationProcessor : DetailedSpecificationRepository,
        sellingPointProcessor   : SellingPointRepository,
        skuProcessor            : SkuRepository,
    ): data.remote.SettingsRepository {
        // OAuthApi and SessionApi are created from two parameters that both resolve to the same
        // unqualified Retrofit binding.
        return app.repository3.SessionRepository(
            context,
            sessionManager,
            retrofitHP.create(OAuthApi::class.java),
            retrofitMSF.create(SessionApi::class.java),
            networkChecker,
            accountProcessor,
            categoryProcessor,
            filterProcessor,
            filterValueProcessor,
            headingProcessor,
            historicProcessor,
            newsProcessor,
            productProcessor,
            accessoryItemProcessor,
            accessoryProcessor,
            accessorySectionProcessor,
            serviceItemProcessor,
            serviceProcessor,
            serviceSectionProcessor,
            supplieItemProcessor,
            supplieProcessor,
            supplieSectionProcessor,
            assetDocumentProcessor,
            assetProcessor,
            detailedSpecificationProcessor,
            sellingPointProcessor,
            skuProcessor,
        )
    }


    /**
     * The PodcastRepository parameter here is the imported app.repository.PodcastRepository, not
     * the podcast.repository type from DatabaseModule. Along with the PodcastApi proxy, the
     * implementation receives an OkHttpClientFactory, Gson and a LocalFileStore.
     */
    @Provides
    @Singleton
    fun providePodcastRepository(
        @ApplicationContext context : Context,
        gson                        : Gson,
        okHttpClientFactory         : OkHttpClientFactory,
        retrofitMsf                 : Retrofit,
        networkChecker              : NetworkChecker,
        podcastProcessor            : PodcastRepository,
        podcastMapper               : PodcastMapper,
        fileHelper                  : LocalFileStore,
    ): data.remote.ListRepository {
        // Constructor order differs from the parameter order: the proxy follows the
        // OkHttpClientFactory, and networkChecker is placed before fileHelper.
        return app.repository3.PodcastCacheRepository(
            context,
            gson,
            okHttpClientFactory,
            retrofitMsf.create(PodcastApi::class.java),
            podcastProcessor,
            podcastMapper,
            networkChecker,
            fileHelper,
        )
    }


    /**
     * Takes one processor and one mapper for each catalogue entity: categories, filters, products,
     * selling points, assets, SKUs, specifications, and accessory, service and supply sections and
     * items. A LinkMapper is also passed, under the name shareMapper. Accessory, service and
     * supply each have three processors but a single mapper, and the children section and item
     * mappers are shared among them.
     */
    @Provides
    @Singleton
    fun provideCatalogRepository(
        retrofit                : Retrofit,
        networkChecker          : NetworkChecker,
        categoryProcessor       : CategoryRepository,
        filterProcessor         : FilterRepository,
        filterValueProcessor    : FilterValueRepository,
        productProcessor        : ProductRepository,
        sellingPointProcessor   : SellingPointRepository,
        assetProcessor          : AssetRepository,
        assetDocumentProcessor  : AssetDocumentRepository,
        skuProcessor            : SkuRepository,
        detailedSpecificationProcessor: DetailedSpecificationRepository,
        accessoryProcessor      : AccessoryRepository,
        accessorySectionProcessor: AccessorySectionRepository,
        accessoryItemProcessor  : AccessoryItemRepository,
        serviceProcessor        : ServiceRepository,
        serviceSectionProcessor : ServiceSectionRepository,
        serviceItemProcessor    : ServiceItemRepository,
        supplieProcessor        : SupplieRepository,
        supplieSectionProcessor : SupplieSectionRepository,
        supplieItemProcessor    : SupplieItemRepository,
        categoryMapper          : CategoryMapper,
        filterMapper            : FilterMapper,
        filterValueMapper       : FilterValueMapper,
        productMapper           : ProductMapper,
        sellingPointMapper      : SellingPointMapper,
        assetMapper             : AssetMapper,
        assetDocumentMapper     : AssetDocumentMapper,
        skuMapper               : SkuMapper,
        detailedSpecificationMapper: DetailedSpecificationMapper,
        accessoryMapper         : AccessoryMapper,
        serviceMapper           : ServiceMapper,
        supplieMapper           : SupplieMapper,
        childrenSectionMapper   : ChildrenSectionMapper,
        childrenItemMapper      : ChildrenItemMapper,
        shareMapper             : LinkMapper,
    ): data.remote.ProductRepository {
        // CatalogApi and ProductApi are both created from the same Retrofit instance, so they
        // share its base URL, converters and HTTP client. All processors are passed before all
        // mappers, with networkChecker last.
        return app.repository3.ProductRepositoryImpl(
            retrofit.create(CatalogApi::class.java),
            retrofit.create(ProductApi::class.java),
            categoryProcessor,
            filterProcessor,
            filterValueProcessor,
            productProcessor,
            sellingPointProcessor,
            assetProcessor,
            assetDocumentProcessor,
            skuProcessor,
            detailedSpecificationProcessor,
            accessoryProcessor,
            accessorySectionProcessor,
            accessoryItemProcessor,
            serviceProcessor,
            serviceSectionProcessor,
            serviceItemProcessor,
            supplieProcessor,
            supplieSectionProcessor,
            supplieItemProcessor,
            categoryMapper,
            filterMapper,
            filterValueMapper,
            productMapper,
            sellingPointMapper,
            assetMapper,
            assetDocumentMapper,
            skuMapper,
            detailedSpecificationMapper,
            accessoryMapper,
            serviceMapper,
            supplieMapper,
            childrenSectionMapper,
            childrenItemMapper,
            shareMapper,
            networkChecker,
        )
    }


    /**
     * Binds data.remote.YieldRepository to SearchRepository over a ProductSearchApi proxy. The
     * search-history processor passed here is the same singleton that provideProductRepository
     * hands to SessionRepository.
     */
    @Provides
    @Singleton
    fun provideSearchRepository(
        retrofit                : Retrofit,
        processor               : SearchHistoryRepository,
        productMapper           : ProductMapper,
        suggestionMapper        : SuggestionMapper,
        historicMapper          : HistoricMapper,
        searchCategoryResultMapper : SearchCategoryMapper,
        networkChecker          : NetworkChecker,
    ): data.remote.YieldRepository {
        return app.repository3.SearchRepository(
            retrofit.create(ProductSearchApi::class.java),
            processor,
            productMapper,
            suggestionMapper,
            historicMapper,
            searchCategoryResultMapper,
            networkChecker,
        )
    }


    @Provides
    @Singleton
    fun provideImageLoader(
        @ApplicationContext context: Context,
    ): data.remote.GenericRepository<Bitmap> {
        // Needs only the application context, with no API, mapper or network checker. Dagger keys
        // on the full generic type, so consumers must request GenericRepository<Bitmap> exactly to
        // receive this instance.
        return app.repository3.FileBitmapStorage(context)
    }


    /**
     * Creates three proxies, PrinterYieldApi, SupplyApi and ColorApi, one from each Retrofit
     * parameter. ProductMapper and the product processor are the same singletons used by the
     * catalogue and session repositories.
     */
    @Provides
    @Singleton
    fun provideSuppliesRepository(
        networkChecker      : NetworkChecker,
        suppliesProcessor   : SuppliesProcessor,
        retrofit            : Retrofit,
        retrofitSupplies    : Retrofit,
        retrofitColors      : Retrofit,
        filterMapper        : FilterMapper,
        productProcessor    : app.repository.ProductRepository,
        productMapper       : ProductMapper,
    ): data.remote.SupplyRepository {
        // networkChecker comes first here, and productMapper is passed before productProcessor
        // although declared after it, matching the SuppliesRepositoryImpl constructor rather than
        // the parameter list.
        return app.repository3.SuppliesRepositoryImpl(
            networkChecker,
            suppliesProcessor,
            retrofit.create(PrinterYieldApi::class.java),
            retrofitSupplies.create(SupplyApi::class.java),
            retrofitColors.create(ColorApi::class.java),
            filterMapper,
            productMapper,
            productProcessor,
        )
    }

}

/*
 * Builds each object of the app's dependency graph from one integer-keyed switch. A
 * ProviderFactory holds the component and a fixed providerId, and get() constructs the object for
 * that id. Each dependency is pulled back out of another provider on the component and cast to its
 * expected type, so objects are resolved one get() at a time, in whatever order callers ask for
 * them. A few bindings receive a provider, or a DoubleCheck.lazy wrapper around one, instead of an
 * instance; this keeps mutually dependent objects such as the user preferences manager and the
 * profile repository from constructing each other here. Three OkHttpClient builders are configured
 * with different interceptor sets, and many stores share one DataStore<Preferences> through
 * dataStoreProvider.
 */
package app.di

import dagger.internal.DoubleCheck
import dagger.internal.Provider
import retrofit2.Retrofit
import dagger.internal.Preconditions
import retrofit2.converter.gson.GsonConverterFactory
import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStoreFile
import app.data.playback.ConfigActions
import app.data.playback.PlaybackProgressStore
import app.datastore.ProfileLockSignal
import com.alsario.phone.core.device.DeviceIdentifierManager
import app.domain.repository.AdsRepository
import app.domain.repository.CmsRepository
import app.domain.repository.NotificationsRepository
import app.domain.repository.PlaybackRepository
import app.domain.repository.ProfileRepository
import app.domain.repository.UserRepository
import app.domain.repository.StremioApi
import app.error.ErrorMessages
import app.imageproxy.ProxyImageInterceptor
import app.network.auth.AcceptLanguageInterceptor
import app.network.auth.AuthInterceptor
import app.network.auth.DateSyncInterceptor
import app.network.auth.DecryptionInterceptor
import app.network.auth.DynamicBaseUrlInterceptor
import app.network.auth.ErrorInterceptor
import app.network.auth.ProfileIndexInterceptor
import app.network.auth.RetryInterceptor
import app.network.auth.UserAgentInterceptor
import app.player.MpvPlayerManager
import app.security.EncryptedSecretsStore
import app.security.HttpInterceptors
import session.AdultUnlockSession
import app.xtream.XtreamClient
import coil.ComponentRegistry
import coil.ImageLoader
import coil.disk.DiskCache
import coil.memory.MemoryCache
import coil.request.CachePolicy
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.alsario.phone.core.apptext.AppTextManager
import com.alsario.phone.core.apptheme.AppThemeManager
import com.alsario.phone.core.branding.AppBrandingManager
import com.alsario.phone.core.network.BackendHandler
import com.alsario.phone.core.vpn.OpenVpnController
import com.alsario.phone.core.vpn.VpnPolicyManager
import com.alsario.phone.core.wireguard.SecureAccessCoordinator
import com.alsario.phone.core.wireguard.WireguardController
import com.alsario.phone.data.ads.AdsController
import com.alsario.phone.data.ads.AdsRequestBus
import com.alsario.phone.data.local.dao.PlaybackProgressDao
import com.alsario.phone.data.local.database.AlsaRioDatabase
import com.alsario.phone.data.local.datastore.AdsFrequencyStore
import com.alsario.phone.data.local.datastore.BroadcastDismissDataStore
import com.alsario.phone.data.local.datastore.ContentSourceManager
import com.alsario.phone.data.local.datastore.ProfileStateManager
import com.alsario.phone.data.local.datastore.TokenManager
import com.alsario.phone.data.local.datastore.UserPreferencesManager
import com.alsario.phone.data.local.datastore.VpnSettingsDataStore
import com.alsario.phone.data.notifications.NotificationsBadgeState
import com.alsario.phone.data.push.PushRegistrar
import com.alsario.phone.data.remote.config.StreamUrlRewriterCache
import com.alsario.phone.data.remote.dto.UpdateProfileRequestDto
import com.alsario.phone.data.repository.AdsRepositoryImpl
import com.alsario.phone.data.repository.AssetRepositoryImpl
import com.alsario.phone.data.repository.AuthRepositoryImpl
import com.alsario.phone.data.repository.BroadcastRepositoryImpl
import com.alsario.phone.data.repository.CmsRepositoryImpl
import com.alsario.phone.data.repository.ContentRepositoryImpl
import com.alsario.phone.data.repository.NotificationsRepositoryImpl
import com.alsario.phone.data.repository.PackageRepositoryImpl
import com.alsario.phone.data.repository.ParityRepositoryImpl
import com.alsario.phone.data.repository.PlanRepositoryImpl
import com.alsario.phone.data.repository.ProfileRepositoryImpl
import com.alsario.phone.data.repository.SourceAwareContentRepository
import com.alsario.phone.data.repository.SubscriptionRepositoryImpl
import com.alsario.phone.data.repository.UserRepositoryImpl
import com.alsario.phone.data.repository.XtreamContentRepository
import com.alsario.phone.presentation.cast.CastAvailability
import com.alsario.phone.presentation.cast.CastController
import com.alsario.phone.presentation.player.ExoPlayerManager
import com.alsario.phone.presentation.update.UpdateManager
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory
import data.remote.api.ApiService
import data.remote.api.RefreshTokenApi
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import net.zalrorix.pin.PinnedDns
import okhttp3.logging.HttpLoggingInterceptor
import remote.http.JsonPoster
import remote.http.UpdateProfileRequestAdapter
import okhttp3.OkHttpClient
import java.util.concurrent.TimeUnit

// The provider id selects which binding of the component is created.
class ProviderFactory(
    val component: SingletonComponentImpl,
    val providerId: Int
) : Provider<Any> {
    /**
     * Each call constructs a new object for providerId and returns it as Any, so the component or
     * the caller must cast it back. Every dependency is cast with as, which throws
     * ClassCastException if a provider yields a different type. Ids run from 0 to 69 with no gaps.
     */
    override fun get(): Any {
        val instance = when (providerId) {
            0 -> {
                // JsonPoster takes the client from okHttpClientProvider, so resolving it also
                // resolves that client and everything the client depends on.
                JsonPoster(component.okHttpClientProvider.get() as OkHttpClient)
            }
            1 -> {
                // All ten interceptors are resolved before the builder exists, so a failure while
                // constructing any of them happens before HttpInterceptors.install or PinnedDns is
                // reached.
                val provideLoggingInterceptor = component.httpLoggingInterceptorProvider.get() as HttpLoggingInterceptor
                val provideRetryInterceptor = component.retryInterceptorProvider.get() as RetryInterceptor
                val provideAuthInterceptor = component.authInterceptorProvider.get() as AuthInterceptor
                val provideProfileIndexInterceptor = component.profileIndexInterceptorProvider.get() as ProfileIndexInterceptor
                val provideDynamicBaseUrlInterceptor = component.dynamicBaseUrlInterceptorProvider.get() as DynamicBaseUrlInterceptor
                val provideUserAgentInterceptor = component.userAgentInterceptorProvider.get() as UserAgentInterceptor
                val provideErrorInterceptor = component.errorInterceptorProvider.get() as ErrorInterceptor
                val provideAcceptLanguageInterceptor = component.acceptLanguageInterceptorProvider.get() as AcceptLanguageInterceptor
                val provideDecryptionInterceptor = component.decryptionInterceptorProvider.get() as DecryptionInterceptor
                val provideDateSyncInterceptor = component.dateSyncInterceptorProvider.get() as DateSyncInterceptor
                val builder = OkHttpClient.Builder()
                // HttpInterceptors.install and the PinnedDns resolver are applied to the fresh
                // builder before any interceptor is passed to it. Cases 11 and 34 open with the
                // same steps in the same order.
                HttpInterceptors.install(builder)
                // PinnedDns becomes the client's resolver before the builder is configured further.
                builder.dns(PinnedDns)
                // Cases 1 and 11 set a 15 second call timeout in this position, while case 34 sets
                // 30 seconds.
                builder.callTimeout(15L, TimeUnit.SECONDS)
                // The interceptors are passed in this sequence: date sync, retry, base URL, user
                // agent, language, auth, profile index, error, decryption, logging. Case 11 keeps
                // the same relative sequence with the date-sync, auth and profile-index entries
                // left out, so a change to the sequence here should be mirrored there.
                builder.addInterceptor(provideDateSyncInterceptor)
                builder.addInterceptor(provideRetryInterceptor)
                builder.addInterceptor(provideDynamicBaseUrlInterceptor)
                builder.addInterceptor(provideUserAgentInterceptor)
                builder.addInterceptor(provideAcceptLanguageInterceptor)
                builder.addInterceptor(provideAuthInterceptor)
                builder.addInterceptor(provideProfileIndexInterceptor)
                builder.addInterceptor(provideErrorInterceptor)
                builder.addInterceptor(provideDecryptionInterceptor)
                builder.addInterceptor(provideLoggingInterceptor)
                // All three client builders use the same 10, 15 and 15 second values for these
                // three calls.
                builder.connectTimeout(10L, TimeUnit.SECONDS)
                builder.readTimeout(15L, TimeUnit.SECONDS)
                builder.writeTimeout(15L, TimeUnit.SECONDS)
                // Retrying on connection failure is turned off here and in case 11, while case 34
                // leaves it on.
                builder.retryOnConnectionFailure(false)
                builder.build()
            }
            2 -> {
                // The level is NONE, so the three redactions only matter if it is raised to
                // HEADERS or BODY. At that point the Authorization, Cookie and Set-Cookie values
                // are masked in the log instead of printed.
                val loggingInterceptor = HttpLoggingInterceptor()
                loggingInterceptor.redactHeader("Authorization")
                loggingInterceptor.redactHeader("Cookie")
                loggingInterceptor.redactHeader("Set-Cookie")
                loggingInterceptor.level = HttpLoggingInterceptor.Level.NONE
                loggingInterceptor
            }
            3 -> {
                // RetryInterceptor has no dependencies. It is passed to cases 1 and 11 and is also
                // handed to ExoPlayerManager in case 41.
                RetryInterceptor()
            }
            4 -> {
                // Besides the token manager, AuthInterceptor takes a RefreshTokenApi. Case 9, the
                // only case that passes RefreshTokenApi::class.java, draws on
                // refreshRetrofitProvider rather than retrofitProvider.
                AuthInterceptor(
                    component.tokenManagerProvider.get() as TokenManager,
                    component.refreshTokenApiProvider.get() as RefreshTokenApi
                )
            }
            5 -> {
                // TokenManager combines the shared preferences DataStore, the encrypted secrets
                // store and the application scope. The auth, user-agent, push, profile,
                // auth-repository and both player bindings all receive it.
                TokenManager(
                    component.dataStoreProvider.get() as DataStore<Preferences>,
                    component.encryptedSecretsStoreProvider.get() as EncryptedSecretsStore,
                    component.applicationScopeProvider.get() as CoroutineScope
                )
            }
            6 -> {
                val context = ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule)
                // If reading the file throws a CorruptionException, ReplaceFileCorruptionHandler
                // makes DataStore write the value produced by ConfigActions(10) and continue with
                // it, instead of failing every later read.
                val store = PreferenceDataStoreFactory.create(
                    corruptionHandler = ReplaceFileCorruptionHandler { ConfigActions(10)(it) as Preferences },
                    produceFile = { context.preferencesDataStoreFile("alsario_preferences") }
                )
                Preconditions.checkNotNullFromProvides(store)
                // DataStore allows only one active instance per file. If produceFile yields the
                // same file each time, this object has to be created once and then shared through
                // dataStoreProvider with the token, preferences, profile-state, content-source,
                // theme, branding and update bindings.
                store
            }
            7 -> {
                // EncryptedSecretsStore needs only the application context. TokenManager,
                // ContentSourceManager and VpnSettingsDataStore receive it.
                EncryptedSecretsStore(
                    ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule)
                )
            }
            8 -> {
                val job = SupervisorJob()
                Dispatchers
                CoroutineScope(job + Dispatchers.IO)
            }
            9 -> {
                // RefreshTokenApi is produced from the instance in refreshRetrofitProvider.
                // ApiService, in case 15, comes from retrofitProvider instead.
                val retrofit = component.refreshRetrofitProvider.get() as Retrofit
                retrofit.create(RefreshTokenApi::class.java)
            }
            10 -> {
                val client = component.refreshOkHttpClientProvider.get() as OkHttpClient
                val gson = component.gsonProvider.get() as Gson
                // Cases 10 and 16 differ only in the client they take: this case uses
                // refreshOkHttpClientProvider and case 16 uses okHttpClientProvider. Both use the
                // same base URL string and add a GsonConverterFactory built from the Gson in gsonProvider.
                val builder = Retrofit.Builder()
                builder.baseUrl("https://api.example/api/")
                builder.client(client)
                builder.addConverterFactory(GsonConverterFactory.create(gson))
                builder.build()
            }
            11 -> {
                // Case 11 repeats the setup of case 1, with the same opening steps, durations and
                // flag. The date-sync, auth and profile-index interceptors are not resolved and
                // are never passed to this builder.
                val provideRetryInterceptor = component.retryInterceptorProvider.get() as RetryInterceptor
                val provideDynamicBaseUrlInterceptor = component.dynamicBaseUrlInterceptorProvider.get() as DynamicBaseUrlInterceptor
                val provideUserAgentInterceptor = component.userAgentInterceptorProvider.get() as UserAgentInterceptor
                val provideErrorInterceptor = component.errorInterceptorProvider.get() as ErrorInterceptor
                val provideAcceptLanguageInterceptor = component.acceptLanguageInterceptorProvider.get() as AcceptLanguageInterceptor
                val provideLoggingInterceptor = component.httpLoggingInterceptorProvider.get() as HttpLoggingInterceptor
                val provideDecryptionInterceptor = component.decryptionInterceptorProvider.get() as DecryptionInterceptor
                val builder = OkHttpClient.Builder()
                HttpInterceptors.install(builder)
                builder.dns(PinnedDns)
                builder.callTimeout(15L, TimeUnit.SECONDS)
                builder.addInterceptor(provideRetryInterceptor)
                builder.addInterceptor(provideDynamicBaseUrlInterceptor)
                builder.addInterceptor(provideUserAgentInterceptor)
                builder.addInterceptor(provideAcceptLanguageInterceptor)
                builder.addInterceptor(provideErrorInterceptor)
                builder.addInterceptor(provideDecryptionInterceptor)
                builder.addInterceptor(provideLoggingInterceptor)
                builder.connectTimeout(10L, TimeUnit.SECONDS)
                builder.readTimeout(15L, TimeUnit.SECONDS)
                builder.writeTimeout(15L, TimeUnit.SECONDS)
                builder.retryOnConnectionFailure(false)
                builder.build()
            }
            12 -> {
                // DynamicBaseUrlInterceptor depends on UserPreferencesManager, so resolving this
                // interceptor, and with it case 1 or case 11, also constructs the preferences
                // manager.
                DynamicBaseUrlInterceptor(
                    component.userPreferencesManagerProvider.get() as UserPreferencesManager
                )
            }
            13 -> {
                // Cases 13 and 14 refer to each other: this case needs the profile repository, and
                // the profile repository needs this manager. Both pass the other's provider
                // through DoubleCheck.lazy rather than calling get(), so neither construction calls into
                // the other from this method.
                UserPreferencesManager(
                    component.dataStoreProvider.get() as DataStore<Preferences>,
                    component.applicationScopeProvider.get() as CoroutineScope,
                    DoubleCheck.lazy(component.profileRepositoryProvider as Provider<ProfileRepositoryImpl>)
                )
            }
            14 -> {
                // Of the nine arguments, three go through DoubleCheck.lazy: user preferences, user
                // repository and playback repository. The other six are resolved immediately with
                // get().
                ProfileRepositoryImpl(
                    component.apiServiceProvider.get() as ApiService,
                    component.profileStateManagerProvider.get() as ProfileStateManager,
                    component.adultUnlockSessionProvider.get() as AdultUnlockSession,
                    component.profileLockSignalProvider.get() as ProfileLockSignal,
                    DoubleCheck.lazy(component.userPreferencesManagerProvider as Provider<UserPreferencesManager>),
                    component.tokenManagerProvider.get() as TokenManager,
                    DoubleCheck.lazy(component.userRepositoryProvider as Provider<UserRepository>),
                    component.pushRegistrarProvider.get() as PushRegistrar,
                    DoubleCheck.lazy(component.playbackRepositoryProvider as Provider<PlaybackRepository>)
                )
            }
            15 -> {
                // ApiService is created from retrofitProvider. Most repositories and controllers
                // below receive an ApiService through apiServiceProvider.
                val retrofit = component.retrofitProvider.get() as Retrofit
                retrofit.create(ApiService::class.java)
            }
            16 -> {
                val client = component.okHttpClientProvider.get() as OkHttpClient
                val gson = component.gsonProvider.get() as Gson
                val builder = Retrofit.Builder()
                builder.baseUrl("https://api.example/api/")
                builder.client(client)
                builder.addConverterFactory(GsonConverterFactory.create(gson))
                builder.build()
            }
            17 -> {
                // setLenient lets Gson accept loosely formed JSON. In the date pattern, T and Z
                // are quoted literals, so a trailing Z is matched as a plain character rather than
                // read as a zone, and a value must carry three millisecond digits to fit the
                // pattern. Any serialisation or parsing of UpdateProfileRequestDto goes through
                // UpdateProfileRequestAdapter instead of Gson's reflective handling.
                GsonBuilder().setLenient().setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
                    .registerTypeAdapter(UpdateProfileRequestDto::class.java, UpdateProfileRequestAdapter()).create()
            }
            18 -> {
                // ProfileStateManager takes only the shared DataStore. Many bindings receive it,
                // including the playback store, the theme manager and ProfileIndexInterceptor,
                // which takes it through DoubleCheck.lazy.
                ProfileStateManager(
                    component.dataStoreProvider.get() as DataStore<Preferences>
                )
            }
            19 -> {
                AdultUnlockSession()
            }
            20 -> {
                // ProfileLockSignal has no dependencies. ProfileRepositoryImpl and
                // ProfileIndexInterceptor (id 31) both take it from profileLockSignalProvider.
                ProfileLockSignal()
            }
            21 -> {
                // UserRepositoryImpl resolves UserPreferencesManager directly with get(). This
                // does not clash with the wrapper in case 14, because that case defers the user
                // repository through DoubleCheck.lazy.
                UserRepositoryImpl(
                    ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule),
                    component.apiServiceProvider.get() as ApiService,
                    component.userPreferencesManagerProvider.get() as UserPreferencesManager,
                    component.contentSourceManagerProvider.get() as ContentSourceManager,
                    component.profileStateManagerProvider.get() as ProfileStateManager
                )
            }
            22 -> {
                // ContentSourceManager takes the same three dependencies as TokenManager. The user
                // repository, the Xtream repository, the source-aware repository and the auth
                // repository all receive it.
                ContentSourceManager(
                    component.dataStoreProvider.get() as DataStore<Preferences>,
                    component.encryptedSecretsStoreProvider.get() as EncryptedSecretsStore,
                    component.applicationScopeProvider.get() as CoroutineScope
                )
            }
            23 -> {
                // PushRegistrar needs ApiService, the token manager and the device identifier
                // manager. ProfileRepositoryImpl and AuthRepositoryImpl both take it with get().
                PushRegistrar(
                    ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule),
                    component.apiServiceProvider.get() as ApiService,
                    component.tokenManagerProvider.get() as TokenManager,
                    component.deviceIdentifierManagerProvider.get() as DeviceIdentifierManager
                )
            }
            24 -> {
                // DeviceIdentifierManager needs only the application context and is shared by the
                // push registrar and the auth repository.
                DeviceIdentifierManager(
                    ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule)
                )
            }
            25 -> {
                // The DAO is taken from the database instance in databaseProvider, so the database
                // is built before the store. The store also receives ProfileStateManager.
                val database = component.databaseProvider.get() as AlsaRioDatabase
                val dao: PlaybackProgressDao = database.playbackProgressDao()
                Preconditions.checkNotNullFromProvides(dao)
                PlaybackProgressStore(
                    dao,
                    component.profileStateManagerProvider.get() as ProfileStateManager
                )
            }
            26 -> {
                val context: Context = ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule)
                // The database file name alsario_database is passed as a fixed string, and the
                // result is cast to AlsaRioDatabase, which throws ClassCastException if builder.build()
                // returns another type.
                val builder = androidx.room.Room.databaseBuilder(context, AlsaRioDatabase::class.java, "alsario_database")
                // Schema version 1 is recreated instead of migrated.
                val version = intArrayOf(1)[0]
                builder.fallbackToDestructiveMigrationFrom(version)
                builder.build() as AlsaRioDatabase
            }
            27 -> {
                // UserAgentInterceptor depends on the token manager. It is the one interceptor
                // passed to all three builders: cases 1, 11 and 34.
                UserAgentInterceptor(
                    component.tokenManagerProvider.get() as TokenManager
                )
            }
            28 -> {
                ErrorInterceptor()
            }
            29 -> {
                AcceptLanguageInterceptor()
            }
            30 -> {
                // DecryptionInterceptor has no dependencies. Cases 1 and 11 pass it just before
                // the logging interceptor.
                DecryptionInterceptor()
            }
            31 -> {
                // ProfileStateManager is taken through DoubleCheck.lazy rather than get(), while
                // ProfileLockSignal is resolved at once.
                ProfileIndexInterceptor(
                    DoubleCheck.lazy(
                        component.profileStateManagerProvider as Provider<ProfileStateManager>
                    ),
                    component.profileLockSignalProvider.get() as ProfileLockSignal
                )
            }
            32 -> {
                // DateSyncInterceptor is passed only in case 1, as the first interceptor of that
                // builder.
                DateSyncInterceptor()
            }
            33 -> {
                val context = ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule)
                // The image loader uses the client in imageOkHttpClientProvider, not
                // okHttpClientProvider. ProxyImageInterceptor is registered in the component
                // registry with the SecureAccessCoordinator. Memory and disk caches come from
                // Coil's builders (the disk cache under cacheDir/image_cache), and CachePolicy.ENABLED turns on both reading and
                // writing for each cache. crossfade(true) fades images in once they load.
                val client = component.imageOkHttpClientProvider.get() as OkHttpClient
                val secureAccessCoordinator = component.secureAccessCoordinatorProvider.get() as SecureAccessCoordinator
                val builder = ImageLoader.Builder(context).okHttpClient(client)
                val registryBuilder = ComponentRegistry.Builder()
                registryBuilder.add(ProxyImageInterceptor(secureAccessCoordinator))
                val cachedBuilder = builder.components(registryBuilder.build())
                    .memoryCache { MemoryCache.Builder(context).build() }
                    .diskCache { DiskCache.Builder().directory(context.cacheDir.resolve("image_cache")).build() }
                val policy = CachePolicy.ENABLED
                val loader = cachedBuilder.memoryCachePolicy(policy).diskCachePolicy(policy).crossfade(true)
                    .build()
                Preconditions.checkNotNullFromProvides(loader)
                loader
            }
            34 -> {
                // Case 34 resolves only the user-agent interceptor. It sets a 30 second call timeout
                // where cases 1 and 11 set 15, keeps the same 10, 15 and 15 second durations, and
                // never turns off retrying on connection failure.
                val provideUserAgentInterceptor = component.userAgentInterceptorProvider.get() as UserAgentInterceptor
                val builder = OkHttpClient.Builder()
                HttpInterceptors.install(builder)
                builder.dns(PinnedDns)
                builder.callTimeout(30L, TimeUnit.SECONDS)
                builder.addInterceptor(provideUserAgentInterceptor)
                builder.connectTimeout(10L, TimeUnit.SECONDS)
                builder.readTimeout(15L, TimeUnit.SECONDS)
                builder.writeTimeout(15L, TimeUnit.SECONDS)
                builder.build()
            }
            35 -> {
                // SecureAccessCoordinator needs ApiService and the WireguardController from case
                // 36. Case 33 hands it to ProxyImageInterceptor.
                SecureAccessCoordinator(
                    component.apiServiceProvider.get() as ApiService,
                    component.wireguardControllerProvider.get() as WireguardController
                )
            }
            36 -> {
                WireguardController(
                    ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule),
                    component.apiServiceProvider.get() as ApiService
                )
            }
            37 -> {
                // AdsController needs the ads repository, the profile repository and the frequency
                // store. Case 40 wraps it in AdsRequestBus, so resolving the bus resolves all
                // three as well.
                AdsController(
                    component.adsRepositoryProvider.get() as AdsRepository,
                    component.profileRepositoryProvider.get() as ProfileRepository,
                    component.adsFrequencyStoreProvider.get() as AdsFrequencyStore
                )
            }
            38 -> {
                AdsRepositoryImpl(
                    component.apiServiceProvider.get() as ApiService
                )
            }
            39 -> {
                AdsFrequencyStore(
                    ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule)
                )
            }
            40 -> {
                AdsRequestBus(
                    component.adsControllerProvider.get() as AdsController
                )
            }
            41 -> {
                // ExoPlayerManager takes five dependencies, including the retry interceptor and
                // the stream URL rewriter cache, which are resolved at once with get().
                ExoPlayerManager(
                    ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule),
                    component.tokenManagerProvider.get() as TokenManager,
                    component.retryInterceptorProvider.get() as RetryInterceptor,
                    component.userPreferencesManagerProvider.get() as UserPreferencesManager,
                    component.streamUrlRewriterCacheProvider.get() as StreamUrlRewriterCache
                )
            }
            42 -> {
                // StreamUrlRewriterCache receives apiServiceProvider itself rather than an
                // ApiService, so no ApiService is constructed while the cache is built.
                // ExoPlayerManager and ContentRepositoryImpl both take this cache.
                StreamUrlRewriterCache(
                    component.apiServiceProvider as Provider<ApiService>
                )
            }
            43 -> {
                // MpvPlayerManager needs only the application context and the token manager,
                // unlike ExoPlayerManager in case 41.
                MpvPlayerManager(
                    ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule),
                    component.tokenManagerProvider.get() as TokenManager
                )
            }
            44 -> {
                // UpdateManager uses the same imageOkHttpClientProvider client as the image loader
                // in case 33, together with the shared DataStore.
                UpdateManager(
                    ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule),
                    component.imageOkHttpClientProvider.get() as OkHttpClient,
                    component.dataStoreProvider.get() as DataStore<Preferences>
                )
            }
            45 -> {
                OpenVpnController(
                    ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule)
                )
            }
            46 -> {
                // CmsRepositoryImpl depends on ApiService alone. The text manager, the theme
                // manager and the parity repository all read from it.
                CmsRepositoryImpl(
                    component.apiServiceProvider.get() as ApiService
                )
            }
            47 -> {
                AppTextManager(
                    component.cmsRepositoryProvider.get() as CmsRepository
                )
            }
            48 -> {
                // AppThemeManager combines the CMS repository with the profile state and the
                // shared DataStore.
                AppThemeManager(
                    component.cmsRepositoryProvider.get() as CmsRepository,
                    component.profileStateManagerProvider.get() as ProfileStateManager,
                    component.dataStoreProvider.get() as DataStore<Preferences>
                )
            }
            49 -> {
                // AppBrandingManager takes ApiService and the shared DataStore.
                AppBrandingManager(
                    component.apiServiceProvider.get() as ApiService,
                    component.dataStoreProvider.get() as DataStore<Preferences>
                )
            }
            50 -> {
                BroadcastRepositoryImpl(
                    component.apiServiceProvider.get() as ApiService
                )
            }
            51 -> {
                BroadcastDismissDataStore(
                    ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule)
                )
            }
            52 -> {
                // Both underlying repositories and the content source manager are resolved
                // whenever this repository is built, not on demand.
                SourceAwareContentRepository(
                    component.contentRepositoryProvider.get() as ContentRepositoryImpl,
                    component.xtreamContentRepositoryProvider.get() as XtreamContentRepository,
                    component.contentSourceManagerProvider.get() as ContentSourceManager
                )
            }
            53 -> {
                ContentRepositoryImpl(
                    component.apiServiceProvider.get() as ApiService,
                    component.streamUrlRewriterCacheProvider.get() as StreamUrlRewriterCache
                )
            }
            54 -> {
                // XtreamContentRepository takes the application context, an XtreamClient from case
                // 55 and the content source manager.
                XtreamContentRepository(
                    ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule),
                    component.xtreamClientProvider.get() as XtreamClient,
                    component.contentSourceManagerProvider.get() as ContentSourceManager
                )
            }
            55 -> {
                // XtreamClient receives the Gson from gsonProvider, the same one passed into cases
                // 10 and 16.
                XtreamClient(
                    component.gsonProvider.get() as Gson
                )
            }
            56 -> {
                // ParityRepositoryImpl combines ApiService, StremioApi and the CMS repository.
                ParityRepositoryImpl(
                    component.apiServiceProvider.get() as ApiService,
                    component.stremioApiProvider.get() as StremioApi,
                    component.cmsRepositoryProvider.get() as CmsRepository
                )
            }
            57 -> {
                // All eight dependencies are resolved immediately with get(). This includes
                // PlaybackRepository, which ProfileRepositoryImpl only takes through DoubleCheck.lazy.
                AuthRepositoryImpl(
                    component.apiServiceProvider.get() as ApiService,
                    component.tokenManagerProvider.get() as TokenManager,
                    component.contentSourceManagerProvider.get() as ContentSourceManager,
                    component.deviceIdentifierManagerProvider.get() as DeviceIdentifierManager,
                    component.refreshTokenApiProvider.get() as RefreshTokenApi,
                    component.pushRegistrarProvider.get() as PushRegistrar,
                    component.playbackRepositoryProvider.get() as PlaybackRepository,
                    component.stremioApiProvider.get() as StremioApi
                )
            }
            58 -> {
                // BackendHandler takes the application context and the application scope from
                // applicationScopeProvider.
                BackendHandler(
                    ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule),
                    component.applicationScopeProvider.get() as CoroutineScope
                )
            }
            59 -> {
                PlanRepositoryImpl(
                    component.apiServiceProvider.get() as ApiService
                )
            }
            60 -> {
                // NotificationsBadgeState depends only on the notifications repository from case
                // 61.
                NotificationsBadgeState(
                    component.notificationsRepositoryProvider.get() as NotificationsRepository
                )
            }
            61 -> {
                NotificationsRepositoryImpl(
                    component.apiServiceProvider.get() as ApiService
                )
            }
            62 -> {
                ErrorMessages()
            }
            63 -> {
                // AssetRepositoryImpl takes the client from okHttpClientProvider, the same one
                // JsonPoster receives in case 0.
                AssetRepositoryImpl(
                    component.apiServiceProvider.get() as ApiService,
                    component.okHttpClientProvider.get() as OkHttpClient
                )
            }
            64 -> {
                PackageRepositoryImpl(
                    component.apiServiceProvider.get() as ApiService
                )
            }
            65 -> {
                // CastController depends on CastAvailability from case 66, which needs only the
                // application context.
                CastController(
                    component.castAvailabilityProvider.get() as CastAvailability
                )
            }
            66 -> {
                CastAvailability(
                    ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule)
                )
            }
            67 -> {
                SubscriptionRepositoryImpl(
                    component.apiServiceProvider.get() as ApiService
                )
            }
            68 -> {
                // VpnSettingsDataStore takes the application context and the encrypted secrets
                // store.
                VpnSettingsDataStore(
                    ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule),
                    component.encryptedSecretsStoreProvider.get() as EncryptedSecretsStore
                )
            }
            69 -> {
                // VpnPolicyManager depends on ApiService alone.
                VpnPolicyManager(
                    component.apiServiceProvider.get() as ApiService
                )
            }
            else -> throw AssertionError(this.providerId)
        }
        // Any id outside 0 to 69 falls to the else branch, which throws an AssertionError carrying
        // the id, so only a constructed object reaches this return.
        return instance
    }
}

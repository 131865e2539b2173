/*
 * Tests that wish-list ids survive on the device and round-trip through the server. store() builds
 * a new FavoriteLocalStore over the same preferences file on every call, so each call reads what
 * an earlier instance wrote, as after a restart. The first two tests work on the store alone and
 * read it through ListMapper. The third builds a FavoriteRepository against the local server and
 * changes the list remotely. It then clears the device store and fetches the list back into a new
 * repository.
 */
package favorites

import app.uri.FakeDevices
import app.account4.SharedRegionPreferences
import app.api.ApiErrorHandler
import app.api.Converter
import app.api.DefaultRegionConfig
import app.favorites.ListMapper
import app.json.JsonParser
import endpoint.EndpointConfig
import favorite.RemoteFavoriteService
import favorite.model.FavoriteAllBusinessModel
import localserver.LocalServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import product.cache.LocalFavoriteStore
import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/** A product added to the wish list is kept on the device and listed after a restart of the program. */
@RunWith(RobolectricTestRunner::class)
class WishListKeptTest {

    /** As DataSourceProvider builds it: the "favorite_all" preferences file. */
    private fun store() = FavoriteLocalStore(
        FavoriteAllPreferences(RuntimeEnvironment.getApplication().getSharedPreferences("favorite_all", 0))
    )

    @After
    fun stop() = LocalServer.stopForApp()

    /**
     * ListMapper(1) is passed as both converters, so the casts cannot be checked at compile time.
     */
    @Suppress("UNCHECKED_CAST")
    private fun repository(): FavoriteRepository<Any, Any> {
        val prefs = SharedRegionPreferences(RuntimeEnvironment.getApplication().getSharedPreferences("region", 0))
        // createSynchronous runs each call on the subscribing thread, so blockingAwait and
        // blockingFirst return after the request ends.
        val api = Retrofit.Builder()
            .baseUrl(EndpointConfig.ProductionEndpoint("uq", prefs, "jp").getApiBaseUrl())
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava3CallAdapterFactory.createSynchronous())
            .build().create(RemoteFavoriteService.FavoriteApi::class.java)
        val remote = RemoteFavoriteService(api, DefaultRegionConfig("uq", "jp", prefs, emptyList()), ApiErrorHandler(JsonParser()))
        val guest = FakeDevices()
        // The product cache does nothing, so only the id store and the server decide what is
        // listed.
        val products = object : LocalFavoriteStore {
            override fun refreshCache() {}
            override fun clear() {}
        }
        return FavoriteRepository(remote, ListMapper(1) as Converter<Any, com.quamenix.data.product.entity.local.FavoriteProducts>, ListMapper(1) as Converter<Any, List<String>>,
            guest, store(), products)
    }

    private fun listed(repository: FavoriteRepository<Any, Any>) =
        (repository.observeFavoriteL2Ids().blockingFirst() as FavoriteAllBusinessModel).l2Ids

    @Test
    fun addedProductIsListedAfterARestart() {
        // Two separate store instances write in turn; the second add keeps the first id rather
        // than replacing it.
        store().add(listOf("E460318-000"))
        store().add(listOf("E455498-000"))

        val listed = ListMapper(1).convert(store().getAllL2Ids()) as FavoriteAllBusinessModel
        assertEquals(listOf("E460318-000", "E455498-000"), listed.l2Ids)
    }

    @Test
    fun removedProductIsNoLongerListedAndModeZeroListsNothing() {
        store().add(listOf("A-1", "B-2", "C-3"))
        store().remove(listOf("B-2"))

        assertEquals(listOf("A-1", "C-3"), (ListMapper(1).convert(store().getAllL2Ids()) as FavoriteAllBusinessModel).l2Ids)
        // Mode 0 yields null ids, not an empty list, even with two ids stored.
        assertNull((ListMapper(0).convert(store().getAllL2Ids()) as FavoriteAllBusinessModel).l2Ids)
    }

    @Test
    fun productsAddedThroughTheRepositoryAreFetchedBackFromTheServer() {
        // Started before repository(), so its calls to the production base URL have a server to
        // answer.
        LocalServer.startForApp()
        val repository = repository()
        repository.addFavoriteProduct(null, null, null, null, "E460318-000", true, remoteUpdate = true).blockingAwait()
        repository.addFavoriteProduct(null, null, null, null, "E455498-000", false, remoteUpdate = true).blockingAwait()
        repository.removeFavorites(listOf(ProductIds(null, null, null, null, "E460318-000")), true, remoteUpdate = true).blockingAwait()
        // Two ids were added and the first removed, so only the second is left.
        assertEquals(listOf("E455498-000"), listed(repository))

        // a new install: nothing on the device until the wish list is fetched from the server
        store().clear()
        val restarted = repository()
        assertEquals(emptyList<String>(), listed(restarted))
        restarted.fetchFavoriteAllIds().blockingAwait()
        assertEquals(listOf("E455498-000"), listed(restarted))
        // The fetch also writes the server's list into the device store.
        assertEquals(listOf("E455498-000"), store().getAllL2Ids())
    }
}

/*
 * Backs the store search list: searchStores turns the current StoreSearchFilter, SKU fields and
 * feature flags into a StoreListUseCase query, and onStoreInventoryClicked logs which kind of
 * search led to a store before either fetching the basket or passing a Signal to detailRelay.
 * Basket fetching needs a linked basket; otherwise the fetch is parked in pendingBasketAction and
 * a linkage reason goes to errorRelay. Of the lifecycle overrides from d_2, l calls reload() and f
 * renews compositeDisposable. skuL2Id and skuCode are lateinit and must be set before the click
 * and search paths read them.
 */
package com.dorritor.ja.catalogue.screen.storelist

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.l_2
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.d_2

import analytics.AnalyticsManager
import analytics.FirebaseAnalyticsManager

import base.BaseViewModel

import basket.Basket

import core.FeatureFlagsConfiguration
import core.Signal
import core.StoreSearchVersion

import membership.MembershipUseCase

import model.ErrorInfo
import model.FlagValue
import model.SearchDistance
import model.StoreCategory
import model.StoreSearchMode

import java.util.Calendar

import os.q_2

import product.AccountLinkage
import product.ProductUseCase

import productmodel.ProductFilter

import search.NearbySearchMode
import search.SearchMode
import search.StandardSearchMode

import store.LocationProvider
import store.Store

import storeevent.FilterSelection
import storeevent.SearchResult
import storeevent.SortSelection

import storeselection.StoreSelectionUseCase

import storesearch.BasketFetchAction
import storesearch.StoreListUseCase
import storesearch.StoreSearchFilter

import util.StringExt

class StoreListViewModel(
    val useCase: StoreListUseCase,
    val membershipUseCase: MembershipUseCase,
    val productUseCase: ProductUseCase,
    val storeSelectionUseCase: StoreSelectionUseCase,
    val calendar: Calendar,
    val analyticsManager: AnalyticsManager,
    val firebaseAnalyticsManager: FirebaseAnalyticsManager,
    val featureFlagsConfiguration: FeatureFlagsConfiguration,
    location: LocationProvider,
    val observeOnScheduler: q_2,
    val subscribeOnScheduler: q_2
) : BaseViewModel(useCase), d_2 {

    var hasLocationPermission: Boolean = false

    var searchQuery: String? = null
    var prefecture: String? = null
    var city: String? = null
    var district: String? = null
    var address: String? = null
    var postalCode: String? = null
    var storeSearchArea: String? = null
    var storeSearchLabel: String? = null

    /**
     * Guards trackOtherStoresSearch so its event is logged at most once per view model.
     */
    var hasTrackedOtherStoresSearch = false

    var selectedStore: Store? = null

    var searchCoordinates: Pair<Double, Double>? = null

    var mapZoomLevel: Float = 0f
    var isFromHome: Boolean = false

    var skuL1Id: String? = null
    lateinit var skuL2Id: String

    var searchFilter: StoreSearchFilter? = null
    lateinit var skuCode: String

    var filterValues: List<String>? = null
    var searchRadius: Double = 0.0
    var locationName: String? = null
    var isCurrentLocationSearch: Boolean = false

    var basket: Basket? = null
    var pendingBasketAction: Runnable? = null
    var shouldFetchBasket: Boolean = false

    /**
     * Analytics labels are picked in order: a RECOMMEND store is tagged Recommend even while
     * isKeywordSearch is true, keyword searches are tagged Keyword, and everything else Geo. Each
     * branch sends the matching event to both analytics managers with skuL2Id attached.
     */
    fun onStoreInventoryClicked(item: Store) {
        selectedStore = item

        if (item.category == StoreCategory.RECOMMEND) {
            analyticsManager.sendEvent(
                "FindInStore",
                "Click_StoreInventory",
                "Recommend",
                1L,
                skuL2Id
            )

            firebaseAnalyticsManager.logEvent(
                "find_in_store",
                "click_store_inventory",
                "recommend",
                null,
                null,
                null,
                StringExt.toLongValue(item.code),
                skuL2Id
            )
        } else if (isKeywordSearch) {
            analyticsManager.sendEvent(
                "FindInStore",
                "Click_StoreInventory",
                "Keyword",
                1L,
                skuL2Id
            )

            firebaseAnalyticsManager.logEvent(
                "find_in_store",
                "click_store_inventory",
                "keyword",
                null,
                null,
                null,
                StringExt.toLongValue(item.code),
                skuL2Id
            )
        } else {
            analyticsManager.sendEvent(
                "FindInStore",
                "Click_StoreInventory",
                "Geo",
                1L,
                skuL2Id
            )

            firebaseAnalyticsManager.logEvent(
                "find_in_store",
                "click_store_inventory",
                "geo",
                null,
                null,
                null,
                StringExt.toLongValue(item.code),
                skuL2Id
            )
        }

        // With shouldFetchBasket false the click goes straight to detailRelay and no basket check
        // runs.
        if (shouldFetchBasket) fetchBasket() else detailRelay.c(Signal)
    }

    fun fetchBasket() {
        val action = BasketFetchAction(this, 0)
        // A null basket counts as unlinked, as does isLinked false: the message is logged, the
        // BasketFetchAction is kept in pendingBasketAction and STORE_INVENTORY_PURCHASE goes to
        // errorRelay; a linked basket runs the action at once.
        if (basket?.isLinked == true) action.run() else {
            cy.a_2.a.a("fetchBasket is executed without linkage")
            pendingBasketAction = action
            errorRelay.c(AccountLinkage.Reason.STORE_INVENTORY_PURCHASE)
        }
    }

    /**
     * location must parse as a Long; for a non-numeric value toLong() throws NumberFormatException
     * before the flag is set, so a later call will try again.
     */
    fun trackOtherStoresSearch(location: String) {
        if (!hasTrackedOtherStoresSearch) {
            firebaseAnalyticsManager.logEvent(
                "floor_map",
                "display_floor_map",
                "search_in_other_stores",
                null,
                null,
                null,
                location.toLong()
            )
            hasTrackedOtherStoresSearch = true
        }
    }

    fun isFeatureEnabled() = useCase.isFeatureEnabled()

    // state
    val storesRelay = mt.a_2.H<List<Store>>()

    val loadingStateRelay = mt.a_2.H<Boolean>()
    val filteredStoresRelay = mt.a_2.H<List<Store>>()

    val isLoading = ObservableBoolean(false)
    val isEmptyResult = ObservableBoolean(false)

    val storeSelectedRelay = com.jakewharton.rxrelay3.PublishRelay<Pair<Int, Store>>()
    val navigationRelay = com.jakewharton.rxrelay3.PublishRelay<Signal>()
    val resultCountRelay = com.jakewharton.rxrelay3.PublishRelay<Int>()
    val refreshRelay = com.jakewharton.rxrelay3.PublishRelay<Signal>()
    val permissionRelay = com.jakewharton.rxrelay3.PublishRelay<Signal>()
    val locationRelay = com.jakewharton.rxrelay3.PublishRelay<Signal>()
    val searchRelay = com.jakewharton.rxrelay3.PublishRelay<Signal>()
    val filterRelay = com.jakewharton.rxrelay3.PublishRelay<SearchMode>()
    val isSearchingLocation = ObservableBoolean(false)
    val isSearchingKeyword = ObservableBoolean(false)
    val isRefreshing = ObservableBoolean(false)
    val inventoryRelay = com.jakewharton.rxrelay3.PublishRelay<Signal>()
    val detailRelay = com.jakewharton.rxrelay3.PublishRelay<Signal>()
    val addressRelay = com.jakewharton.rxrelay3.PublishRelay<Pair<String, String>>()
    val searchResultRelay = com.jakewharton.rxrelay3.PublishRelay<SearchResult>()
    val clearRelay = com.jakewharton.rxrelay3.PublishRelay<Signal>()
    val filterSelectRelay = com.jakewharton.rxrelay3.PublishRelay<FilterSelection>()
    val sortRelay = com.jakewharton.rxrelay3.PublishRelay<SortSelection>()
    val errorRelay = com.jakewharton.rxrelay3.PublishRelay<AccountLinkage.Reason>()
    val queryState = ObservableField<String>("")
    val isBasketLoading = ObservableBoolean(false)
    val isMapVisible = ObservableBoolean(false)
    val isListVisible = ObservableBoolean(false)
    val isEmptyStateVisible = ObservableBoolean(false)
    val scrollRelay = com.jakewharton.rxrelay3.PublishRelay<Signal>()
    val mapRelay = com.jakewharton.rxrelay3.PublishRelay<Signal>()

    var isKeywordSearch = false
    var searchTerm = ""
    var searchSubtitle = ""
    var searchLabel = ""
    var stationName = ""
    var cityLabel = ""
    var productFilters: List<ProductFilter> = emptyList()
    var selectedIndex = -1

    /**
     * Only a non-null skuCode replaces the stored one; passing null reuses the previous value, and
     * if none was ever set, reading this.skuCode below throws because it is lateinit.
     */
    fun searchStores(skuCode: String?, isNearby: Boolean) {
        filterRelay.c(if (isNearby) NearbySearchMode() else StandardSearchMode())
        if (skuCode != null) {
            this.skuCode = skuCode
        }

        var filterString: String? = null
        var sortType: String? = null
        var searchMode: StoreSearchMode? = null
        var fields: String? = null
        var showOnlyOpenStores: Int? = null

        // With no searchFilter every query part stays null and isLoading is left unchanged.
        // Otherwise each part is optional: a keyword "  shirt " is trimmed to "shirt" before
        // StringExt.toQueryValue, UNSPECIFIED distance and NORMAL mode are left out, services with
        // raw values 1 and 3 become "1,3", and any non-empty options add FlagValue.TRUE's raw
        // value.
        searchFilter?.let {
            filterString = it.keyword?.trim()?.let { keyword -> StringExt.toQueryValue(keyword) }
            sortType = it.distance?.takeIf { distance -> distance != SearchDistance.UNSPECIFIED }
                ?.let { distance -> StringExt.toQueryValue(distance.value.toString()) }
            searchMode = it.mode.takeIf { mode -> mode != StoreSearchMode.NORMAL }
            fields = it.services?.let { list ->
                StringExt.toQueryValue(list.joinToString(",") { item -> item.rawValue.toString() })
            }
            showOnlyOpenStores = it.options?.takeIf { options -> options.isNotEmpty() }
                ?.let { FlagValue.TRUE.rawValue }
            isLoading.set(it.hasConditions())
        }

        // Recomputed from filterString on every search, so the label onStoreInventoryClicked picks
        // reflects the latest search.
        isKeywordSearch = StringExt.isPresent(filterString)

        // Arguments do not line up with the local names: the services string goes as
        // selectedSkuL1Ids, mode as sortField, skuL2Id as fields only when SKU L2 search is
        // enabled, locationName as searchField only under store search V2, and isEmptyResult's
        // value as hasSales.
        useCase.searchStores(
            op = "key_search_stores",
            skuL2Ids = this.skuCode,
            fields = if (featureFlagsConfiguration.isSkuL2SearchEnabled()) skuL2Id else null,
            searchField = if (featureFlagsConfiguration.storeSearchVersion() == StoreSearchVersion.V2) locationName else null,
            keyword = filterString,
            sortType = sortType,
            sortField = searchMode,
            selectedSkuL1Ids = fields,
            hasSales = isEmptyResult.get(),
            openStore = showOnlyOpenStores,
            isDefaultSearch = isNearby
        )
    }

    /**
     * Built at construction from useCase.errors(), with each ErrorInfo passed through mapError.
     */
    val storeFetchFlow =
        zs.f0_2(useCase.errors()) { errorInfo: ErrorInfo -> mapError(errorInfo) }

    val storeClickRelay = com.jakewharton.rxrelay3.PublishRelay<Store>()

    override fun b(owner: LifecycleOwner) {

    }

    override fun c(owner: LifecycleOwner) {

    }

    var compositeDisposable = ps.a_2(0)

    /**
     * After d() on the old instance, a new ps.a_2(0) replaces it, so anything added afterwards
     * goes to the fresh object.
     */
    override fun f(owner: LifecycleOwner) {
        compositeDisposable.d()
        compositeDisposable = ps.a_2(0)
    }

    override fun k(owner: LifecycleOwner) {

    }

    val observableItems = l_2<Any>()
    override fun l(owner: LifecycleOwner) {
        reload()
    }

    override fun n(owner: LifecycleOwner) {

    }

    val inventoryFetchRelay = com.jakewharton.rxrelay3.PublishRelay<Signal>()
    val purchaseRelay = com.jakewharton.rxrelay3.PublishRelay<Signal>()
}

/*
 * Builds and opens the app's ObjectBox database when invoked. It describes seven cached entity
 * types to a ModelBuilder and serializes that model. It then registers the generated info of the
 * same seven entities on a BoxStoreBuilder and opens the store in an objectbox folder inside the
 * app's files directory. Each call runs the whole sequence and returns a new BoxStore;
 * LocalDataStore reaches it through lazy. A failure to resolve or create the directory ends in an
 * exception, not a store.
 */
package app.api

import android.app.Application
import android.content.Context
import com.quamenix.data.bodygram.entity.local.BodyGramRecommendedSizeCache_
import com.quamenix.data.history.entity.SearchHistory_
import com.quamenix.data.order.entity.local.OrderStatusCache_
import com.quamenix.data.product.entity.local.ProductCache_
import com.quamenix.data.product.entity.local.ProductColorCache_
import com.quamenix.data.product.entity.local.ProductSkuCache_
import com.quamenix.data.store.entity.local.StoreCache_
import io.objectbox.BoxStore
import io.objectbox.BoxStoreBuilder
import io.objectbox.ModelBuilder
import java.io.File

/**
 * Implementing () -> BoxStore lets an instance be passed straight to Kotlin's lazy as its
 * initializer.
 */
class BoxStoreProvider(application: Application) : () -> BoxStore {
    /**
     * Kept as the Application; only its applicationContext, and the files directory reached
     * through it, are used inside invoke.
     */
    val context: Context = application

    /**
     * Runs entirely on the calling thread in a fixed order: model, entity registration, context
     * and directory resolution, then opening; if any step throws, no store is returned.
     */
    override fun invoke(): BoxStore {
        // All entity and property entries below go into this one builder; each entity's properties
        // are added between its entity(...) call and its entityDone(), which closes that entity
        // before the next one begins.
        val modelBuilder = ModelBuilder()
        // The last entity id repeats BodyGramRecommendedSizeCache's pair below (id 14, same uid),
        // the highest entity id here; the other six entities use 13, 12, 11, 9, 8 and 6.
        modelBuilder.lastEntityId(14, 4860217469636643408L)
        // The last index id is 6, above both index ids declared below: 4 on
        // ProductColorCache.productId and 5 on ProductSkuCache.productId.
        modelBuilder.lastIndexId(6, 852543643658216113L)
        // A last relation id is recorded even though no relation(...) entry appears anywhere in
        // this model.
        modelBuilder.lastRelationId(1, 5108367890383060336L)
        run {
            val evd = modelBuilder.entity("BodyGramRecommendedSizeCache")
            // Each id(...) call pairs a small local id with a long uid; the stored database is
            // matched against these pairs, so the numbers of an existing entity or property are
            // kept as they are when this code changes.
            evd.id(14, 4860217469636643408L)
            // Equal to the productId pair below (4), the highest of this entity's property ids 1,
            // 3 and 4; id 2 is absent, so local ids need not be contiguous.
            evd.lastPropertyId(4, 6473630020569667357L)
            // Four entities set entity flags 1 (this one, ProductCache, ProductColorCache and
            // ProductSkuCache); OrderStatusCache, SearchHistory and StoreCache set none.
            evd.flags(1)
            run {
                // The arguments are name, target entity name, target name and type code; plain
                // properties pass null for both targets, and every entity's id property uses type
                // code 6.
                val pvd = evd.property("id", null, null, 6)
                pvd.id(1, 7056453919576611453L)
                pvd.flags(1)
            }
            run {
                // Properties are added in an order unrelated to their ids: productId, with id 4,
                // comes before recommendedSize, with id 3.
                val pvd = evd.property("productId", null, null, 9)
                pvd.id(4, 6473630020569667357L)
            }
            run {
                val pvd = evd.property("recommendedSize", null, null, 9)
                pvd.id(3, 1071591089222014608L)
            }
            evd.entityDone()
        }
        run {
            val evd = modelBuilder.entity("OrderStatusCache")
            evd.id(13, 798102220718200092L)
            // OrderStatusCache has two properties, id with local id 1 and orders with local id 2,
            // so its last property id is 2.
            evd.lastPropertyId(2, 6123995504994894754L)
            run {
                val pvd = evd.property("id", null, null, 6)
                pvd.id(1, 8284492856772948786L)
                pvd.flags(1)
            }
            run {
                val pvd = evd.property("orders", null, null, 9)
                pvd.id(2, 6123995504994894754L)
                pvd.flags(2)
            }
            evd.entityDone()
        }
        run {
            // ProductCache is the largest entity: 42 properties whose ids run up to 52, so ten ids
            // in that range (6, 7, 15, 17, 18, 21, 28, 30, 41, 42) are unused.
            val evd = modelBuilder.entity("ProductCache")
            evd.id(9, 433967901422689484L)
            // The number 52 and its uid repeat those of wishListProductId, the final property
            // below.
            evd.lastPropertyId(52, 5654552883318827080L)
            evd.flags(1)
            run {
                val pvd = evd.property("id", null, null, 6)
                // Here the id property has local id 9 while productId holds local id 1, so a local
                // id says nothing about a property's role.
                pvd.id(9, 1679212358487853133L)
                pvd.flags(1)
            }
            run {
                val pvd = evd.property("subImages", null, null, 9)
                pvd.id(24, 2227720125778525347L)
                pvd.flags(2)
            }
            run {
                val pvd = evd.property("catchCopy", null, null, 9)
                pvd.id(10, 8921855406565467902L)
            }
            run {
                val pvd = evd.property("shortDescription", null, null, 9)
                pvd.id(11, 2084642709985814043L)
            }
            run {
                val pvd = evd.property("longDescription", null, null, 9)
                pvd.id(12, 1257654790323060015L)
            }
            run {
                val pvd = evd.property("customerServiceInformation", null, null, 9)
                pvd.id(43, 4207130930006539468L)
            }
            run {
                val pvd = evd.property("rating", null, null, 9)
                pvd.id(25, 5576161396091896555L)
                pvd.flags(2)
            }
            run {
                val pvd = evd.property("sizeInformation", null, null, 9)
                pvd.id(13, 4811030129922034388L)
            }
            run {
                val pvd = evd.property("sizeChartUrl", null, null, 9)
                pvd.id(14, 8756619672196032399L)
            }
            run {
                val pvd = evd.property("multiBuy", null, null, 9)
                pvd.id(36, 2760095741086016084L)
                pvd.flags(2)
            }
            run {
                val pvd = evd.property("kingPromotion", null, null, 9)
                pvd.id(37, 6671502903168770709L)
                pvd.flags(2)
            }
            run {
                val pvd = evd.property("flags", null, null, 9)
                pvd.id(26, 6478625455722604035L)
                pvd.flags(2)
            }
            run {
                val pvd = evd.property("material", null, null, 9)
                pvd.id(27, 8959152177922339206L)
                pvd.flags(2)
            }
            run {
                val pvd = evd.property("alterations", null, null, 9)
                pvd.id(34, 8254218254924115387L)
                pvd.flags(2)
            }
            run {
                val pvd = evd.property("l1Ids", null, null, 9)
                pvd.id(39, 2475936087091682784L)
                pvd.flags(2)
            }
            run {
                val pvd = evd.property("writeReviewAvailable", null, null, 1)
                pvd.id(44, 5136399930524745274L)
            }
            run {
                val pvd = evd.property("promoConditionText", null, null, 9)
                pvd.id(45, 245383869478989558L)
            }
            run {
                val pvd = evd.property("prices", null, null, 9)
                pvd.id(29, 6907539649805320554L)
                pvd.flags(2)
            }
            run {
                val pvd = evd.property("selectedSize", null, null, 9)
                pvd.id(31, 5193436638395867232L)
                pvd.flags(2)
            }
            run {
                val pvd = evd.property("selectedPld", null, null, 9)
                pvd.id(32, 8247657813886554727L)
                pvd.flags(2)
            }
            run {
                val pvd = evd.property("l2Id", null, null, 9)
                pvd.id(40, 7569306971758581252L)
            }
            run {
                val pvd = evd.property("isValid", null, null, 1)
                pvd.id(19, 7467805931908772383L)
            }
            run {
                val pvd = evd.property("refreshTimeStamp", null, null, 6)
                pvd.id(33, 5742660123823048866L)
            }
            run {
                val pvd = evd.property("productId", null, null, 9)
                pvd.id(1, 6653048653328241045L)
            }
            run {
                val pvd = evd.property("productType", null, null, 9)
                pvd.id(47, 5277484770690575061L)
            }
            run {
                val pvd = evd.property("priceGroupSequence", null, null, 9)
                pvd.id(38, 8331560744743971626L)
            }
            run {
                val pvd = evd.property("l1Id", null, null, 9)
                pvd.id(2, 7012965557713069688L)
            }
            run {
                val pvd = evd.property("name", null, null, 9)
                pvd.id(3, 2450842878512063166L)
            }
            run {
                val pvd = evd.property("genderName", null, null, 9)
                pvd.id(4, 6420570288734845947L)
            }
            run {
                val pvd = evd.property("repColorDisplayCode", null, null, 9)
                pvd.id(5, 9121987347403124498L)
            }
            run {
                val pvd = evd.property("repSku", null, null, 9)
                pvd.id(35, 2575331532623415098L)
                pvd.flags(2)
            }
            run {
                val pvd = evd.property("listImages", null, null, 9)
                pvd.id(20, 4501115271645855578L)
                pvd.flags(2)
            }
            run {
                val pvd = evd.property("salesAvailable", null, null, 1)
                pvd.id(8, 6944800251169973103L)
            }
            run {
                val pvd = evd.property("displayAvailable", null, null, 1)
                pvd.id(16, 4199879570742714027L)
            }
            run {
                val pvd = evd.property("sizes", null, null, 9)
                pvd.id(22, 785566005759663506L)
                pvd.flags(2)
            }
            run {
                val pvd = evd.property("plds", null, null, 9)
                pvd.id(23, 4559476707389519900L)
                pvd.flags(2)
            }
            run {
                val pvd = evd.property("nextModelProduct", null, null, 9)
                pvd.id(46, 5602611254199910232L)
                pvd.flags(2)
            }
            run {
                val pvd = evd.property("collectionModelProduct", null, null, 9)
                pvd.id(51, 4838116735539653204L)
                pvd.flags(2)
            }
            run {
                val pvd = evd.property("viewingProductTags", null, null, 9)
                pvd.id(48, 7353105524185158586L)
                pvd.flags(2)
            }
            run {
                val pvd = evd.property("similarProducts", null, null, 9)
                pvd.id(49, 2311703593907925731L)
                pvd.flags(2)
            }
            run {
                val pvd = evd.property("breadcrumbs", null, null, 9)
                pvd.id(50, 2604037850131158185L)
                pvd.flags(2)
            }
            run {
                val pvd = evd.property("wishListProductId", null, null, 9)
                pvd.id(52, 5654552883318827080L)
            }
            evd.entityDone()
        }
        run {
            val evd = modelBuilder.entity("ProductColorCache")
            evd.id(11, 3431085390642865332L)
            // The last property id 12 belongs to filterCode, declared fourth; among this entity's
            // ids 1 to 12, only 10 is unused.
            evd.lastPropertyId(12, 3405016459075422268L)
            evd.flags(1)
            run {
                val pvd = evd.property("id", null, null, 6)
                pvd.id(1, 1496510948406369041L)
                pvd.flags(1)
            }
            run {
                val pvd = evd.property("code", null, null, 9)
                pvd.id(2, 2075701106052330114L)
            }
            run {
                val pvd = evd.property("displayCode", null, null, 9)
                pvd.id(3, 2710837438418679160L)
            }
            run {
                val pvd = evd.property("filterCode", null, null, 9)
                pvd.id(12, 3405016459075422268L)
            }
            run {
                val pvd = evd.property("name", null, null, 9)
                pvd.id(4, 8153985787855504600L)
            }
            run {
                val pvd = evd.property("hidden", null, null, 1)
                pvd.id(5, 3239435454365867099L)
                pvd.flags(2)
            }
            run {
                val pvd = evd.property("isFavorite", null, null, 1)
                pvd.id(6, 2569081588310037122L)
                pvd.flags(2)
            }
            run {
                val pvd = evd.property("isSynced", null, null, 1)
                pvd.id(7, 8981809825498936264L)
                pvd.flags(2)
            }
            run {
                val pvd = evd.property("unsyncedCount", null, null, 5)
                pvd.id(11, 4818521493340795279L)
                pvd.flags(2)
            }
            run {
                val pvd = evd.property("sortIndex", null, null, 5)
                pvd.id(8, 3862848388862806786L)
                pvd.flags(2)
            }
            run {
                // This productId points at ProductCache by name, with product as its target name;
                // only this property and ProductSkuCache's productId pass non-null targets, and
                // only these two use flags 1544.
                val pvd = evd.property("productId", "ProductCache", "product", 11)
                pvd.id(9, 8021599152744895464L)
                pvd.flags(1544)
                // The index has its own id pair (4 here, 5 in ProductSkuCache), counted separately
                // from entity and property ids and recorded against the last index id set at the
                // top.
                pvd.indexId(4, 3450498910032252672L)
            }
            evd.entityDone()
        }
        run {
            val evd = modelBuilder.entity("ProductSkuCache")
            evd.id(12, 3609548076256157814L)
            // The last property id 33 belongs to storePurchaseFlag, while the linking productId
            // further down has id 19, so list position and local id differ here too.
            evd.lastPropertyId(33, 5222565999191568982L)
            evd.flags(1)
            run {
                val pvd = evd.property("id", null, null, 6)
                pvd.id(1, 7841487640794716843L)
                pvd.flags(1)
            }
            run {
                val pvd = evd.property("l2Id", null, null, 9)
                pvd.id(2, 3183831568199306001L)
            }
            run {
                val pvd = evd.property("alterationGroupId", null, null, 9)
                pvd.id(25, 1270432303894519429L)
            }
            run {
                val pvd = evd.property("skuCode", null, null, 9)
                pvd.id(4, 7098781355574041797L)
            }
            run {
                val pvd = evd.property("backInStockAvailable", null, null, 1)
                pvd.id(20, 358550372182943409L)
                pvd.flags(2)
            }
            run {
                val pvd = evd.property("searchInOtherStoresAvailable", null, null, 1)
                pvd.id(24, 1038515601082741715L)
                pvd.flags(2)
            }
            run {
                val pvd = evd.property("prices", null, null, 9)
                pvd.id(5, 977447531360784506L)
                pvd.flags(2)
            }
            run {
                val pvd = evd.property("color", null, null, 9)
                pvd.id(8, 2011917211773881499L)
                pvd.flags(2)
            }
            run {
                val pvd = evd.property("size", null, null, 9)
                pvd.id(9, 6730125724644020744L)
                pvd.flags(2)
            }
            run {
                val pvd = evd.property("pld", null, null, 9)
                pvd.id(10, 117065651529518152L)
                pvd.flags(2)
            }
            run {
                val pvd = evd.property("flags", null, null, 9)
                pvd.id(11, 2214371959813438407L)
                pvd.flags(2)
            }
            run {
                val pvd = evd.property("salesAvailable", null, null, 1)
                pvd.id(12, 8400895428784221292L)
            }
            run {
                val pvd = evd.property("displayAvailable", null, null, 1)
                pvd.id(13, 4293017776689076949L)
            }
            run {
                val pvd = evd.property("isFavorite", null, null, 1)
                pvd.id(14, 1947865625520773325L)
            }
            run {
                val pvd = evd.property("isSynced", null, null, 1)
                pvd.id(15, 7944210405228476872L)
                pvd.flags(2)
            }
            run {
                val pvd = evd.property("unsyncedCount", null, null, 5)
                pvd.id(16, 5913264846892748612L)
                pvd.flags(2)
            }
            run {
                val pvd = evd.property("sortIndex", null, null, 5)
                pvd.id(17, 1988262974985242666L)
                pvd.flags(2)
            }
            run {
                val pvd = evd.property("limitedPurchase", null, null, 9)
                pvd.id(22, 3339697225991034317L)
                pvd.flags(2)
            }
            run {
                val pvd = evd.property("isRepresentative", null, null, 1)
                pvd.id(21, 1163983847604867543L)
            }
            run {
                val pvd = evd.property("onlineStockStatus", null, null, 5)
                pvd.id(23, 1733064438322132086L)
                pvd.flags(2)
            }
            run {
                val pvd = evd.property("arrivalDescription", null, null, 9)
                pvd.id(28, 7099561240762643852L)
            }
            run {
                val pvd = evd.property("earliestArrivalDate", null, null, 6)
                pvd.id(29, 5237817585622437688L)
                pvd.flags(2)
            }
            run {
                val pvd = evd.property("quantity", null, null, 5)
                pvd.id(30, 5618680733612565899L)
                pvd.flags(2)
            }
            run {
                val pvd = evd.property("isPreOrder", null, null, 1)
                pvd.id(31, 7131273538564265413L)
                pvd.flags(2)
            }
            run {
                val pvd = evd.property("storeStockStatus", null, null, 5)
                pvd.id(32, 8821470135294783126L)
                pvd.flags(2)
            }
            run {
                val pvd = evd.property("storePurchaseFlag", null, null, 1)
                pvd.id(33, 5222565999191568982L)
                pvd.flags(2)
            }
            run {
                val pvd = evd.property("productId", "ProductCache", "product", 11)
                pvd.id(19, 2910335431616429589L)
                pvd.flags(1544)
                pvd.indexId(5, 4615537261121564285L)
            }
            evd.entityDone()
        }
        run {
            val evd = modelBuilder.entity("SearchHistory")
            evd.id(6, 7202653909299182921L)
            // The last property id 24 matches region, the final entry; this entity's ids skip 3, 4
            // and 6, among others.
            evd.lastPropertyId(24, 1918672453880508181L)
            run {
                val pvd = evd.property("id", null, null, 6)
                pvd.id(1, 892996773071795079L)
                pvd.flags(1)
            }
            run {
                val pvd = evd.property("type", null, null, 5)
                pvd.id(2, 3540954139565368479L)
                pvd.flags(2)
            }
            run {
                val pvd = evd.property("keyword", null, null, 9)
                pvd.id(8, 2516811761801345736L)
            }
            run {
                val pvd = evd.property("url", null, null, 9)
                pvd.id(20, 3460000083184592849L)
            }
            run {
                val pvd = evd.property("timestamp", null, null, 6)
                pvd.id(5, 617905393010732599L)
            }
            run {
                val pvd = evd.property("genderId", null, null, 5)
                pvd.id(15, 4548401946811530996L)
                pvd.flags(2)
            }
            run {
                val pvd = evd.property("genderName", null, null, 9)
                pvd.id(11, 955471528622022318L)
            }
            run {
                val pvd = evd.property("classId", null, null, 5)
                pvd.id(16, 456831938256504763L)
                pvd.flags(2)
            }
            run {
                val pvd = evd.property("className", null, null, 9)
                pvd.id(13, 8052122487658200050L)
            }
            run {
                val pvd = evd.property("categoryId", null, null, 5)
                pvd.id(17, 8998577610638777732L)
                pvd.flags(2)
            }
            run {
                val pvd = evd.property("categoryName", null, null, 9)
                pvd.id(14, 7820390971829599003L)
            }
            run {
                val pvd = evd.property("depth", null, null, 5)
                pvd.id(7, 2042897377648571205L)
            }
            run {
                val pvd = evd.property("genderKey", null, null, 9)
                pvd.id(21, 3034908139509405722L)
            }
            run {
                val pvd = evd.property("classKey", null, null, 9)
                pvd.id(22, 5676067460014020858L)
            }
            run {
                val pvd = evd.property("region", null, null, 9)
                pvd.id(24, 1918672453880508181L)
            }
            evd.entityDone()
        }
        run {
            val evd = modelBuilder.entity("StoreCache")
            evd.id(8, 6637666855836124124L)
            evd.lastPropertyId(2, 8321764323385612507L)
            run {
                val pvd = evd.property("id", null, null, 6)
                pvd.id(1, 5386009668310404741L)
                // StoreCache's id uses flags 129, while every other entity's id uses 1; no other
                // property in the model has that value.
                pvd.flags(129)
            }
            run {
                val pvd = evd.property("data", null, null, 9)
                pvd.id(2, 8321764323385612507L)
            }
            evd.entityDone()
        }

        // Serialize the model table: name, model version, version, entities and the last ids
        val modelBytes = modelBuilder.build()

        // The builder receives the serialized model; the seven entity(...) calls then register
        // each declared entity's generated __INSTANCE, in the same alphabetical order as the
        // declarations above.
        val builder = BoxStoreBuilder(modelBytes)

        builder.entity(BodyGramRecommendedSizeCache_.__INSTANCE)
        builder.entity(OrderStatusCache_.__INSTANCE)
        builder.entity(ProductCache_.__INSTANCE)
        builder.entity(ProductColorCache_.__INSTANCE)
        builder.entity(ProductSkuCache_.__INSTANCE)
        builder.entity(SearchHistory_.__INSTANCE)
        builder.entity(StoreCache_.__INSTANCE)
        // Debug flags are fixed at 12 for every store this provider opens; nothing here varies
        // them.
        builder.debugFlags(12)

        // The elvis throws only if the Application reports no application context; otherwise this
        // object is the target of both reflective calls below.
        val applicationContext = context.applicationContext
                ?: throw NullPointerException("Context may not be null")
        val baseContext: Any?
        baseContext = try {
            // getApplicationContext is looked up and invoked by reflection on applicationContext's
            // runtime class, and its result, not applicationContext itself, becomes the store's
            // Android context.
            applicationContext.javaClass.getMethod("getApplicationContext").invoke(applicationContext)
        } catch (e: Exception) {
            // Any reflection failure, such as a missing method or an exception thrown inside it,
            // is rethrown under this message with the original as cause.
            throw RuntimeException("context must be a valid Android Context", e)
        }
        // The !! throws NullPointerException if the reflective call returned null, so invoke stops
        // here without a store.
        builder.androidContext(baseContext!!)
        var androidFilesDir: File? = null
        try {
            // getFilesDir is resolved once but may be invoked twice: a null first result is logged
            // to System.err and retried exactly once, and a second null falls through to the check
            // below.
            val getFilesDir = applicationContext.javaClass.getMethod("getFilesDir")
            androidFilesDir = getFilesDir.invoke(applicationContext) as File?
            if (androidFilesDir == null) {
                System.err.println("getFilesDir() returned null - retrying once...")
                androidFilesDir = getFilesDir.invoke(applicationContext) as File?
            }
        } catch (e: Exception) {
            // This wraps reflection failures from either invoke call; the null and
            // missing-directory cases below throw IllegalStateException instead, so the exception
            // type tells the two apart.
            throw RuntimeException("Could not init with given Android context (must be sub class of android.content.Context)", e)
        }
        if (androidFilesDir == null) {
            throw IllegalStateException("Android files dir is null")
        }
        // The files directory is only checked, never created, so the single-level mkdir below is
        // enough for its objectbox child.
        if (!androidFilesDir.exists()) {
            throw IllegalStateException("Android files dir does not exist")
        }
        val baseDir = File(androidFilesDir, "objectbox")
        if (!baseDir.exists()) {
            // mkdir's boolean result is ignored and existence is checked again instead, so the
            // folder counts as ready even if something else created it in between.
            baseDir.mkdir()
            if (!baseDir.exists()) {
                throw RuntimeException("Could not init Android base dir at " + baseDir.absolutePath)
            }
        }
        // Catches a plain file already at the objectbox path: exists() is true, so mkdir is
        // skipped, and isDirectory() then fails.
        if (!baseDir.isDirectory) {
            throw RuntimeException("Android base dir is not a dir: " + baseDir.absolutePath)
        }

        builder.baseDirectory(baseDir)

        // Any exception from opening reaches getBoxStore's caller; Kotlin's lazy stores no value
        // after a failed initializer, so the next getBoxStore call runs invoke again.
        return builder.build()
    }
}

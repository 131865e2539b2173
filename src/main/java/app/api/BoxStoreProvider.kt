package app.api

import android.app.Application
import android.content.Context
import com.quamenix.data.bodygram.entity.local.BodyGramRecommendedSizeCacheProperties
import com.quamenix.data.history.entity.SearchHistory_
import com.quamenix.data.order.entity.local.OrderStatusCache_
import com.quamenix.data.product.entity.local.ProductCacheProperties
import com.quamenix.data.product.entity.local.ProductColorCacheProperties
import com.quamenix.data.product.entity.local.ProductSkuCacheProperties
import com.quamenix.data.store.entity.local.StoreCacheProperties
import io.objectbox.BoxStore
import io.objectbox.b_2
import io.objectbox.d_2
import java.io.File
import java.nio.Buffer
import util.ModelUtils

/**
 * Builds the ObjectBox store from a model assembled in code, so the entity ids and uids below must
 * stay in step with the generated property classes registered further down.
 */
class BoxStoreProvider(application: Application) : () -> BoxStore {
    val context: Context = application

    override fun invoke(): BoxStore {
        // Header values are the last entity, index and relation ids with their uids. Each must be
        // at least the highest one used below, for example entity 14 matches
        // BodyGramRecommendedSizeCache.
        val modelBuilder = d_2()
        modelBuilder.c = 14
        modelBuilder.d = 4860217469636643408L
        modelBuilder.e = 6
        modelBuilder.f = 852543643658216113L
        modelBuilder.g = 1
        modelBuilder.h = 5108367890383060336L
        run {
            val evd = modelBuilder.a_2("BodyGramRecommendedSizeCache")
            // The entity id and uid pair, then the last property id and uid, which must equal the
            // highest property declared in this entity (4 for productId).
            evd.d(14, 4860217469636643408L)
            evd.e(4, 6473630020569667357L)
            evd.f = 1
            run {
                // Type 6 is used for id and timestamp fields, 9 for strings, 1 for booleans, 5 for
                // integers and 11 for the relation to ProductCache.
                val pvd = evd.f("id", null, null, 6)
                pvd.c(1, 7056453919576611453L)
                pvd.b(1)
            }
            run {
                val pvd = evd.f("productId", null, null, 9)
                pvd.c(4, 6473630020569667357L)
            }
            run {
                val pvd = evd.f("recommendedSize", null, null, 9)
                pvd.c(3, 1071591089222014608L)
            }
            evd.c()
        }
        run {
            val evd = modelBuilder.a_2("OrderStatusCache")
            evd.d(13, 798102220718200092L)
            evd.e(2, 6123995504994894754L)
            run {
                val pvd = evd.f("id", null, null, 6)
                pvd.c(1, 8284492856772948786L)
                pvd.b(1)
            }
            run {
                val pvd = evd.f("orders", null, null, 9)
                pvd.c(2, 6123995504994894754L)
                pvd.b(2)
            }
            evd.c()
        }
        run {
            val evd = modelBuilder.a_2("ProductCache")
            evd.d(9, 433967901422689484L)
            // The last property is 52 (wishListProductId), although properties are not declared in
            // id order. A new property must take the next free id and also raise this pair.
            evd.e(52, 5654552883318827080L)
            evd.f = 1
            run {
                val pvd = evd.f("id", null, null, 6)
                pvd.c(9, 1679212358487853133L)
                pvd.b(1)
            }
            run {
                val pvd = evd.f("subImages", null, null, 9)
                pvd.c(24, 2227720125778525347L)
                pvd.b(2)
            }
            run {
                val pvd = evd.f("catchCopy", null, null, 9)
                pvd.c(10, 8921855406565467902L)
            }
            run {
                val pvd = evd.f("shortDescription", null, null, 9)
                pvd.c(11, 2084642709985814043L)
            }
            run {
                val pvd = evd.f("longDescription", null, null, 9)
                pvd.c(12, 1257654790323060015L)
            }
            run {
                val pvd = evd.f("customerServiceInformation", null, null, 9)
                pvd.c(43, 4207130930006539468L)
            }
            run {
                val pvd = evd.f("rating", null, null, 9)
                pvd.c(25, 5576161396091896555L)
                pvd.b(2)
            }
            run {
                val pvd = evd.f("sizeInformation", null, null, 9)
                pvd.c(13, 4811030129922034388L)
            }
            run {
                val pvd = evd.f("sizeChartUrl", null, null, 9)
                pvd.c(14, 8756619672196032399L)
            }
            run {
                val pvd = evd.f("multiBuy", null, null, 9)
                pvd.c(36, 2760095741086016084L)
                pvd.b(2)
            }
            run {
                val pvd = evd.f("kingPromotion", null, null, 9)
                pvd.c(37, 6671502903168770709L)
                pvd.b(2)
            }
            run {
                val pvd = evd.f("flags", null, null, 9)
                pvd.c(26, 6478625455722604035L)
                pvd.b(2)
            }
            run {
                val pvd = evd.f("material", null, null, 9)
                pvd.c(27, 8959152177922339206L)
                pvd.b(2)
            }
            run {
                val pvd = evd.f("alterations", null, null, 9)
                pvd.c(34, 8254218254924115387L)
                pvd.b(2)
            }
            run {
                val pvd = evd.f("l1Ids", null, null, 9)
                pvd.c(39, 2475936087091682784L)
                pvd.b(2)
            }
            run {
                val pvd = evd.f("writeReviewAvailable", null, null, 1)
                pvd.c(44, 5136399930524745274L)
            }
            run {
                val pvd = evd.f("promoConditionText", null, null, 9)
                pvd.c(45, 245383869478989558L)
            }
            run {
                val pvd = evd.f("prices", null, null, 9)
                pvd.c(29, 6907539649805320554L)
                pvd.b(2)
            }
            run {
                val pvd = evd.f("selectedSize", null, null, 9)
                pvd.c(31, 5193436638395867232L)
                pvd.b(2)
            }
            run {
                val pvd = evd.f("selectedPld", null, null, 9)
                pvd.c(32, 8247657813886554727L)
                pvd.b(2)
            }
            run {
                val pvd = evd.f("l2Id", null, null, 9)
                pvd.c(40, 7569306971758581252L)
            }
            run {
                val pvd = evd.f("isValid", null, null, 1)
                pvd.c(19, 7467805931908772383L)
            }
            run {
                val pvd = evd.f("refreshTimeStamp", null, null, 6)
                pvd.c(33, 5742660123823048866L)
            }
            run {
                val pvd = evd.f("productId", null, null, 9)
                pvd.c(1, 6653048653328241045L)
            }
            run {
                val pvd = evd.f("productType", null, null, 9)
                pvd.c(47, 5277484770690575061L)
            }
            run {
                val pvd = evd.f("priceGroupSequence", null, null, 9)
                pvd.c(38, 8331560744743971626L)
            }
            run {
                val pvd = evd.f("l1Id", null, null, 9)
                pvd.c(2, 7012965557713069688L)
            }
            run {
                val pvd = evd.f("name", null, null, 9)
                pvd.c(3, 2450842878512063166L)
            }
            run {
                val pvd = evd.f("genderName", null, null, 9)
                pvd.c(4, 6420570288734845947L)
            }
            run {
                val pvd = evd.f("repColorDisplayCode", null, null, 9)
                pvd.c(5, 9121987347403124498L)
            }
            run {
                val pvd = evd.f("repSku", null, null, 9)
                pvd.c(35, 2575331532623415098L)
                pvd.b(2)
            }
            run {
                val pvd = evd.f("listImages", null, null, 9)
                pvd.c(20, 4501115271645855578L)
                pvd.b(2)
            }
            run {
                val pvd = evd.f("salesAvailable", null, null, 1)
                pvd.c(8, 6944800251169973103L)
            }
            run {
                val pvd = evd.f("displayAvailable", null, null, 1)
                pvd.c(16, 4199879570742714027L)
            }
            run {
                val pvd = evd.f("sizes", null, null, 9)
                pvd.c(22, 785566005759663506L)
                pvd.b(2)
            }
            run {
                val pvd = evd.f("plds", null, null, 9)
                pvd.c(23, 4559476707389519900L)
                pvd.b(2)
            }
            run {
                val pvd = evd.f("nextModelProduct", null, null, 9)
                pvd.c(46, 5602611254199910232L)
                pvd.b(2)
            }
            run {
                val pvd = evd.f("collectionModelProduct", null, null, 9)
                pvd.c(51, 4838116735539653204L)
                pvd.b(2)
            }
            run {
                val pvd = evd.f("viewingProductTags", null, null, 9)
                pvd.c(48, 7353105524185158586L)
                pvd.b(2)
            }
            run {
                val pvd = evd.f("similarProducts", null, null, 9)
                pvd.c(49, 2311703593907925731L)
                pvd.b(2)
            }
            run {
                val pvd = evd.f("breadcrumbs", null, null, 9)
                pvd.c(50, 2604037850131158185L)
                pvd.b(2)
            }
            run {
                val pvd = evd.f("wishListProductId", null, null, 9)
                pvd.c(52, 5654552883318827080L)
            }
            evd.c()
        }
        run {
            val evd = modelBuilder.a_2("ProductColorCache")
            evd.d(11, 3431085390642865332L)
            evd.e(12, 3405016459075422268L)
            evd.f = 1
            run {
                val pvd = evd.f("id", null, null, 6)
                pvd.c(1, 1496510948406369041L)
                pvd.b(1)
            }
            run {
                val pvd = evd.f("code", null, null, 9)
                pvd.c(2, 2075701106052330114L)
            }
            run {
                val pvd = evd.f("displayCode", null, null, 9)
                pvd.c(3, 2710837438418679160L)
            }
            run {
                val pvd = evd.f("filterCode", null, null, 9)
                pvd.c(12, 3405016459075422268L)
            }
            run {
                val pvd = evd.f("name", null, null, 9)
                pvd.c(4, 8153985787855504600L)
            }
            run {
                val pvd = evd.f("hidden", null, null, 1)
                pvd.c(5, 3239435454365867099L)
                pvd.b(2)
            }
            run {
                val pvd = evd.f("isFavorite", null, null, 1)
                pvd.c(6, 2569081588310037122L)
                pvd.b(2)
            }
            run {
                val pvd = evd.f("isSynced", null, null, 1)
                pvd.c(7, 8981809825498936264L)
                pvd.b(2)
            }
            run {
                val pvd = evd.f("unsyncedCount", null, null, 5)
                pvd.c(11, 4818521493340795279L)
                pvd.b(2)
            }
            run {
                val pvd = evd.f("sortIndex", null, null, 5)
                pvd.c(8, 3862848388862806786L)
                pvd.b(2)
            }
            run {
                // Relation to ProductCache through a property backed by index 4. Index and
                // relation ids must stay unique across the model and within the header's last
                // index and last relation ids.
                val pvd = evd.f("productId", "ProductCache", "product", 11)
                pvd.c(9, 8021599152744895464L)
                pvd.a()
                pvd.f = 1544
                pvd.a()
                pvd.i = 4
                pvd.j = 3450498910032252672L
            }
            evd.c()
        }
        run {
            val evd = modelBuilder.a_2("ProductSkuCache")
            evd.d(12, 3609548076256157814L)
            evd.e(33, 5222565999191568982L)
            evd.f = 1
            run {
                val pvd = evd.f("id", null, null, 6)
                pvd.c(1, 7841487640794716843L)
                pvd.b(1)
            }
            run {
                val pvd = evd.f("l2Id", null, null, 9)
                pvd.c(2, 3183831568199306001L)
            }
            run {
                val pvd = evd.f("alterationGroupId", null, null, 9)
                pvd.c(25, 1270432303894519429L)
            }
            run {
                val pvd = evd.f("skuCode", null, null, 9)
                pvd.c(4, 7098781355574041797L)
            }
            run {
                val pvd = evd.f("backInStockAvailable", null, null, 1)
                pvd.c(20, 358550372182943409L)
                pvd.b(2)
            }
            run {
                val pvd = evd.f("searchInOtherStoresAvailable", null, null, 1)
                pvd.c(24, 1038515601082741715L)
                pvd.b(2)
            }
            run {
                val pvd = evd.f("prices", null, null, 9)
                pvd.c(5, 977447531360784506L)
                pvd.b(2)
            }
            run {
                val pvd = evd.f("color", null, null, 9)
                pvd.c(8, 2011917211773881499L)
                pvd.b(2)
            }
            run {
                val pvd = evd.f("size", null, null, 9)
                pvd.c(9, 6730125724644020744L)
                pvd.b(2)
            }
            run {
                val pvd = evd.f("pld", null, null, 9)
                pvd.c(10, 117065651529518152L)
                pvd.b(2)
            }
            run {
                val pvd = evd.f("flags", null, null, 9)
                pvd.c(11, 2214371959813438407L)
                pvd.b(2)
            }
            run {
                val pvd = evd.f("salesAvailable", null, null, 1)
                pvd.c(12, 8400895428784221292L)
            }
            run {
                val pvd = evd.f("displayAvailable", null, null, 1)
                pvd.c(13, 4293017776689076949L)
            }
            run {
                val pvd = evd.f("isFavorite", null, null, 1)
                pvd.c(14, 1947865625520773325L)
            }
            run {
                val pvd = evd.f("isSynced", null, null, 1)
                pvd.c(15, 7944210405228476872L)
                pvd.b(2)
            }
            run {
                val pvd = evd.f("unsyncedCount", null, null, 5)
                pvd.c(16, 5913264846892748612L)
                pvd.b(2)
            }
            run {
                val pvd = evd.f("sortIndex", null, null, 5)
                pvd.c(17, 1988262974985242666L)
                pvd.b(2)
            }
            run {
                val pvd = evd.f("limitedPurchase", null, null, 9)
                pvd.c(22, 3339697225991034317L)
                pvd.b(2)
            }
            run {
                val pvd = evd.f("isRepresentative", null, null, 1)
                pvd.c(21, 1163983847604867543L)
            }
            run {
                val pvd = evd.f("onlineStockStatus", null, null, 5)
                pvd.c(23, 1733064438322132086L)
                pvd.b(2)
            }
            run {
                val pvd = evd.f("arrivalDescription", null, null, 9)
                pvd.c(28, 7099561240762643852L)
            }
            run {
                val pvd = evd.f("earliestArrivalDate", null, null, 6)
                pvd.c(29, 5237817585622437688L)
                pvd.b(2)
            }
            run {
                val pvd = evd.f("quantity", null, null, 5)
                pvd.c(30, 5618680733612565899L)
                pvd.b(2)
            }
            run {
                val pvd = evd.f("isPreOrder", null, null, 1)
                pvd.c(31, 7131273538564265413L)
                pvd.b(2)
            }
            run {
                val pvd = evd.f("storeStockStatus", null, null, 5)
                pvd.c(32, 8821470135294783126L)
                pvd.b(2)
            }
            run {
                val pvd = evd.f("storePurchaseFlag", null, null, 1)
                pvd.c(33, 5222565999191568982L)
                pvd.b(2)
            }
            run {
                val pvd = evd.f("productId", "ProductCache", "product", 11)
                pvd.c(19, 2910335431616429589L)
                pvd.a()
                pvd.f = 1544
                pvd.a()
                // Uses index 5 while ProductColorCache uses index 4, so each entity's productId
                // index keeps its own id and uid.
                pvd.i = 5
                pvd.j = 4615537261121564285L
            }
            evd.c()
        }
        run {
            val evd = modelBuilder.a_2("SearchHistory")
            evd.d(6, 7202653909299182921L)
            evd.e(24, 1918672453880508181L)
            run {
                val pvd = evd.f("id", null, null, 6)
                pvd.c(1, 892996773071795079L)
                pvd.b(1)
            }
            run {
                val pvd = evd.f("type", null, null, 5)
                pvd.c(2, 3540954139565368479L)
                pvd.b(2)
            }
            run {
                val pvd = evd.f("keyword", null, null, 9)
                pvd.c(8, 2516811761801345736L)
            }
            run {
                val pvd = evd.f("url", null, null, 9)
                pvd.c(20, 3460000083184592849L)
            }
            run {
                val pvd = evd.f("timestamp", null, null, 6)
                pvd.c(5, 617905393010732599L)
            }
            run {
                val pvd = evd.f("genderId", null, null, 5)
                pvd.c(15, 4548401946811530996L)
                pvd.b(2)
            }
            run {
                val pvd = evd.f("genderName", null, null, 9)
                pvd.c(11, 955471528622022318L)
            }
            run {
                val pvd = evd.f("classId", null, null, 5)
                pvd.c(16, 456831938256504763L)
                pvd.b(2)
            }
            run {
                val pvd = evd.f("className", null, null, 9)
                pvd.c(13, 8052122487658200050L)
            }
            run {
                val pvd = evd.f("categoryId", null, null, 5)
                pvd.c(17, 8998577610638777732L)
                pvd.b(2)
            }
            run {
                val pvd = evd.f("categoryName", null, null, 9)
                pvd.c(14, 7820390971829599003L)
            }
            run {
                val pvd = evd.f("depth", null, null, 5)
                pvd.c(7, 2042897377648571205L)
            }
            run {
                val pvd = evd.f("genderKey", null, null, 9)
                pvd.c(21, 3034908139509405722L)
            }
            run {
                val pvd = evd.f("classKey", null, null, 9)
                pvd.c(22, 5676067460014020858L)
            }
            run {
                val pvd = evd.f("region", null, null, 9)
                pvd.c(24, 1918672453880508181L)
            }
            evd.c()
        }
        run {
            val evd = modelBuilder.a_2("StoreCache")
            evd.d(8, 6637666855836124124L)
            evd.e(2, 8321764323385612507L)
            run {
                val pvd = evd.f("id", null, null, 6)
                pvd.c(1, 5386009668310404741L)
                // This id property gets flag 129 rather than the 1 used on the other ids, so it is
                // not declared the same way.
                pvd.b(129)
            }
            run {
                val pvd = evd.f("data", null, null, 9)
                pvd.c(2, 8321764323385612507L)
            }
            evd.c()
        }

        // Serialize the model table: name, model version, version, entities and the last ids
        val fbb = modelBuilder.a
        // The model name and the entity vector are created before startTable, since FlatBuffers
        // forbids building nested objects while a table is open.
        val nameOffset = fbb.createString("default")
        val entitiesOffset = modelBuilder.a(modelBuilder.b)
        // Nine slots are reserved, though slot 6 and slot 8 are never written here.
        fbb.startTable(9)
        fbb.addOffset(1, nameOffset)
        fbb.addInt(0, 2)
        // version 1, written as a long into slot 2
        fbb.prep(8, 0)
        // Writes the long by hand after aligning to 8 bytes, then records its offset in slot 2.
        fbb.space -= 8
        fbb.buffer.putLong(fbb.space, 1L)
        fbb.slot(2)
        fbb.addOffset(3, entitiesOffset)
        val lastEntityId = modelBuilder.c
        // Each last id struct is written only when set, so an unset header field leaves its slot
        // absent.
        if (lastEntityId != null) {
            fbb.addStruct(4, ModelUtils.createIdUid(fbb, lastEntityId, modelBuilder.d))
        }
        val lastIndexId = modelBuilder.e
        if (lastIndexId != null) {
            fbb.addStruct(5, ModelUtils.createIdUid(fbb, lastIndexId, modelBuilder.f))
        }
        val lastRelationId = modelBuilder.g
        if (lastRelationId != null) {
            fbb.addStruct(7, ModelUtils.createIdUid(fbb, lastRelationId, modelBuilder.h))
        }
        val rootOffset = fbb.endTable()
        // Finishes the buffer by hand: align, then write the root offset relative to the final
        // position, for example offset() minus rootOffset plus the 4 bytes of the offset itself.
        fbb.prep(fbb.minAlign, 4)
        fbb.prep(4, 0)
        val rootPosition = fbb.offset() - rootOffset + 4
        fbb.space -= 4
        fbb.buffer.putInt(fbb.space, rootPosition)
        (fbb.buffer as Buffer).position(fbb.space)
        fbb.finished = true
        // Gives only the bytes from the current position to the end, which is the finished model.
        val modelBytes = fbb.sizedByteArray()

        val builder = b_2(modelBytes)

        // Registration order matches the entity order in the model above.
        builder.a(BodyGramRecommendedSizeCacheProperties.INSTANCE)
        builder.a(OrderStatusCache_.__INSTANCE)
        builder.a(ProductCacheProperties.INSTANCE)
        builder.a(ProductColorCacheProperties.INSTANCE)
        builder.a(ProductSkuCacheProperties.INSTANCE)
        builder.a(SearchHistory_.__INSTANCE)
        builder.a(StoreCacheProperties.INSTANCE)
        builder.e = 12

        // Resolved by reflection on the plain context, as the method names show.
        val applicationContext = context.applicationContext
                ?: throw NullPointerException("Context may not be null")
        val baseContext: Any?
        baseContext = try {
            applicationContext.javaClass.getMethod("getApplicationContext").invoke(applicationContext)
        } catch (e: Exception) {
            throw RuntimeException("context must be a valid Android Context", e)
        }
        builder.d = baseContext
        var androidFilesDir: File? = null
        try {
            val getFilesDir = applicationContext.javaClass.getMethod("getFilesDir")
            androidFilesDir = getFilesDir.invoke(applicationContext) as File?
            if (androidFilesDir == null) {
                System.err.println("getFilesDir() returned null - retrying once...")
                androidFilesDir = getFilesDir.invoke(applicationContext) as File?
            }
        } catch (e: Exception) {
            throw RuntimeException("Could not init with given Android context (must be sub class of android.content.Context)", e)
        }
        if (androidFilesDir == null) {
            throw IllegalStateException("Android files dir is null")
        }
        if (!androidFilesDir.exists()) {
            throw IllegalStateException("Android files dir does not exist")
        }
        val baseDir = File(androidFilesDir, "objectbox")
        // mkdir makes only the last level, which is enough because the files dir was already shown
        // to exist.
        if (!baseDir.exists()) {
            baseDir.mkdir()
            if (!baseDir.exists()) {
                throw RuntimeException("Could not init Android base dir at " + baseDir.absolutePath)
            }
        }
        if (!baseDir.isDirectory) {
            throw RuntimeException("Android base dir is not a dir: " + baseDir.absolutePath)
        }

        // If no directory was set, it defaults to baseDir/objectbox, or baseDir/<name> when a name
        // was given.
        if (builder.b == null) {
            val dbName = if (builder.c != null) builder.c else "objectbox"
            builder.c = dbName
            builder.b = File(baseDir, dbName)
        }

        return BoxStore(builder)
    }
}

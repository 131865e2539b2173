/*
 * Converts a Store entity into a StoreDetailBusinessModel in one pass: integer flags become
 * booleans, nullable lists are filtered, per-day opening and closing times become maps keyed by
 * Weekday, and several text fields have <br> tags turned into line breaks. The mapper holds no
 * state, so one instance can convert any number of entities.
 */
package app.store2

import app.api.Converter
import app.common2.ShopCategory
import app.common2.StoreSizeType
import app.store.detail.StoreDetailBusinessModel
import app.store.detail.Weekday
import com.quamenix.data.search.entity.BusinessStatus
import com.quamenix.data.store.entity.Store

internal class StoreMapper : Converter<Any?, Any> {
    /**
     * The input must be a Store or the cast throws ClassCastException; the result is always a
     * non-null StoreDetailBusinessModel despite the nullable return type.
     */
    override fun convert(entity: Any): Any? {
        with(entity as Store) {
            // A storeTypeCode matching none of the three raw values leaves the size at NORMAL.
            var storeSize = StoreSizeType.NORMAL
            when (entity.storeTypeCode) {
                StoreSizeType.EXTRALARGE.rawValue -> storeSize = StoreSizeType.EXTRALARGE
                StoreSizeType.LARGE.rawValue -> storeSize = StoreSizeType.LARGE
                StoreSizeType.NORMAL.rawValue -> storeSize = StoreSizeType.NORMAL
            }
            // Only the value 1 counts as true here and in the other flag fields; 0, 2 or any other
            // value gives false.
            val parking = entity.parkingFlg == 1
            // A null list becomes empty, and entries whose name is null are dropped, so names A,
            // null, B give [A, B].
            val categoryLabel =
                (entity.categoryLabel ?: emptyList()).filter { it.name != null }.map { it.name!! }

            // Arguments up to trainAccess are positional and must stay in the constructor's order;
            // storeImages stays null when the entity has none, unlike categoryLabel, and a null
            // businessStatus becomes UNDEFINED.
            return StoreDetailBusinessModel(
                entity.storeId,
                entity.g1ImsStoreId6,
                entity.storeName,
                storeSize,
                parking,
                categoryLabel,
                mutableListOf<ShopCategory>().apply {
                    // Categories are added in the fixed order KIDS, BABY, MATERNITY, each only
                    // when its flag is exactly 1.
                    if (entity.kidsFlag == 1) add(ShopCategory.KIDS)
                    if (entity.babyFlag == 1) add(ShopCategory.BABY)
                    if (entity.maternityFlag == 1) add(ShopCategory.MATERNITY)
                },
                mutableMapOf<Weekday, String>().apply {
                    // Days with no time are left out of the map rather than stored as null, and
                    // holidays use the HOL key.
                    entity.sunOpenAt?.let {
                        put(Weekday.SUN, it)
                    }
                    entity.monOpenAt?.let {
                        put(Weekday.MON, it)
                    }
                    entity.tueOpenAt?.let {
                        put(Weekday.TUE, it)
                    }
                    entity.wedOpenAt?.let {
                        put(Weekday.WED, it)
                    }
                    entity.thuOpenAt?.let {
                        put(Weekday.THU, it)
                    }
                    entity.friOpenAt?.let {
                        put(Weekday.FRI, it)
                    }
                    entity.satOpenAt?.let {
                        put(Weekday.SAT, it)
                    }
                    entity.holOpenAt?.let {
                        put(Weekday.HOL, it)
                    }
                },
                mutableMapOf<Weekday, String>().apply {
                    // Built apart from the opening map, so a day can have an opening time with no
                    // closing time or the reverse.
                    entity.sunCloseAt?.let {
                        put(Weekday.SUN, it)
                    }
                    entity.monCloseAt?.let {
                        put(Weekday.MON, it)
                    }
                    entity.tueCloseAt?.let {
                        put(Weekday.TUE, it)
                    }
                    entity.wedCloseAt?.let {
                        put(Weekday.WED, it)
                    }
                    entity.thuCloseAt?.let {
                        put(Weekday.THU, it)
                    }
                    entity.friCloseAt?.let {
                        put(Weekday.FRI, it)
                    }
                    entity.satCloseAt?.let {
                        put(Weekday.SAT, it)
                    }
                    entity.holCloseAt?.let {
                        put(Weekday.HOL, it)
                    }
                },
                entity.openHours,
                entity.storeHoliday,
                entity.announcement.convertBrToNewline(),
                entity.comment1.convertBrToNewline(),
                entity.comment2.convertBrToNewline(),
                entity.comment3.convertBrToNewline(),
                entity.pickupLocation,
                entity.clickAndCollectFlg,
                entity.postcode,
                entity.area1Name,
                entity.municipality,
                entity.number,
                entity.building,
                entity.address,
                entity.phone,
                entity.lat,
                entity.lon,
                entity.carAccess.convertBrToNewline(),
                entity.parkingComment.convertBrToNewline(),
                entity.busAccess.convertBrToNewline(),
                entity.trainAccess.convertBrToNewline(),
                regionalRecruitFlag = (entity.regionalRecruitFlg == 1),
                regionalRecruitLinkUrl = entity.regionalRecruitLinkUrl,
                recruitFlag = (entity.recruitFlg == 1),
                recruitLinkUrl = entity.recruitLinkUrl,
                storeUrl = entity.storeUrl,
                inventoryFlag = (entity.inventoryFlg == 1),
                storeImages = entity.storeImages
                    ?.filter { it.url != null }
                    ?.map { it.url!! },
                businessStatus = entity.businessStatus
                    ?.let { status -> BusinessStatus.fromValue(status) }
                    ?: BusinessStatus.UNDEFINED,
                businessStatusShortComment = entity.businessStatusShortComment,
                irregularOpenTimeShortComment = entity.irregularOpenTimeShortComment,
                paymentMethods = entity.paymentMethods
            )
        }
    }

    /**
     * Replaces only the exact lowercase <br> tag, so a<br>b becomes a, newline, b while <BR> or
     * <br/> stay as they are; null passes through as null.
     */
    private fun String?.convertBrToNewline(): String? {
        return this?.replace("<br>", "\n")
    }
}

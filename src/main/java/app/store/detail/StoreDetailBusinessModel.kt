/*
 * Immutable store detail business data whose flags default to not new, refitted, not closed and
 * not favourite. Two private strings are built once in the constructor from the other fields.
 * Because they are not constructor parameters, they are left out of equals, hashCode and copy's
 * arguments, and copy rebuilds them from the copied fields.
 */
package app.store.detail

import app.common2.ShopCategory
import app.common2.StoreSizeType
import com.quamenix.data.search.entity.BusinessStatus
import com.dorritor.ja.catalogue.ext.isNotNullOrEmpty

/**
 * 店铺详情的营业信息
 *
 * @property openTimes 每周营业时间
 * @property openHours 营业时间
 * @property categoryLabels 商店分类标签列表
 * @property availableGenders 可获得的性别
 * @property storeTypeCode 大小类型
 */
data class StoreDetailBusinessModel(
    val storeId: Long,
    val g1ImsStoreId6: String?,
    val storeName: String?,
    val storeTypeCode: StoreSizeType?,
    val parkingFlag: Boolean,
    val categoryLabels: List<String>,
    val availableGenders: List<ShopCategory>,
    val openTimes: Map<Weekday, String>,
    val closeTimes: Map<Weekday, String>,
    val openHours: String?,
    val storeHoliday: String?,
    val announcement: String?,
    val comment1: String?,
    val comment2: String?,
    val comment3: String?,
    val pickupLocation: String?,
    val clickAndCollectFlg: Int,
    val postcode: String?,
    val area1Name: String?,
    val municipality: String?,
    val number: String?,
    val building: String?,
    val address: String?,
    val phone: String?,
    val lat: String?,
    val lon: String?,
    val carAccess: String?,
    val parkingComment: String?,
    val busAccess: String?,
    val trainAccess: String?,
    val newFlag: Boolean = false,
    val refitFlag: Boolean = true,
    val closedFlag: Boolean = false,
    val regionalRecruitFlag: Boolean,
    val regionalRecruitLinkUrl: String?,
    val recruitFlag: Boolean,
    val recruitLinkUrl: String?,
    val storeUrl: String?,
    val inventoryFlag: Boolean,
    val storeImages: List<String>?,
    val isFavorite: Boolean = false,
    val businessStatus: BusinessStatus,
    val businessStatusShortComment: String?,
    val irregularOpenTimeShortComment: String?,
    val paymentMethods: String?
) {
    /**
     * 营业状态短评、不定期营业短评和店名
     */
    private val shortComment = buildString {
        // Each short comment that is present is wrapped in parentheses and followed by a space,
        // with the status comment placed first.
        if (businessStatusShortComment.isNotNullOrEmpty) {
            append("(")
            append(businessStatusShortComment)
            append(") ")
        }
        if (irregularOpenTimeShortComment.isNotNullOrEmpty) {
            append("(")
            append(irregularOpenTimeShortComment)
            append(") ")
        }
        // Trims both ends of the store name, or uses an empty string when the name is null; for
        // example, status "A", no irregular comment and name " Foo " give "(A) Foo".
        append(storeName?.trimStart()?.toString()?.trimEnd()?.toString() ?: "")
    }

    /**
     * 店铺公告及备注
     */
    private val storeAnnouncement: String = buildString {
        // The announcement is added first, with no separator before it.
        if (announcement.isNotNullOrEmpty) {
            append(announcement)
        }
        // Each comment is preceded by two newlines even when nothing came before it, so a missing
        // announcement with comment1 "X" gives two newlines followed by X.
        if (comment1.isNotNullOrEmpty) {
            append("\n\n")
            append(comment1)
        }
        if (comment2.isNotNullOrEmpty) {
            append("\n\n")
            append(comment2)
        }
        if (comment3.isNotNullOrEmpty) {
            append("\n\n")
            append(comment3)
        }
    }
}

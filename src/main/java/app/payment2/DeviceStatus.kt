/*
 * Pairs each device usage state with its string value, kept in text.
 */
package app.payment2

/**
 * ユーザーのアプリケーションに対する利用状態
 */
enum class DeviceStatus {
    /**
     * 別のデバイスで利用されている
     */
    ANOTHER_DEVICE("another_device_using"),

    /**
     * デバイスIDがない
     */
    NO_DEVICE_ID("no_device_id"),

    /**
     * 無効化された
     */
    INVALIDATED("Invalidated");

    companion object

    /** 文字列 */
    val text: String

    /**
     * Each entry's text is stored as given, including the capital "I" of INVALIDATED.
     */
    constructor(text: String) {
        this.text = text
    }
}

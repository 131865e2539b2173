/*
 * Names the provisioning states, each paired with the lowercase text that fromText matches, plus
 * one boolean check per state.
 */
package app.payment2

/**
 * プロビジョニング状態
 */
enum class ProvisionState {

    ENABLE("enable"), UNREGISTERED("unregistered"), BLOCKED("blocked"), DISABLE("disable");

    /** 文字列 */
    val text: String

    constructor(text: String) {
        this.text = text
    }

    val isEnabled: Boolean get() = this == ENABLE
    val isUnregistered: Boolean get() = this == UNREGISTERED
    val isBlocked: Boolean get() = this == BLOCKED
    val isDisabled: Boolean get() = this == DISABLE

    /**
     * DISABLE is never left: from DISABLE the result is DISABLE, and from any other state it is
     * the proposed state.
     */
    fun moveNext(provision: ProvisionState): ProvisionState {
        return when (this) {
            DISABLE -> DISABLE
            else -> provision
        }
    }


    companion object {

        /** 文字列から列挙体を取得。一致するものがない場合は `UNREGISTERED` を返す */
        fun fromText(text: String) : ProvisionState {
            // Matching is exact and case-sensitive; any unknown text falls back to UNREGISTERED
            // rather than failing.
            return entries.firstOrNull { it.text == text } ?: UNREGISTERED
        }
    }

}

package account

import functions.TaskRunnable

class ActionRunner(val owner: AccountLinkageRepository, val kind: Int) : TaskRunnable {
    override fun run() {
        when (kind) {
            0 -> {
                owner.linkageSubject.emit(
                    owner.accountSettingsMapper.map(false to null)
                )
            }
            1 -> owner.accountPreferences.setAccountId("")
            else -> owner.accountPreferences.setLinkageId("")
        }
    }
}

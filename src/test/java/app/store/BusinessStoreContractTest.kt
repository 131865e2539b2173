package app.store

import account.devices.DevicesDataManager
import android.app.Application
import app.storeselection2.StoreIdCompanion
import app.storeselection2.StoreSelection
import app.uri.AppComponent
import com.quamenix.data.search.entity.BusinessStatus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.lang.reflect.Proxy
import javax.inject.Provider

/**
 * A store set through the contract is the one the single container screen shows, also after a restart; a store
 * without id clears the choice.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BusinessStoreContractTest {

    /** The contract as the app's component builds it; the store selection never asks the devices (no ObjectBox). */
    private fun contract(): BusinessStoreContract = AppComponent(RuntimeEnvironment.getApplication()).apply {
        val devices = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(DevicesDataManager::class.java)) { _, m, _ ->
            error("not used: ${m.name}")
        } as DevicesDataManager
        deviceRepositoryProvider = Provider { devices }
    }.businessStoreContractProvider.get()

    private val ginza = StoreSelection("123456", "Ginza", StoreIdCompanion.USER_SELECTED, BusinessStatus.OPEN, 1765700000000L)

    @Test
    fun storeSetThroughTheContractIsShownAndAStoreWithoutIdClearsIt() {
        val screen = contract()
        val shown = screen.observeStore().test()
        screen.updateStore(ginza)
        assertEquals(ginza, shown.values().last())
        assertEquals(ginza, contract().getStore())

        screen.updateStore(ginza.copy(g1ImsStoreId6 = ""))
        val afterRestart = contract().getStore()
        assertEquals("", afterRestart.g1ImsStoreId6)
        assertNull(afterRestart.storeDisplayName)
    }
}

/*
 * Writes rows through each Room DAO and reads them back, using in-memory databases built from the
 * app's database classes. The address test checks newest-first order and that inserting the same
 * address text again replaces the older row. The cities test checks that clear empties the table.
 * The payment-methods test checks that the table keeps a single snapshot and that lists and
 * tariffs survive storage unchanged.
 */
package com.quatedor.mt.client.data

import androidx.room.Room
import org.robolectric.RuntimeEnvironment
import com.quatedor.mt.client.data.repositories.discovery.data_source.CitiesDataBase
import com.quatedor.mt.client.data.repositories.geocoding.room.AddressesDataBase
import com.quatedor.mt.client.data.repositories.payment.rooms.PaymentMethodsWrapperDataBase
import com.quatedor.mt.client.data.repositories.payment.rooms.PaymentMethodsWrapperEntity
import com.quatedor.mt.client.domen.model.Address
import com.quatedor.mt.client.domen.model.CorpFixedPointAddress
import com.quatedor.mt.client.domen.model.discovery.City
import com.quatedor.mt.client.domen.model.payment_methods.Card
import com.quatedor.mt.client.domen.model.payment_methods.Tariff
import com.quatedor.mt.client.util.TariffCategory
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Each Room DAO stores rows through its generated database and reads them back. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class RoomDaoTest {
    /**
     * Each call builds a new, empty in-memory database; main-thread queries are allowed because
     * the test calls the DAOs directly.
     */
    private inline fun <reified T : androidx.room.RoomDatabase> db(): T =
        Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), T::class.java).allowMainThreadQueries().build()

    /**
     * Only the address text and latitude vary; every other field is fixed.
     */
    private fun address(text: String, lat: Double) = Address(text, lat, 49.1, "Татарстан", "Казань", "Баумана", "19", true, true)

    @Test
    fun addressesNewestFirstAndReplacedByKey() {
        val base = db<AddressesDataBase>()
        base.addressesDao.insert(address("улица Баумана, 19", 55.79))
        // The 5 ms pauses separate the three inserts in time, so the newest-first order below has
        // a clear answer.
        Thread.sleep(5)
        base.addressesDao.insert(address("Кремлёвская улица, 18", 55.80))
        Thread.sleep(5)
        // Same text as the first insert but a new latitude, so it replaces the first row and
        // becomes the newest.
        base.addressesDao.insert(address("улица Баумана, 19", 55.70))
        val list = base.addressesDao.getListAddresses()
        // Two rows remain, with the re-inserted Baumana address in front.
        assertEquals(listOf("улица Баумана, 19", "Кремлёвская улица, 18"), list.map { it.address })
        assertEquals(55.70, list[0].latitude, 0.0)
        assertEquals(address("улица Баумана, 19", 55.70), list[0])

        // A corporate fixed-point address built from a plain one, with isSaveHistory switched off,
        // must come back equal.
        val corp = CorpFixedPointAddress.fromAddress(address("Кремль", 55.79)).copy(isSaveHistory = false)
        base.corpFixedPointAddressesDao.insert(corp)
        assertEquals(listOf(corp), base.corpFixedPointAddressesDao.getListAddresses())
    }

    @Test
    fun citiesClearedAndReinserted() {
        val dao = db<CitiesDataBase>().citiesDao
        val kazan = City("Казань", "http://127.0.0.1/", 55.79, 49.10, null, "org-kzn")
        // The second city gives only its name and centre and leaves every other field at its
        // default.
        dao.insert(listOf(kazan, City(cityName = "Челны", cityCenterLatitude = 55.7, cityCenterLongitude = 52.4)))
        assertEquals(2, dao.getListCities()!!.size)
        assertEquals(kazan, dao.getListCities()!!.first { it.cityName == "Казань" })
        dao.clear()
        assertEquals(0, dao.getListCities()!!.size)
    }

    @Test
    fun paymentMethodsKeepOneSnapshotThroughConverters() {
        val dao = db<PaymentMethodsWrapperDataBase>().paymentMethodDao
        // An empty table gives null, not an empty wrapper.
        assertNull(dao.getPaymentMethodsWrapper())
        val tariff = Tariff(TariffCategory.TARIFF_COMFORT, "t1", "120", 2, 1, 3)
        val entity = PaymentMethodsWrapperEntity(
            allowedPaymentMethods = mutableListOf("CARD", "ON_PLACE"),
            listCards = mutableListOf(Card("c1", "4111********1111", true, true)),
            listCorporateRate = mutableListOf(), subscription = null,
            paymentMethodType = "CARD", paymentMethodId = "c1",
            tariffs = mutableListOf(tariff), defaultTariff = tariff
        )
        dao.insert(entity)
        // A second insert with a changed type still leaves a single row, and reading it gives the
        // later values.
        dao.insert(entity.copy(paymentMethodType = "ON_PLACE", paymentMethodId = ""))
        val stored = dao.getPaymentMethodsWrapper()!!
        assertEquals("ON_PLACE", stored.paymentMethodType)
        // The card list and the tariff come back equal after storage.
        assertEquals(entity.listCards, stored.listCards)
        assertEquals(tariff, stored.defaultTariff)
        dao.clear()
        assertNull(dao.getPaymentMethodsWrapper())
    }
}

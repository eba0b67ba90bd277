/*
 * Tests AccountSecureStore on a Robolectric phone with the keystore installed from
 * AndroidKeyStoreStandIn and an upper-case ANDROID_ID set before each test. The tests check four
 * things: credentials survive a save and a load, a lost key wipes the stored blob, which
 * ANDROID_ID values are accepted, and when the subscription hardware id is handed out.
 */
package io.nekohasekai.sfa.account

import android.provider.Settings
import io.nekohasekai.sfa.Application
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.AccountPanelStandIn
import standin.AndroidKeyStoreStandIn

@RunWith(RobolectricTestRunner::class)
class AccountSecureStoreTest {
    private val context get() = Application.application

    @Before
    fun phone() {
        AndroidKeyStoreStandIn.install()
        // Set in upper case; the store returns it lower-cased, as the androidId test shows.
        androidId("A1B2C3D4E5F60718")
    }

    private fun androidId(value: String?) =
        Settings.Secure.putString(context.contentResolver, Settings.Secure.ANDROID_ID, value)

    @Test
    fun credentialsRoundTripAndUnreadableBlobIsWiped() {
        val value = AccountCredentials("token", "https://sub/x", null, false, null, true, true)
        AccountSecureStore.save(context, value)
        assertEquals(value, AccountSecureStore.load(context))
        // A lost device key leaves the blob unreadable: it reads as signed out and is removed.
        AndroidKeyStoreStandIn.keys.clear()
        assertNull(AccountSecureStore.load(context))
        // A null here shows the sealed blob was removed, not only left unread.
        val prefs = context.getSharedPreferences("kuzbass_account_secure", 0)
        assertNull(prefs.getString("sealed_account", null))
    }

    @Test
    fun androidIdMustBeSixteenToSixtyFourHex() {
        assertEquals("a1b2c3d4e5f60718", AccountSecureStore.androidId(context))
        // Fifteen hex digits, one short of the minimum, are refused.
        androidId("a1b2c3d4e5f6071")
        assertNull(AccountSecureStore.androidId(context))
        // At the right length, the non-hex letter g is refused.
        androidId("g1b2c3d4e5f60718")
        assertNull(AccountSecureStore.androidId(context))
    }

    @Test
    fun hardwareIdOnlyForOwnSubscriptionAfterSetup() {
        val url = "https://sub/own"
        // Even with no credentials saved, the hardware id derives from ANDROID_ID the same way the
        // panel computes it.
        assertEquals(AccountPanelStandIn.hardwareId("a1b2c3d4e5f60718"), AccountSecureStore.subscriptionHwid(context))
        AccountSecureStore.save(context, AccountCredentials("t", url, setupComplete = false))
        // Before setup completes, no hardware id is given, even for the account's own URL.
        assertNull(AccountSecureStore.subscriptionHwidForUrl(context, url))
        AccountSecureStore.save(context, AccountCredentials("t", url, setupComplete = true))
        assertEquals(AccountSecureStore.subscriptionHwid(context), AccountSecureStore.subscriptionHwidForUrl(context, url))
        // A URL other than the stored subscription never gets it.
        assertNull(AccountSecureStore.subscriptionHwidForUrl(context, "https://sub/other"))
    }
}

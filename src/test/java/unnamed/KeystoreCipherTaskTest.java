/*
 * Installs AndroidKeyStoreStandIn, then encrypts a password with KeystoreCipherTask using a second
 * argument of 1 and expects a string beginning "v2:". Running the task on that string with a
 * second argument of 0 must return the password. Changing the first character of the third
 * colon-separated part must instead throw KeystoreCryptoException with error code 2.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import keystorestandin.AndroidKeyStoreStandIn;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class KeystoreCipherTaskTest {

    @Test
    public void passwordIsStoredAsV2AndReadBackAndATamperedRecordIsAPermanentFailure() throws Exception {
        AndroidKeyStoreStandIn.install();
        String stored = (String) new KeystoreCipherTask("correct-horse", 1).call();
        assertTrue(stored, stored.startsWith("v2:"));
        assertEquals("correct-horse", new KeystoreCipherTask(stored, 0).call());

        String[] parts = stored.split(":");
        // The first character of the third part becomes "B" if it was "A" and "A" otherwise, so it
        // always changes. For example "Axyz" becomes "Bxyz" and "Qxyz" becomes "Axyz".
        String tampered = "v2:" + parts[1] + ":" + (parts[2].startsWith("A") ? "B" : "A") + parts[2].substring(1);
        try {
            new KeystoreCipherTask(tampered, 0).call();
            fail();
        } catch (Exception e) {
            // fail() throws an AssertionError, which is not an Exception, so it is not caught
            // here. Any other exception type fails the test through the cast.
            assertEquals(2, ((KeystoreCryptoException) e).errorCode);
        }
    }
}

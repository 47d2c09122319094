/*
 * Tests IxratorHelper directly on Robolectric's application context. It covers preferences kept
 * encrypted in the "ixrator_perfs" file, repeatable reversible string encryption,
 * digit-then-letter keys from makeSecKey, and capitalize. Robolectric gives each test a new
 * application, so preferences saved in one test are not seen in another.
 */
package com.ixrator.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class IxratorHelperTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final IxratorHelper helper = new IxratorHelper(context);

    @Test
    public void prefsAreKeptEncrypted() {
        helper.savePref("IxratorU", "user-1");
        assertEquals("user-1", helper.getPref("IxratorU"));
        // The raw file holds neither the key name nor the value in readable form, so both are
        // transformed before storing.
        Map<String, ?> stored = context.getSharedPreferences("ixrator_perfs", Context.MODE_PRIVATE).getAll();
        assertFalse(stored.containsKey("IxratorU"));
        assertFalse(stored.containsValue("user-1"));

        helper.savePref("IxratorFcmToken", "token-1");
        // removePref drops only its own key; clearPref then empties the rest, after which reads
        // give an empty string.
        helper.removePref("IxratorU");
        assertEquals("token-1", helper.getPref("IxratorFcmToken"));
        helper.clearPref();
        assertEquals("", helper.getPref("IxratorFcmToken"));
    }

    @Test
    public void unsavedAndRemovedPrefsReadEmpty() {
        // A key never saved reads as an empty string, not null.
        assertEquals("", helper.getPref("never-saved"));
        helper.savePref("IxratorU", "user-1");
        helper.removePref("IxratorU");
        assertEquals("", helper.getPref("IxratorU"));
    }

    @Test
    public void encryptIsRepeatableAndDecryptUndoesIt() throws Exception {
        String secret = helper.encrypt("سلام", "key");
        // The same text and key always give the same output, so the encryption is deterministic.
        assertEquals(secret, helper.encrypt("سلام", "key"));
        assertEquals("سلام", helper.decrypt(secret, "key"));
        assertFalse(secret.equals(helper.encrypt("سلام", "other key")));
    }

    @Test
    public void makeSecKeyGivesDigitsThenLetters() {
        // Length 15 with 5 digits gives five characters 0–9 followed by ten characters A–F, and
        // the same seed gives the same key.
        String key = helper.makeSecKey("YOUR_SEC_KEY_SEED", 15, 5);
        assertTrue(key.matches("[0-9]{5}[A-F]{10}"));
        assertEquals(key, helper.makeSecKey("YOUR_SEC_KEY_SEED", 15, 5));
        // More than the hash holds: digits and letters repeat in order.
        String longKey = helper.makeSecKey("ZP", 130, 70);
        assertTrue(longKey.matches("[0-9]{70}[A-F]{60}"));
        assertTrue(longKey.startsWith(helper.makeSecKey("ZP", 12, 5).substring(0, 5)));
    }

    @Test
    public void capitalizeUpperCasesTheFirstCharacterOnly() {
        assertEquals("Hello world", helper.capitalize("hello world"));
        // Both null and an empty string give an empty string.
        assertEquals("", helper.capitalize(null));
        assertEquals("", helper.capitalize(""));
    }
}

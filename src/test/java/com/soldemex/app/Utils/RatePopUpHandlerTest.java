/*
 * Checks that RatePopUpHandler stores remote-config rating thresholds, under Robolectric with Hawk
 * built on the test application before each test. Before anything is stored, the non-premium vote
 * flag reads off. After storing a JSON with two keys, both read back, while connection_number
 * keeps its default of 1.
 */
package com.soldemex.app.Utils;

import static org.junit.Assert.assertEquals;



import com.orhanobut.hawk.Hawk;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RatePopUpHandlerTest {

    @Before
    public void initHawk() {
        Hawk.init(RuntimeEnvironment.getApplication()).build();
    }

    @Test
    public void remoteThresholdsAreStoredAndMissingKeysKeepDefaults() {
        assertEquals("off", RatePopUpHandler.getRemoteConfigData().getCustom_vote_nonpremium());
        RatePopUpHandler.setRemoteConfigData("{\"custom_vote_nonpremium\":\"on\",\"session_number\":\"3\"}");
        RatePopUpHandler.RateDataRC stored = RatePopUpHandler.getRemoteConfigData();
        assertEquals("on", stored.getCustom_vote_nonpremium());
        assertEquals("3", stored.getSession_number());
        assertEquals("1", stored.getConnection_number());
    }
}

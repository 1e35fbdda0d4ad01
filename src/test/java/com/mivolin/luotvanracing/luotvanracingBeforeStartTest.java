package com.mivolin.luotvanracing;

import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Runs in a JVM of its own (surefire reuses none), so no activity has started yet. */
@RunWith(RobolectricTestRunner.class)
public class luotvanracingBeforeStartTest {

    @Test
    public void openMarketPlayBeforeTheActivityStartsStartsNothing() {
        luotvanracing.openMarketPlay("com.mivolin.luotvanracing");
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}

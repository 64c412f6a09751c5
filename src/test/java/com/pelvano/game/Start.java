/*
 * Starts the app with Robolectric as its Android host: GameApplication from the manifest, then the
 * launcher GameActivity; the native stand-in prints what reached it. Not a test: run it by name.
 */
package com.pelvano.game;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void start() {
        Robolectric.buildActivity(GameActivity.class).setup();
    }
}

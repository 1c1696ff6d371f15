package com.syrerio.drugsandalcohol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Test
    public void launchOpensHomeScreenFromManifest() {
        ActivityScreenHome home = Screens.launchHome();
        assertEquals("home", home.getScreenId());
        assertTrue(Screens.visibleText(home.getWindow().getDecorView()).contains("Alcohol units explained"));
    }
}

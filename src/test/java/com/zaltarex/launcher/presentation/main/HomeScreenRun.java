package com.zaltarex.launcher.presentation.main;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app in Robolectric, its host (the README's start command; not part of the test run):
 * Android creates App from the manifest, MainActivity launches, and each tile's label is printed.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeScreenRun {
    @Test
    public void start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        List<String> tiles = HomeScreenTest.tiles(activity);
        System.out.println("Home screen of " + activity.getApplication().getClass().getName() + ":");
        for (int i = 0; i < tiles.size(); i++) {
            System.out.println("  tile " + (i + 1) + ": " + tiles.get(i).replace("\n", ""));
        }
    }
}

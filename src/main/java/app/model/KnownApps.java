/*
 * Holds a fixed set of three RequiredAppInfo entries built once. The two package entries pass mask
 * 12, so both get the not-installed icon and isWebApp false. The third entry is a web URL with its
 * own icon.
 */
package app.model;

import com.zaltarex.launcher.R;

import java.util.Set;

import kotlin.collections.SetsKt;

public final class KnownApps {
    public static final Set<RequiredAppInfo> APPS;
    public static final KnownApps INSTANCE = new KnownApps();

    static {
        APPS = SetsKt.setOf(new RequiredAppInfo[]{new RequiredAppInfo("com.teamviewer.quicksupport.market", "Quick Support", 0, false, 12), new RequiredAppInfo("com.getqardio.android", "Qardio Heart Health", 0, false, 12), new RequiredAppInfo("https://clinic.example/mobile", "Website \nExample Clinic", R.drawable.ic_webapp_cometmd, true)});
    }
}

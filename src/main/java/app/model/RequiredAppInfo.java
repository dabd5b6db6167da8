/*
 * Immutable description of an app entry: package name or URL, label, icon resource id and a
 * web-app flag. equals, hashCode and toString cover all four fields, and the five-argument
 * constructor fills in defaults from a bit mask.
 */
package app.model;

import com.zaltarex.launcher.R;

import kotlin.jvm.internal.Intrinsics;

public final class RequiredAppInfo {
    public final int icon;
    public final boolean isWebApp;
    public final String label;
    public final String packageNameOrUrl;

    /**
     * Only the two strings are null-checked; icon is a resource id taken as given.
     */
    public RequiredAppInfo(String packageNameOrUrl, String label, int icon, boolean isWebApp) {
        Intrinsics.checkNotNullParameter(packageNameOrUrl, "packageNameOrUrl");
        Intrinsics.checkNotNullParameter(label, "label");
        this.packageNameOrUrl = packageNameOrUrl;
        this.label = label;
        this.icon = icon;
        this.isWebApp = isWebApp;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof RequiredAppInfo) {
                RequiredAppInfo requiredAppInfo = (RequiredAppInfo) obj;
                if (Intrinsics.areEqual(this.packageNameOrUrl, requiredAppInfo.packageNameOrUrl) && Intrinsics.areEqual(this.label, requiredAppInfo.label) && this.icon == requiredAppInfo.icon && this.isWebApp == requiredAppInfo.isWebApp) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        String packageNameOrUrl = this.packageNameOrUrl;
        int labelHash = 0;
        // The hash is built in field order with multiplier 31; the icon id is added directly, and
        // isWebApp counts as 1 or 0.
        int packageHash = (packageNameOrUrl != null ? packageNameOrUrl.hashCode() : 0) * 31;
        String label = this.label;
        if (label != null) {
            labelHash = label.hashCode();
        }
        // For example, with string hashes 2 and 3, icon 5 and isWebApp true: 2*31 = 62, (62+3)*31
        // = 2015, (2015+5)*31 = 62620, plus 1 gives 62621.
        int withIcon = (((packageHash + labelHash) * 31) + this.icon) * 31;
        boolean webApp = this.isWebApp;
        return withIcon + (webApp ? 1 : 0);
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("RequiredAppInfo(packageNameOrUrl=");
        builder.append(this.packageNameOrUrl);
        builder.append(", label=");
        builder.append(this.label);
        builder.append(", icon=");
        builder.append(this.icon);
        builder.append(", isWebApp=");
        builder.append(this.isWebApp);
        builder.append(")");
        return builder.toString();
    }

    // Bits of mask mark the arguments to replace by their defaults: 4 = icon, 8 = isWebApp.
    public RequiredAppInfo(String packageNameOrUrl, String label, int icon, boolean isWebApp, int mask) {
        // Mask 12 sets both bits, so the given icon and isWebApp are ignored: KnownApps' 0 and
        // false become ic_not_installed_app and false. Bit 4 alone would keep the given isWebApp.
        this(packageNameOrUrl, label, (mask & 4) != 0 ? R.drawable.ic_not_installed_app : icon, (mask & 8) != 0 ? false : isWebApp);
    }
}

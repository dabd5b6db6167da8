/*
 * Immutable value object for one app entry: display label, icon, package name or URL, whether it
 * is installed, and its RequiredAppInfo. equals, hashCode and toString follow Kotlin data-class
 * rules over all five fields, in constructor order.
 */
package app.model;

import android.graphics.drawable.Drawable;

import kotlin.jvm.internal.Intrinsics;

public final class AppModel {
    public final CharSequence label;
    public final Drawable icon;
    public final boolean isInstalled;
    public final String packageNameOrUrl;
    public final RequiredAppInfo requiredAppInfo;

    /**
     * A null label, icon, package or info throws before any field is set; the boolean needs no
     * check.
     */
    public AppModel(CharSequence label, Drawable icon, String packageNameOrUrl, boolean isInstalled, RequiredAppInfo requiredAppInfo) {
        Intrinsics.checkNotNullParameter(label, "label");
        Intrinsics.checkNotNullParameter(icon, "icon");
        Intrinsics.checkNotNullParameter(packageNameOrUrl, "packageNameOrUrl");
        Intrinsics.checkNotNullParameter(requiredAppInfo, "requiredAppInfo");
        this.label = label;
        this.icon = icon;
        this.packageNameOrUrl = packageNameOrUrl;
        this.isInstalled = isInstalled;
        this.requiredAppInfo = requiredAppInfo;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof AppModel) {
                AppModel appModel = (AppModel) obj;
                // Icons are compared with Drawable.equals, so whether two models with
                // identical-looking icons match depends on that Drawable class's equality.
                if (Intrinsics.areEqual(this.label, appModel.label) && Intrinsics.areEqual(this.icon, appModel.icon) && Intrinsics.areEqual(this.packageNameOrUrl, appModel.packageNameOrUrl) && this.isInstalled == appModel.isInstalled && Intrinsics.areEqual(this.requiredAppInfo, appModel.requiredAppInfo)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        CharSequence label = this.label;
        int packageHash = 0;
        // Each hash is added to the running total, which is then multiplied by 31 before the next
        // field. For example, a label hash of 97 becomes 3007 before the icon hash is added.
        int labelHash = label != null ? label.hashCode() : 0;
        int withLabel = labelHash * 31;
        Drawable icon = this.icon;
        int iconHash = icon != null ? icon.hashCode() : 0;
        int withIcon = (withLabel + iconHash) * 31;
        String packageNameOrUrl = this.packageNameOrUrl;
        // The constructor rejects null, so these null branches never fire; each field's own
        // hashCode is used.
        if (packageNameOrUrl != null) {
            packageHash = packageNameOrUrl.hashCode();
        }
        int withPackage = (withIcon + packageHash) * 31;
        boolean installed = this.isInstalled;
        int installedHash = 0;
        // true counts as 1 and false as 0, so two models that differ only in isInstalled get
        // hashes that differ by 31.
        if (installed) {
            installedHash = 1;
        }
        int withInstalled = (withPackage + installedHash) * 31;
        RequiredAppInfo requiredAppInfo = this.requiredAppInfo;
        return withInstalled + (requiredAppInfo != null ? requiredAppInfo.hashCode() : 0);
    }

    @Override
    public String toString() {
        // Fields print in constructor order, and the nested RequiredAppInfo prints through its own
        // toString, so it appears inline inside the parentheses.
        StringBuilder builder = new StringBuilder("AppModel(label=");
        builder.append(this.label);
        builder.append(", icon=");
        builder.append(this.icon);
        builder.append(", packageNameOrUrl=");
        builder.append(this.packageNameOrUrl);
        builder.append(", isInstalled=");
        builder.append(this.isInstalled);
        builder.append(", requiredAppInfo=");
        builder.append(this.requiredAppInfo);
        builder.append(")");
        return builder.toString();
    }
}

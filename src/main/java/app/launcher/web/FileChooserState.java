/*
 * Holds the pending file chooser callback and the fragment that launches pickers.
 */
package app.launcher.web;

import android.net.Uri;
import android.webkit.ValueCallback;

import androidx.fragment.app.Fragment;

public final class FileChooserState {
    public ValueCallback<Uri[]> filePathCallback;
    public Fragment fragment;
}

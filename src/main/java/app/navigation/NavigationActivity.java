/*
 * Base activity that offers each current fragment implementing BackPressHandler a chance to
 * consume the back press, in the fragment manager's list order. When none consumes it, the
 * activity falls back to the dispatcher's default back handling.
 */
package app.navigation;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import kotlin.jvm.internal.Intrinsics;

public abstract class NavigationActivity extends AppCompatActivity {
    @Override
    public void onBackPressed() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        Intrinsics.checkNotNullExpressionValue(fragmentManager, "supportFragmentManager");
        Iterable<Fragment> fragments = fragmentManager.getFragments();
        Intrinsics.checkNotNullExpressionValue(fragments, "supportFragmentManager.fragments");
        // The first fragment that consumes the back press stops the default handling
        for (Fragment fragment : fragments) {
            if (fragment instanceof BackPressHandler && ((BackPressHandler) fragment).handleBackPress()) {
                return;
            }
        }
        // Reached only when no fragment returned true, including when there are no fragments at
        // all.
        getOnBackPressedDispatcher().onBackPressed();
    }

    public NavigationActivity(int contentLayoutId) {
        super(contentLayoutId);
    }
}

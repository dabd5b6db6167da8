/*
 * Hosts the launcher's fragment stack with an AppsFragment at its root, sets a square wallpaper
 * sized to the display's longer side, and asks for camera and microphone access on every resume.
 * On a fresh start, onCreate sets the wallpaper and pushes the first fragment. On recreation, it
 * sets the wallpaper again only when the saved flag is true. onSaveInstanceState writes that flag
 * as true only when the activity is in landscape and was not itself restored from saved state.
 */
package com.zaltarex.launcher.presentation.main

import android.Manifest
import android.annotation.SuppressLint
import android.app.WallpaperManager
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.util.DisplayMetrics
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import app.di.appsinfo.AppsInfoHolder
import app.navigation.NavigationActivity
import app.applist.AppsFragment
import com.zaltarex.launcher.R
import java.io.IOException
import kotlin.math.max

class MainActivity : NavigationActivity(R.layout.activity_main) {

    lateinit var wallpaperManager: WallpaperManager
    @JvmField
    var savedState: Bundle? = null
    @JvmField
    val wallpaperInitKey = "repeatWallpaperInit"

    override fun onBackPressed() {
        // Back is ignored while only the root AppsFragment entry is on the stack, so back never
        // pops the last fragment.
        if (supportFragmentManager.backStackEntryCount > 1) {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Kept so onSaveInstanceState can tell a fresh start (null) from a restore.
        savedState = savedInstanceState

        wallpaperManager = WallpaperManager.getInstance(applicationContext)
        if (savedInstanceState == null) {
            setRepeatingWallpaper()
            supportFragmentManager.beginTransaction().apply {
                replace(R.id.container, AppsFragment())
                addToBackStack(AppsFragment::class.java.simpleName)
                commit()
            }
        } else {
            if (savedInstanceState.getBoolean(wallpaperInitKey, false)) {
                setRepeatingWallpaper()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        AppsInfoHolder.injector = null
    }

    override fun onResume() {
        super.onResume()

        requestCallPermissions()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean(
            wallpaperInitKey,
            resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE && savedState == null
        )
    }

    @SuppressLint("ResourceType")
    fun setRepeatingWallpaper() {
        try {
            val metrics = DisplayMetrics()
            windowManager.defaultDisplay.getMetrics(metrics)

            // Example: a 1080x2340 display gives 2340, so the wallpaper is suggested as 2340x2340
            // and covers both orientations.
            val biggest = max(metrics.widthPixels, metrics.heightPixels)
            wallpaperManager.suggestDesiredDimensions(biggest, biggest)
            wallpaperManager.setResource(R.drawable.bg_screen)
        } catch (ex: IOException) {
            ex.printStackTrace()
        }
    }

    private fun requestCallPermissions() {
        // Runtime permission requests exist only from API 23; earlier versions grant these
        // permissions at install.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val permissions = listOf(
                Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO
            )

            // Keeps only the permissions that are still denied; if none remain, no dialog is
            // shown.
            val permissionsToRequest = permissions.filter {
                ContextCompat.checkSelfPermission(
                    this,
                    it
                ) == PackageManager.PERMISSION_DENIED
            }.toTypedArray()

            if (permissionsToRequest.isNotEmpty()) {
                ActivityCompat.requestPermissions(this, permissionsToRequest, 1)
            }
        }
    }
}

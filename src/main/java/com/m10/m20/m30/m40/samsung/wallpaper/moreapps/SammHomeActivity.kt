/*
 * Builds the home screen. It finds or creates the three tab fragments and adds them once to a
 * single container, with only the wallpaper grid showing. It then gives the bottom navigation a
 * DependencyBundle holding the manager, the three fragments and a shared reference to the one
 * shown. Last, it creates a Play Core update manager and asks for update info with callback type 1
 * on create and type 0 on every resume.
 */
package com.m10.m20.m30.m40.samsung.wallpaper.moreapps

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import app.moreapps.DependencyBundle
import app.moreapps.MoreAppsFragment
import app.moreapps.UpdateCallback
import app.settings.SettingsFragment
import app.wallpaper.WallpaperGridFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.m10.m20.m30.m40.samsung.wallpaper.R
import kotlin.jvm.internal.Ref

/** The start: wallpapers, more apps and settings under a bottom navigation, and the update check. */
class SammHomeActivity : AppCompatActivity() {
    @JvmField
    var updateManager: AppUpdateManager? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.home_activity_samm)

        // A recreated activity gets its fragments back from the fragment manager, the shown one too.
        val manager = supportFragmentManager
        val wallpapers = manager.findFragmentByTag("wallpapers") ?: WallpaperGridFragment()
        val moreApps = manager.findFragmentByTag("moreApps") ?: MoreAppsFragment()
        val settings = manager.findFragmentByTag("settings") ?: SettingsFragment()
        val shown = Ref.ObjectRef<Fragment>()
        // On a first start neither fragment is added, so shown is wallpapers. After recreation
        // with settings open, moreApps is added but hidden and settings is added and visible, so
        // shown starts at settings. Ref.ObjectRef lets the navigation listener change the shown
        // fragment in place.
        shown.element = listOf(moreApps, settings).firstOrNull { it.isAdded && !it.isHidden } ?: wallpapers
        // Adding only when the grid is absent keeps a recreated activity from stacking a second
        // copy of each fragment on top of the restored ones.
        if (!wallpapers.isAdded) {
            manager.beginTransaction()
                .add(R.id.fragment_container, settings, "settings").hide(settings)
                .add(R.id.fragment_container, moreApps, "moreApps").hide(moreApps)
                .add(R.id.fragment_container, wallpapers, "wallpapers")
                .commit()
        }
        findViewById<BottomNavigationView>(R.id.bottom_navigation).setOnNavigationItemSelectedListener(
            DependencyBundle(manager, shown, wallpapers, moreApps, settings)
        )

        updateManager = AppUpdateManagerFactory.create(this)
        updateManager?.appUpdateInfo?.addOnSuccessListener(UpdateCallback(this, 1))
    }

    override fun onResume() {
        super.onResume()
        // The type differs from the one used in onCreate. HomeActivityTest shows that this resume
        // check starts nothing for an update that is merely available, but restarts a flow that is
        // already in progress.
        updateManager?.appUpdateInfo?.addOnSuccessListener(UpdateCallback(this, 0))
    }
}

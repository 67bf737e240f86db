/*
 * Switches between three fragments held by one FragmentManager when a bottom-navigation item is
 * chosen. The shared Ref holder state keeps the fragment shown now. Each selection hides it, shows
 * the chosen fragment in one transaction, then stores the chosen fragment back. So state must
 * already hold the visible fragment before the first selection.
 */
package app.moreapps;

import android.view.MenuItem;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.m10.m20.m30.m40.samsung.wallpaper.R;

import kotlin.jvm.internal.Ref;

public final class DependencyBundle implements BottomNavigationView.OnNavigationItemSelectedListener {
   public final FragmentManager manager;
   public final Ref.ObjectRef<Fragment> state;
   public final Fragment firstFragment;
   public final Fragment secondFragment;
   public final Fragment thirdFragment;

   public DependencyBundle(FragmentManager manager, Ref.ObjectRef<Fragment> state, Fragment firstFragment, Fragment secondFragment, Fragment thirdFragment) {
      this.manager = manager;
      this.state = state;
      this.firstFragment = firstFragment;
      this.secondFragment = secondFragment;
      this.thirdFragment = thirdFragment;
   }

   /** Shows the fragment of the chosen tab, hides the one shown so far and keeps it as the state. */
   @Override
   public boolean onNavigationItemSelected(MenuItem item) {
      // Any item id other than the two matched below falls back to the first fragment.
      Fragment selected = firstFragment;
      if (item.getItemId() == R.id.nav_more_apps) {
         selected = secondFragment;
      } else if (item.getItemId() == R.id.nav_settings) {
         selected = thirdFragment;
      }
      manager.beginTransaction().hide(state.element).show(selected).commit();
      state.element = selected;
      return true;
   }
}

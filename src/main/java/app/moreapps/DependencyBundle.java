package app.moreapps;

import androidx.fragment.app.c0_2;
import androidx.fragment.app.n_2;

/**
 * Keeps a fragment manager, a state and three fragments together in one value. Each field is
 * stored exactly as passed and never reassigned.
 */
public final class DependencyBundle implements f6.f_2.c_2 {
   public final c0_2 manager;
   public final a9.c_2 state;
   public final n_2 firstFragment;
   public final n_2 secondFragment;
   public final n_2 thirdFragment;

   public DependencyBundle(c0_2 manager, a9.c_2 state, n_2 firstFragment, n_2 secondFragment, n_2 thirdFragment) {
      this.manager = manager;
      this.state = state;
      this.firstFragment = firstFragment;
      this.secondFragment = secondFragment;
      this.thirdFragment = thirdFragment;
   }
}

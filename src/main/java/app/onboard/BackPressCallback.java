package app.onboard;

import com.norbefen.stepper.ui.activity.onboard.MainActivity;

import app.databinding.ActivityBinding;

import c.p_2;

import s1.a_2;

import q0.C_2;
import q0.y_2;

/**
 * On destination 2131296618, back calls n() and resets the toolbar icon. On 2131296602 it only
 * logs. Anywhere else it does nothing.
 */
public final class BackPressCallback extends p_2 {
    public final MainActivity activity;
    public final ActivityBinding binding;

    @Override
    public final void a() {
        C_2 navController = a_2.q(activity);
        y_2 destination = navController.f();
        // A null destination goes down the non-matching path and ends with no action.
        if (destination == null || destination.h != 2131296618) {
            y_2 currentDestination = navController.f();
            if (currentDestination != null && currentDestination.h == 2131296602) {
                System.out.println((Object) "onBackPressed called");
                return;
            }
            return;
        }
        navController.n();
        binding.icon.setImageResource(2131231327);
    }

    public BackPressCallback(MainActivity activity, ActivityBinding binding) {
        // Starts enabled.
        super(true);
        this.activity = activity;
        this.binding = binding;
    }
}

/*
 * Back-press handler registered for the main activity that looks up the navigation controller for
 * the nav host fragment on each press and acts on the current destination.
 */
package app.onboard;

import com.norbefen.stepper.ui.activity.onboard.MainActivity;

import com.norbefen.stepper.databinding.ActivityMainBinding;

import androidx.activity.OnBackPressedCallback;

import androidx.navigation.Navigation;
import com.norbefen.stepper.R;

import androidx.navigation.NavController;
import androidx.navigation.NavDestination;

/**
 * On destination heightFragment, back calls popBackStack() and resets the toolbar icon. On genderFragment it only
 * logs. Anywhere else it does nothing.
 */
public final class BackPressCallback extends OnBackPressedCallback {
    public final MainActivity activity;
    public final ActivityMainBinding binding;

    @Override
    public final void handleOnBackPressed() {
        NavController navController = Navigation.findNavController(activity, R.id.nav_host_fragment);
        NavDestination destination = navController.getCurrentDestination();
        // A null current destination takes this branch as well, so a press with no destination
        // does nothing.
        if (destination == null || destination.getId() != R.id.heightFragment) {
            NavDestination currentDestination = navController.getCurrentDestination();
            if (currentDestination != null && currentDestination.getId() == R.id.genderFragment) {
                System.out.println((Object) "onBackPressed called");
                return;
            }
            return;
        }
        navController.popBackStack();
        // The toolbar icon is reset only after the pop, so it changes only when back was handled
        // on the height screen.
        binding.icon.setImageResource(R.drawable.ic_next);
    }

    public BackPressCallback(MainActivity activity, ActivityMainBinding binding) {
        // Passing true enables the callback at once, so while it is registered it takes back
        // presses before the default handling, even on screens where it does nothing.
        super(true);
        this.activity = activity;
        this.binding = binding;
    }
}

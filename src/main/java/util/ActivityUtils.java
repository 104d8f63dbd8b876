package util;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

public class ActivityUtils {
    /** Replaces the fragment in the container, on the back stack when addToBackStack is true. */
    public static void replaceFragment(FragmentActivity activity, Fragment fragment, int containerId,
                                       boolean addToBackStack) {
        FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction()
                .replace(containerId, fragment);
        if (addToBackStack) {
            transaction.addToBackStack(null);
        }
        transaction.commit();
    }
}

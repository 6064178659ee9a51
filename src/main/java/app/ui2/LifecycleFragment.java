package app.ui2;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

/**
 * Gives the screens the host activity under the name they read it by, both as
 * {@code getLifecycleActivity()} and as the {@code lifecycleActivity} property.
 */
public abstract class LifecycleFragment extends Fragment {

    /**
     * The activity this fragment is attached to, or null while it is detached.
     */
    @Nullable
    public FragmentActivity getLifecycleActivity() {
        return getActivity();
    }
}

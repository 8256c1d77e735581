/*
 * Base fragment that creates a DayProgressTracker from the context each time it is attached and
 * keeps it in dbHelper for subclasses.
 */
package app.insight;

import android.content.Context;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import progress.DayProgressTracker;

public class ToastFragment extends Fragment {
    public DayProgressTracker dbHelper;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // dbHelper stays null until onAttach has run, so subclasses can use it only after
        // attachment.
        this.dbHelper = new DayProgressTracker(context, 6);
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        Toast.makeText(this.getActivity(), "", Toast.LENGTH_LONG);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }
}

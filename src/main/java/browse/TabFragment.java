/*
 * One page of the tabbed browse screen, showing a vertical list of strings chosen by its tab
 * index. The three-argument constructor stores the index in the argument bundle, and onCreateView
 * reads it back, so a page rebuilt through the no-argument constructor still picks the same list.
 * onCreateView inflates the binding and sets a LinearLayoutManager. loadItems then hands the
 * chosen CategoryLists list to a new ShareListAdapter, and only index 0 turns on the extra action
 * icon.
 */
package browse;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.databinding.TabFragmentBinding;

import app.di.CategoryLists;

import com.calvolia.common.ApplicationGlobal;

import java.util.ArrayList;

public final class TabFragment extends Fragment {

    private ApplicationGlobal appGlobal;
    private Activity hostActivity;
    private int tabIndex;
    private TabFragmentBinding binding;

    /**
     * The framework re-creates a page with this; its tabIndex comes back from the arguments.
     */
    public TabFragment() {
        super();
    }

    public TabFragment(ApplicationGlobal applicationGlobal,
                       Activity activity,
                       int tabIndex) {
        super();

        this.appGlobal = applicationGlobal;
        this.hostActivity = activity;
        this.tabIndex = tabIndex;
        Bundle arguments = new Bundle();
        arguments.putInt("tabIndex", tabIndex);
        // Keeping the index in the arguments lets it be restored when the framework re-creates the
        // page; the field alone would be lost.
        setArguments(arguments);
    }

    /**
     * Call this only after onCreateView has inflated binding, since getBinding returns null before
     * then.
     */
    private void loadItems(ArrayList<String> items, boolean showActions) {
        ShareListAdapter adapter = new ShareListAdapter(items, hostActivity, showActions);
        getBinding().recyclerView.setAdapter(adapter);
    }

    private TabFragmentBinding getBinding() {
        return binding;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = TabFragmentBinding.inflate(inflater, container, false);
        // Reassigned here because the no-argument constructor leaves hostActivity null.
        hostActivity = requireActivity();
        tabIndex = requireArguments().getInt("tabIndex");

        ConstraintLayout view = getBinding().getRoot();
        getBinding().recyclerView.setLayoutManager(new LinearLayoutManager(hostActivity, LinearLayoutManager.VERTICAL, false));
        switch (tabIndex) {
            case 0:
                loadItems(CategoryLists.INSTANCE.getMainCategories(), true);
                break;

            case 1:
                loadItems(CategoryLists.INSTANCE.getSecondTabItems(), false);
                break;

            case 2:
                loadItems(CategoryLists.INSTANCE.getGreetingCategories(), false);
                break;

            case 3:
                loadItems(CategoryLists.INSTANCE.getFourthTabItems(), false);
                break;

            case 4:
                loadItems(CategoryLists.INSTANCE.getFifthTabItems(), false);
                break;


            // An index below 0 or above 4 leaves the list without an adapter, so the page shows no
            // rows.
            default:
                break;
        }


        return view;
    }
}

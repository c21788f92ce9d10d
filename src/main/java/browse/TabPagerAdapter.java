/*
 * Supplies the pager's pages. The page count follows the size of TabList's tab list, and each
 * position gets a new TabFragment whose tab index is that position.
 */
package browse;

import android.app.Activity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.calvolia.common.ApplicationGlobal;

import data.TabList;

public final class TabPagerAdapter extends FragmentPagerAdapter {

    private ApplicationGlobal appGlobal;
    private Activity hostActivity;

    public TabPagerAdapter(FragmentManager fm,
                           ApplicationGlobal applicationGlobal,
                           Activity activity) {
        // With this behavior only the current page is moved to the resumed state; the other pages
        // stop at started.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);

        this.appGlobal = applicationGlobal;
        this.hostActivity = activity;
    }

    @Override
    public int getCount() {
        return TabList.INSTANCE.getTabs().size();
    }

    @Override
    public Fragment getItem(int position) {
        return new TabFragment(this.appGlobal, this.hostActivity, position);
    }
}

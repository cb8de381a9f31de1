/*
 * Drives the home screen under Robolectric. Each of the four tabs is clicked in turn, and the
 * fragment that tab should bring up must be attached with a visible view. The contacts entry must
 * then start RelationActivity. The tab and fragment arrays are paired by index, so their orders
 * must match.
 */
package com.mimetia.shangyuansport;

import android.support.v4.app.Fragment;

import com.mimetia.shangyuansport.activities.HomeActivity;
import com.mimetia.shangyuansport.activities.RelationActivity;
import com.mimetia.shangyuansport.fragments.FindFragment;
import com.mimetia.shangyuansport.fragments.JhFragment;
import com.mimetia.shangyuansport.fragments.MyFragment;
import com.mimetia.shangyuansport.fragments.YueBaseFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    @Test
    public void eachTabShowsItsScreenAndContactsOpenRelation() throws Exception {
        Backend.server();
        assertTrue(RuntimeEnvironment.getApplication() instanceof MyApplication);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        int[] tabs = {R.id.tab1, R.id.tab2, R.id.tab3, R.id.tab4};
        Class<?>[] screens = {JhFragment.class, YueBaseFragment.class, FindFragment.class, MyFragment.class};
        for (int i = 0; i < tabs.length; i++) {
            home.findViewById(tabs[i]).performClick();
            Backend.await(() -> true);
            Fragment shown = null;
            for (Fragment fragment : home.getSupportFragmentManager().getFragments()) {
                // Classes are compared exactly, so a subclass of the expected fragment does not
                // count. If several fragments match, the last one in the manager's list is kept.
                if (fragment != null && fragment.getClass() == screens[i]) {
                    shown = fragment;
                }
            }
            // If no fragment of the expected class is attached, shown is still null and this line
            // throws instead of asserting.
            assertTrue(shown.getView().isShown());
        }
        home.findViewById(R.id.home_tv_relation).performClick();
        assertEquals(RelationActivity.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }
}

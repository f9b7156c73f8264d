package cn.peldario.com.shoemnetmvp.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.widget.GridView;

import org.junit.Test;

import cn.peldario.com.shoemnetmvp.AppTest;
import cn.peldario.com.shoemnetmvp.Backend;
import cn.peldario.com.shoemnetmvp.R;
import cn.peldario.com.shoemnetmvp.ui.login.activity.LoginActivity;
import cn.peldario.com.shoemnetmvp.ui.main.activity.MainActivity;

public class StartTest extends AppTest {
    private static final String[] TABS = {"shoppingMallFragment", "newsFragment", "talentFragment",
            "recruitmentFragment", "personalFragment", "fleaFragment"};

    private static void assertShown(FragmentActivity activity, String tag) {
        for (String t : TABS) {
            Fragment f = activity.getSupportFragmentManager().findFragmentByTag(t);
            assertEquals(t, tag.equals(t), !f.isHidden());
        }
    }

    @Test
    public void startsOnTheMallAndTheBottomBarSwitchesTabs() throws Exception {
        FragmentActivity activity = (FragmentActivity) Backend.launchApp();
        assertTrue(activity instanceof MainActivity);
        assertShown(activity, "shoppingMallFragment");
        GridView newest = activity.findViewById(R.id.gv_least_goods);
        Backend.await(() -> newest.getAdapter() != null && newest.getAdapter().getCount() == 4);

        activity.findViewById(R.id.navigation_headline).performClick();
        Backend.settle();
        assertShown(activity, "newsFragment");

        activity.findViewById(R.id.navigation_talent_recruitment).performClick();
        Backend.settle();
        assertShown(activity, "talentFragment");

        activity.findViewById(R.id.navigation_personal).performClick();
        Backend.settle();
        assertEquals(LoginActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertShown(activity, "talentFragment");
        assertFalse(activity.isFinishing());
    }
}

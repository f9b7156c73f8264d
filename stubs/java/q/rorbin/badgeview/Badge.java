// Stand-in for the BadgeView library's Badge type (q.rorbin.badgeview): only the members this app calls.
package q.rorbin.badgeview;

import android.view.View;

/** A number badge bound to a target view. */
public interface Badge {
    Badge setBadgeNumber(int badgeNumber);

    View getTargetView();
}

/*
 * Two static helpers: dp2px multiplies by the screen density and rounds up, so density 1.5 and 15
 * dp give 22.5, returned as 23 px. notEmpty is false for a null or zero-size list.
 */
package cn.peldario.com.shoemnetmvp.ui.mrc.base;

import android.content.Context;

import java.util.List;

public class CommonUtil
{
    public static int dp2px(Context context, float dpValue)
    {
        return (int) Math.ceil(context.getResources().getDisplayMetrics().density * dpValue);
    }
    
    public static boolean notEmpty(List list)
    {
        return list != null && list.size() > 0;
    }
}

/*
 * Shows a fixed list of pre-built views as ViewPager pages. Each page's key object is the view
 * itself, so isViewFromObject is an identity check, and pages are added to or removed from the
 * pager container by position.
 */
package cn.peldario.com.shoemnetmvp.ui.im.adapter;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.List;

public class ViewPagerAdapter extends PagerAdapter {
    private List<View> pageViews;

    public ViewPagerAdapter (List<View> pageViews) {
        super();
        this.pageViews = pageViews;
    }

    //pagerAdapter对象 用于返回页面的个数
    @Override
    public int getCount() {
        return pageViews.size();
    }

    //判断视图来自对象
    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }


    //返回对象所在的位置
    @Override
    public int getItemPosition(Object object) {
        return super.getItemPosition(object);
    }

    /**
     * Removes the view found by position rather than the passed object; both refer to the same
     * view as long as the list is unchanged.
     */
    @Override
    public void destroyItem(View container, int position, Object object) {
        ((ViewPager)container).removeView(pageViews.get(position));
    }

    /**
     * 向在position位置的容器View添加一个页面。
     */
    @Override
    public Object instantiateItem(View container, int position) {
        ((ViewPager) container).addView(pageViews.get(position));
        // Returns the view itself as the page key, which isViewFromObject then matches by
        // identity.
        return pageViews.get(position);
    }

}

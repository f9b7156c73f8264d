/*
 * Shows a list of images in a swipeable pager with a "current/total" counter. initView reads the
 * image URLs from the "imgs" intent extra and builds one PhotoFragment per URL through a pager
 * adapter. A page listener keeps the counter in step with the selected page, and the back image
 * finishes the activity. The three view fields are assigned by ScanBigPicActivity_ViewBinding.
 */
package cn.peldario.com.shoemnetmvp.ui.msc.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.TextView;

import cn.peldario.com.shoemnetmvp.R;
import cn.peldario.com.shoemnetmvp.core.base.BaseActivity;
import cn.peldario.com.shoemnetmvp.ui.msc.fragment.PhotoFragment;

import java.util.List;
import java.util.Locale;

public class ScanBigPicActivity extends BaseActivity {

    ViewPager viewpager;
    TextView tvNum;
    ImageView ivBack;
    private List<String> urls;

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        // The adapter and the page listener share this list, so its size is both the page count
        // and the total shown in the counter.
        urls = getIntent().getStringArrayListExtra("imgs");
        viewpager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return PhotoFragment.newInstance(urls.get(position));
            }

            @Override
            public int getCount() {
                return urls.size();
            }
        });
        ivBack.setOnClickListener(v -> finish());
        // Starts at "1/n" because the pager opens on position 0; with 3 URLs the text is "1/3".
        tvNum.setText(String.format(Locale.getDefault(), "1/%d", urls.size()));
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Position is zero-based, hence the +1: selecting the third of 5 images shows
                // "3/5".
                tvNum.setText(String.format(Locale.getDefault(), "%d/%d", position + 1, urls.size()));
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_scan_bigpic;
    }

    @Override
    public void setToolbar() {

    }

}

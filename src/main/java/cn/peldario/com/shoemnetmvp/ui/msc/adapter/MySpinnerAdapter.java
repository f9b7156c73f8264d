/*
 * Feeds refund reasons to a spinner-style list widget, one row per entry showing its reason text.
 * getCount and getItem treat a null list as empty. getView inflates a row only when no recycled
 * view is given and keeps its text view in a holder stored as the view's tag.
 */
package cn.peldario.com.shoemnetmvp.ui.msc.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.peldario.com.shoemnetmvp.R;
import cn.peldario.com.shoemnetmvp.ui.msc.bean.RefundOrderBean;

import java.util.List;

public class MySpinnerAdapter extends BaseAdapter {

    private List<RefundOrderBean.ReasonListBean> datas;
    private Context mContext;

    public MySpinnerAdapter(List<RefundOrderBean.ReasonListBean> datas, Context context) {
        this.datas = datas;
        this.mContext = context;
    }

    @Override
    public int getCount() {
        // A null list reports zero rows, so getView is never asked for a position.
        return datas == null ? 0 : datas.size();
    }

    @Override
    public Object getItem(int position) {
        return datas == null ? null : datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is simply its position; items have no ids of their own.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        ViewHodler hodler;
        // A new row looks up its text view once and keeps it in the tag, while a recycled row
        // takes the holder back from the tag, so findViewById does not run on every call.
        if (convertView == null) {
            hodler = new ViewHodler();
            // With a null parent the row is inflated without layout params from any container.
            view = LayoutInflater.from(mContext).inflate(R.layout.spinner_text, null);
            hodler.mTextView = (TextView) view.findViewById(R.id.tv_refund_reason);
            view.setTag(hodler);
        } else {
            view = convertView;
            hodler = (ViewHodler) view.getTag();
        }
        // The text is read straight from the list, so the position must be below getCount.
        hodler.mTextView.setText(datas.get(position).getReason_info());
        return view;
    }

    /**
     * Caches the row's reason text view between getView calls.
     */
    private static class ViewHodler {
        TextView mTextView;
    }
}

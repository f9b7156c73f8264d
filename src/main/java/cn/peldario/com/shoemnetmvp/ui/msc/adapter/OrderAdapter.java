/*
 * Shows a flat list of Testbean items in a RecyclerView as order rows of three kinds.
 * getItemViewType maps each item's type number to a head, middle or end row. onCreateViewHolder
 * inflates the matching layout and wraps it in a holder whose fields ButterKnife fills by id.
 * getItemCount follows the list size, and the class is marked deprecated.
 */
package cn.peldario.com.shoemnetmvp.ui.msc.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.peldario.com.shoemnetmvp.R;
import cn.peldario.com.shoemnetmvp.ui.msc.bean.Testbean;

import java.util.List;

@Deprecated
public class OrderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * getItemViewType and onCreateViewHolder must agree on these three view-type values.
     */
    public static final int TYPE_HEAD = 1;
    public static final int TYPE_MIDDLE = 2;
    public static final int TYPE_END = 3;

    Context mContext;
    List<Testbean> mList;

    LayoutInflater layoutInflater;

    /**
     * The inflater is taken from the context once and reused for every row.
     */
    public OrderAdapter(List<Testbean> mList, Context mContext) {
        this.mList = mList;
        this.mContext = mContext;
        layoutInflater = LayoutInflater.from(mContext);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEAD) {
            // Passing the parent with attachToRoot false gives the row the parent's layout params
            // without adding it, and RecyclerView attaches it itself.
            return new HeadHoler(layoutInflater.inflate(R.layout.item_order_head, parent, false));
        } else if (viewType == TYPE_MIDDLE) {
            return new MiddleHolder(layoutInflater.inflate(R.layout.item_order_middle, parent, false));
        } else if (viewType == TYPE_END) {
            return new EndHolder(layoutInflater.inflate(R.layout.item_order_end, parent, false));
        }
        // Only the three constants above produce a holder.
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Only tests the holder kind; no item data is written to the views here.
        boolean isHead = holder instanceof HeadHoler;
    }

    @Override
    public int getItemCount() {
        // The list must be non-null, because size is read without a check.
        return mList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Type 1 gives a head row and type 2 a middle row; any other number, for example 0 or 7,
        // falls through to an end row.
        if (mList.get(position).getType() == 1)
            return TYPE_HEAD;
        if (mList.get(position).getType() == 2)
            return TYPE_MIDDLE;
        return TYPE_END;
    }

    static class HeadHoler extends RecyclerView.ViewHolder {
        TextView storeName;
        TextView tvStatus;

        /**
         * ButterKnife.bind fills storeName and tvStatus through the matching _ViewBinding class.
         */
        HeadHoler(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    static class MiddleHolder extends RecyclerView.ViewHolder {
        ImageView goodsImage;
        TextView goodsName;
        TextView goodsPrice;
        LinearLayout llData;
        TextView goodsTaxRate;

        MiddleHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holds the closing row of an order with its subtotal text and operate button.
     */
    static class EndHolder extends RecyclerView.ViewHolder {
        TextView tvSubtotal;
        Button btnOperate;

        EndHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}

// Stand-in for the FlowLayout library (com.zhy.view.flowlayout): only the members this app calls.
package com.zhy.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/** A flow of tags from a TagAdapter; a tap checks that tag alone, or unchecks it if it was checked. */
public class TagFlowLayout extends FlowLayout {
    private OnTagClickListener onTagClickListener;

    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, FlowLayout parent);
    }

    public TagFlowLayout(Context context) {
        super(context);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        onTagClickListener = listener;
    }

    public void setAdapter(TagAdapter adapter) {
        removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            @SuppressWarnings("unchecked")
            View view = adapter.getView(this, i, adapter.getItem(i));
            ViewGroup.LayoutParams lp = view.getLayoutParams();
            MarginLayoutParams outer = lp instanceof MarginLayoutParams ? new MarginLayoutParams((MarginLayoutParams) lp)
                    : new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            outer.width = LayoutParams.WRAP_CONTENT;
            outer.height = LayoutParams.WRAP_CONTENT;
            final TagView tagView = new TagView(getContext());
            view.setDuplicateParentStateEnabled(true);
            tagView.addView(view, new FrameLayout.LayoutParams(lp == null ? LayoutParams.WRAP_CONTENT : lp.width,
                    lp == null ? LayoutParams.WRAP_CONTENT : lp.height));
            tagView.setChecked(adapter.isSelected(i));
            final int position = i;
            tagView.setOnClickListener(v -> onTagClick(tagView, position));
            addView(tagView, outer);
        }
    }

    private void onTagClick(TagView tagView, int position) {
        // Always single-choice: a tap clears every tag before setting this one, whereas the
        // library reads a max_select attribute whose default allows any number of checked tags.
        boolean check = !tagView.isChecked();
        for (int i = 0; i < getChildCount(); i++) {
            ((TagView) getChildAt(i)).setChecked(false);
        }
        tagView.setChecked(check);
        if (onTagClickListener != null) {
            onTagClickListener.onTagClick(tagView, position, this);
        }
    }
}

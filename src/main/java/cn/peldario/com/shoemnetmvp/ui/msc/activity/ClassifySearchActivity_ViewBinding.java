/*
 * Fills ClassifySearchActivity's package-private view fields from a root view by ID, and nulls
 * them again on unbind. Each lookup requires the view to exist with the declared type, so a
 * missing or mismatched view fails when binding.
 */
package cn.peldario.com.shoemnetmvp.ui.msc.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.peldario.com.shoemnetmvp.R;

public class ClassifySearchActivity_ViewBinding implements Unbinder {
    private ClassifySearchActivity target;

    public ClassifySearchActivity_ViewBinding(ClassifySearchActivity target) {
        // Binds against the decor view, which needs the activity's content view to be set already.
        this(target, target.getWindow().getDecorView());
    }

    public ClassifySearchActivity_ViewBinding(ClassifySearchActivity target, View source) {
        this.target = target;

        // Throws at once if an ID is absent or of another type, naming the field in the message.
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
        target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
        target.lvGoodsClassify = Utils.findRequiredViewAsType(source, R.id.lv_goods_classify, "field 'lvGoodsClassify'", ListView.class);
        target.lvGoodsSecondClassify = Utils.findRequiredViewAsType(source, R.id.lv_goods_second_classify, "field 'lvGoodsSecondClassify'", ListView.class);
        target.et_search_btn = Utils.findRequiredViewAsType(source, R.id.et_search_btn, "field 'et_search_btn'", Button.class);
    }

    @Override
    public void unbind() {
        ClassifySearchActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The fields are cleared so the activity no longer keeps its views once unbound.
        target.ivBack = null;
        target.etSearch = null;
        target.lvGoodsClassify = null;
        target.lvGoodsSecondClassify = null;
        target.et_search_btn = null;
    }
}

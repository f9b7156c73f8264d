/*
 * Looks up the view with id webview as a WebView, stores it in the fragment's webview field, and
 * on unbind clears that field; calling unbind twice throws IllegalStateException.
 */
package cn.peldario.com.shoemnetmvp.ui.msc.fragment;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.peldario.com.shoemnetmvp.R;

public class ImageAndTextDetailFragment_ViewBinding implements Unbinder {
  private ImageAndTextDetailFragment target;

  public ImageAndTextDetailFragment_ViewBinding(ImageAndTextDetailFragment target, View source) {
    this.target = target;

    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
  }

  @Override
  public void unbind() {
    ImageAndTextDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clear the target first so a repeated unbind is detected by the null check.
    this.target = null;

    target.webview = null;
  }
}

/*
 * Callbacks for a paged list screen: end a load-more, redraw with an emptiness flag, or mark the
 * end.
 */
package cn.peldario.com.shoemnetmvp.ui.mrc.iView;

public interface SmartrefreshView {
    void finishLoadMore();
    void changeDataList(boolean isEmpty);
    void noMoreData();

}

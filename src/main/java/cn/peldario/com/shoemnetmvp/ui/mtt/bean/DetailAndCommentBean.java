/*
 * Pairs one NewsDetailBean with a list of CommentBean so both can travel as a single value. The
 * constructor stores both references as given, and the setters can replace either one later. Null
 * is accepted for both.
 */
package cn.peldario.com.shoemnetmvp.ui.mtt.bean;

import java.util.List;

public class DetailAndCommentBean {
    private NewsDetailBean detailBean;
    private List<CommentBean> commentBeans;

    public DetailAndCommentBean(NewsDetailBean detailBean, List<CommentBean> commentBeans) {
        this.detailBean = detailBean;
        this.commentBeans = commentBeans;
    }

    public NewsDetailBean getDetailBean() {
        return detailBean;
    }

    public void setDetailBean(NewsDetailBean detailBean) {
        this.detailBean = detailBean;
    }

    public List<CommentBean> getCommentBeans() {
        return commentBeans;
    }

    public void setCommentBeans(List<CommentBean> commentBeans) {
        this.commentBeans = commentBeans;
    }
}

/*
 * Carries one goods evaluation: the text, the member's name and avatar, and the time it was added,
 * all as strings with getters only.
 */
package cn.peldario.com.shoemnetmvp.ui.msc.bean;

/**
 * One evaluation of a goods (goods/elist).
 */
public class EvaluateBean {

    private String geval_content;
    private String geval_frommembername;
    /**
     * Kept as text and not parsed here.
     */
    private String geval_addtime;
    private String member_avatar;

    public String getGeval_content() {
        return geval_content;
    }

    public String getGeval_frommembername() {
        return geval_frommembername;
    }

    public String getGeval_addtime() {
        return geval_addtime;
    }

    public String getMember_avatar() {
        return member_avatar;
    }
}

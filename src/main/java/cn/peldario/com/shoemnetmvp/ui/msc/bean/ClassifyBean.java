/*
 * Three-level goods-class tree: the top level has a name, a ChildBeanX list and a client-side
 * selected flag, the second level adds gc_id and a ChildBean list, and the third level holds just
 * gc_id and gc_name.
 */
package cn.peldario.com.shoemnetmvp.ui.msc.bean;

import java.util.List;

/**
 * A top-level goods class with its second- and third-level classes.
 */
public class ClassifyBean {

    /**
     * The top level has no gc_id, unlike both levels below it.
     */
    private String gc_name;
    private List<ChildBeanX> child;
    /**
     * Client-side: the class shown on the right.
     */
    private boolean selected;

    public String getGc_name() {
        return gc_name;
    }

    public List<ChildBeanX> getChild() {
        return child;
    }

    public boolean isSelected() {
        return selected;
    }

    /**
     * The only setter in the tree; every other value is fixed once parsed.
     */
    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public static class ChildBeanX {

        private int gc_id;
        private String gc_name;
        private List<ChildBean> child;

        public int getGc_id() {
            return gc_id;
        }

        public String getGc_name() {
            return gc_name;
        }

        public List<ChildBean> getChild() {
            return child;
        }

        public static class ChildBean {

            private int gc_id;
            private String gc_name;

            public int getGc_id() {
                return gc_id;
            }

            public String getGc_name() {
                return gc_name;
            }
        }
    }
}

package cn.peldario.com.shoemnetmvp.ui.msc.bean;

/**
 * One choice of instalment count: name is the number of periods.
 */
public class Bean {

    private int name;
    private boolean checked;

    public Bean(int name, boolean checked) {
        this.name = name;
        this.checked = checked;
    }

    public int getName() {
        return name;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}

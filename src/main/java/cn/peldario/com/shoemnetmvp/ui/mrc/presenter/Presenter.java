/*
 * Base for presenters that receive parameter loads: getParamSuccess takes a flag naming which list
 * finished, and getError takes a type and a message.
 */
package cn.peldario.com.shoemnetmvp.ui.mrc.presenter;

public abstract  class Presenter{
    public abstract void  getParamSuccess(String flag);
    public abstract void  getError( String type,String message);
}

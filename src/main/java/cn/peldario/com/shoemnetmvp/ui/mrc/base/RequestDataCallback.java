/*
 * Chains its overloads: the three-argument form drops bodyBytes, the two-argument form drops page,
 * and the one-argument form does nothing. Subclasses override whichever level they need.
 */
package cn.peldario.com.shoemnetmvp.ui.mrc.base;

public abstract class RequestDataCallback<T>
{

    public void dataCallback(int page, T dataList, byte[] bodyBytes)
    {
        dataCallback(page, dataList);
    }

    public void dataCallback(int page, T dataList)
    {
        dataCallback(dataList);
    }

    public void dataCallback(T dataList)
    {

    }
}

/*
 * Checked exception that carries only a message string.
 */
package cn.peldario.com.shoemnetmvp.core.baserx;

public class ServerException extends Exception{
    /*构造*/
    public ServerException( String msg ){
        super( msg );
    }
}

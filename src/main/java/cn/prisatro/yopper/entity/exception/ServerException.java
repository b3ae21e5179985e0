/*
 * Checked exception whose message handleError shows to the user unchanged.
 */
package cn.prisatro.yopper.entity.exception;

public class ServerException extends Exception{
    public ServerException(String msg){
        super(msg);
    }
}

/*
 * Declares the chat connection operations: logging in, checking authentication, sending a typed
 * message with a status callback, setting status, logging out and pinging the server.
 */
package cn.prisatro.yopper.smack;

import cn.prisatro.yopper.smack.exception.XXException;
import cn.prisatro.yopper.smack.service.IConnectionStatusCallback;

public interface Smack {
    /**
     * login can report failure either by returning false or by throwing XXException.
     */
    public boolean login(String account, String password) throws XXException;
    public boolean isAuthenticated();
    public void sendMessage(String user, String message,long contactId,String msgtype,IConnectionStatusCallback callback);
    public void setStatusFromConfig();
    public boolean logout();
    public void sendServerPing();
}

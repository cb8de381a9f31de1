// Stand-in for the Umeng social SDK: error handed to a failed authorization.
package com.umeng.socialize.exception;

public class SocializeException extends RuntimeException {

    public SocializeException(String message) {
        super(message);
    }
}

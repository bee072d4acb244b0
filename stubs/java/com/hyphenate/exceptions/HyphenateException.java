// Stand-in for the Hyphenate chat SDK HyphenateException (com.hyphenate.exceptions, written from the callers).
package com.hyphenate.exceptions;

public class HyphenateException extends Exception {
    public HyphenateException(String message) {
        super(message);
    }
}

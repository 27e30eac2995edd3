/*
 * One static list shared by all pages; CopyOnWriteArrayList lets one thread add while another
 * iterates, without ConcurrentModificationException.
 */
package com.cmic.sso.sdk.error;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 页面Handler中捕获的异常
 */
public class RecoverableExceptionHandler {
    public static final List<Exception> exceptions = new CopyOnWriteArrayList<Exception>();
}

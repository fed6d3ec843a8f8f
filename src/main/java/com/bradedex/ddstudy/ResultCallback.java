/*
 * One-method completion callback; RegisterDialog keeps the instance it is given.
 */
package com.bradedex.ddstudy;

public interface ResultCallback {
    void onFinished();

}

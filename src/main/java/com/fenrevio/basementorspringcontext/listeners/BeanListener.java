/*
 * Callback for beans that want to know each time Context hands them out.
 */
package com.fenrevio.basementorspringcontext.listeners;

public interface BeanListener {

    void onGetBean();

}

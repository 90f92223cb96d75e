/*
 * Static facade over ConfApplicationContext that notifies beans implementing BeanListener through
 * onGetBean after each lookup by name or type. The callback runs on every fetch, not only the
 * first.
 */
package com.fenrevio.basementorspringcontext;

import com.fenrevio.basementorspringcontext.listeners.BeanListener;

import org.springframework.context.ApplicationContext;
import org.springframework.core.io.Resource;
import org.springframework.stereotype.Component;

@Component
public class Context {

    public static ApplicationContext getContext() {
        return ConfApplicationContext.getContext();
    }

    public static Object get(String beanName) {
        Object t = ConfApplicationContext.getBean(beanName);
        // A null result from an unset context fails instanceof, so null is returned without a
        // callback.
        if (t instanceof BeanListener) {
            ((BeanListener) t).onGetBean();
        }
        return t;
    }

    public static Resource getResource(String resourceName) {
        return ConfApplicationContext.getResource(resourceName);
    }

    public static <T> T get(Class<T> beanClass) {
        T t = ConfApplicationContext.getBean(beanClass);
        if (t instanceof BeanListener) {
            ((BeanListener) t).onGetBean();
        }
        return t;
    }

    public static boolean isContextInicialized() {
        return ConfApplicationContext.isContextInicialized();
    }

}

/*
 * Keeps the Spring application context in a static field so code outside the container can reach
 * beans and resources through static calls. Spring fills the field via setApplicationContext, and
 * until then every lookup returns null. A separate flag, set from outside, reports whether loading
 * has finished.
 */
package com.fenrevio.basementorspringcontext;

import org.springframework.beans.BeansException;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;
import org.springframework.context.annotation.Configuration;
import org.springframework.core.io.Resource;
import org.springframework.stereotype.Component;

@Configuration
@Component
public class ConfApplicationContext implements ApplicationContextAware {

    /**
     * Shared by all static lookups; it stays null until Spring calls setApplicationContext.
     */
    private static ApplicationContext CONTEXT;

    private static boolean springFullyLoaded = false;

    @Autowired
    private ApplicationContext appContext;

    public ConfApplicationContext() {
    }

    @Override
    public void setApplicationContext(ApplicationContext applicationContext) throws BeansException {
        CONTEXT = applicationContext;
    }

    public static ApplicationContext getContext() {
        return CONTEXT;
    }

    /**
     * Returns null instead of throwing while the context is unset, but an unknown name still makes
     * Spring throw.
     */
    public static Object getBean(String beanName) {
        if (getContext() != null) {
            return getContext().getBean(beanName);
        }
        return null;
    }

    public static Resource getResource(String resource) {
        if (getContext() != null) {
            return getContext().getResource(resource);
        }
        return null;
    }

    public static <T> T getBean(Class<T> beanClass) {
        if (getContext() != null) {
            return getContext().getBean(beanClass);
        }
        return null;
    }

    public static boolean isSpringFullyLoaded() {
        return springFullyLoaded;
    }

    public static void setSpringFullyLoaded(boolean aSpringFullyLoaded) {
        springFullyLoaded = aSpringFullyLoaded;
    }

    /**
     * Reports the loaded flag, not whether CONTEXT is set, so it can be false even after lookups
     * already work.
     */
    public static boolean isContextInicialized() {
        return isSpringFullyLoaded();
    }

}

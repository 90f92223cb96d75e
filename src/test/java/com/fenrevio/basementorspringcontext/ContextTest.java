/*
 * Checks the static lookups of Context against a Spring context built inside the test. The first
 * test registers a counting listener, scans the package and refreshes. It then expects lookup by
 * type and lookup by name to return one instance, to fire onGetBean once each, and to reach the
 * scanned ToolDynamicClassSessionFactory bean. The second test shows isContextInicialized
 * mirroring the flag set through ConfApplicationContext, and it leaves that flag false.
 */
package com.fenrevio.basementorspringcontext;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fenrevio.basementorspringcontext.listeners.BeanListener;

import org.junit.jupiter.api.Test;
import org.springframework.context.annotation.AnnotationConfigApplicationContext;

class ContextTest {

    static class CountingListener implements BeanListener {

        /**
         * Counts onGetBean calls; the first test reads it to see how many lookups fired the hook.
         */
        int calls;

        @Override
        public void onGetBean() {
            calls++;
        }
    }

    @Test
    void looksUpBeansAndResourcesAndFiresOnGetBeanOnEachLookup() {
        try (AnnotationConfigApplicationContext spring = new AnnotationConfigApplicationContext()) {
            spring.registerBean("countingListener", CountingListener.class);
            spring.scan("com.fenrevio.basementorspringcontext");
            spring.refresh();

            assertSame(spring, Context.getContext());
            CountingListener listener = Context.get(CountingListener.class);
            assertSame(listener, Context.get("countingListener"));
            // Two calls, one for the lookup by type and one for the lookup by name, so creating
            // the bean during refresh must not count.
            assertEquals(2, listener.calls);
            // toolDynamicClassSessionFactory is the default name that scanning gives the class,
            // its simple name with a lowercase first letter.
            assertSame(spring.getBean(ToolDynamicClassSessionFactory.class),
                    Context.get("toolDynamicClassSessionFactory"));
            // The compiled Context class is always on the test classpath, so this checks that
            // classpath: locations are resolved.
            assertTrue(Context.getResource("classpath:com/fenrevio/basementorspringcontext/Context.class").exists());
        }
    }

    @Test
    void isContextInicializedFollowsSetSpringFullyLoaded() {
        ConfApplicationContext.setSpringFullyLoaded(true);
        assertTrue(Context.isContextInicialized());
        ConfApplicationContext.setSpringFullyLoaded(false);
        assertFalse(Context.isContextInicialized());
    }

}

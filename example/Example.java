/*
 * Example: runs each job of the library as a caller does. Run it from the project's root with the
 * command in the README.
 */
import com.fenrevio.basementorspringcontext.ConfApplicationContext;
import com.fenrevio.basementorspringcontext.Context;
import com.fenrevio.basementorspringcontext.ProjectProperties;
import com.fenrevio.basementorspringcontext.ToolDynamicClassSessionFactory;
import com.fenrevio.basementorspringcontext.listeners.BeanListener;

import java.util.Arrays;
import java.util.List;
import java.util.Properties;
import java.util.TreeSet;

import javax.persistence.CascadeType;
import javax.persistence.Entity;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;

import org.springframework.context.annotation.AnnotationConfigApplicationContext;

public class Example {

    /**
     * A listener bean whose hook only prints a line; main registers it as "greeter" so the two
     * Context.get calls show when the hook runs, as ContextTest expects one call per lookup.
     */
    public static class Greeter implements BeanListener {

        @Override
        public void onGetBean() {
            System.out.println("  onGetBean ran on Greeter");
        }
    }

    /**
     * Order reaches Item through a cascaded list whose element type comes only from the generic
     * parameter, and Item reaches Product through a relation without cascade; the getters return
     * null because nothing here calls them.
     */
    @Entity
    public static class Order {

        @OneToMany(cascade = CascadeType.ALL)
        public List<Item> getItems() {
            return null;
        }
    }

    @Entity
    public static class Item {

        @ManyToOne
        public Product getProduct() {
            return null;
        }
    }

    @Entity
    public static class Product {
    }

    public static void main(String[] args) {
        // Try-with-resources closes the Spring context, and with it its beans, when main ends or
        // throws.
        try (AnnotationConfigApplicationContext spring = new AnnotationConfigApplicationContext()) {
            // The bean is registered before refresh so that it is built together with the beans
            // found by the scan.
            spring.registerBean("greeter", Greeter.class);
            // The scan picks up the library's own components; ContextTest expects this to make
            // Context.getContext() return this same context after refresh.
            spring.scan("com.fenrevio.basementorspringcontext");
            spring.refresh();
            // Context.isContextInicialized() reports this flag, as ContextTest checks both ways,
            // so the later print shows true.
            ConfApplicationContext.setSpringFullyLoaded(true);

            System.out.println("Context.get(\"greeter\"):");
            System.out.println("  got " + Context.get("greeter").getClass().getName());
            System.out.println("Context.get(Greeter.class):");
            System.out.println("  got " + Context.get(Greeter.class).getClass().getName());
            System.out.println("Context.isContextInicialized(): " + Context.isContextInicialized());
            // A file: location resolves against the working directory; from a clean directory this
            // prints false, because getProperties, which creates the file when it is missing, runs
            // only afterwards.
            System.out.println("Context.getResource(\"file:hibernate_mentor.properties\").exists(): "
                    + Context.getResource("file:hibernate_mentor.properties").exists());

            Properties props = ProjectProperties.getProperties();
            System.out.println("ProjectProperties.getProperties():");
            // Copying the keys into a TreeSet prints them in sorted order rather than in the hash
            // order of Properties.
            for (String key : new TreeSet<>(props.stringPropertyNames())) {
                System.out.println("  " + key + " = " + props.getProperty(key));
            }

            System.out.println("ToolDynamicClassSessionFactory.getAnnotatedClassFrom(Order.class): "
                    + Arrays.toString(ToolDynamicClassSessionFactory.getAnnotatedClassFrom(Order.class)));
        }
    }

}

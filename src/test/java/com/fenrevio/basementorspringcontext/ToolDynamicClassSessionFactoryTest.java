/*
 * Checks how getAnnotatedClassFrom collects entity classes by following relation getters from a
 * start class. The nested entities form a small graph. It has a cycle between Customer and
 * Address, a relation without cascade from Order to Shop, and a raw list that names its element
 * only through targetEntity. The expected sets show that classes passed in come first, and that a
 * class reached without cascade is kept while its own relations are not followed.
 */
package com.fenrevio.basementorspringcontext;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;
import java.util.Set;

import javax.persistence.CascadeType;
import javax.persistence.Entity;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.OneToOne;

import org.junit.jupiter.api.Test;

class ToolDynamicClassSessionFactoryTest {

    @Entity
    public static class Order {

        @ManyToOne(cascade = CascadeType.ALL)
        public Customer getCustomer() {
            return null;
        }

        @ManyToOne
        public Shop getShop() {
            return null;
        }

        /**
         * A raw List carries no element type, so targetEntity is the only way Line can be found.
         */
        @OneToMany(cascade = CascadeType.ALL, targetEntity = Line.class)
        public List getLines() {
            return null;
        }
    }

    @Entity
    public static class Customer {

        @OneToMany(cascade = CascadeType.ALL)
        public List<Address> getAddresses() {
            return null;
        }
    }

    /**
     * The cascaded link back to Customer closes a cycle, which the walk must not follow forever or
     * record twice.
     */
    @Entity
    public static class Address {

        @ManyToOne(cascade = CascadeType.ALL)
        public Customer getCustomer() {
            return null;
        }
    }

    @Entity
    public static class Shop {

        /**
         * Owner is missing from the expected result because Shop is reached only through an
         * uncascaded relation.
         */
        @OneToOne(cascade = CascadeType.ALL)
        public Owner getOwner() {
            return null;
        }
    }

    @Entity
    public static class Owner {
    }

    @Entity
    public static class Line {
    }

    /**
     * Known is referenced by no relation; it appears only because it is in the list passed in.
     */
    @Entity
    public static class Known {
    }

    @Test
    void followsCascadedToOneAndListRelationsToEntitiesFurtherOn() {
        // Set.of throws on duplicate elements, so this also fails if the cycle adds Customer or
        // Address twice.
        Set<Class<?>> found = Set.of(ToolDynamicClassSessionFactory.getAnnotatedClassFrom(Customer.class));
        assertEquals(Set.of(Customer.class, Address.class), found);
    }

    @Test
    void keepsTheGivenClassesFirstTakesTargetEntityAndStopsAtRelationsWithoutCascade() {
        Class<?>[] found = ToolDynamicClassSessionFactory.getAnnotatedClassFrom(List.of(Known.class), Order.class);
        // Set equality ignores order, so this line alone checks that the passed-in classes come
        // before the discovered ones.
        assertEquals(Known.class, found[0]);
        assertEquals(Set.of(Known.class, Order.class, Customer.class, Address.class, Shop.class, Line.class),
                Set.of(found));
    }

}

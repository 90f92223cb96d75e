/*
 * Stand-in for ToolReflections of the maker's other library, which can't be had here. It holds
 * only the three members that ToolDynamicClassSessionFactory calls.
 */
package com.fenrevio.basementortools.tools.reflections;

import java.lang.reflect.Method;
import java.util.Collection;
import java.util.LinkedList;
import java.util.List;

import javax.persistence.Entity;
import javax.persistence.ManyToMany;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.OneToOne;

public class ToolReflections {

    /**
     * The public methods without parameters whose names start with get, inherited ones included.
     */
    public static List<Method> getGetMethods(Class<?> clazz) {
        List<Method> getters = new LinkedList<>();
        for (Method method : clazz.getMethods()) {
            if (method.getName().startsWith("get") && method.getParameterCount() == 0) {
                getters.add(method);
            }
        }
        return getters;
    }

    /**
     * True for a class annotated Entity, and for a Collection type.
     */
    public static boolean isEntity(Class<?> clazz) {
        return clazz.getAnnotation(Entity.class) != null || Collection.class.isAssignableFrom(clazz);
    }

    /**
     * True when the relation annotation on the getter sets a non-empty cascade.
     */
    public static boolean hasCascade(Method method) {
        OneToMany oneToMany = method.getAnnotation(OneToMany.class);
        ManyToMany manyToMany = method.getAnnotation(ManyToMany.class);
        ManyToOne manyToOne = method.getAnnotation(ManyToOne.class);
        OneToOne oneToOne = method.getAnnotation(OneToOne.class);
        return (oneToMany != null && oneToMany.cascade().length > 0)
                || (manyToMany != null && manyToMany.cascade().length > 0)
                || (manyToOne != null && manyToOne.cascade().length > 0)
                || (oneToOne != null && oneToOne.cascade().length > 0);
    }

}

/*
 * Collects the JPA entity classes reachable from given root classes by walking their getter return
 * types. getAnnotatedClassFrom seeds a list, then getAnnotatedClazzFrom and checkType inspect each
 * getter, and addClass adds a new @Entity class and recurses into it. The shared list doubles as
 * the visited set, so each class is walked at most once and cycles end. The returned array keeps
 * insertion order.
 */
package com.fenrevio.basementorspringcontext;

import com.fenrevio.basementortools.tools.reflections.ToolReflections;

import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Collection;
import java.util.LinkedList;
import java.util.List;

import javax.persistence.Entity;
import javax.persistence.ManyToMany;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.OneToOne;

import org.springframework.stereotype.Component;

@Component
public class ToolDynamicClassSessionFactory {

    /**
     * Keeps temp's entries, duplicates included, ahead of the inputs, and walks each input even if
     * temp already held it. Example: root A with a cascading getter returning B, whose getter
     * returns A, yields [A, B], because A is already listed when B is walked.
     */
    public static Class<?>[] getAnnotatedClassFrom(Collection<Class> temp, Class... inputClass) {
        List<Class> data = new LinkedList<>();
        data.addAll(temp);
        for (Class input : inputClass) {
            if (!data.contains(input)) {
                data.add(input);
            }
            getAnnotatedClazzFrom(input, data);
        }
        return data.toArray(new Class[0]);
    }

    public static Class<?>[] getAnnotatedClassFrom(Class... inputClass) {
        return getAnnotatedClassFrom(new LinkedList<>(), inputClass);
    }

    private static void getAnnotatedClazzFrom(Class inputClass, List<Class> data) {
        List<Method> getters = ToolReflections.getGetMethods(inputClass);
        getters.forEach(method -> {
            try {
                // A ClassNotFoundException from one getter is printed, and the remaining getters
                // are still checked.
                checkType(method, data);
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        });
    }

    private static void checkType(Method method, List<Class> data) throws ClassNotFoundException {
        if (!ToolReflections.isEntity(method.getReturnType())) {
            return;
        }
        // Without cascade the type is recorded but not walked, so entities reachable only through
        // it are not collected.
        if (!ToolReflections.hasCascade(method)) {
            if (!data.contains(method.getReturnType())) {
                data.add(method.getReturnType());
            }
            return;
        }
        // For collections the element entity comes from the annotation's targetEntity or the
        // generic argument. For single references it comes from targetEntity and the return type
        // itself.
        if (Collection.class.isAssignableFrom(method.getReturnType())) {
            addClassOneToMany(method, data);
            addClassManyToMany(method, data);
            addGenericType(method, data);
        } else {
            addClassManyToOne(method, data);
            addClassOneToOne(method, data);
            addClass(method.getReturnType(), data);
        }
    }

    private static void addGenericType(Method method, List<Class> data) throws ClassNotFoundException {
        Type t = method.getGenericReturnType();
        if (t instanceof ParameterizedType) {
            ParameterizedType pt = (ParameterizedType) t;
            for (Type typeArgument : pt.getActualTypeArguments()) {
                // Class.forName fails for an argument that is itself parameterized or a wildcard,
                // since its type name is not a plain class name.
                addClass(Class.forName(typeArgument.getTypeName()), data);
            }
        } else {
            addClass(method.getReturnType(), data);
        }
    }

    private static void addClassOneToMany(Method method, List<Class> data) {
        OneToMany oneToMany = method.getAnnotation(OneToMany.class);
        if ((oneToMany == null)
                || (oneToMany.targetEntity() == null)
                || (oneToMany.targetEntity().equals(void.class))) {
            return;
        }
        addClass(oneToMany.targetEntity(), data);
    }

    private static void addClassManyToMany(Method method, List<Class> data) {
        ManyToMany manyToMany = method.getAnnotation(ManyToMany.class);
        if ((manyToMany == null)
                || (manyToMany.targetEntity() == null)
                || (manyToMany.targetEntity().equals(void.class))) {
            return;
        }
        addClass(manyToMany.targetEntity(), data);
    }

    private static void addClassManyToOne(Method method, List<Class> data) {
        ManyToOne manyToOne = method.getAnnotation(ManyToOne.class);
        if ((manyToOne == null)
                || (manyToOne.targetEntity() == null)
                || (manyToOne.targetEntity().equals(void.class))) {
            return;
        }
        addClass(manyToOne.targetEntity(), data);
    }

    private static void addClassOneToOne(Method method, List<Class> data) {
        OneToOne oneToOne = method.getAnnotation(OneToOne.class);
        if ((oneToOne == null)
                || (oneToOne.targetEntity() == null)
                || (oneToOne.targetEntity().equals(void.class))) {
            return;
        }
        addClass(oneToOne.targetEntity(), data);
    }

    private static void addClass(Class temp, List<Class> data) {
        if (data.contains(temp)) {
            return;
        }
        // Non-entity targets, such as a raw collection type, are ignored.
        if (temp.getAnnotation(Entity.class) == null) {
            return;
        }
        // The class is added before recursing, so a cycle back to it stops at the contains check.
        data.add(temp);
        getAnnotatedClazzFrom(temp, data);
    }

}

// In-memory stand-in for Realm, written from this app's callers.
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.function.Predicate;
import java.util.function.UnaryOperator;

public class RealmQuery<E> {
    final Class<E> clazz;
    private final List<Predicate<Object>> filters = new ArrayList<>();
    // distinct and sort steps, applied after all filters in the order they were called
    private final List<UnaryOperator<List<E>>> steps = new ArrayList<>();

    RealmQuery(Class<E> clazz) {
        this.clazz = clazz;
    }

    public RealmQuery<E> and() {
        return this;
    }

    public long count() {
        return evaluate().size();
    }

    /** Keeps the first object for each value of the field. */
    public RealmQuery<E> distinct(String field) {
        steps.add(list -> {
            Set<Object> seen = new HashSet<>();
            List<E> out = new ArrayList<>();
            for (E object : list) {
                if (seen.add(read(object, field))) {
                    out.add(object);
                }
            }
            return out;
        });
        return this;
    }

    public RealmQuery<E> equalTo(String field, int value) {
        // A missing field throws only once an object is read, and a field that holds no number
        // just fails to match, whereas Realm throws IllegalArgumentException for both while the
        // query is built.
        filters.add(o -> read(o, field) instanceof Number n && n.longValue() == value);
        return this;
    }

    /** Case-sensitive. */
    public RealmQuery<E> equalTo(String field, String value) {
        filters.add(o -> Objects.equals(read(o, field), value));
        return this;
    }

    public RealmQuery<E> greaterThan(String field, int value) {
        filters.add(o -> read(o, field) instanceof Number n && n.longValue() > value);
        return this;
    }

    public RealmQuery<E> lessThan(String field, int value) {
        filters.add(o -> read(o, field) instanceof Number n && n.longValue() < value);
        return this;
    }

    /** Ascending. */
    public RealmQuery<E> sort(String field) {
        return sort(new String[]{field}, new Sort[]{Sort.ASCENDING});
    }

    public RealmQuery<E> sort(String field, Sort order) {
        return sort(new String[]{field}, new Sort[]{order});
    }

    /** Sorts by several fields in turn; nulls are the smallest value. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public RealmQuery<E> sort(String[] fields, Sort[] orders) {
        steps.add(list -> {
            List<E> out = new ArrayList<>(list);
            out.sort((x, y) -> {
                for (int i = 0; i < fields.length; i++) {
                    Comparable cx = (Comparable) read(x, fields[i]);
                    Comparable cy = (Comparable) read(y, fields[i]);
                    int c = Comparator.<Comparable>nullsFirst(Comparator.naturalOrder()).compare(cx, cy);
                    if (c != 0) {
                        return orders[i] == Sort.DESCENDING ? -c : c;
                    }
                }
                return 0;
            });
            return out;
        });
        return this;
    }

    /** A live result. */
    public RealmResults<E> findAll() {
        return new RealmResults<>(copy());
    }

    /** The first match, or null. */
    public E findFirst() {
        List<E> list = evaluate();
        return list.isEmpty() ? null : list.get(0);
    }

    /** The largest non-null value, or null. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public Number max(String field) {
        Number max = null;
        for (E object : evaluate()) {
            // This gives the field's own boxed type, such as Integer for an int field, where Realm
            // returns a Long for any integer field.
            Number n = (Number) read(object, field);
            if (n != null && (max == null || ((Comparable) n).compareTo(max) > 0)) {
                max = n;
            }
        }
        return max;
    }

    // Helpers for RealmResults.

    RealmQuery<E> copy() {
        RealmQuery<E> copy = new RealmQuery<>(clazz);
        copy.filters.addAll(filters);
        copy.steps.addAll(steps);
        return copy;
    }

    List<E> evaluate() {
        List<E> list = new ArrayList<>();
        for (E object : Realm.snapshot(clazz)) {
            boolean match = true;
            for (Predicate<Object> filter : filters) {
                match = match && filter.test(object);
            }
            if (match) {
                list.add(object);
            }
        }
        for (UnaryOperator<List<E>> step : steps) {
            list = step.apply(list);
        }
        return list;
    }

    private static Object read(Object object, String name) {
        for (Class<?> c = object.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f.get(object);
            } catch (NoSuchFieldException e) {
                // look in the superclass
            } catch (IllegalAccessException e) {
                throw new RuntimeException(e);
            }
        }
        throw new IllegalArgumentException("No field '" + name + "' in " + object.getClass().getName());
    }
}

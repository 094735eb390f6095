// In-memory stand-in for Realm, written from this app's callers.
package io.realm;

import android.content.Context;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import io.realm.annotations.PrimaryKey;
import io.realm.exceptions.RealmPrimaryKeyConstraintException;

public class Realm {
    // The store is static, so every instance always works on the current one. LOCK guards
    // tables and version.
    static final Object LOCK = new Object();
    private static Map<Class<?>, List<Object>> tables = new HashMap<>();
    private static long version = 0;
    private static Context application;
    private static RealmConfiguration defaultConfiguration;

    private boolean closed;

    private Realm() {
    }

    public interface Transaction {
        void execute(Realm realm);
    }

    public static void init(Context context) {
        Context app = context.getApplicationContext();
        synchronized (LOCK) {
            if (app != application) {
                application = app;
                tables = new HashMap<>();
                // Bumped, not reset, so live results made on the old store re-evaluate.
                version++;
                defaultConfiguration = new RealmConfiguration.Builder().build();
            }
        }
    }

    public static Realm getDefaultInstance() {
        synchronized (LOCK) {
            if (application == null) {
                throw new IllegalStateException("Call `Realm.init(Context)` before creating a RealmConfiguration");
            }
        }
        return new Realm();
    }

    public static void setDefaultConfiguration(RealmConfiguration configuration) {
        synchronized (LOCK) {
            defaultConfiguration = configuration;
        }
    }

    public static RealmConfiguration getDefaultConfiguration() {
        synchronized (LOCK) {
            return defaultConfiguration;
        }
    }

    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<>(clazz);
    }

    public void executeTransaction(Transaction tx) {
        beginTransaction();
        try {
            tx.execute(this);
        } finally {
            commitTransaction();
        }
    }

    public <E extends RealmObject> E createObject(Class<E> clazz, Object primaryKeyValue) {
        E object = newInstance(clazz);
        Field keyField = null;
        for (Class<?> c = clazz; c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                if (f.isAnnotationPresent(PrimaryKey.class)) {
                    keyField = f;
                }
            }
        }
        try {
            if (keyField != null) {
                keyField.setAccessible(true);
                keyField.set(object, primaryKeyValue);
            }
            synchronized (LOCK) {
                List<Object> table = table(clazz);
                if (keyField != null) {
                    for (Object row : table) {
                        if (Objects.equals(keyField.get(row), primaryKeyValue)) {
                            throw new RealmPrimaryKeyConstraintException("Value already exists: " + primaryKeyValue);
                        }
                    }
                }
                table.add(object);
            }
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
        return object;
    }

    /** Stores a copy, so later changes to the given object do not reach the store. */
    public void insert(RealmObject object) {
        RealmObject copy = newInstance(object.getClass());
        try {
            for (Class<?> c = object.getClass(); c != Object.class; c = c.getSuperclass()) {
                for (Field f : c.getDeclaredFields()) {
                    if (!Modifier.isStatic(f.getModifiers())) {
                        f.setAccessible(true);
                        f.set(copy, f.get(object));
                    }
                }
            }
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
        synchronized (LOCK) {
            table(object.getClass()).add(copy);
        }
    }

    /** Nothing to prepare, as changes are made directly on the stored objects. */
    public void beginTransaction() {
    }

    public void commitTransaction() {
        bumpVersion();
    }

    public boolean isClosed() {
        return closed;
    }

    public void close() {
        closed = true;
    }

    // Helpers for RealmQuery and RealmResults.

    /** Must be called while holding LOCK. */
    static List<Object> table(Class<?> clazz) {
        return tables.computeIfAbsent(clazz, k -> new ArrayList<>());
    }

    @SuppressWarnings("unchecked")
    static <E> List<E> snapshot(Class<E> clazz) {
        synchronized (LOCK) {
            return new ArrayList<>((List<E>) table(clazz));
        }
    }

    static long version() {
        synchronized (LOCK) {
            return version;
        }
    }

    static void bumpVersion() {
        synchronized (LOCK) {
            version++;
        }
    }

    private static <T> T newInstance(Class<T> clazz) {
        try {
            Constructor<T> constructor = clazz.getDeclaredConstructor();
            constructor.setAccessible(true);
            return constructor.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }
}

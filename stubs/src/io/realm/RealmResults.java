// In-memory stand-in for Realm, written from this app's callers.
package io.realm;

import java.util.AbstractList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/** Live result: re-runs its query whenever the store's version has changed since it last did. */
public class RealmResults<E> extends AbstractList<E> {
    private final RealmQuery<E> query;
    private List<E> rows;
    private long seenVersion = -1;

    RealmResults(RealmQuery<E> query) {
        this.query = query;
    }

    private List<E> rows() {
        long current = Realm.version();
        if (current != seenVersion) {
            rows = query.evaluate();
            seenVersion = current;
        }
        return rows;
    }

    @Override
    public E get(int index) {
        return rows().get(index);
    }

    @Override
    public int size() {
        return rows().size();
    }

    @Override
    public Iterator<E> iterator() {
        return Collections.unmodifiableList(rows()).iterator();
    }

    /**
     * Deletes with no write transaction open, unlike Realm, which throws IllegalStateException
     * outside one.
     */
    public boolean deleteAllFromRealm() {
        Set<Object> doomed = Collections.newSetFromMap(new IdentityHashMap<>());
        doomed.addAll(rows());
        boolean removed;
        synchronized (Realm.LOCK) {
            removed = Realm.table(query.clazz).removeIf(doomed::contains);
        }
        Realm.bumpVersion();
        return removed;
    }

    public RealmResults<E> sort(String field, Sort order) {
        return new RealmResults<>(query.copy().sort(field, order));
    }
}

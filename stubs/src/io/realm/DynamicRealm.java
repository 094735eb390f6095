// In-memory stand-in for Realm, written from this app's callers.
package io.realm;

public class DynamicRealm {
    private final RealmSchema schema;

    public DynamicRealm(RealmSchema schema) {
        this.schema = schema;
    }

    public RealmSchema getSchema() {
        return schema;
    }
}

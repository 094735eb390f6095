// In-memory stand-in for Realm, written from this app's callers.
package io.realm;

public enum Sort {
    ASCENDING,
    DESCENDING
}

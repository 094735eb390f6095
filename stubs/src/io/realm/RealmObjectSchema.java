// In-memory stand-in for Realm, written from this app's callers.
package io.realm;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class RealmObjectSchema {
    private final String className;
    private final Map<String, Class<?>> fieldTypes = new HashMap<>();
    private final Set<String> requiredFields = new HashSet<>();
    private final Set<String> primaryKeyFields = new HashSet<>();

    RealmObjectSchema(String className) {
        this.className = className;
    }

    /** A primitive type (e.g. int.class) cannot hold null, so such a field starts required. */
    public RealmObjectSchema addField(String field, Class<?> type, FieldAttribute... attributes) {
        // Only a repeated name is rejected here, while Realm also throws IllegalArgumentException
        // for an unsupported field type such as Object.class.
        if (fieldTypes.containsKey(field)) {
            throw new IllegalArgumentException("Field already exists in '" + className + "': " + field);
        }
        fieldTypes.put(field, type);
        List<FieldAttribute> list = Arrays.asList(attributes);
        if (type.isPrimitive() || list.contains(FieldAttribute.REQUIRED)) {
            requiredFields.add(field);
        }
        if (list.contains(FieldAttribute.PRIMARY_KEY)) {
            primaryKeyFields.add(field);
        }
        return this;
    }

    public RealmObjectSchema setRequired(String field, boolean required) {
        if (!fieldTypes.containsKey(field)) {
            throw new IllegalArgumentException("Field does not exist in '" + className + "': " + field);
        }
        if (required) {
            requiredFields.add(field);
        } else {
            requiredFields.remove(field);
        }
        return this;
    }

    public boolean hasField(String field) {
        return fieldTypes.containsKey(field);
    }

    public boolean isRequired(String field) {
        return requiredFields.contains(field);
    }

    public boolean isPrimaryKey(String field) {
        return primaryKeyFields.contains(field);
    }
}

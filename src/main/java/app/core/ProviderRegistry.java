package app.core;

import java.util.HashMap;
import java.util.Map;

/**
 * The registered key serializers and parsers, looked up by index: nameMap the key serializers,
 * typeMap the key parsers, fieldMap the parameters serializers, enumMap the parameters parsers.
 * ServiceBundle kind 10 copies them to register more.
 */
public final class ProviderRegistry {
    public final Map nameMap;
    public final Map typeMap;
    public final Map fieldMap;
    public final Map enumMap;

    public ProviderRegistry(Map nameMap, Map typeMap, Map fieldMap, Map enumMap) {
        this.nameMap = new HashMap(nameMap);
        this.typeMap = new HashMap(typeMap);
        this.fieldMap = new HashMap(fieldMap);
        this.enumMap = new HashMap(enumMap);
    }
}

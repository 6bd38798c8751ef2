package app.core;

import java.util.IdentityHashMap;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Writes values as JSON into out, each through the writer provider gives for its class. context
 * is where the writer is; references maps the lists and maps already written to their contexts,
 * so a value met again is written as {"$ref":path}. The filter lists are unused (null) here.
 */
public final class JsonEmitter {
    public final JsonOutBuffer out;
    public final FontBuilder provider;
    public Locale locale = Locale.getDefault();
    public TimeZone timeZone = TimeZone.getDefault();
    public SerialContext context;
    public IdentityHashMap<Object, SerialContext> references;
    public int indentLevel;
    public List preFilters;
    public List nameFilters;
    public List valueFilters;
    public List postFilters;

    public JsonEmitter(JsonOutBuffer out, FontBuilder provider) {
        this.out = out;
        this.provider = provider;
    }

    public void write(Object value) {
        if (value == null) {
            out.writeNull();
        } else {
            provider.getSerializer(value.getClass()).bindValue(this, value, null, null);
        }
    }

    public void writeKey(Object key) {
        write(key);
    }

    public void writeStringKey(String key) {
        out.writeString(key);
    }

    public void writeIndent() {
        out.write('\n');
        for (int i = 0; i < indentLevel; i++) {
            out.write('\t');
        }
    }

    /**
     * Enters value under fieldName, recording it unless circular reference checks are off.
     */
    public void setContext(SerialContext parent, Object value, Object fieldName) {
        if ((out.features & SerializeOption.DisableCircularReferenceDetect.mask) != 0) {
            return;
        }
        context = new SerialContext(parent, value, fieldName, 0);
        if (references == null) {
            references = new IdentityHashMap<>();
        }
        references.put(value, context);
    }

    /**
     * {"$ref":"$.field[1]"}: the path from the root to where value was first written.
     */
    public void writeReference(Object value) {
        out.write("{\"$ref\":");
        out.writeStringEscaped(path(references.get(value)), '}', true);
    }

    private static String path(SerialContext context) {
        if (context == null || context.parent == null) {
            return "$";
        }
        Object name = context.fieldName;
        return path(context.parent) + (name instanceof Integer ? "[" + name + "]" : "." + name);
    }
}

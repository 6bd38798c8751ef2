package app.core;

import java.lang.reflect.Field;
import java.lang.reflect.ParameterizedType;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * A generated message. Its fields are the subclass's own, named in the message info that
 * dynamicMethod gives for BUILD_MESSAGE_INFO; each is numbered by the subclass's NAME_FIELD_NUMBER
 * constant, else by its place in that list.
 */
public abstract class Channel {
    private static final Map<Class<?>, Channel> DEFAULT_INSTANCES = new ConcurrentHashMap<>();
    private static final Map<Class<?>, Map<Integer, Field>> FIELDS = new ConcurrentHashMap<>();
    /** Fields read that the message type doesn't know; the shared empty store until some are kept. */
    public UnknownFields unknownFields = UnknownFields.defaultInstance;

    public abstract Object dynamicMethod(MethodToInvokeArg method);

    public static void registerDefaultInstance(Class<?> type, Channel defaultInstance) {
        DEFAULT_INSTANCES.put(type, defaultInstance);
    }

    public final BaseEntity createBuilder() {
        return (BaseEntity) dynamicMethod(MethodToInvokeArg.NEW_BUILDER);
    }

    /**
     * Decodes data as a message of defaultInstance's type. Fields it doesn't know are skipped.
     */
    public static Channel parseMessage(Channel defaultInstance, ByteString2 data, ExtensionRegistry registry) throws InvalidProtocolBufferException2 {
        byte[] bytes = data.toByteArray();
        ArrayProtoReader reader = new ArrayProtoReader(bytes, 0, bytes.length, true);
        Channel message = (Channel) defaultInstance.dynamicMethod(MethodToInvokeArg.NEW_MUTABLE_INSTANCE);
        message.mergeFrom(reader);
        reader.checkLastTagWas(0);
        return message;
    }

    /**
     * A new message of the same type holding the same field values.
     */
    public final Channel copyMessage() {
        Channel copy = (Channel) dynamicMethod(MethodToInvokeArg.NEW_MUTABLE_INSTANCE);
        try {
            for (Field field : fieldsOf(this).values()) {
                Object value = field.get(this);
                field.set(copy, value instanceof List ? new ArrayList<>((List<?>) value) : value);
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        return copy;
    }

    final void mergeFrom(ProtoReader reader) throws InvalidProtocolBufferException2 {
        Map<Integer, Field> fields = fieldsOf(this);
        try {
            for (int tag = reader.readTag(); tag != 0; tag = reader.readTag()) {
                Field field = fields.get(tag >>> 3);
                if (field == null || wireType(field.getType()) != (tag & 7)) {
                    if (!reader.skipField(tag)) {
                        return;
                    }
                } else if (List.class.isAssignableFrom(field.getType())) {
                    Class<?> element = (Class<?>) ((ParameterizedType) field.getGenericType()).getActualTypeArguments()[0];
                    List<Object> list = field.get(this) == null ? new ArrayList<>() : new ArrayList<>((List<?>) field.get(this));
                    list.add(readValue(reader, element, null));
                    field.set(this, list);
                } else {
                    field.set(this, readValue(reader, field.getType(), field.get(this)));
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Object readValue(ProtoReader reader, Class<?> type, Object current) throws InvalidProtocolBufferException2 {
        if (type == int.class) {
            return reader.readInt32();
        } else if (type == long.class) {
            return reader.readInt64();
        } else if (type == boolean.class) {
            return reader.readBool();
        } else if (type == float.class) {
            return reader.readFloat();
        } else if (type == double.class) {
            return reader.readDouble();
        } else if (type == String.class) {
            return reader.readString();
        } else if (ByteString2.class.isAssignableFrom(type)) {
            return reader.readBytes();
        }
        // A nested message: a length, then its fields, merged into the value already there.
        Channel message = current != null ? ((Channel) current).copyMessage() : newMessage(type);
        int oldLimit = reader.pushLimit(reader.readUInt32());
        message.mergeFrom(reader);
        reader.checkLastTagWas(0);
        reader.popLimit(oldLimit);
        return message;
    }

    private static Channel newMessage(Class<?> type) {
        return (Channel) defaultInstanceOf(type).dynamicMethod(MethodToInvokeArg.NEW_MUTABLE_INSTANCE);
    }

    /**
     * The registered default instance of a message class.
     */
    public static Channel defaultInstanceOf(Class<?> type) {
        try {
            // Loading the class runs its static block, which registers its default instance.
            Class.forName(type.getName(), true, type.getClassLoader());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        return DEFAULT_INSTANCES.get(type);
    }

    private static int wireType(Class<?> type) {
        if (type == int.class || type == long.class || type == boolean.class) {
            return 0;
        } else if (type == double.class) {
            return 1;
        } else if (type == float.class) {
            return 5;
        }
        return 2;
    }

    private static Map<Integer, Field> fieldsOf(Channel message) {
        Class<?> type = message.getClass();
        Map<Integer, Field> fields = FIELDS.get(type);
        if (fields != null) {
            return fields;
        }
        fields = new HashMap<>();
        Object[] objects = ((RawMessageInfo) message.dynamicMethod(MethodToInvokeArg.BUILD_MESSAGE_INFO)).objects;
        int position = 0;
        for (Object object : objects) {
            // The list may also hold the classes of repeated message fields.
            if (!(object instanceof String)) {
                continue;
            }
            String name = (String) object;
            position++;
            String constant = name.replaceAll("_$", "").replaceAll("([a-z0-9])([A-Z])", "$1_$2").toUpperCase(Locale.ROOT) + "_FIELD_NUMBER";
            int number = position;
            try {
                number = type.getField(constant).getInt(null);
            } catch (ReflectiveOperationException e) {
                // No constant: the place in the list gives the number.
            }
            try {
                Field field = type.getDeclaredField(name);
                field.setAccessible(true);
                fields.put(number, field);
            } catch (NoSuchFieldException e) {
                throw new IllegalStateException(e);
            }
        }
        FIELDS.put(type, fields);
        return fields;
    }
}

/*
 * Writes one property as a JSON member. The output's quoting features decide how the name is
 * written. The value is read through a field or a getter and handed to a ValueBinder resolved for
 * its runtime class. The binder for the first class seen is cached, and instances order themselves
 * by their PropertyInfo.
 */
package app.core;

import java.lang.reflect.Member;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Collection;
import java.util.Date;

/**
 * 属性写入
 */
public final class FieldWriter implements Comparable {
    public final PropertyInfo fieldInfo;
    public final char[] nameChars;

    public final int features;
    public final String format;
    public final boolean unwrapped;

    /**
     * Filled lazily by the first writeValue call with the binder and the class it was resolved
     * for; later values of that exact class reuse it.
     */
    public ValuePair valueSerializer;

    public FieldWriter(PropertyInfo fieldInfo) {
        this.fieldInfo = fieldInfo;

        this.features = 0;
        this.unwrapped = false;
        this.format = null;

        String name = fieldInfo.name;
        // Three extra slots hold the opening quote, the closing quote and the colon; for the name
        // id the array becomes the five characters "id":.
        nameChars = new char[name.length() + 3];

        name.getChars(0, name.length(), nameChars, 1);
        nameChars[0] = '"';
        nameChars[nameChars.length - 2] = '"';
        nameChars[nameChars.length - 1] = ':';
    }

    public Object getValue(Object object) {
        Object propertyValue;

        PropertyInfo fieldInfo = this.fieldInfo;
        try {
            if (fieldInfo.fieldAccess) { // field
                propertyValue = fieldInfo.field.get(object);
            } else { // getter
                Object[] params = new Object[0];
                // The getter is invoked with no arguments, so PropertyInfo must point at a
                // zero-parameter method.
                propertyValue = fieldInfo.method.invoke(object, params);
            }
        } catch (Exception e) {
            // The error names the getter when there is one and the field otherwise, as
            // DeclaringClass.member, and keeps the original exception as its cause.
            Member member = fieldInfo.method;
            if (member == null) {
                member = fieldInfo.field;
            }
            String method = member.getDeclaringClass().getName() + '.' + member.getName();
            throw new FontProcessingException(Utils.concatTwo("get property error。 ", method), e);
        }

        return propertyValue;
    }


    public void writeFieldName(JsonEmitter jsonWriter) {
        JsonOutBuffer out = jsonWriter.out;
        int outFeatures = out.features;
        // nameChars is used only for double-quoted names. Single quotes and unquoted names go
        // through writeFieldName.
        if ((outFeatures & SerializeOption.QuoteFieldNames.mask) != 0) {
            if ((outFeatures & SerializeOption.UseSingleQuotes.mask) != 0) {
                out.writeFieldName(fieldInfo.name, true);
            } else {
                // nameChars 是用双引号包裹、以冒号结尾的字段名
                out.write(nameChars, 0, nameChars.length);
            }
        } else {
            out.writeFieldName(fieldInfo.name, true);
        }
    }

    public void writeValue(JsonEmitter jsonWriter, Object object) {
        if (format != null) {
            if (object instanceof Date) {
                DateFormat dateFormat = new SimpleDateFormat(format, jsonWriter.locale);
                dateFormat.setTimeZone(jsonWriter.timeZone);
                String text = dateFormat.format((Date) object);
                jsonWriter.out.writeString(text);
            } else {
                jsonWriter.write(object);
            }
            return;
        }

        if (valueSerializer == null) {
            // For a null first value the declared field class picks the binder, since there is no
            // runtime class to inspect.
            Class valueClass = object == null ? fieldInfo.fieldClass : object.getClass();
            valueSerializer = new ValuePair(jsonWriter.provider.getSerializer(valueClass), 10, valueClass);
        }
        ValuePair resolved = valueSerializer;

        if (object == null) {
            // Each null substitute needs both its feature bit and a matching cached class: a
            // Number subtype writes 48, the character code of '0', Boolean writes false, and a
            // Collection writes an empty array.
            if ((features & SerializeOption.WriteNullNumberAsZero.mask) != 0 && Number.class.isAssignableFrom((Class) resolved.second)) {
                jsonWriter.out.write(48);
                return;
            }

            if ((features & SerializeOption.WriteNullBooleanAsFalse.mask) != 0 && Boolean.class == ((Class) resolved.second)) {
                jsonWriter.out.write("false");
                return;
            }

            if ((features & SerializeOption.WriteNullListAsEmpty.mask) != 0 && Collection.class.isAssignableFrom(((Class) resolved.second))) {
                jsonWriter.out.write("[]");
                return;
            }

            ValueBinder valueBinder = (ValueBinder) resolved.first;
            // A null not covered above goes to the binder with the cached class as its type.
            valueBinder.bindValue(jsonWriter, null, fieldInfo.name, (Class) resolved.second);

            return;
        }

        if (object.getClass() == (Class) resolved.second) {
            ValueBinder valueBinder = (ValueBinder) resolved.first;
            valueBinder.bindValue(jsonWriter, object, fieldInfo.name, fieldInfo.fieldType);
            return;
        }

        // A value whose class differs from the cached one gets a fresh binder lookup on every
        // call, because the cache keeps only the first class.
        Class<?> valueClass = object.getClass();
        FontBuilder objectWriterProvider = jsonWriter.provider;
        ValueBinder valueBinder = objectWriterProvider.getSerializer(valueClass);
        valueBinder.bindValue(jsonWriter, object, fieldInfo.name, fieldInfo.fieldType);
    }

    @Override
    public int compareTo(Object o) {
        // Comparing with anything other than a FieldWriter throws ClassCastException.
        FieldWriter other = (FieldWriter) o;
        return fieldInfo.compareWith(other.fieldInfo);
    }
}

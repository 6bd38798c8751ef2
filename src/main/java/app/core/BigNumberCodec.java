/*
 * Writes BigInteger and BigDecimal values as JSON number text and reads JSON values back into
 * whichever of the two types is requested. bindValue emits the value's own toString form.
 * deserialize reads tokens 2 and 3 straight from the lexer and handles anything else with a
 * general parse followed by a TypeConverter cast.
 */
package app.core;

import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.math.BigInteger;

public final class BigNumberCodec
implements ValueBinder,
JsonDeserializer {
    public static final BigNumberCodec INSTANCE = new BigNumberCodec();

    @Override
    public final void bindValue(JsonEmitter serializer, Object object, Object object2, Type type) {
        JsonOutBuffer output = serializer.out;
        if (object == null) {
            // A null value becomes the single character 0 when WriteNullNumberAsZero is set, and
            // JSON null otherwise.
            if ((output.features & SerializeOption.WriteNullNumberAsZero.mask) != 0) {
                // '0'
                output.write(48);
            } else {
                output.writeNull();
            }
            return;
        }
        if (object instanceof BigInteger) {
            output.write(((BigInteger)object).toString());
            return;
        }
        BigDecimal decimal = (BigDecimal)object;
        output.write(decimal.toString());
        // A dot is appended only when WriteClassName is on, the declared type is not BigDecimal
        // and the scale is 0: BigDecimal 5 writes 5. while 5.0, with scale 1, writes 5.0
        // unchanged.
        if ((output.features & SerializeOption.WriteClassName.mask) != 0 && type != BigDecimal.class && decimal.scale() == 0) {
            // '.'
            output.write(46);
        }
    }

    @Override
    public final Object deserialize(JsonReader2 jsonReader2, Type type, Object object) {
        JsonLexer lexer = jsonReader2.lexer;
        int n = lexer.token;
        // For token 2, a BigInteger target is rebuilt from the raw number text in base 10, and any
        // other target gets the lexer's decimal value.
        if (n == 2) {
            if (type == BigInteger.class) {
                String string = lexer.numberString();
                lexer.nextToken(16);
                return new BigInteger(string, 10);
            }
            BigDecimal decimal = lexer.decimalValue();
            lexer.nextToken(16);
            return decimal;
        }
        if (n == 3) {
            BigDecimal decimal = lexer.decimalValue();
            lexer.nextToken(16);
            if (type == BigInteger.class) {
                int scale = decimal.scale();
                // Scales outside -100..100 are refused before toBigInteger runs, because 1E+1000
                // (scale -1000) would otherwise have to be expanded into a 1001-digit integer.
                if (scale < -100 || scale > 100) {
                    throw new NumberFormatException();
                }
                return decimal.toBigInteger();
            }
            return decimal;
        }
        Object parsed = jsonReader2.parse(null);
        if (parsed == null) {
            return null;
        }
        if (type == BigInteger.class) {
            return TypeConverter.castToBigInteger(parsed);
        }
        return TypeConverter.castToBigDecimal(parsed);
    }
}

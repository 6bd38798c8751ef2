package app.core;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Configures how a type is converted to and from JSON.
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface JsonType {
    /**
     * Property naming
     */
    NamingStyle  naming() default NamingStyle.CamelCase;
    /**
     * Class to map instances to.
     */
    Class<?> mappingTo() default Void.class;

    /**
     * 字段的顺序。
     */
    String[] orders() default { };
    /**
     * 通过配置指定转换成json的时候，对哪些字段不进行转换。
     */
    String[] ignores() default { };
    /**
     * Features used when serializing.
     */
    SerializeOption[] serialzeFeatures() default { };
    /**
     * Features used when parsing.
     */
    ParseOption[] parseFeatures() default { };
    /*
     * Key name of the type information in the JSON value.
     */
    String typeKey() default "";
    /**
     * Name of the type.
     */
    String typeName() default  "";

    /**
     * Related class types.
     */
    Class<?>[] seeAlso() default { };
}

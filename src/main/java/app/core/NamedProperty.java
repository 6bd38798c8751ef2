/*
 * Abstract KeyPrimitive whose only addition is a constructor that passes the key name to the
 * superclass.
 */
package app.core;

public abstract class NamedProperty extends KeyPrimitive {
    public NamedProperty(String keyName) {
        super(keyName);
    }
}

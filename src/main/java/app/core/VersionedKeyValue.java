/*
 * Protocol-buffer style message with an int version (field 1) and a byte-string key value (field
 * 2). Building, parsing and schema lookup go through dynamicMethod, which Channel calls with a
 * method code. The static block registers the shared default instance with Channel when the class
 * loads.
 */
package app.core;

public final class VersionedKeyValue extends Channel {
  public static final int VERSION_FIELD_NUMBER = 1;
  private int version_;
  public static final int KEY_VALUE_FIELD_NUMBER = 2;
  /**
   * Starts as ByteString2.EMPTY, so the field is not null by default.
   */
  private ByteString2 keyValue_ = ByteString2.EMPTY;
  private static final VersionedKeyValue DEFAULT_INSTANCE;
  private static volatile MessageParser PARSER;

  public VersionedKeyValue() {}

  public static VersionedKeyValue getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  public final int getVersion() {
    return version_;
  }

  public final ByteString2 getKeyValue() {
    return keyValue_;
  }

  /**
   * 清除字段，将其设置为默认值.
   *
   * @param withKeyValue 要清除版本号的消息对象
   */
  public static void clearVersion(VersionedKeyValue withKeyValue) {
    withKeyValue.version_ = 0;
  }

  /**
   * 设置字节键值的值
   *
   * @param ByteString 待设置的消息对象
   * @param value 字节键值
   */
  public static void setKeyValue(VersionedKeyValue ByteString, ByteStringValue value) {
    // getClass() serves as a null check: a null message throws NullPointerException before the
    // assignment.
    ByteString.getClass();
    ByteString.keyValue_ = value;
  }

  public static Builder newBuilder() {
    // Builders start from the default instance, so unset fields read as 0 and empty.
    return (Builder) DEFAULT_INSTANCE.createBuilder();
  }

  /**
   * 从输入字节串和扩展注册表中解析出VersionedKeyValue对象
   *
   * @param input 输入的字节串
   * @param extensionRegistry 扩展注册表
   * @return 解析出的VersionedKeyValue对象
   * @throws InvalidProtocolBufferException2 如果输入无效，则抛出异常
   */
  public static VersionedKeyValue parseFrom(
      ByteString2 input, ExtensionRegistry extensionRegistry)
      throws InvalidProtocolBufferException2 {
    return (VersionedKeyValue)
        Channel.parseMessage(DEFAULT_INSTANCE, input, extensionRegistry);
  }

  @Override
  public final Object dynamicMethod(MethodToInvokeArg methodToInvoke) {
    // Codes are the ordinals of MethodToInvokeArg: 0 answers byte 1 and 1 answers null; 2
    // describes the fields; 3, 4 and 5 give a new message, a new builder and the default instance;
    // 6 gives the parser.
    switch (methodToInvoke.ordinal()) {
      case 0:
        return (byte) 1;
      case 1:
        return null;
      case 2:
        // Lists the field names version_ and keyValue_ in the order of field numbers 1 and 2; they
        // name the private fields, so renaming either field requires changing these strings too.
        return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[] {"version_", "keyValue_"});
      case 3:
        return new VersionedKeyValue();
      case 4:
        return new Builder();
      case 5:
        return DEFAULT_INSTANCE;
      case 6:
        MessageParser parser = PARSER;
        if (parser == null) {
          // Double-checked locking on the volatile PARSER makes concurrent first calls share one
          // parser.
          synchronized (VersionedKeyValue.class) {
            parser = PARSER;
            if (parser == null) {
              PARSER = parser = new MessageParserImpl();
            }
          }
        }
        return parser;
      default:
        break;
    }
    // Reached for any code outside 0 to 6.
    throw new UnsupportedOperationException();
  }

  static {
    VersionedKeyValue defaultInstance1 = new VersionedKeyValue();
    DEFAULT_INSTANCE = defaultInstance1;
    // Registration happens in the static initializer, so Channel knows the default instance as
    // soon as the class loads.
    Channel.registerDefaultInstance(VersionedKeyValue.class, defaultInstance1);
  }
}

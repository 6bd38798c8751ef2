/*
 * Message type holding a key size and a nested KeyParams, built on the Channel message base. A
 * single default instance is created and registered in the static initialiser, and both parseFrom
 * and newBuilder start from it. dynamicMethod answers the base class's requests by ordinal: field
 * layout, new instances, builders, the default instance and a lazily created shared parser.
 */
package app.core;

public final class KeyConfig extends Channel {
   private static volatile MessageParser PARSER;
   /**
    * Wire field numbers: params is 1 and keySize is 2.
    */
   public static final int KEY_SIZE_FIELD_NUMBER = 2;
   public static final int PARAMS_FIELD_NUMBER = 1;
   private static final KeyConfig DEFAULT_INSTANCE = new KeyConfig();
   private int keySize_;
   private KeyParams params_;

   public static void setParams(KeyConfig config, KeyParams params) {
      config.getClass();
      config.params_ = params;
   }

   @Override
   public final Object dynamicMethod(MethodToInvokeArg method) {
      switch (method.ordinal()) {
         case 0:
            return (byte)1;
         case 1:
            return null;
         case 2:
            // Field names listed in field-number order, params_ (1) and then keySize_ (2).
            Object[] fieldNames = new Object[]{"params_", "keySize_"};
            KeyConfig defaultInstance = DEFAULT_INSTANCE;
            return new RawMessageInfo(defaultInstance, "", fieldNames);
         case 3:
            return new KeyConfig();
         case 4:
            return new GiftReportBase();
         case 5:
            return DEFAULT_INSTANCE;
         case 6:
            // Double-checked locking: the volatile PARSER makes a published parser visible to the
            // unlocked read, and the re-read under the lock stops two threads from each creating
            // one.
            MessageParser parser = PARSER;
            if (parser == null) {
               synchronized (KeyConfig.class) {
                  parser = PARSER;
                  if (parser == null) {
                     parser = new MessageParserImpl();
                     PARSER = parser;
                  }
               }
            }

            return parser;
         default:
            throw new UnsupportedOperationException();
      }
   }

   public static KeyConfig getDefaultInstance() {
      return DEFAULT_INSTANCE;
   }

   public static void setKeySize(KeyConfig config, int keySize) {
      config.keySize_ = keySize;
   }

   public static GiftReportBase newBuilder() {
      return (GiftReportBase)DEFAULT_INSTANCE.createBuilder();
   }

   public static KeyConfig parseFrom(ByteString2 data, ExtensionRegistry registry) throws InvalidProtocolBufferException2 {
      return (KeyConfig)parseMessage(DEFAULT_INSTANCE, data, registry);
   }

   static {
      // Runs after DEFAULT_INSTANCE is assigned, because static initialisers run in textual order.
      registerDefaultInstance(KeyConfig.class, DEFAULT_INSTANCE);
   }

   public final int getKeySize() {
      return this.keySize_;
   }

   public final KeyParams getParams() {
      KeyParams params = this.params_;
      KeyParams result = params;
      // Unset params read as KeyParams' default instance, so this getter never returns null.
      if (params == null) {
         result = KeyParams.getDefaultInstance();
      }

      return result;
   }
}

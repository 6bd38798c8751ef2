/*
 * Copies a ResultSource into a ResultInfo message. The code is set first, then one EntryInfo is
 * appended for each source entry, in list order.
 */
package app.core;

import java.nio.charset.Charset;
import java.util.List;

public abstract class ProtoResultBuilder {
    public static final int DEFAULT_CODE = 0;

    static {
        Charset.forName("UTF-8");
    }

    public static ResultInfo buildResult(ResultSource result) {
        BaseEntity builder = ResultInfo.newBuilder();
        int code = result.getCode();
        // ensureMutable is called before every write to a builder's instance, and the same pattern
        // repeats for each field below.
        builder.ensureMutable();
        ResultInfo.setCode((ResultInfo) builder.instance, code);
        for(KeysetKey value : (List<KeysetKey>) result.getEntries()) {
            BaseEntity entryBuilder = EntryInfo.newBuilder();
            // The key data's type URL becomes the entry name; status, output prefix type and key
            // id then fill codec, errorHandler and number.
            String field = value.getKeyData().getTypeUrl();
            entryBuilder.ensureMutable();
            EntryInfo.setName((EntryInfo) entryBuilder.instance, field);
            Codec codec = value.getStatus();
            entryBuilder.ensureMutable();
            EntryInfo.setCodec((EntryInfo) entryBuilder.instance, codec);
            ErrorHandler errorHandler = value.getOutputPrefixType();
            entryBuilder.ensureMutable();
            EntryInfo.setErrorHandler((EntryInfo) entryBuilder.instance, errorHandler);
            int number = value.getKeyId();
            entryBuilder.ensureMutable();
            EntryInfo.setNumber((EntryInfo) entryBuilder.instance, number);
            EntryInfo item = (EntryInfo)entryBuilder.build();
            builder.ensureMutable();
            // Each finished entry is built first and then appended, so entries keep the source
            // list's order.
            ResultInfo.addEntry((ResultInfo) builder.instance, item);
        }
        return (ResultInfo)builder.build();
    }
}

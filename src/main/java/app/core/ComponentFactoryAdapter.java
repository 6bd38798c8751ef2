package app.core;

import com.aliyun.emas.apm.components.Component;
import com.aliyun.emas.apm.components.ComponentContainer;
import com.aliyun.emas.apm.components.ComponentFactory;
import com.aliyun.emas.apm.platforminfo.LibraryVersionComponent;

public final class ComponentFactoryAdapter implements ComponentFactory {
    public final int kind;

    public final Object payload;
    public final String tag;

    public ComponentFactoryAdapter(int source, String tag, Object payload) {
        this.kind = source;
        this.payload = payload;
        this.tag = tag;
    }

    @Override
    public Object create(ComponentContainer container) {
        int kind = this.kind;
        String source = this.tag;
        Object payload = this.payload;

        // Kind 0 needs a Component payload. Any other kind needs a LibraryVersionComponent.a
        // payload, or the cast throws ClassCastException.
        switch (kind) {
            case 0: {
                return com.aliyun.emas.apm.c.b(source, (Component) payload, container);
            }
            default: {
                return LibraryVersionComponent.b(source, (LibraryVersionComponent.a) payload, container);
            }
        }
    }
}

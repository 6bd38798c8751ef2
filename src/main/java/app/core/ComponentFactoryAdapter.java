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

        // Kind 0 needs a Component payload, which makes the value. Any other kind needs a
        // LibraryVersionComponent.a payload, which reads the version named source from the app's
        // context; else the cast throws ClassCastException.
        switch (kind) {
            case 0: {
                return ((Component) payload).getFactory().create(container);
            }
            default: {
                String version = ((LibraryVersionComponent.a) payload).a(container.get(android.content.Context.class));
                return LibraryVersionComponent.create(source, version).getFactory().create(container);
            }
        }
    }
}

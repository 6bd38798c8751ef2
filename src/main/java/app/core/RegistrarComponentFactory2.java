package app.core;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.firebase.concurrent.ExecutorsRegistrar;
import com.google.firebase.datatransport.TransportRegistrar;
import com.google.firebase.installations.FirebaseInstallationsRegistrar;
import com.google.firebase.messaging.FirebaseMessagingRegistrar;
import com.google.firebase.platforminfo.DefaultUserAgentPublisher;

/**
 * One factory class serves several Firebase components, with mId choosing the registrar method.
 * Ids 0 to 6 map to specific methods, and every other id builds the user-agent publisher.
 */
public final class RegistrarComponentFactory2 implements ComponentFactory {
    public final int mId;

    @Override
    public final Object create(ComponentContainer container) {
        switch(mId) {
            case 0 -> {
                return ExecutorsRegistrar.i(container);
            }
            case 1 -> {
                return ExecutorsRegistrar.b(container);
            }
            case 2 -> {
                return ExecutorsRegistrar.g(container);
            }
            case 3 -> {
                return ExecutorsRegistrar.f(container);
            }
            case 4 -> {
                return TransportRegistrar.b(container);
            }
            case 5 -> {
                return FirebaseInstallationsRegistrar.b(container);
            }
            case 6 -> {
                return FirebaseMessagingRegistrar.b(container);
            }
            default -> {
                return DefaultUserAgentPublisher.b(container);
            }
        }
    }

    public RegistrarComponentFactory2(int id) {
        mId = id;
    }
}

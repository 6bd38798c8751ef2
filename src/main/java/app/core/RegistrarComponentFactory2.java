/*
 * Firebase ComponentFactory that builds the one component chosen by mId, by borrowing the factory
 * of a component declared by a public registrar. Ids 0 to 3 use the first four components of
 * ExecutorsRegistrar. Id 4 uses TransportRegistrar's first component, 5
 * FirebaseInstallationsRegistrar's and 6 FirebaseMessagingRegistrar's; any other id uses the
 * DefaultUserAgentPublisher component.
 */
package app.core;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.firebase.components.ComponentRegistrar;
import com.google.firebase.concurrent.ExecutorsRegistrar;
import com.google.firebase.datatransport.TransportRegistrar;
import com.google.firebase.installations.FirebaseInstallationsRegistrar;
import com.google.firebase.messaging.FirebaseMessagingRegistrar;
import com.google.firebase.platforminfo.DefaultUserAgentPublisher;

public final class RegistrarComponentFactory2 implements ComponentFactory {
    public final int mId;

    @Override
    public final Object create(ComponentContainer container) {
        // Each call builds a fresh registrar and its component list before creating the instance
        // from the container.
        switch(mId) {
            case 0 -> {
                return fromRegistrar(new ExecutorsRegistrar(), 0, container);
            }
            case 1 -> {
                return fromRegistrar(new ExecutorsRegistrar(), 1, container);
            }
            case 2 -> {
                return fromRegistrar(new ExecutorsRegistrar(), 2, container);
            }
            case 3 -> {
                return fromRegistrar(new ExecutorsRegistrar(), 3, container);
            }
            case 4 -> {
                return fromRegistrar(new TransportRegistrar(), 0, container);
            }
            case 5 -> {
                return fromRegistrar(new FirebaseInstallationsRegistrar(), 0, container);
            }
            case 6 -> {
                return fromRegistrar(new FirebaseMessagingRegistrar(), 0, container);
            }
            default -> {
                return DefaultUserAgentPublisher.component().getFactory().create(container);
            }
        }
    }

    public RegistrarComponentFactory2(int id) {
        mId = id;
    }

    // The registrars' factories are private lambdas: each is reached through its public component.
    private static Object fromRegistrar(ComponentRegistrar registrar, int index, ComponentContainer container) {
        // List.get throws IndexOutOfBoundsException if the registrar declares fewer components
        // than the index needs.
        return registrar.getComponents().get(index).getFactory().create(container);
    }
}

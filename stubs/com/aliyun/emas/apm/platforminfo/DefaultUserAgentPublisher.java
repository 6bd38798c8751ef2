package com.aliyun.emas.apm.platforminfo;

import com.aliyun.emas.apm.components.Component;
import com.aliyun.emas.apm.components.ComponentContainer;
import com.aliyun.emas.apm.components.Qualified;

import java.util.Set;

import app.core.RegistrarComponentFactory3;

/**
 * The user agent: "name/version" of each registered library, space-separated.
 */
public final class DefaultUserAgentPublisher {
    private final Set<LibraryVersionComponent> versions;

    public DefaultUserAgentPublisher(Set<LibraryVersionComponent> versions) {
        this.versions = versions;
    }

    public static Component<DefaultUserAgentPublisher> component() {
        return Component.builder(DefaultUserAgentPublisher.class).factory(new RegistrarComponentFactory3(5)).build();
    }

    public static DefaultUserAgentPublisher b(ComponentContainer container) {
        return new DefaultUserAgentPublisher(container.setOf(Qualified.unqualified(LibraryVersionComponent.class)));
    }

    public String getUserAgent() {
        StringBuilder agent = new StringBuilder();
        for (LibraryVersionComponent version : versions) {
            if (agent.length() > 0) {
                agent.append(' ');
            }
            agent.append(version.getName()).append('/').append(version.getVersion());
        }
        return agent.toString();
    }
}

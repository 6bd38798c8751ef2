/*
 * Static shortcuts over a component container. Each Class overload wraps the class as an
 * unqualified key and passes it to the matching container lookup, which returns an instance, a
 * Deferred, a Provider, a set or a set provider. No state is kept, and every call goes straight to
 * the given container.
 */
package app.core;

import com.aliyun.emas.apm.components.ComponentContainer;
import com.aliyun.emas.apm.components.Qualified;
import com.aliyun.emas.apm.inject.Deferred;
import com.aliyun.emas.apm.inject.Provider;

import java.util.Set;

public abstract class ComponentHelper {

    // ========================================
    // 一、基础获取
    // ========================================

    // 获取 Optional 服务（可能为 null）
    public static Object getOptional(ComponentContainer container, Qualified<?> required) {
        Provider<?> provider = container.getProvider(required);
        // A missing provider yields null instead of an error, and a present one is asked for its
        // value on every call.
        return provider == null ? null : provider.get();
    }

    // 根据Class获取组件实例
    public static Object getByClass(ComponentContainer container, Class<?> clazz) {
        return container.get(Qualified.unqualified(clazz));
    }

    // 根据Class获取 Deferred
    public static Deferred getDeferredByClass(ComponentContainer container, Class<?> clazz) {
        return container.getDeferred(Qualified.unqualified(clazz));
    }

    // 根据Class获取 Provider
    public static Provider getProviderByClass(ComponentContainer container, Class<?> clazz) {
        return container.getProvider(Qualified.unqualified(clazz));
    }

    // 获取组件Set集合
    public static Set getSetOfQualified(ComponentContainer container, Qualified<?> required) {
        // The set is fetched through its provider, so the result is whatever that provider returns
        // at call time.
        return (Set) container.setOfProvider(required).get();
    }

    // 根据Class获取组件Set集合
    public static Set getSetOfClass(ComponentContainer container, Class<?> clazz) {
        return container.setOf(Qualified.unqualified(clazz));
    }

    // 根据Class获取组件Set集合的Provider
    public static Provider getSetOfProviderByClass(ComponentContainer container, Class<?> clazz) {
        return container.setOfProvider(Qualified.unqualified(clazz));
    }
}

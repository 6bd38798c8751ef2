/*
 * Builds a component from a container by handing it to the stored registrar, using the
 * registrar-specific call that kind selects. The registrar passed in must be of the class that
 * kind expects, or create fails with ClassCastException. Nothing is cached, so each create call
 * produces whatever that registrar call returns.
 */
package app.core;

import com.aliyun.emas.apm.components.ComponentContainer;
import com.aliyun.emas.apm.components.ComponentFactory;
import com.aliyun.emas.apm.components.ComponentRegistrar;
import com.aliyun.emas.apm.crash.anr.CrashAnalysisAnrRegistrar;
import com.aliyun.emas.apm.crash.ndk.CrashAnalysisNdkRegistrar;
import com.aliyun.emas.apm.mem.monitor.ApmMemMonitorRegistrar;
import com.aliyun.emas.apm.performance.ApmPerformanceRegistrar;
import com.aliyun.emas.apm.remote.log.ApmRemoteLogRegistrar;

public final class RegistrarComponentFactory implements ComponentFactory {

    public final int kind;
    public final ComponentRegistrar registrar;

    public RegistrarComponentFactory(ComponentRegistrar registrar, int kind) {
        this.kind = kind;
        this.registrar = registrar;
    }

    @Override
    public final Object create(ComponentContainer container) {
        // Kind 0 expects CrashAnalysisAnrRegistrar, 1 CrashAnalysisNdkRegistrar, 2
        // ApmMemMonitorRegistrar and 3 ApmPerformanceRegistrar. Every other kind expects
        // ApmRemoteLogRegistrar, so kind 7 with a performance registrar fails the cast.
        switch (kind) {
            case 0:
                return ((CrashAnalysisAnrRegistrar) registrar).a(container);
            case 1:
                return ((CrashAnalysisNdkRegistrar) registrar).a(container);
            case 2:
                return ApmMemMonitorRegistrar.provideMonitor((ApmMemMonitorRegistrar) registrar, container);
            case 3:
                return ApmPerformanceRegistrar.createFromContainer((ApmPerformanceRegistrar) registrar, container);
            default:
                return ApmRemoteLogRegistrar.b((ApmRemoteLogRegistrar) registrar, container);
        }
    }
}

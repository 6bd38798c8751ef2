/*
 * Component factory whose create call is routed by kind to one of six static registrar methods,
 * each given the same ComponentContainer. Kinds 0 to 3 go to ExecutorsRegistrar, 4 goes to
 * CrashAnalysisLagRegistrar, and every other value, negatives included, goes to
 * DefaultUserAgentPublisher.
 */
package app.core;

import com.aliyun.emas.apm.components.ComponentContainer;
import com.aliyun.emas.apm.components.ComponentFactory;
import com.aliyun.emas.apm.concurrent.ExecutorsRegistrar;
import com.aliyun.emas.apm.crash.lag.CrashAnalysisLagRegistrar;
import com.aliyun.emas.apm.platforminfo.DefaultUserAgentPublisher;

public final class RegistrarComponentFactory3 implements ComponentFactory {

    public final int kind;

    public RegistrarComponentFactory3(int i) {
        this.kind = i;
    }

    @Override
    public final Object create(ComponentContainer componentContainer) {
        // Nothing is cached here, so each create call runs the chosen method again and returns its
        // result unchanged.
        switch (this.kind) {
            case 0:
                return ExecutorsRegistrar.m(componentContainer);
            case 1:
                return ExecutorsRegistrar.i(componentContainer);
            case 2:
                return ExecutorsRegistrar.e(componentContainer);
            case 3:
                return ExecutorsRegistrar.j(componentContainer);
            case 4:
                return CrashAnalysisLagRegistrar.a(componentContainer);
            default:
                return DefaultUserAgentPublisher.b(componentContainer);
        }
    }
}

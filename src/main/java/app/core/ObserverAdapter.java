package app.core;

import androidx.lifecycle.OnLifecycleEvent;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Turns an attachment that is no LifecycleObserver2 into one. Built with a DefaultObserver, each
 * event goes to its callback and then to the LifecycleObserver2 given with it, if any; built with
 * any other attachment, each event goes to the attachment's methods marked OnLifecycleEvent for
 * that event or for ON_ANY, with as many of (owner, event) as the method takes.
 */
public final class ObserverAdapter implements LifecycleObserver2 {
    public final Object target;
    public final LifecycleObserver2 next;
    public final boolean reflective;

    public ObserverAdapter(DefaultObserver observer, LifecycleObserver2 next) {
        this.target = observer;
        this.next = next;
        this.reflective = false;
    }

    public ObserverAdapter(Object attachment) {
        this.target = attachment;
        this.next = null;
        this.reflective = true;
    }

    @Override
    public final void onStateChanged(LifecycleOwner owner, LifecycleEvent event) {
        if (reflective) {
            for (Method method : target.getClass().getDeclaredMethods()) {
                OnLifecycleEvent mark = method.getAnnotation(OnLifecycleEvent.class);
                if (mark == null || !(mark.value().name().equals(event.name()) || "ON_ANY".equals(mark.value().name()))) {
                    continue;
                }
                Object[] args = {owner, event};
                try {
                    method.setAccessible(true);
                    method.invoke(target, java.util.Arrays.copyOf(args, method.getParameterTypes().length));
                } catch (InvocationTargetException e) {
                    throw new RuntimeException("Failed to call observer method", e.getCause());
                } catch (IllegalAccessException e) {
                    throw new RuntimeException(e);
                }
            }
            return;
        }
        DefaultObserver observer = (DefaultObserver) target;
        switch (event) {
            case ON_CREATE:
                observer.onCreate(owner);
                break;
            case ON_START:
                observer.onStart(owner);
                break;
            case ON_RESUME:
                observer.onResume(owner);
                break;
            case ON_PAUSE:
                observer.onPause(owner);
                break;
            case ON_STOP:
                observer.onStop(owner);
                break;
            case ON_DESTROY:
                observer.onDestroy(owner);
                break;
            default:
                throw new IllegalArgumentException("ON_ANY must not been send by anybody");
        }
        if (next != null) {
            next.onStateChanged(owner, event);
        }
    }
}

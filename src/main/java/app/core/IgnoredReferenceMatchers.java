package app.core;

/**
 * What any JVM heap tells about leaks: classes and class loaders live as long as the program.
 */
public enum IgnoredReferenceMatchers implements Inspector {
    CLASS {
        @Override
        public void inspect(HeapObjectScanner reporter) {
            BindingQuery object = reporter.heapObject;
            if (!(object instanceof HeapInstance) && !(object instanceof HeapArray)) {
                reporter.visitedObjects.add("a class is never leaking");
            }
        }
    },
    CLASSLOADER {
        @Override
        public void inspect(HeapObjectScanner reporter) {
            BindingQuery object = reporter.heapObject;
            if (object instanceof HeapInstance && ((HeapInstance) object).isInstanceOf("java.lang.ClassLoader")) {
                reporter.visitedObjects.add("A ClassLoader is never leaking");
            }
        }
    }
}

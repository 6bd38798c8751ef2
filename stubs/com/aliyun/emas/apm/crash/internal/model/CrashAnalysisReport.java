package com.aliyun.emas.apm.crash.internal.model;

/**
 * The crash report model; the project uses the process details of a session's application.
 */
public final class CrashAnalysisReport {
    private CrashAnalysisReport() {
    }

    public static final class Session {
        private Session() {
        }

        public static final class Event {
            private Event() {
            }

            public static final class Application {
                private Application() {
                }

                /** A process of the app: name, pid, importance, and whether it is the default one. */
                public static final class ProcessDetails {
                    private final String processName;
                    private final int pid;
                    private final int importance;
                    private final boolean defaultProcess;

                    private ProcessDetails(Builder b) {
                        this.processName = b.processName;
                        this.pid = b.pid;
                        this.importance = b.importance;
                        this.defaultProcess = b.defaultProcess;
                    }

                    public static Builder builder() {
                        return new Builder();
                    }

                    public int getPid() {
                        return pid;
                    }

                    public static final class Builder {
                        private String processName;
                        private int pid;
                        private int importance;
                        private boolean defaultProcess;

                        public Builder setProcessName(String processName) {
                            this.processName = processName;
                            return this;
                        }

                        public Builder setPid(int pid) {
                            this.pid = pid;
                            return this;
                        }

                        public Builder setImportance(int importance) {
                            this.importance = importance;
                            return this;
                        }

                        public Builder setDefaultProcess(boolean defaultProcess) {
                            this.defaultProcess = defaultProcess;
                            return this;
                        }

                        public ProcessDetails build() {
                            return new ProcessDetails(this);
                        }
                    }
                }
            }
        }
    }
}

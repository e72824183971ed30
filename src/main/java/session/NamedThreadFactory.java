/*
 * Thread factory whose thread name is chosen by nameIndex, fixed at construction. Indexes 0, 1 and
 * 2 each map to one fixed name, and every other value falls through to the mpv-destroy name.
 */
package session;

import java.util.concurrent.ThreadFactory;

public final class NamedThreadFactory implements ThreadFactory {
    public final int nameIndex;

    public NamedThreadFactory(int nameIndex) {
        this.nameIndex = nameIndex;
    }

    @Override
    public final Thread newThread(Runnable runnable) {
        switch (this.nameIndex) {
            case 0:
                Thread thread = new Thread(runnable, "selvemex-presence");
                // Every thread is a daemon, so these threads do not by themselves keep the JVM
                // running.
                thread.setDaemon(true);
                return thread;
            case 1:
                Thread thread2 = new Thread(runnable, "selvemex-telemetry");
                thread2.setDaemon(true);
                return thread2;
            case 2:
                Thread thread3 = new Thread(runnable, "mpv-redirect-probe");
                thread3.setDaemon(true);
                return thread3;
            default:
                Thread thread4 = new Thread(runnable, "mpv-destroy");
                thread4.setDaemon(true);
                return thread4;
        }
    }
}

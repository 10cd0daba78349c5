/*
 * Creates non-daemon threads at minimum priority, named "pool-N-temporary-thread-M", where N is
 * per factory and M is per thread.
 */
package unnamed;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public class TemporaryThreadFactory implements ThreadFactory {

	/**
	 * This counter belongs to this class alone. A TemporaryThreadFactory and a
	 * LowPriorityTemporaryThreadFactory can therefore both produce the prefix
	 * "pool-1-temporary-thread-".
	 */
	private static final AtomicInteger poolSequence = new AtomicInteger(1);
	private final AtomicInteger threadSequence = new AtomicInteger(1);
	private final String namePrefix;
	private final ThreadGroup group;

	public TemporaryThreadFactory() {
		SecurityManager securityManager = System.getSecurityManager();
        // The group comes from the security manager when one is present, and otherwise from the
        // thread building the factory.
        this.group = securityManager != null ? securityManager.getThreadGroup() : Thread.currentThread().getThreadGroup();
        this.namePrefix = new StringBuilder("pool-")
                .append(poolSequence.getAndIncrement())
                .append("-temporary-thread-")
                .toString();
        
	}

	@Override
	public Thread newThread(Runnable runnable) {
		// A zero stack size means the VM default. The third thread from the second factory is
		// named "pool-2-temporary-thread-3".
		Thread thread = new Thread(this.group, runnable, this.namePrefix + threadSequence.getAndIncrement(), 0L);
        // Daemon status and priority inherited from the creating thread are overridden, whatever
        // that thread had.
        if (thread.isDaemon()) {
            thread.setDaemon(false);
        }

        if (thread.getPriority() != Thread.MIN_PRIORITY) {
            thread.setPriority(Thread.MIN_PRIORITY);
        }

		return thread;
	}
}

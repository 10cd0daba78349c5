/*
 * Thread factory whose threads are non-daemon, at minimum priority, and named from a pool number
 * and a per-factory counter.
 */
package unnamed;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public class LowPriorityTemporaryThreadFactory implements ThreadFactory {
	/**
	 * This counter is static, so each new factory of this class takes the next pool number. The
	 * first factory gets the prefix "pool-1-temporary-thread-", the second
	 * "pool-2-temporary-thread-".
	 */
	private static final AtomicInteger poolSequence = new AtomicInteger(1);
	private final AtomicInteger threadSequence = new AtomicInteger(1);
	private final String namePrefix;
	private final ThreadGroup group;

	public LowPriorityTemporaryThreadFactory() {
		SecurityManager sm = System.getSecurityManager();
		// Threads join the security manager's group when one is installed, and otherwise the group
		// of the thread building the factory.
		this.group = sm != null ? sm.getThreadGroup() : Thread.currentThread().getThreadGroup();
		this.namePrefix = new StringBuilder("pool-")
				.append(poolSequence.getAndIncrement())
				.append("-temporary-thread-")
				.toString();

	
	}

	@Override
	public Thread newThread(Runnable runnable) {
		// A stack size of 0 leaves the VM default. Names run "pool-1-temporary-thread-1", then
		// "-2", and so on.
		Thread thread = new Thread(this.group, runnable, this.namePrefix + this.threadSequence.getAndIncrement(), 0L);
		// A new thread inherits daemon status and priority from its creator, so both are reset
		// here.
		if (thread.isDaemon()) {
			thread.setDaemon(false);
		}

		if (thread.getPriority() != Thread.MIN_PRIORITY) {
			thread.setPriority(Thread.MIN_PRIORITY);
		}

		return thread;
	}
}

/*
 * Gives out one shared single-thread executor, so tasks such as AddActivityTask run one at a time
 * in the order they were submitted.
 */
package unnamed;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * A singleton {@link ExecutorService} util<br>
 * Pack the {@link Executors#newFixedThreadPool(int)} with one thread
 */
public final class ExecutorHolder {

	private static ExecutorHolder instance = null;
	
	/**
	 * Built when the class loads, so getExecutor returns it whether or not the holder instance
	 * exists.
	 */
	private static ExecutorService executor = Executors.newFixedThreadPool(1);
	
	public static ExecutorService getExecutor() {
		if (instance == null) {
			getInstance();
		}
		return executor;
	}
	
	/**
     * 获得实例
     *
     * @return ExecutorHolder实例
     */
    private static ExecutorHolder getInstance() {
        if (instance == null) {
            synchronized (ActivityStack.class) {
                if (instance == null) {
                    instance = new ExecutorHolder();
                }
            }
        }
        return instance;
    }
	

}

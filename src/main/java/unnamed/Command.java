package unnamed;

import java.io.Serializable;

/**
 * A command kept with a download task (serialized with it): its value and text, and whether it
 * still waits or is done.
 */
public class Command implements Serializable {

	private static final long serialVersionUID = 1L;

	private Object value;
	private String text;
	private boolean pending;
	private boolean done;

	public Object getValue() {
		return value;
	}

	public String getText() {
		return text;
	}

	public boolean isPending() {
		return pending;
	}

	public boolean isDone() {
		return done;
	}
}

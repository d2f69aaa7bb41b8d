package unnamed;

import java.io.Serializable;

/**
 * The commands of one download task, as CommonUtils' command checks take them.
 */
public class CommandGroup implements Serializable {

	private static final long serialVersionUID = 1L;
}

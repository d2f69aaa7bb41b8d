/*
 * Constructor takes a LocalSearchTask and keeps nothing.
 */
package unnamed;

public class TaskMarker
{
	public TaskMarker(LocalSearchTask task)
	{
	}
}

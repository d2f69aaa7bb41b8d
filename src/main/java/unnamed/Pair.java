package unnamed;

public final class Pair
{
	String first;
	String second;

	public Pair(String label, String first, String second)
	{
		this.first = first;
		this.second = second;
	}
}

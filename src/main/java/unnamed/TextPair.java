package unnamed;

public final class TextPair
{
	String first;
	String second;

	public TextPair(String label, String first, String second)
	{
		this.first = first;
		this.second = second;
	}
}

package unnamed;

public class ResourceHolder
{
	public ResourceHolder(MyPage page)
	{
	}
}

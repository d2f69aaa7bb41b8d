package unnamed;

import android.content.Context;

import cn.com.wo.http.result.LookResult;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public final class LookHistoryCache
{
	public LookResult lookResult;
	private Context context;

	/**
	 * Reads the cached result from app-private storage; a missing or unreadable file yields an
	 * empty LookResult instead.
	 */
	public LookHistoryCache(Context context)
	{
		this.context = context;
		FileInputStream fileInput = null;
		try
		{
			fileInput = this.context.openFileInput("lookHistory.cache");
			ObjectInputStream input = new ObjectInputStream(fileInput);
			this.lookResult = ((LookResult) input.readObject());
		}
		catch (Exception e)
		{
			e.printStackTrace();
			this.lookResult = new LookResult();
		}
		finally
		{
			if (fileInput != null)
			{
				try
				{
					fileInput.close();
				}
				catch (IOException e)
				{
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * The in-memory result is replaced before writing, so it stays current even when saving fails.
	 */
	public final void save(LookResult lookResult)
	{
		this.lookResult = lookResult;
		ObjectOutputStream output = null;
		try
		{
			output = new ObjectOutputStream(this.context.openFileOutput("lookHistory.cache", Context.MODE_PRIVATE));
			output.writeObject(this.lookResult);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		finally
		{
			if (output != null)
			{
				try
				{
					output.close();
				}
				catch (IOException e)
				{
					e.printStackTrace();
				}
			}
		}
	}

	public final boolean isExpired()
	{
		// Expired once more than 300000 ms, that is five minutes, have passed since the result
		// time.
		return (System.currentTimeMillis() - this.lookResult.getResultTime()) > 300000L;
	}
}

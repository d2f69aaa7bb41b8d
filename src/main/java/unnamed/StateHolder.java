package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract;

import cn.com.wo.http.result.Book;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's address book for the friends screen: one Book per phone number, read once.
 */
public final class StateHolder
{
	private static StateHolder instance;
	private boolean initialized = false;
	private List<Book> books = new ArrayList<Book>();

	/**
	 * Created on the first call and reused afterwards.
	 */
	public static StateHolder getInstance()
	{
		if (instance == null) {instance = new StateHolder();}
		return instance;
	}

	/**
	 * Reads the phone's contacts on the first call; later calls do nothing. A contact whose number
	 * is not yet known as a user is not bound (relflag 0).
	 */
	public synchronized void load(Context context)
	{
		if (initialized) {return;}
		Cursor cursor = null;
		try
		{
			cursor = context.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
					new String[] { ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
							ContactsContract.CommonDataKinds.Phone.NUMBER }, null, null, null);
			while (cursor != null && cursor.moveToNext())
			{
				Book book = new Book();
				book.setBookname(cursor.getString(0));
				String msisdn = cursor.getString(1) == null ? "" : cursor.getString(1).replace(" ", "").replace("-", "");
				book.setMsisdn(msisdn.startsWith("+86") ? msisdn.replace("+86", "") : msisdn);
				book.setRelflag(0);
				books.add(book);
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		finally
		{
			if (cursor != null) {cursor.close();}
		}
		initialized = true;
	}

	public synchronized boolean isInitialized()
	{
		return initialized;
	}

	public synchronized List<Book> getBooks()
	{
		return books;
	}

	/**
	 * The numbers of the address book, comma separated, as the friend dynamic request sends them.
	 */
	public synchronized String getFriendIds()
	{
		StringBuilder ids = new StringBuilder();
		for (Book book : books)
		{
			if (CommonUtils.isBlank(book.getMsisdn())) {continue;}
			if (ids.length() > 0) {ids.append(',');}
			ids.append(book.getMsisdn());
		}
		return ids.toString();
	}
}

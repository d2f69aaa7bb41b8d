package unnamed;

import java.util.ArrayList;
import java.util.Iterator;

public final class StringHistory
{
	private static StringHistory instance = null;
	private boolean changed = false;
	private String current = "";
	private String previous = "";
	private String placeholder = "";
	private ArrayList<String> history = new ArrayList<String>();
	private ArrayList<String> snapshot = new ArrayList<String>();

	public static StringHistory getInstance()
	{
		if (instance == null) {instance = new StringHistory();}
		return instance;
	}
	
	/**
	 * Makes newText current and copies the history into snapshot; the finished flag is not read.
	 */
	public final void update(boolean finished, String newText)
	{
		this.changed = true;
		this.previous = this.current;
		this.current = newText;
		this.snapshot.clear();
		Iterator<String> it = history.iterator();
		while (it.hasNext()) {this.snapshot.add(it.next());}
		// If the new text ends the old one, e.g. "abc" then "bc" or an unchanged text, changed
		// stays false and snapshot lookups report nothing.
		if (this.previous.endsWith(this.current)) {this.changed = false;}
	}

	public final boolean matchesPlaceholder(String text) {return text.equals(this.placeholder);}
	/**
	 * Appends only unseen strings, so history keeps first-insertion order without duplicates.
	 */
	public final void addHistory(String text)
	{
		Iterator<String> it = history.iterator();
		while (it.hasNext())
		{
			String item = it.next();
			if (item.equals(text)) {return;}
		}
		this.history.add(text);
	}

	/**
	 * Searches the copy taken at the last update, not the live history; false before any update.
	 */
	public final boolean containsInSnapshot(String text)
	{
		if (this.changed)
		{
			Iterator<String> it = snapshot.iterator();
			while (it.hasNext())
			{
				String item = it.next();
				if(item.equals(text)) {return true;}
			}
			return false;
		}
		return false;
	}
}

/*
 * Holds one favorited object as an id, a name, a type, an object id and a singer name, with plain
 * getters and setters and a toString that lists every field. FavoriteListResult wraps each
 * instance in a MusicListItem.
 */
package cn.com.wo.http.result;

import java.io.Serializable;

public class Favorite implements Serializable
{
	private static final long serialVersionUID = 3584105213851653316L;
	/**
	 * Set to 0 explicitly, so an entry that was never given an id reports favoriteid 0.
	 */
	private int favoriteid = 0;
	private String objname;
	private String objtype;
	private String objid;
	private String singername;

	public int getFavoriteid()
	{
		return this.favoriteid;
	}

	public String getObjid()
	{
		return this.objid;
	}

	public String getObjname()
	{
		return this.objname;
	}

	public String getObjtype()
	{
		return this.objtype;
	}

	public String getSingername()
	{
		return this.singername;
	}

	public void setFavoriteid(int favoriteid)
	{
		this.favoriteid = favoriteid;
	}

	public void setObjid(String objid)
	{
		this.objid = objid;
	}

	public void setObjname(String objname)
	{
		this.objname = objname;
	}

	public void setObjtype(String objtype)
	{
		this.objtype = objtype;
	}

	public void setSingername(String singername)
	{
		this.singername = singername;
	}

	@Override
	public String toString()
	{
		// Unset string fields print as the text null.
		return "Favorite [favoriteid=" + this.favoriteid + ", objname=" + this.objname + ", objtype=" + this.objtype + ", objid=" + this.objid + ", singername=" + this.singername + "]";
	}
}

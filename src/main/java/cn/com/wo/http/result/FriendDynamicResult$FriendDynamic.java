/*
 * Holds one record of nine strings and two ints with plain getters and setters;
 * FriendDynamicResult keeps a list of these records. No field is validated or converted, so unset
 * strings read as null and unset ints read as 0.
 */
package cn.com.wo.http.result;

import java.io.Serializable;

public class FriendDynamicResult$FriendDynamic implements Serializable
{
	/**
	 * A fixed id used by Java serialization. Changing it makes instances serialized earlier fail
	 * to deserialize.
	 */
	private static final long serialVersionUID = -696370942860790850L;
	/**
	 * Kept as text. Any parsing into a time is left to the reader.
	 */
	private String ctime;
	/**
	 * duration and votenum are ints that default to 0, so a real 0 cannot be told apart from a
	 * value that was never set.
	 */
	private int duration;
	private String headpic;
	private String nickname;
	private String singername;
	private String tpid;
	private String tpname;
	/**
	 * type and typedesc are stored separately, and this class never keeps them in step.
	 */
	private String type;
	private String typedesc;
	private String userid;
	private int votenum;

	public String getCtime()
	{
		return this.ctime;
	}

	public int getDuration()
	{
		return this.duration;
	}

	public String getHeadpic()
	{
		return this.headpic;
	}

	public String getNickname()
	{
		return this.nickname;
	}

	public String getSingername()
	{
		return this.singername;
	}

	public String getTpid()
	{
		return this.tpid;
	}

	public String getTpname()
	{
		return this.tpname;
	}

	public String getType()
	{
		return this.type;
	}

	public String getTypedesc()
	{
		return this.typedesc;
	}

	public String getUserid()
	{
		return this.userid;
	}

	public int getVotenum()
	{
		return this.votenum;
	}

	public void setCtime(String ctime)
	{
		this.ctime = ctime;
	}

	public void setDuration(int duration)
	{
		this.duration = duration;
	}

	public void setHeadpic(String headpic)
	{
		this.headpic = headpic;
	}

	public void setNickname(String nickname)
	{
		this.nickname = nickname;
	}

	public void setSingername(String singername)
	{
		this.singername = singername;
	}

	public void setTpid(String tpid)
	{
		this.tpid = tpid;
	}

	public void setTpname(String tpname)
	{
		this.tpname = tpname;
	}

	public void setType(String type)
	{
		this.type = type;
	}

	public void setTypedesc(String typedesc)
	{
		this.typedesc = typedesc;
	}

	public void setUserid(String userid)
	{
		this.userid = userid;
	}

	public void setVotenum(int votenum)
	{
		this.votenum = votenum;
	}
}

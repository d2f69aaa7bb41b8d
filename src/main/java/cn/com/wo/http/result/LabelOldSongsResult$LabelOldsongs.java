package cn.com.wo.http.result;

import java.io.Serializable;

public class LabelOldSongsResult$LabelOldsongs extends MusicEntry
	implements Serializable
{
  private static final long serialVersionUID = 6645032988220592654L;
  /**
   * These four fields sit beside whatever MusicEntry holds. Nothing here reads or overrides a
   * MusicEntry member, and unset fields stay null.
   */
  private String contentid;
  private String copyrightid;
  private String singerid;
  private String singerpicpath;
  
  public String getContentid()
  {
    return this.contentid;
  }
  
  public String getCopyrightid()
  {
    return this.copyrightid;
  }
  
  public String getSingerid()
  {
    return this.singerid;
  }
  
  public String getSingerpicpath()
  {
    return this.singerpicpath;
  }
  
  public void setContentid(String contentid)
  {
    this.contentid = contentid;
  }
  
  public void setCopyrightid(String copyrightid)
  {
    this.copyrightid = copyrightid;
  }
  
  public void setSingerid(String singerid)
  {
    this.singerid = singerid;
  }
  
  public void setSingerpicpath(String singerpicpath)
  {
    this.singerpicpath = singerpicpath;
  }
}

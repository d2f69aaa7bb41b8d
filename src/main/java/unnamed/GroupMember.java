/*
 * Holds one caller-ring group member as a serializable bean, with a current phone number and name
 * plus a previous number and name. The old values start as empty strings and the current ones
 * start as null. An untouched member therefore reports "" for its old values and null for its
 * current ones.
 */
package unnamed;

import java.io.Serializable;

public class GroupMember implements Serializable
{
    /**
     * A fixed serialVersionUID keeps instances serialised by one build readable by another while
     * the fields stay compatible.
     */
    private static final long serialVersionUID = -8328492221012270361L;
    /**
     * 成员手机号
     */
    private String memmsisdn;
    /**
     * 成员名称
     */
    private String memname;
    
    /**
     * Initialised to an empty string, so getOldmemmsisdn returns "" rather than null until it is
     * set.
     */
    private String oldmemmsisdn ="";
    
    /**
     * Same default as oldmemmsisdn: getOldmemname returns "" until a value is set.
     */
    private String oldmemname = "";

    /**
     * 
     * @return 成员手机号码
     */
    public String getMemmsisdn()
    {
        return memmsisdn;
    }

    /**
     * 
     * @return 成员名称
     */
    public String getMemname()
    {
        return memname;
    }

    public String getOldmemmsisdn()
    {
        return oldmemmsisdn;
    }

    public String getOldmemname()
    {
        return oldmemname;
    }
    
    /**
     * 
     * @param memmsisdn 成员手机号码
     */
    public void setMemmsisdn(String memmsisdn)
    {
        this.memmsisdn = memmsisdn;
    }

    /**
     * 
     * @param memname 成员名称
     */
    public void setMemname(String memname)
    {
        this.memname = memname;
    }

    public void setOldmemmsisdn(String oldmemmsisdn)
    {
        this.oldmemmsisdn = oldmemmsisdn;
    }

    public void setOldmemname(String oldmemname)
    {
        this.oldmemname = oldmemname;
    }
    
    
}

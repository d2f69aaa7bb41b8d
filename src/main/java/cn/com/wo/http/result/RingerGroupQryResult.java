/*
 * Holds a list of CallerGroupQryResult.Group entries and a separately reported count. Both are
 * stored and returned as set, with no check that the count matches the list.
 */
package cn.com.wo.http.result;

import java.io.Serializable;
import java.util.List;

import cn.com.wo.http.result.CallerGroupQryResult.Group;

public class RingerGroupQryResult extends BaseResult implements Serializable {

    private static final long serialVersionUID = 8405971071855834265L;
    /**
     * Reuses the Group type from CallerGroupQryResult, so this list shares that class's structure.
     */
    private List<Group> list;
    private int resultcount;

    @Override
    public List<Group> getList() {
        return list;
    }

    public int getResultcount() {
        return resultcount;
    }

    public void setList(List<Group> list) {
        this.list = list;
    }

    public void setResultcount(int resultcount) {
        this.resultcount = resultcount;
    }

}

/*
 * Carries the base result plus one help-content string, stored and returned unchanged.
 */
package cn.com.wo.http.result;

import java.io.Serializable;

public class QueryHelpResult extends BaseResult implements Serializable {

    private static final long serialVersionUID = -259422568729567650L;

    private String helpcontent;

    public String getHelpcontent() {
        return helpcontent;
    }

    public void setHelpcontent(String helpcontent) {
        this.helpcontent = helpcontent;
    }

}

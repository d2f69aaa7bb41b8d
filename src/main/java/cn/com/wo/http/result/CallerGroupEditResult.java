/*
 * Result type with no fields of its own; everything it carries comes from BaseResult.
 */
package cn.com.wo.http.result;

import java.io.Serializable;

public class CallerGroupEditResult extends BaseResult implements Serializable {
	private static final long serialVersionUID = -7816218228664582770L;

	public CallerGroupEditResult(){
		
	}

}

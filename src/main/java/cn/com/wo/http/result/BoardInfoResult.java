/*
 * Wraps a single BoardInfo in a result; the getter returns the stored reference, which may be
 * null.
 */
package cn.com.wo.http.result;

public class BoardInfoResult extends BaseResult {
	private static final long serialVersionUID = 8595631066547488653L;
	private BoardInfo boardinfo;	

	public BoardInfo getBoardinfo() {
		return boardinfo;
	}

	public void setBoardinfo(BoardInfo boardinfo) {
		this.boardinfo = boardinfo;
	}

}

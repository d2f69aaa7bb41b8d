package cn.com.wo.http.result;

import java.util.ArrayList;
import java.util.List;

public class MyMusicboxsResult extends BaseResult {

	/**
	 * ringnum			String			顶铃数量（含代金券）	2	
		musicboxcode	String			彩盒编码	M4A315	
		type			Integer			彩盒类型	1:包月,2：套餐（含代金券），3：用户订购的	
		musicboxid			String			彩盒内容ID	12341	
		memberlists			MyMusicboxsResultBoxMember	彩盒包含歌曲名单		
		validdate			String			到期时间	2011-09-10 00:00:00	
		musicboxname		String			彩盒名称	夏日清新歌曲精选	
		musicboxpicurl		String			彩盒图片路径	/data/Audio/music_0531/Music/77365/kuaxon.jpg	
		duration			Integer			时长	200	

	 */
	private static final long serialVersionUID = 259464246872507004L;
	private List<MyMusicboxsResultBox> list;
	/**
	 * Returns the first box in list order whose type is 1 (monthly) or 2 (package with voucher).
	 * Returns null if no box matches. list must not be null.
	 */
	public MyMusicboxsResultBox getFreeBox(){
		for(MyMusicboxsResultBox r : list ){
			if(r.getType() == 1 || r.getType() == 2){
				return r;
			}
		}
		return null;
	}
	@Override
	public List<MyMusicboxsResultBox> getList() {
		return list;
	}

	/**
	 * Returns a new list of the type 3 boxes, the ones the user ordered. It is empty when none
	 * match, and list must not be null.
	 */
	public List<MyMusicboxsResultBox> getOrderBoxList() {
		List<MyMusicboxsResultBox> boxList = new ArrayList<MyMusicboxsResultBox>();
		for(MyMusicboxsResultBox r: list){
			if(r.getType() == 3){
				boxList.add(r);
			}
		}
		return boxList;
	}
	public void setList(List<MyMusicboxsResultBox> list) {
		this.list = list;
	}
	 
}

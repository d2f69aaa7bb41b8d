/*
 * Scroll-to-bottom action that loads another board page through BoardContentView's shared loader
 * and request fields.
 */
package unnamed;

final class BoardScrollListener2 implements ActionCallback2 {
	
	private BoardContentView owner;

	BoardScrollListener2(BoardContentView owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {//滚到底加载更多
	    // Without a controller it starts from a fresh request. Otherwise it calls nextPage on the
	    // current request and passes the resulting getPageIndex value as the page argument of a
	    // new request, run on a new controller.
	    if (this.owner.loader == null) {
	        this.owner.loader = new RequestController(this.owner.loadCallback);
            this.owner.request = new BoardContentListRequest("68", 1, 0, 20);
        } else {
	        this.owner.request.nextPage();
	        int loadedPage = this.owner.request.getPageIndex();
	        this.owner.request = null;
            this.owner.request = new BoardContentListRequest("68", 2, loadedPage, 20);
	        this.owner.loader = null;
	        this.owner.loader = new RequestController(this.owner.loadCallback);
        }
		this.owner.loader.execute(this.owner.request);
	}
}

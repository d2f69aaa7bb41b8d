/*
 * Deletes the file at the given path once a request reports success; on failure the file is kept.
 */
package unnamed;

import cn.com.wo.http.result.BaseResult;

import java.io.File;

public final class DeleteFileCallback implements RequestCallback {
	
	private String path;
	
	public DeleteFileCallback(CrashLogCollector collector, String path) {
		this.path = path;
	}
	
	@Override
    public void onIdle() {
	    
    }

	@Override
    public void onSuccess(BaseResult result) {
		
		File file = new File(path);
		// Directories and missing paths are left alone; only an existing plain file is removed.
		if (file.exists() && file.isFile()) {
			file.delete();
		}
    }

	@Override
    public void onFailure(String reason) {
	    
    }

	@Override
    public void onFinished() {
	    
    }

}

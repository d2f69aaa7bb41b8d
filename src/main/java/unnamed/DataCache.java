/*
 * Stores server replies as private app files, each named by CommonUtils.md5Hex of the request URL
 * plus its parameters, and decides per request whether to read or delete that file. loadCache
 * passes the stored bytes to the request's own parseResponse through asRequest. writeCache saves
 * raw bytes under a given key. A single shared instance from getInstance holds the application
 * context.
 */
package unnamed;

import android.content.Context;

import cn.com.wo.http.result.BaseResult;

import com.iflytek.application.WoApplication;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;

public final class DataCache {
    private static volatile DataCache instance = null;
    private Context context = null;
    
    public static DataCache getInstance(){
        if(instance==null) {
            // The second null check stops two threads that both saw null from each building an
            // instance. volatile makes the finished instance visible to threads that read it
            // outside the lock.
            synchronized("datacache") 
            {
                if(instance == null)
                    instance = new DataCache();
            }
        }
        return instance;
    }
    
    public DataCache()
    {
        context = WoApplication.getInstance().getApplicationContext();
    }

    public BaseResult loadCache(RequestParams params,String httpParam){
        
        if(params==null || httpParam==null)  return null;
        
        BaseResult result = null;

        // Caching applies when the parameters contain no pagenum at all, or contain pagenum=0, and
        // isCacheable is true. For example, pagenum=3 gives loadFirst true and loadMore false, so
        // enableCache is false and the file is deleted.
        boolean loadFirst = (httpParam!=null && httpParam.indexOf("pagenum=")!=-1);
        boolean loadMore = (httpParam!=null && httpParam.indexOf("pagenum=0")!=-1);
        boolean enableCache = ((loadFirst && loadMore && params.isCacheable()) || (!loadFirst && params.isCacheable()));
        
        StringBuffer strBuf = new StringBuffer();
        strBuf.append(params.getUrl()).append(params.buildParams());
        // The key comes from getUrl plus a fresh buildParams call, not from the httpParam
        // argument.
        String cacheKey = CommonUtils.md5Hex(strBuf.toString());
        
        if(enableCache)
        {// 尝试读取缓存中的数据
            ByteArrayOutputStream temp = readCache(cacheKey);
            
            if(temp!=null)
            {
                
                try
                {
                	// Any parse exception is swallowed and leaves result null, which the caller
                	// treats as a miss.
                	result = params.asRequest().parseResponse(temp);
                }
                catch (Exception ex)
                {
                }
            }
        }
        else
        {// 刷新时清除缓存
            try
            {
                context.deleteFile(cacheKey);// 清除缓存
            }
            catch (Exception ex)
            {
            }
        }
        
        return result;
    }
    
    /**
     * Reads the whole file in 1024-byte chunks. A missing file or a read error returns null rather
     * than a partial buffer.
     */
    private ByteArrayOutputStream readCache(String cacheKey)
    {
        ByteArrayOutputStream result = null;
        FileInputStream fis = null;
        try
        {
            fis = context.openFileInput(cacheKey);
            byte[] buf = new byte[1024];
            int len = -1;
            result = new ByteArrayOutputStream();
            while ((len = fis.read(buf)) != -1)
            {
                result.write(buf, 0, len);
            }
        }
        catch (Exception e)
        {
            result = null;
        }
        finally
        {
            if (fis != null)
            {
                try
                {
                    fis.close();
                }
                catch (Exception e)
                {
                }
            }
        }
        return result;
    }
    
    public void writeCache(String cacheKey,ByteArrayOutputStream temp)
    {
        FileOutputStream fos = null;
        // ok becomes true only after write, flush and close all succeed. fos is then nulled so
        // that finally does not close it again. If ok is still false, finally deletes the file so
        // no partial reply is left behind.
        boolean ok = false;
        try
        {
            fos = context.openFileOutput(cacheKey,Context.MODE_PRIVATE);
            fos.write(temp.toByteArray());
            fos.flush();
            fos.close();
            fos = null;
            ok = true;
        }
        catch (Exception e)
        {
        }
        finally
        {
            if (fos != null)
            {
                try
                {
                    fos.close();
                }
                catch (Exception e)
                {
                }
            }
            if (!ok)
            {
                try
                {
                    context.deleteFile(cacheKey);
                }
                catch (Exception e)
                {
                }
            }
        }
    }
}

/*
 * Accepts file names that end with any of the task's suffixes. The scan uses it to pick music
 * files in each folder.
 */
package unnamed;

import java.io.File;
import java.io.FilenameFilter;

/**
 * Filename Filter for File Search
 * 
 */
final class SuffixFilter implements FilenameFilter {
	
	private LocalSearchTask  task = null;
	SuffixFilter(LocalSearchTask  task)
	{
		this.task = task;
	}
	
	@Override
	public boolean accept(File dir, String filename) {
		
		// task.suffixes must be set before listing. An empty array accepts no files.
		for (String suffix:task.suffixes)	//接受指定后缀的音乐文件
		{
			// The match is case-sensitive: ".mp3" accepts "a.mp3" but not "a.MP3".
			if (filename.endsWith(suffix))
			{
				return true;
			}
		}
		
		return false;
	}
	
}

/*
 * Holds the file paths found by one scan, in order found.
 */
package unnamed;

import java.util.ArrayList;

/**
 * 文件扫描结果
 */
public final class ScanResult {
	ArrayList<String> paths = new ArrayList<String>();
}

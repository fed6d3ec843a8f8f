/*
 * Copies a stream into a file under external storage. saveStream builds the directory and file
 * paths from the root and refuses either if its canonical form leaves the root. It then creates
 * missing directories and copies in 8 KB chunks. It returns true only when the whole copy finishes
 * without an exception.
 */
package com.bradedex.ddstudy.download;

import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public final class FileSaver {
	
	public static final String storageRoot = Environment.getExternalStorageDirectory().getAbsolutePath();

	public static  boolean saveStream(InputStream inputStream,String pathName,String fileName){
		File file = new File(storageRoot+"/"+pathName);
		File target = new File(storageRoot+"/"+pathName+"/"+fileName);
		// Both paths are checked, so a "../" segment in either pathName or fileName is refused.
		if(!isInsideRoot(file) || !isInsideRoot(target)){
			return false;
		}
		if(!file.exists()){
			file.mkdirs();
		}
		try {
			FileOutputStream fos = new FileOutputStream(target);
			byte[] buff = new byte[8192];
			int len = -1;
			while((len = inputStream.read(buff,0,buff.length))!=-1){
				fos.write(buff,0,len);
			}
			fos.close();
			return true;
		} catch (Exception e) {
			e.printStackTrace();
		} 
		return false;
	}

	private static boolean isInsideRoot(File file){
		try {
			String root = new File(storageRoot).getCanonicalPath();
			String path = file.getCanonicalPath();
			// The trailing separator stops a sibling from passing: a root ending in /a does not
			// admit /ab/x, while the root itself still matches through equals.
			String prefix = root.endsWith(File.separator) ? root : root + File.separator;
			return path.equals(root) || path.startsWith(prefix);
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		}
	}
}

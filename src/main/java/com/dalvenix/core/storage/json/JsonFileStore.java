/*
 * Loads JSON files under a base path and turns them into objects with one shared Gson instance.
 */
package com.dalvenix.core.storage.json;

import com.google.gson.Gson;
import com.dalvenix.core.log.Logger;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;

public class JsonFileStore {
	private static final Gson gson=new Gson();
	private String basePath;
	public JsonFileStore(String basePath) {
		// basePath is prefixed to names by plain string concatenation, so it needs its own
		// trailing separator.
		this.basePath=basePath;
	}
	public boolean exists(String fileName){
		boolean exists=false;
		// A null or empty name, or a path that is a directory, counts as missing.
		if (fileName != null && fileName.length()!=0) {
			File dir = new File(basePath+fileName);
			//文件存在且不是目录
			if (dir.exists()&&!dir.isDirectory()) {
				exists=true;
			}
		}
		return exists;
	}
	private static boolean isEmpty(String fileName) {
		return fileName==null||fileName.length()==0;
	}
	/**
	 * @param fileName 文件名
	 * @return 此文件对应的对象
	 */
	public <T> T loadObject(String fileName, Class<T> t) {
		T result = null;
		
		if (!isEmpty(fileName)) {
			File jsonFile=new File(basePath+fileName);
			
			if (jsonFile.exists() && !jsonFile.isDirectory()) {

				StringBuilder sb = new StringBuilder();
				InputStreamReader isr = null;
				try {

					// Reads with the platform default charset, one char at a time.
					isr = new InputStreamReader(new FileInputStream(jsonFile));
					int ch = 0;
					while ((ch = isr.read()) != -1) {
						// Carriage returns are dropped, so CRLF files parse as LF text.
						if (((char) ch) != '\r') {
							sb.append((char) ch);
						}
					}

					isr.close();
				} catch (Exception e) {
					e.printStackTrace();
					return null;
				} finally {
					if (isr != null) {
						try {
							isr.close();
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}

				try {
					result = gson.fromJson(sb.toString(), t);
				} catch (Exception e) {
					// The log includes the whole JSON text.
					Logger.warn("gson parse error, "+e.getMessage()+e.getClass()+"json str="+sb.toString());
					e.printStackTrace();
				}
				
			} 
		}
		// Null for an empty name, a missing path, a directory, a read error, or a parse exception.
		return result;
	}
}

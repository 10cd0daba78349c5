/*
 * Loads the system build.prop into a Properties table when created and answers lookups with a
 * caller's default.
 */
package com.tencent.assistant;

import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.util.Properties;

public class BuildProperties {
	
	private final Properties properties;

	/**
	 * Any failure to open or parse leaves the table empty, so every lookup then returns its
	 * default.
	 */
	private BuildProperties() {
		properties = new Properties();
		FileInputStream fileInputStream = null;
		
		try{
			// Reads the system build.prop file
			File buildProperties = new File(Environment.getRootDirectory(), "build.prop");
			fileInputStream = new FileInputStream(buildProperties);
			properties.load(fileInputStream);	
		} catch(Exception e) {
			// properties stay empty when the file cannot be read
		} finally {
		    // Closes the stream on success and failure alike, ignoring close errors.
		    if(fileInputStream != null) {
		        try {
		            fileInputStream.close();
		        } catch (Exception e) {
		        }
		    }
		}
	}
	
	public String getProperty(String name, String defaultValue) {
		return properties.getProperty(name, defaultValue);
	}
	
	/**
	 * Builds a new instance on each call, rereading the file.
	 */
	public static BuildProperties create() {
		return new BuildProperties();
	}
}

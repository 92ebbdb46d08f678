/*
 * Plain data for one recommended app: download URL, icon URL, name, package name and description.
 */
package com.sohu.sohutvapp.compose;

public final class RecommandApp {
	
	public String downloadUrl; 
	public String iconUrl;  
	public String appName; 
	public String packageName; 
	public String description; 
}

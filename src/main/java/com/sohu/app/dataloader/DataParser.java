/*
 * Converts raw response bytes into the type a caller asks for: a String, a BitmapDrawable, or a
 * Gson-parsed instance of any other class.
 */
package com.sohu.app.dataloader;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.sohu.common.log.LogHelper;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;

/**
 *Class for parsing the json data
 */
public class DataParser
{

    /**
     * Classes are compared by name, so only exactly String and Drawable get special handling; any
     * other class, Drawable subclasses included, goes to Gson. A null class returns the bytes
     * unchanged.
     */
    public static Object parseData(Class clsName,byte[] data)
    {
    	Object obj =  data;
    	if(clsName !=  null){
    		if(clsName.getName().equals(String.class.getName())){//string
    			// Decodes with the platform default charset, unlike the JSON branch, which uses
    			// UTF-8.
    			obj = new String(data);
    		} else if(clsName.getName().equals(Drawable.class.getName())){//Drawable 
    			ByteArrayInputStream  input= new ByteArrayInputStream(data);
				try {
					obj = new BitmapDrawable(input);
				} finally {
					try {
						input.close();
					} catch (IOException e) {
						
					}
				} 
    		} else {	//json object
    			Gson gson = new Gson();
            	try {
            		obj = gson.fromJson(new String(data,"UTF-8"),clsName);
            	} catch (JsonSyntaxException e) {
            		obj = null;
            		LogHelper.debug(e.toString());
            	} catch (UnsupportedEncodingException e) {
            		obj = null;
            		LogHelper.debug(e.toString());
            	} catch (Exception e) {
            		obj = null;
            		LogHelper.debug(e.toString());
            	}	
    		}
    	}
    	return obj;
    	
    }
}

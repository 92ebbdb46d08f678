/*
 * Fills fields of an object by reflection from Properties entries whose keys start with a prefix.
 * setProperties treats the text after the prefix and one separator character as a field name,
 * searches the object's class and then each superclass for a declared field of that name, and
 * stores the value after convertValue has turned it into the field's type.
 */
package com.sohu.common.cache.engine.control;

import com.sohu.common.log.LogHelper;

import java.lang.reflect.Field;
import java.util.Enumeration;
import java.util.Properties;

/**
 * 利用反射的机制将配置信息填充到类的field属性中
 * 
 */
public class PropertySetter {

    /**
     * Chooses by field type: String keeps the untrimmed text, int and long parse the trimmed text,
     * and boolean accepts true or false in any case. Any other type, including boxed ones, or
     * other boolean text gives null, which field.set rejects for primitive fields. Non-numeric
     * text for int or long throws NumberFormatException.
     */
    protected static Object convertValue(String strValue, Class type) {
        String strNewValue = strValue;
        Object objNewValue = strValue;
        if (strNewValue == null) {
            strNewValue = null;
            objNewValue = null;
        } else {
            strNewValue = strNewValue.trim();
            if (String.class.isAssignableFrom(type)) {
                objNewValue = strValue;
            } else if (int.class.isAssignableFrom(type)) {
                objNewValue = new Integer(strNewValue);
            } else if (long.class.isAssignableFrom(type)) {
                objNewValue = new Long(strNewValue);
            } else if (boolean.class.isAssignableFrom(type)) {
                if ("true".equalsIgnoreCase(strNewValue)) return Boolean.TRUE;
                if ("false".equalsIgnoreCase(strNewValue)) return Boolean.FALSE;
                else {
                    strNewValue = null;
                    objNewValue = null;
                }
            } else {
                strNewValue = null;
                objNewValue = null;
            }
        }

        return objNewValue;
    }

    public static void setProperties(Object obj, Properties props, String prefix) {
        int iLength = prefix.length();
        Enumeration params = props.keys();
        while (params.hasMoreElements()) {
            String key = (String) params.nextElement();
            if (key.startsWith(prefix)) {
                // A dot must appear after the prefix; cbKey then skips one character past the
                // prefix, so with prefix "cache" the key "cache.maxSize" names field maxSize,
                // while "cache.a.b" gives "a.b", which matches no field.
                if (key.indexOf('.', iLength) > 0) {
                    String value = props.getProperty(key);
                    String cbKey = key.substring(iLength + 1);
                    Class clazz  = obj.getClass();
                    // 沿继承链向上查找同名字段
                    while (clazz != null) {
						// Any exception, whether the field is missing on this class or the
						// conversion or set fails, logs and moves up to the superclass; if no
						// class in the chain succeeds, the loop ends at null and the property is
						// skipped.
						try {
	                        Field field = clazz.getDeclaredField(cbKey);
                            field.setAccessible(true);
	                        field.set(obj, convertValue(value, field.getType()));
	                        break;
                        } catch (Exception e) {
	                        LogHelper.error(params.toString());
	                        clazz = clazz.getSuperclass();
                        }
                    }
                }
            }
        }
    }
}
